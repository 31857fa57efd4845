/*
 * Shows the user's real-name verification status and sends users who are not yet verified to the
 * verification form. Each resume fetches the home-page info. A result whose attestation is "1"
 * sets the green "verified" label and writes that value into the entry's tag, and onComplete fades
 * the hidden entry in. onClick reads the same tag, so it opens the form only while no verified
 * result has been stored.
 */
package com.valbetor.shanxian.view.personal.setting

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.core.view.isInvisible
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentSettingVerifieBinding
import com.valbetor.shanxian.model.QueryUserHomeBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.view.BaseNavFragment

class SettingVerifiedFragment : BaseNavFragment<FragmentSettingVerifieBinding>() {
    override fun onInitView() {
        super.onInitView()
        // The entry starts hidden and only shows once a query has finished. An INVISIBLE view does
        // not take touch events, so it can't be tapped before then.
        viewBinding.fvVerified.isInvisible = true
    }

    /**
     * Queries each time the fragment shows, so the status is refreshed after returning to it.
     */
    override fun onResume() {
        super.onResume()
        fire {
            UserNet.queryHomePageInfo()
        }
            .observe(this, object : StateObserver<QueryUserHomeBean>() {
                override fun onDataChanged(data: QueryUserHomeBean?) {
                    super.onDataChanged(data)
                    data?.let {
                        // Only the exact string "1" counts as verified. A null result or any other
                        // value leaves the label and the tag unchanged, so the entry still opens
                        // the form.
                        if (it.attestation == "1") {
                            viewBinding.fbStatus.text = "已认证"
                            // The tag serves as the verified flag that onClick checks. Once it is
                            // non-null, taps on the entry do nothing.
                            viewBinding.fvVerified.tag = it.attestation
                            viewBinding.fbStatus.setTextColor(
                                requireContext().getColor(R.color.green_primary)
                            )
                        }
                    }
                }

                override fun onComplete(res: BaseModel<QueryUserHomeBean>) {
                    super.onComplete(res)
                    // takeIf skips the fade once the entry is visible, so a re-query from
                    // onResume doesn't replay it. isInvisible leaves INVISIBLE, not GONE,
                    // so the first load passes.
                    viewBinding.fvVerified.takeIf {
                        it.visibility != View.VISIBLE
                    }?.run {
                        isInvisible = false
                        // Fades alpha from 0 to 1 over the 300 ms set below. The view has just
                        // been made visible, so the fade starts from fully transparent.
                        val animator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
                        animator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                animation.removeAllListeners()
                                clearAnimation()
                            }

                            override fun onAnimationCancel(animation: Animator) {
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }
                        })
                        animator.duration = 300L
                        animator.start()
                    }
                }
            })
    }

    /**
     * The views passed in are ignored and only fvVerified is registered, so onClick only ever
     * receives that view.
     */
    override fun setClick(vararg view: View) {
        super.setClick(viewBinding.fvVerified)
    }

    override fun onClick(v: View) {
        // A null tag means no response with attestation "1" has arrived. The form opens sliding in
        // from the right, and going back reverses the slide.
        if (v.tag == null) {
            Navigation
                .findNavController(requireView())
                .navigate(
                    R.id.setting_verified_privacy_fragment,
                    null,
                    NavOptions.Builder()
                        .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                        .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                        .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                        .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                        .build()
                )
        }
    }
}
