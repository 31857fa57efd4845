/*
 * Passes nested scrolling through two levels. A scroll from the content first reaches this
 * layout's behaviors through the CoordinatorLayout super calls. Only for touch scrolls, whatever
 * the behaviors leave is then offered to this view's own scrolling parent, and the consumed arrays
 * are updated so the content sees the combined result. Start and stop are paired in the same way,
 * and flings are offered to the parent before and after the behaviors.
 */
package com.valbetor.shanxian.resource

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * A CoordinatorLayout that can itself sit inside a scrolling parent: touch scrolls of its content
 * go first to its own behaviors (its AppBarLayout), and what they leave is passed on to the
 * parent as this view's nested scroll.
 */
class NestedScrollCoordinatorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    /**
     * Reused for every pre-scroll so none allocates, and zeroed before each use because the parent
     * only adds to it.
     */
    private val parentConsumed = IntArray(2)

    init {
        // Without this, the dispatch calls below reach no parent and return false.
        isNestedScrollingEnabled = true
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        val handled = super.onStartNestedScroll(child, target, axes, type)
        // Non-touch scrolls, such as fling animations, stay with the behaviors alone.
        if (type != ViewCompat.TYPE_TOUCH) return handled
        // True when the parent or a behavior accepts, so the scroll keeps arriving here even if
        // only the parent wants it.
        return startNestedScroll(axes) || handled
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        super.onNestedPreScroll(target, dx, dy, consumed, type)
        if (type != ViewCompat.TYPE_TOUCH) return
        parentConsumed[0] = 0
        parentConsumed[1] = 0
        // The parent gets only what the behaviors left. For example, with dy 30 and 20 taken by
        // the AppBarLayout, the parent is offered 10; if it takes them, consumed[1] becomes 30 and
        // the content scrolls nothing.
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], parentConsumed, null)) {
            consumed[0] += parentConsumed[0]
            consumed[1] += parentConsumed[1]
        }
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        type: Int, consumed: IntArray
    ) {
        // Taken before super so that the difference afterwards is exactly what the behaviors
        // consumed in this call.
        val consumedX = consumed[0]
        val consumedY = consumed[1]
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        if (type != ViewCompat.TYPE_TOUCH) return
        // For example, with dyUnconsumed 50 and 15 taken by behaviors, the parent is told 15 more
        // were consumed and 35 remain.
        val byBehaviorsX = consumed[0] - consumedX
        val byBehaviorsY = consumed[1] - consumedY
        dispatchNestedScroll(
            dxConsumed + byBehaviorsX, dyConsumed + byBehaviorsY,
            dxUnconsumed - byBehaviorsX, dyUnconsumed - byBehaviorsY, null
        )
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        // Stops only the touch scroll started in onStartNestedScroll.
        if (type == ViewCompat.TYPE_TOUCH) stopNestedScroll()
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // The parent gets the first chance at a fling, and the behaviors see it only if the parent
        // declines.
        return dispatchNestedPreFling(velocityX, velocityY) || super.onNestedPreFling(target, velocityX, velocityY)
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        val handled = super.onNestedFling(target, velocityX, velocityY, consumed)
        // The parent learns whether the content or a behavior already used the fling.
        return dispatchNestedFling(velocityX, velocityY, consumed || handled) || handled
    }
}
