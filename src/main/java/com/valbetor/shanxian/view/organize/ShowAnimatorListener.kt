/*
 * Cleans up after a fade-in: on end it removes all listeners from the animator and clears the
 * view's animation, leaving visibility to whoever started the fade.
 */
package com.valbetor.shanxian.view.organize

import android.animation.Animator
import android.view.View

class ShowAnimatorListener(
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
