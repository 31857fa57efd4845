package com.valbetor.shanxian.resource.filter.entity;

/**
 * The filter menu's current choice, shared by the menu adapters.
 */
public class FilterUrl {
    private static final FilterUrl INSTANCE = new FilterUrl();

    public String singleListPosition;
    public int position;
    public String positionTitle;

    private FilterUrl() {
    }

    public static FilterUrl instance() {
        return INSTANCE;
    }
}
