/*
 * Exposes ScrollView's protected vertical scroll metrics as public getters and forwards each
 * scroll change to at most one listener. This lets other views, such as a custom scrollbar, follow
 * its position.
 */
package com.valbetor.shanxian.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class ScrollViewCompat @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : ScrollView(context, attr, defStyle) {
    /**
     * Only one listener is kept; a later set call replaces the earlier one.
     */
    private var scrollListener: ((Int, Int, Int, Int) -> Unit)? = null

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        // Arguments pass through as new x, new y, old x, old y.
        scrollListener?.invoke(x, y, oldX, oldY)
    }

    fun setOnScrollChangedListener(listener: (Int, Int, Int, Int) -> Unit) {
        scrollListener = listener
    }

    /**
     * 可见区域的高度
     */
    fun getComputeVerticalScrollExtent(): Int {
        return computeVerticalScrollExtent()
    }

    /**
     * 内容区域的高度
     */
    fun getComputeVerticalScrollRange(): Int {
        return computeVerticalScrollRange()
    }

    /**
     * 已滚动过的区域
     */
    fun getComputeVerticalScrollOffset(): Int {
        return computeVerticalScrollOffset()
    }
}
