/*
 * Builds the four drop-down panels of a store filter menu: a nested distance list, a category
 * list, a sort list and a sheet of checkbox groups for price, party size and date. getView builds
 * a new panel for positions 0 to 3, and each panel's click handlers report the choice to the
 * OnStoreFilterListener, which may be null and is checked before every call. The two single lists
 * also write their clicked position into the shared FilterUrl singleton, so whichever was clicked
 * last wins. Menu count and titles come straight from the titles array.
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
import com.valbetor.core.utils.DateUtilsKt;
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
import java.util.Date;
import java.util.List;

public class HomeDropMenuAdapter implements MenuAdapter {
    private final Context mContext;
    /**
     * Held as passed in; getMenuCount and getMenuTitle read it directly, so its length decides how
     * many menus exist.
     */
    private String[] titles;
    /**
     * May be null; every handler below tests it before calling, and then drops the selection
     * silently.
     */
    private OnStoreFilterListener onFilterDoneListener;

    public HomeDropMenuAdapter(Context context, String[] titles, OnStoreFilterListener onFilterDoneListener) {
        mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
    }


    @Override
    public int getMenuCount() {
        // A null titles array would throw here, since the length is read without a check.
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Every menu gets the same 140dp bottom margin, converted to pixels for the current screen
        // density.
        return SizeUtils.dp2px(140f);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // The container's existing child is only returned for positions outside 0 to 3; positions
        // 0 to 3 get a newly built panel on every call, so no earlier selection state is carried
        // over.
        View view = parentContainer.getChildAt(position);
        switch (position) {
            case 0:
                view = createNearView();
                break;
            case 1:
                view = createCategoryView();
                break;
            case 2:
                view = createSortView();
                break;
            case 3:
                view = createFilterView();
                break;
        }
        return view;
    }

    private View createSortView() {
        final SingleListView<String> singleListView = new SingleListView<>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int padding = SizeUtils.dp2px(15f);
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }
                }).onItemClick((position, id) -> {
                    // Shared with the category list's handler: both write their position into
                    // singleListPosition and positionTitle and reset position to 0.
                    FilterUrl.instance().singleListPosition = position;
                    FilterUrl.instance().position = 0;
                    FilterUrl.instance().positionTitle = position;
                    if (onFilterDoneListener != null) {
                        // Id 0 is sent as an empty string and any other id as its decimal text
                        // with no offset, e.g. id 3 gives "3".
                        onFilterDoneListener.onSortClick(position, id==0?"":String.valueOf(id));
                    }
                });
        List<String> list = new ArrayList<>();
        list.add("智能排序");
        list.add("距离优先");
        list.add("人气优先");
        list.add("好评优先");
        list.add("低价优先");
        list.add("高价优先");
        singleListView.setList(list, -1);
        singleListView.setBackgroundColor(Color.WHITE);
        return singleListView;
    }

    private View createNearView() {
        // Three-level list: the left column holds the top group, the right column its entries, and
        // a third column opens when the adapter is switched to THREE mode.
        final DoubleListView<FilterType, FilterType, String> doubleListView = new DoubleListView<FilterType, FilterType, String>(mContext)
                .leftAdapter(new SimpleTextAdapter<FilterType>(null, mContext) {
                    @Override
                    public String provideText(FilterType filterType) {
                        return filterType.desc;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(SizeUtils.dp2px(44f),SizeUtils.dp2px(15f), 0, SizeUtils.dp2px(15f));
                    }
                }).rightAdapter(new SimpleTextAdapter<FilterType>(null, mContext) {
                    @Override
                    public String provideText(FilterType filterType) {
                        return filterType.desc;
                    }
                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        checkedTextView.setPadding(SizeUtils.dp2px(30f),SizeUtils.dp2px(15f), 0, SizeUtils.dp2px(15f));
                        checkedTextView.setBackgroundResource(android.R.color.white);
                    }
                }).thirdAdapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }
                }).onLeftItemClickListener((adapter, item, position) -> {
                    // The returned list becomes the right column's content; an item with no
                    // children returns before any column-mode switch.
                    List<String> children = item.child;
                    if (children == null || children.isEmpty()) {
                        return item.child;
                    }
                    // Only the first left entry keeps two columns; any other index switches to
                    // three. The data built below has a single left entry, so only index 0 occurs.
                    if (position == 0) {
                        adapter.switchLvCount(DoubleListView.CountMode.DOUBLE);
                    } else {
                        adapter.switchLvCount(DoubleListView.CountMode.THREE);
                    }
                    return item.child;
                }).onRightItemClickListener((adapter, parent, item) -> {
                    // A right item with no children counts as a final choice and is reported with
                    // an empty third-level value; an item with children is only returned for
                    // display.
                    if (item.child == null) {
                        if (onFilterDoneListener != null) {
                            onFilterDoneListener.onNearClick(0, item.desc, "");
                        }
                    }
                    return item.child;
                }).onThirdItemClickListener(new DoubleListView.OnThirdItemClickListener<FilterType, FilterType, String>() {
                    @Override
                    public void onThirdItemClick(DoubleListView<FilterType, FilterType, String> adapter, FilterType oneLevel, FilterType twoLevel, String threeLevel) {
                        if (onFilterDoneListener != null) {
                            // A third-level pick is reported with its parent's second-level text
                            // as the second argument.
                            onFilterDoneListener.onNearClick(0, twoLevel.desc, threeLevel);
                        }
                    }
                });
        final List<FilterType> oneLevelList = new ArrayList<>();
        FilterType filterType = new FilterType();
        filterType.desc = "附近";
        List<FilterType> twoLevelList = new ArrayList<>();
        FilterType filterType2 = new FilterType();
        filterType2.desc = "附近（智能范围）";
        twoLevelList.add(filterType2);
        // Adds 1km to 10km after the smart-range entry, so the right column holds 11 entries.
        for (int i = 1; i <= 10; i++) {
            FilterType filterType4 = new FilterType();
            filterType4.desc = i + "km";
            twoLevelList.add(filterType4);
        }
        filterType.child = twoLevelList;
        oneLevelList.add(filterType);
        // Left column starts on its only entry (index 0), and the right column is filled from that
        // entry's children with -1 as the checked position.
        doubleListView.setLeftList(oneLevelList, 0);
        doubleListView.setRightList(oneLevelList.get(0).child, -1);
        doubleListView.getLeftListView().setBackgroundColor(Color.parseColor("#F6F7F9"));
        return doubleListView;
    }

    private View createFilterView() {
        // Inflated with no parent, so the root's XML layout params are not resolved against a
        // container.
        View mMonthGroup = LayoutInflater.from(mContext).inflate(R.layout.layout_store_filter, null);
        LinearLayout mFilterGroup = (LinearLayout) mMonthGroup.findViewById(R.id.lsf_filter);
        mFilterGroup.addView(getFilterTitleView("价格"));
        View pricesGroup = getFilterItemView(14f, "100以下", "100-200", "200-500", "500以上");
        // The ids let the confirm handler find each group again with findViewById.
        pricesGroup.setId(R.id.lsf_prices);
        mFilterGroup.addView(pricesGroup);
        mFilterGroup.addView(getFilterTitleView("人数"));
        View numberGroup = getFilterItemView(14f, "1-4人", "5人", "6人", "7人", "8人", "8人以上");
        numberGroup.setId(R.id.lsf_more);
        mFilterGroup.addView(numberGroup);
        mFilterGroup.addView(getFilterTitleView("时间"));
        // Captured by the confirm handler: chip i in the time group was built from times.get(i),
        // so a chip index maps back to its date.
        List<Date> times = DateUtilsKt.getPeriodDays(14);
        String[] time = new String[times.size()];
        for (int i = 0; i < times.size(); i++) {
            Date date = times.get(i);
            // The first day is labelled "今天"; later days use the week label with the "周" prefix;
            // both are followed by "·" and the month-day.
            time[i] = (i == 0 ? "今天" : DateUtilsKt.toWeek(date, "周")) + "·" + DateUtilsKt.formatDate(date.getTime(), "MM-dd");
        }
        View timeGroup = getFilterItemView(12f, time);
        timeGroup.setId(R.id.lsf_time);
        mFilterGroup.addView(timeGroup);
        //重置
        mMonthGroup.findViewById(R.id.lsf_reset).setOnClickListener(v -> {
            // Only ChipGroup children are cleared; the title TextViews between them are skipped.
            // Every child of a group is cast to CheckBox, which holds because getFilterItemView
            // adds only CheckBoxes.
            int count = mFilterGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                if(mFilterGroup.getChildAt(i) instanceof ChipGroup){
                    ChipGroup group= (ChipGroup) mFilterGroup.getChildAt(i);
                    int groupCount = group.getChildCount();
                    for (int j = 0; j < groupCount; j++) {
                        CheckBox box= (CheckBox) group.getChildAt(j);
                        box.setChecked(false);
                    }
                }
            }
        });
        //确定
        mMonthGroup.findViewById(R.id.lsf_ok).setOnClickListener(v -> {
            if (onFilterDoneListener != null) {
                //筛选-价格
                ChipGroup frontFavoured =  mFilterGroup.findViewById(R.id.lsf_prices);
                int favouredCount = frontFavoured.getChildCount();
                String price = "";
                for (int i = 0; i < favouredCount; i++) {
                    if (((CheckBox) frontFavoured.getChildAt(i)).isChecked()) {
                        price = (i + 1) + "";
                        break;
                    }
                }
                //筛选-人数
                String number = "";
                ChipGroup group = mFilterGroup.findViewById(R.id.lsf_more);
                int groupCount = group.getChildCount();
                for (int i = 0; i < groupCount; i++) {
                    if (((CheckBox) group.getChildAt(i)).isChecked()) {
                        // Party size is sent as the box's own label, e.g. "5人", not as an index.
                        number = ((CheckBox) group.getChildAt(i)).getText().toString();
                        break;
                    }
                }
                //筛选-时间
                String date = null;
                ChipGroup timeChips =  mFilterGroup.findViewById(R.id.lsf_time);
                int timeCount = timeChips.getChildCount();
                for (int i = 0; i < timeCount; i++) {
                    if (((CheckBox) timeChips.getChildAt(i)).isChecked()) {
                        // The checked index picks the matching Date from times and formats it as a
                        // full year-month-day string.
                        date = DateUtilsKt.formatDate(times.get(i).getTime(), "yyyy-MM-dd");
                        break;
                    }
                }
                onFilterDoneListener.onFilterConfirm(price, number, date);

            }
        });
        return mMonthGroup;
    }

    private View createCategoryView() {
        // Same construction as the sort list; only the handler's callback and id mapping differ.
        final SingleListView<String> singleListView = new SingleListView<>(mContext)
                .adapter(new SimpleTextAdapter<String>(null, mContext) {
                    @Override
                    public String provideText(String string) {
                        return string;
                    }

                    @Override
                    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                        int padding = SizeUtils.dp2px(15f);
                        checkedTextView.setPadding(padding, padding, 0, padding);
                    }

                }).onItemClick((position, id) -> {
                    FilterUrl.instance().singleListPosition = position;
                    FilterUrl.instance().position = 0;
                    FilterUrl.instance().positionTitle = position;
                    if (onFilterDoneListener != null) {
                        // Id 0 ("全部" when ids follow list order) is sent as ""; other ids are
                        // shifted down by one, e.g. id 2 gives "1".
                        onFilterDoneListener.onCategoryClick(position, id==0?"":String.valueOf(id-1));
                    }
                });
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("桌面");
        list.add("密室");
        list.add("沉浸式剧本杀");
        singleListView.setList(list, -1);
        singleListView.setBackgroundColor(Color.WHITE);
        return singleListView;
    }

    //===============分割线==============
    private View getFilterTitleView(String title) {
        // Section heading placed above each checkbox group, with 20dp above and below.
        int padding = SizeUtils.dp2px(20f);
        TextView tv = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(params);
        tv.setPadding(0, padding, 0, padding);
        tv.setTextSize(12f);
        tv.setText(title);
        tv.setTextColor(mContext.getColor(R.color.textColor));
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        return tv;
    }

    private View getFilterItemView(float tvSize, String... groupNames) {
        // Sizes each box so four fit in a row after 38dp of side margins and spacing, using
        // integer division. For example, a 1080px-wide screen at density 3 gives (1080 - 114) / 4
        // = 241px.
        int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(38f)) / 4;
        ChipGroup group = new ChipGroup(mContext);
        ViewGroup.LayoutParams groupParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        group.setLayoutParams(groupParams);
        group.setChipSpacingHorizontal(SizeUtils.dp2px(6f));
        group.setChipSpacingVertical(SizeUtils.dp2px(6f));
        group.setSingleSelection(true);
        for (String name : groupNames) {
            CheckBox checkBox = new CheckBox(mContext);
            // Each box is a fixed 40dp tall at the computed width, whatever its label length.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, SizeUtils.dp2px(40f));
            checkBox.setLayoutParams(params);
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setTextColor(mContext.getColor(R.color.textColor));
            checkBox.setText(name);
            checkBox.setTextSize(tvSize);
            // Removes the check mark so only the selector_month background shows the checked
            // state.
            checkBox.setButtonDrawable(null);
            checkBox.setBackground(mContext.getDrawable(R.drawable.selector_month));
            // CheckBox toggles itself before this listener runs; the listener then unchecks every
            // sibling. At most one box per group stays checked, and clicking the checked box
            // clears the group.
            checkBox.setOnClickListener(v -> {
                int groupCount = group.getChildCount();
                for (int i = 0; i < groupCount; i++) {
                    // View equality here is identity, so only the clicked box keeps its state.
                    if (!group.getChildAt(i).equals(v)) {
                        ((CheckBox) group.getChildAt(i)).setChecked(false);
                    }

                }
            });
            group.addView(checkBox);
        }
        return group;
    }


}
