/*
 * When the preceding animation ends, detaches its listeners and fades the script info layout in
 * over 300 ms if it is not already visible. It then asks the fragment for the play organize count.
 */
package com.valbetor.shanxian.view.organize

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

import com.valbetor.shanxian.databinding.IncludeScriptInfoCheckBinding

class ScriptInfoAnimatorListener(
    private val scriptViewBinding: IncludeScriptInfoCheckBinding,
    private val fragment: PublishOrganizeFragmentV2
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        animation.removeAllListeners()
        val view = scriptViewBinding.root
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).also {
                it.addListener(ShowAnimatorListener(view))
            }.setDuration(300L).start()
        }
        // This call runs whether or not the fade ran, so it also happens when the layout was
        // already visible.
        fragment.getPlayOrganizeCount()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
