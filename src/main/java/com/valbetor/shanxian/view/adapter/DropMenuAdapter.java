/*
 * Builds the drop-down panels of a filter menu and reports the user's choices through
 * OnStoreFilterListener. getView picks a panel by tab position: 0 is a nested distance/area list,
 * 1 a category list, 2 a sort list, 3 a price and extra-options checkbox grid. Each call for
 * positions 0 to 3 builds a new panel filled with fixed strings. Its click handlers pass the
 * selection to the listener only when the listener is non-null. The two single-list panels also
 * write the clicked index into the shared FilterUrl instance before notifying.
 */
package com.valbetor.shanxian.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.chip.ChipGroup;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.listener.OnStoreFilterListener;
import com.valbetor.shanxian.resource.filter.FilterCheckedTextView;
import com.valbetor.shanxian.resource.filter.adapter.MenuAdapter;
import com.valbetor.shanxian.resource.filter.adapter.SimpleTextAdapter;
import com.valbetor.shanxian.resource.filter.entity.FilterType;
import com.valbetor.shanxian.resource.filter.entity.FilterUrl;
import com.valbetor.shanxian.resource.filter.typeview.DoubleListView;
import com.valbetor.shanxian.resource.filter.typeview.SingleListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves MenuAdapter, which reads the tab count and titles from the titles array and asks getView
 * for each tab's panel.
 */
public class DropMenuAdapter implements MenuAdapter {

    private final Context mContext;
    /**
     * One entry per tab; its length is the menu count, but getView only builds new panels for
     * indices 0 to 3.
     */
    private String[] titles;
    /**
     * May be null; every handler checks it before calling.
     */
    private OnStoreFilterListener onFilterDoneListener;

    public DropMenuAdapter(Context context, String[] titles, OnStoreFilterListener onFilterDoneListener) {
        mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
    }


    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // The position is ignored, so every tab gets the same 140dp bottom margin.
        return SizeUtils.dp2px(140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // For positions outside 0 to 3, the existing child of parentContainer at that index is
        // returned, or null if there is none; for 0 to 3 it is discarded and a new panel is built.
        View itemView = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                itemView = createDoubleListView();
                break;
            case 1:
                itemView = createBetterDoubleGrid();
                break;
            case 2:
                itemView = createSingleListView();
                break;
            case 3:
                itemView = createSingleGridView();
                break;
        }
        return itemView;
    }

    private View createSingleListView() {
        SingleListView<String> view = new SingleListView<String>(mContext).adapter(new SimpleTextAdapter<String>(null, mContext) {
            @Override
            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                // 15dp padding on the left, top and bottom, none on the right.
                int dp = SizeUtils.dp2px(15);
                checkedTextView.setPadding(dp, dp, 0, dp);
            }

            @Override
            public String provideText(String string) {
                return string;
            }
        }).onItemClick((position, id) -> {
            // Updates the shared FilterUrl state: the position field is reset to 0, and the
            // clicked row index is stored in both other fields.
            FilterUrl.instance().singleListPosition = position;
            FilterUrl.instance().position = 0;
            FilterUrl.instance().positionTitle = position;

            if (onFilterDoneListener != null) {
                // An id of 0 is reported as an empty string; any other id is sent unchanged, e.g.
                // id 3 gives "3".
                onFilterDoneListener.onSortClick(position, id == 0 ? "" : String.valueOf(id));
            }
        });
        List<String> strings = new ArrayList<>();
        strings.add("智能排序");
        strings.add("距离优先");
        strings.add("人气优先");
        strings.add("好评优先");
        strings.add("DM");
        strings.add("环境");
        strings.add("低价优先");
        strings.add("高价优先");
        view.setList(strings, -1);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    /**
     * Three columns: left groups, right sub-items, and a third column of strings that is only used
     * for right items that carry a child list.
     */
    private View createDoubleListView() {
        DoubleListView<FilterType, FilterType, String> doubleListView = new DoubleListView<FilterType, FilterType, String>(mContext)
                .leftAdapter(new SimpleTextAdapter<FilterType>(null, mContext) {
                    @Override
                    public String provideText(FilterType s) {
                        return s.desc;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(SizeUtils.dp2px(44), SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15));
                    }
                }).rightAdapter(new SimpleTextAdapter<FilterType>(null, mContext) {
                    @Override
                    public String provideText(FilterType filterType) {
                        return filterType.desc;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(SizeUtils.dp2px(30), SizeUtils.dp2px(15), 0, SizeUtils.dp2px(15));
                        checkedTextView.setBackgroundResource(android.R.color.white);
                    }

                })
                .thirdAdapter(new SimpleTextAdapter<String>(null, mContext) {

                    @Override
                    public String provideText(String s) {
                        return s;
                    }
                })
                .onLeftItemClickListener((doubleListView1, item, position) -> {
                    // Returns the clicked group's children to DoubleListView. The column count
                    // switches only when that list is non-empty: the first left row uses two
                    // columns, any other row uses three.
                    List<FilterType> rightStrings = item.child;
                    if (rightStrings != null && !rightStrings.isEmpty()) {
                        doubleListView1.switchLvCount(position == 0 ? DoubleListView.CountMode.DOUBLE : DoubleListView.CountMode.THREE);
                    }
                    return rightStrings;
                })
                .onRightItemClickListener((doubleListView12, left, right) -> {
                    // A null child list reports the right item at once with an empty third value.
                    // An empty but non-null list reports nothing, and the list is returned either
                    // way.
                    List<String> thirdStrings = right.child;
                    // Leaf item: report the selection directly
                    if (thirdStrings == null) {
                        if (onFilterDoneListener != null) {
                            onFilterDoneListener.onNearClick(0, right.desc, "");
                        }
                    }
                    return thirdStrings;
                }).onThirdItemClickListener(new DoubleListView.OnThirdItemClickListener<FilterType, FilterType, String>() {
                    @Override
                    public void onThirdItemClick(DoubleListView<FilterType, FilterType, String> dl, FilterType left, FilterType right, String thirdItem) {
                        if (onFilterDoneListener != null) {
                            onFilterDoneListener.onNearClick(0, right.desc, thirdItem);
                        }
                    }
                });

        // The first group holds one smart-range row plus ten distance rows, 11 in all. The second
        // holds 13 identical area rows, each with 20 third-level strings.
        List<FilterType> list = new ArrayList<>();
        FilterType type = new FilterType();
        type.desc = "附近";
        List<FilterType> leftChild = new ArrayList<>();
        FilterType filterType = new FilterType();
        filterType.desc = "附近（智能范围）";
        leftChild.add(filterType);
        for (int i = 1; i <= 10; i++) {
            FilterType t = new FilterType();
            // i = 1 gives "1km" and i = 10 gives "10km".
            t.desc = i + "km";
            leftChild.add(t);
        }
        type.child = leftChild;

        list.add(type);

        type = new FilterType();
        type.desc = "商圈";
        leftChild = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            FilterType t = new FilterType();
            t.desc = "东城区";
            List<String> strings = new ArrayList<>();
            for (int j = 0; j < 20; j++) {
                // The text depends only on i, so all 20 strings under one area row are the same,
                // e.g. "0" plus the shop name for i = 0.
                strings.add(i + "演绎说剧本杀店");
            }
            t.child = strings;
            leftChild.add(t);
        }
        type.child = leftChild;

        list.add(type);

        doubleListView.setLeftList(list, 0);
        // Preloads the right column with the first group's 11 distance rows, so it has content
        // before any left click.
        doubleListView.setRightList(list.get(0).child, -1);
        doubleListView.getLeftListView().setBackgroundColor(Color.parseColor("#F6F7F9"));

        return doubleListView;
    }

    private View createSingleGridView() {
        // The inflated layout must contain lsf_filter, lsf_reset and lsf_ok, or the lookups below
        // return null.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_store_filter, null);
        LinearLayout filterLayout = view.findViewById(R.id.lsf_filter);

        filterLayout.addView(getFilterTitleView("价格"));
        View child = getFilterItemView(true, "100以下", "100-200", "200-500", "500以上");
        // These ids let the confirm handler find each group with findViewById.
        child.setId(R.id.lsf_prices);
        filterLayout.addView(child);

        filterLayout.addView(getFilterTitleView("更多"));
        child = getFilterItemView(false, "新店", "营业中");
        child.setId(R.id.lsf_more);
        filterLayout.addView(child);

        view.findViewById(R.id.lsf_reset).setOnClickListener(v -> {
            // Only ChipGroup children are visited, so the title TextViews are skipped. The cast
            // relies on getFilterItemView adding only CheckBoxes.
            int childCount = filterLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (filterLayout.getChildAt(i) instanceof ChipGroup) {
                    ChipGroup cg = (ChipGroup) filterLayout.getChildAt(i);
                    int count = cg.getChildCount();
                    for (int j = 0; j < count; j++) {
                        ((CheckBox) cg.getChildAt(j)).setChecked(false);
                    }
                }
            }
        });


        view.findViewById(R.id.lsf_ok).setOnClickListener(v -> {
            if (onFilterDoneListener != null) {
                ChipGroup cg = filterLayout.findViewById(R.id.lsf_prices);
                int childCount = cg.getChildCount();
                String priceId = "";
                // The first checked price box gives a 1-based index, e.g. "200-500" checked gives
                // "3"; with none checked, priceId stays empty.
                for (int i = 0; i < childCount; i++) {
                    if (((CheckBox) cg.getChildAt(i)).isChecked()) {
                        priceId = String.valueOf(i + 1);
                        break;
                    }
                }

                cg = filterLayout.findViewById(R.id.lsf_more);
                // Indices 0 and 1 follow the order of the two labels passed to getFilterItemView
                // above, so reordering those labels changes which flag each box sets.
                boolean isNew = ((CheckBox) cg.getChildAt(0)).isChecked();
                boolean isActive = ((CheckBox) cg.getChildAt(1)).isChecked();

                // Each flag is sent as "1" when checked and as an empty string otherwise.
                onFilterDoneListener.onFilterConfirm(priceId, isNew ? "1" : "", isActive ? "1" : "");
            }
        });
        return view;
    }

    /**
     * Category list, built like the sort list but with a shifted id in its report.
     */
    private View createBetterDoubleGrid() {
        SingleListView<String> view = new SingleListView<String>(mContext).adapter(new SimpleTextAdapter<String>(null, mContext) {
            @Override
            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                int dp = SizeUtils.dp2px(15);
                checkedTextView.setPadding(dp, dp, 0, dp);
            }

            @Override
            public String provideText(String string) {
                return string;
            }
        }).onItemClick((position, id) -> {
            FilterUrl.instance().singleListPosition = position;
            FilterUrl.instance().position = 0;
            FilterUrl.instance().positionTitle = position;

            if (onFilterDoneListener != null) {
                // Unlike the sort list, an id other than 0 is reduced by one, e.g. id 2 gives "1";
                // id 0 gives an empty string.
                onFilterDoneListener.onCategoryClick(position, id == 0 ? "" : String.valueOf(id - 1));
            }
        });
        List<String> strings = new ArrayList<>();
        strings.add("全部");
        strings.add("桌面");
        strings.add("密室");
        strings.add("沉浸式剧本杀");
        view.setList(strings, -1);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    /**
     * Section heading: bold 12sp text with 20dp padding above and below.
     */
    private View getFilterTitleView(String title) {
        int dp = SizeUtils.dp2px(20);
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(0, dp, 0, dp);
        textView.setTextSize(12f);
        textView.setText(title);
        textView.setTextColor(mContext.getColor(R.color.textColor));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        return textView;
    }

    private View getFilterItemView(boolean single, String... title) {
        // Fits four boxes per row in the screen width minus 38dp, e.g. a 1080px screen at density
        // 3: (1080 - 114) / 4 = 241px per box.
        int itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(38)) / 4;
        ChipGroup chipGroup = new ChipGroup(mContext);
        // The group is 40dp high, the same as one box, so its height allows a single row.
        chipGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(40)));
        chipGroup.setChipSpacingHorizontal(SizeUtils.dp2px(6));
        chipGroup.setChipSpacingVertical(SizeUtils.dp2px(6));
        chipGroup.setSingleSelection(single);
        for (String s : title) {
            CheckBox checkBox = new CheckBox(mContext);
            checkBox.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, SizeUtils.dp2px(40)));
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setTextColor(mContext.getColor(R.color.textColor));
            checkBox.setText(s);
            // Removes the check mark; the selector background alone shows the checked state.
            checkBox.setButtonDrawable(null);
            checkBox.setBackground(mContext.getDrawable(R.drawable.selector_month));
            if (single) {
                // Single selection: uncheck every other box in the group
                checkBox.setOnClickListener(v -> {
                    int count = chipGroup.getChildCount();
                    for (int i = 0; i < count; i++) {
                        if (!chipGroup.getChildAt(i).equals(v)) {
                            ((CheckBox) chipGroup.getChildAt(i)).setChecked(false);
                        }
                    }
                });
            }
            chipGroup.addView(checkBox);
        }
        return chipGroup;
    }
}
