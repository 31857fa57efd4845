package com.valbetor.shanxian.resource.filter.entity;

import java.util.List;

/**
 * One entry of a filter column: its label and the entries of the next column. child is a raw
 * List because the menus keep FilterType children at the second level and String children at the
 * third.
 */
public class FilterType {
    public String desc;
    public List child;
}
