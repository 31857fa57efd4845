package com.zhpan.indicator.base;

/**
 * Stand-in for com.zhpan.indicator.base.IIndicator (the indicator library is not served here): what a banner
 * tells its page indicator. Positions are indexes into the banner's list.
 */
public interface IIndicator {

    void setPageSize(int pageSize);

    void setSliderColor(int normalColor, int checkedColor);

    void setSliderWidth(int normalWidth, int checkedWidth);

    /** 0 jumps to the selected page; any other mode follows the scroll. */
    void setSlideMode(int slideMode);

    /** 0 draws circles; any other style draws rounded bars, the selected one at the checked width. */
    void setIndicatorStyle(int style);

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset);
}
