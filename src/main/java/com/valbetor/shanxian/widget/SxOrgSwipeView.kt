/*
 * Turns touches on this layout into actions on a linked card stack: a leftward release of at least
 * a quarter of the width pops the top card, and a release within 10 px of the starting x counts as
 * a press.
 */
package com.valbetor.shanxian.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs

class SxOrgSwipeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var cardView: SxOrgSwipeCardView? = null

    private var touchSlop = 0

    private var onPress:((View) -> Unit)? = null

    private var initialX = 0f
    private var initialY = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    fun setSwipeCardView(cardView: SxOrgSwipeCardView) {
        this.cardView = cardView
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = e.x
                initialY = e.y
                // Blocking parent interception and returning true keeps the rest of the gesture
                // here.
                parent.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_UP -> {
                // Swipe left past a quarter of the width removes the top card; a near-still release is a press
                if ((e.x - initialX) < 0 && abs(e.x - initialX) >= (measuredWidth / 4)) {
                    // Only horizontal travel counts: at a measured width of 400 px the finger must
                    // end 100 px or more left of where it went down.
                    cardView?.remove()
                } else if (abs(e.x - initialX) < 10) {
                    onPress?.invoke(this)
                }
            }
        }
        return super.onTouchEvent(e)
    }

    fun setOnPress(p:(View) -> Unit) {
        onPress = p
    }
}
