/*
 * Runs after the store info fade-in: at the end it removes the animator's listeners and clears the
 * view animation. Start, cancel and repeat are ignored.
 */
package com.valbetor.shanxian.view.organize

import android.animation.Animator
import android.view.View

class ShowStoreAnimatorListener(
    private val view: View
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        animation.removeAllListeners()
        view.clearAnimation()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
