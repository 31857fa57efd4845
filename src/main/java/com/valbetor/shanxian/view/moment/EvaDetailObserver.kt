/*
 * Fills the owning MomentDetailFragment once an evaluation detail arrives. If the data is null, it
 * shows the fragment's load-error view with a generic message and stops there. Otherwise it stores
 * and renders the bean, gives the fragment's shared commentFragment its target arguments, and
 * places it in the comment container. The root view then fades in, but only while it is not yet
 * visible.
 */
package com.valbetor.shanxian.view.moment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.core.os.bundleOf
import com.valbetor.core.network.StateObserver
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.EvaDetailBean

class EvaDetailObserver constructor(private val fragment: MomentDetailFragment)
    : StateObserver<EvaDetailBean>(fragment) {

    override fun onDataChanged(data: EvaDetailBean?) {
        super.onDataChanged(data)
        if (data == null) {
            val err = fragment.getString(R.string.error_unknown)
            fragment.showLoadErrView(err)
            return
        }

        // init view
        fragment.evaDetail = data
        fragment.initEvaInfo(data)

        // comment fragment
        val commentFragment = fragment.commentFragment
        // targetType 2 sets this observer apart from the moment observer, which passes 1. A
        // missing userId is sent as the string "0".
        commentFragment.arguments = bundleOf(
            "targetId" to fragment.targetId,
            "targetUserId" to (data.userId ?: 0L).toString(),
            "targetType" to 2
        )
        // replace clears whatever sits in asd_comment first, so later data events keep one comment
        // fragment there instead of stacking copies.
        fragment.childFragmentManager.beginTransaction().apply {
            replace(R.id.asd_comment, commentFragment)
            commit()
        }

        // view animator
        val v = fragment.viewBinding.root
        // A root that is already visible skips the fade, so refreshed data redraws without
        // flashing.
        if (v.visibility != View.VISIBLE) {
            v.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(v, "alpha", 0f, 1f)
                .apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {}

                        // Once the 300 ms fade finishes, the listener is dropped and the view's
                        // animation is cleared, so nothing stays attached.
                        override fun onAnimationEnd(animation: Animator) {
                            animation.removeAllListeners()
                            v.clearAnimation()
                        }

                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationStart(animation: Animator) {}
                    })
                }
                .setDuration(300)
                .start()
        }
    }
}
