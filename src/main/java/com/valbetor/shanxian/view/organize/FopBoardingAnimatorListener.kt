/*
 * When an animation ends, this listener fades the fragment's fopBoarding view from transparent to
 * opaque over 300 ms, but only if the view is not already visible. The fade gets a
 * VisibleWithAnimationListener, which tidies up when the fade ends. Start, cancel and repeat do
 * nothing.
 */
package com.valbetor.shanxian.view.organize

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import com.valbetor.common.databinding.FragmentOrganizePublishV2Binding

internal class FopBoardingAnimatorListener constructor(
    private val fragment: PublishOrganizeFragmentV2
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // Detaches every listener from the finished animator so that it cannot trigger the fade a
        // second time.
        animation.removeAllListeners()
        (fragment.viewBinding as FragmentOrganizePublishV2Binding).fopBoarding.let { view ->
            if (view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
                ObjectAnimator.ofFloat(view, "alpha", 0F, 1F)
                    .also {
                        it.addListener(VisibleWithAnimationListener(view))
                    }.setDuration(300)
                    .start()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
