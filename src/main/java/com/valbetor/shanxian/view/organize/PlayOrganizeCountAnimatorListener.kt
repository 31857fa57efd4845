/*
 * When an animation ends, syncs the count view inside view with data. A positive count fades the
 * count view in; a null or non-positive count fades it out and then hides it through
 * HideCountAnimatorListener. Nothing happens if the count view is missing or already in the target
 * state.
 */
package com.valbetor.shanxian.view.organize

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

import com.valbetor.shanxian.R

class PlayOrganizeCountAnimatorListener(private val view: View, private val data: Int?) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        val countView = view.findViewById<View>(R.id.fop_script_organize_count_view)
        if (countView != null) {
            if ((data ?: 0) > 0) {
                if (countView.visibility != View.VISIBLE) {
                    // The view is made visible before the alpha runs so the fade-in can be seen;
                    // the hide path instead waits for its animation to end before setting GONE.
                    countView.visibility = View.VISIBLE
                    ObjectAnimator.ofFloat(countView, "alpha", 0f, 1f).also {
                        it.addListener(ShowCountAnimatorListener(countView))
                    }.setDuration(300L).start()
                }
            } else {
                if (countView.visibility == View.VISIBLE) {
                    ObjectAnimator.ofFloat(countView, "alpha", 1f, 0f).also {
                        it.addListener(HideCountAnimatorListener(countView, View.GONE))
                    }.setDuration(300L).start()
                }
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
