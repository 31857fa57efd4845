package com.valbetor.shanxian.resource.host

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat

/**
 * The content root of a bottom sheet whose lists sit in pages (a ViewPager2). BottomSheetBehavior
 * follows one scrolling child only, the first it finds; this vertical LinearLayout is that child
 * and passes on the touch scrolls of whichever list is being scrolled, and answers
 * canScrollVertically for that list, so the sheet drags and the lists scroll on every page.
 */
class BottomSheetNestedScrollHost @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), NestedScrollingParent3 {

    private val parentHelper = NestedScrollingParentHelper(this)

    /**
     * The list whose scroll is being passed on, or was last.
     */
    private var scrollTarget: View? = null

    init {
        orientation = VERTICAL
        isNestedScrollingEnabled = true
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return scrollTarget?.canScrollVertically(direction) ?: false
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        if (type != ViewCompat.TYPE_TOUCH || axes and ViewCompat.SCROLL_AXIS_VERTICAL == 0) return false
        scrollTarget = target
        return startNestedScroll(axes)
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun getNestedScrollAxes(): Int = parentHelper.nestedScrollAxes

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        dispatchNestedPreScroll(dx, dy, consumed, null)
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int
    ) {
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        type: Int, consumed: IntArray
    ) {
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        parentHelper.onStopNestedScroll(target, type)
        stopNestedScroll()
    }
}
