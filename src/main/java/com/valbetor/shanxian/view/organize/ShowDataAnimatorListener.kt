/*
 * Once the animation ends, removes the animator's listeners and clears the view's animation,
 * leaving visibility and alpha unchanged; the other callbacks do nothing.
 */
package com.valbetor.shanxian.view.organize

import android.animation.Animator
import android.view.View

class ShowDataAnimatorListener(private val view: View) : Animator.AnimatorListener {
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
