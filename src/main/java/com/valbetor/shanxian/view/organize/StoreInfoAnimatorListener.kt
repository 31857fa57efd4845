/*
 * When the preceding animation ends, detaches its listeners and fades the store info layout in
 * over 300 ms if it is hidden or gone. Unlike the script variant, it makes no follow-up fragment
 * call.
 */
package com.valbetor.shanxian.view.organize

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

import com.valbetor.shanxian.databinding.IncludeStoreInfoBinding

class StoreInfoAnimatorListener(
    private val storeViewBinding: IncludeStoreInfoBinding
): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        animation.removeAllListeners()
        val view = storeViewBinding.root
        if (view.visibility != View.VISIBLE) {
            // The view is set visible first so the alpha change from 0 is shown.
            view.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).also {
                it.addListener(ShowStoreAnimatorListener(view))
            }.setDuration(300L).start()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
