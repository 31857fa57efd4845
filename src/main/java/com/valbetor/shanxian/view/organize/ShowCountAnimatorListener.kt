/*
 * On animation end, detaches every listener from the animator and clears the view's animation;
 * visibility stays as it was set before the fade started.
 */
package com.valbetor.shanxian.view.organize

import android.animation.Animator
import android.view.View

class ShowCountAnimatorListener(private val view: View) : Animator.AnimatorListener {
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
