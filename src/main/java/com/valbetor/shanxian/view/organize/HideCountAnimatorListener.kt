/*
 * Finishes a fade-out: when the animator ends, it detaches every listener from that animator,
 * clears any view animation, then applies the stored visibility, such as GONE, to the view.
 */
package com.valbetor.shanxian.view.organize

import android.animation.Animator
import android.view.View

class HideCountAnimatorListener(private val view: View, private val visible: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        animation.removeAllListeners()
        view.clearAnimation()
        view.visibility = visible
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
