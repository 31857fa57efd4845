/*
 * Lets a RecyclerView inside a swiping parent keep a gesture while it can still scroll that way,
 * and hands the gesture back otherwise.
 */
package com.valbetor.shanxian.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 简介：RecyclerView嵌套ViewPager滑动冲突
 */
class VpRecyclerView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attr, defStyle) {

    private var startX = 0
    private var startY = 0

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                // The gesture is claimed until a move shows its direction.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                // The dominant axis of total travel since the down point picks the check: a finger
                // moving from x 300 to 250 gives 50, so interception stays blocked only while
                // canScrollHorizontally(50) is true, and at the list's end the parent takes over.
                if (Math.abs(endX - startX) > Math.abs(endY - startY)) {
                    parent.requestDisallowInterceptTouchEvent(canScrollHorizontally(startX - endX))
                } else {
                    parent.requestDisallowInterceptTouchEvent(canScrollVertically(startY - endY))
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        return super.dispatchTouchEvent(ev)
    }
}
