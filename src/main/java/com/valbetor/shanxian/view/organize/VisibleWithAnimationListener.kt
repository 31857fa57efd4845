/*
 * Tidies up after an animation on a view finishes: when it ends, this listener detaches every
 * listener from the animator and clears any view animation left on the target view. Start, cancel
 * and repeat do nothing.
 */
package com.valbetor.shanxian.view.organize

import android.animation.Animator
import android.view.View

internal class VisibleWithAnimationListener(private val view: View) : Animator.AnimatorListener {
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
