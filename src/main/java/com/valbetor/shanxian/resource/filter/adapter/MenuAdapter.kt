package com.valbetor.shanxian.resource.filter.adapter

import android.view.View
import android.widget.FrameLayout

/**
 * Supplies a DropDownMenu's tabs and, for each tab, the panel that drops down under it.
 */
interface MenuAdapter {
    fun getMenuCount(): Int

    fun getMenuTitle(position: Int): String

    /**
     * Space left free under the open panel, in px; the dimmed content shows there.
     */
    fun getBottomMargin(position: Int): Int

    /**
     * The panel of tab position. parentContainer holds the panels built so far, in tab order.
     */
    fun getView(position: Int, parentContainer: FrameLayout): View?
}
