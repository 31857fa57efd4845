/*
 * Collects a name and an ID card number, requires the agreement box to be ticked, and submits them
 * through UserNet.realNameAuth. The OK button is disabled before the request is fired and
 * re-enabled in onComplete. When data arrives, the screen leaves, either by navigating up or by
 * closing the activity.
 */
package com.valbetor.shanxian.view.personal.setting

import android.content.Intent
import android.view.View
import androidx.navigation.Navigation
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.core.view.SxWebActivity
import com.valbetor.core.widget.showToast
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentSettingVerifiedPrivacyBinding
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.view.BaseNavFragment

class SettingVerifiedPrivacyFragment : BaseNavFragment<FragmentSettingVerifiedPrivacyBinding>() {

    override fun setClick(vararg view: View) {
        super.setClick(viewBinding.fvpProtocol, viewBinding.fvpOk)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.fvp_protocol -> {
                // Opens the web screen with a plain Intent and no extras.
                startActivity(Intent(requireContext(), SxWebActivity::class.java))
            }

            R.id.fvp_ok -> {
                onSubmit()
            }
        }
    }

    private fun onSubmit() {
        // An empty name or an empty ID card number returns silently. Only a missing agreement tick
        // shows a toast.
        if (viewBinding.fvpName.text.isNullOrEmpty()) {
            return
        }
        if (viewBinding.fvpIdCard.text.isNullOrEmpty()) {
            return
        }
        if (!viewBinding.fvpAgree.isChecked) {
            activity?.let {
                showToast("请阅读并同意《实名认证协议》")
            }
            return
        }
        // Disabling and dimming the button before the request stops repeated taps from sending
        // duplicate submissions. onComplete undoes this.
        viewBinding.fvpOk.run {
            isClickable = false
            isEnabled = false
            isFocusable = false
            this.alpha = 0.6f
        }
        fire {
            UserNet.realNameAuth(
                viewBinding.fvpName.text.toString(),
                viewBinding.fvpIdCard.text.toString()
            )
        }.observe(this, object : StateObserver<Any?>() {
            override fun onDataChanged(data: Any?) {
                super.onDataChanged(data)
                // If the view still exists, the screen pops back to the previous destination, and
                // if there is nothing to pop, the activity is finished. Without a view, it falls
                // back to the activity's back handling.
                view?.let {
                    if (!Navigation
                            .findNavController(requireView())
                            .navigateUp()
                    ) {
                        requireActivity().finish()
                    }
                } ?: kotlin.run {
                    requireActivity().onBackPressed()
                }
            }

            override fun onComplete(res: BaseModel<Any?>) {
                super.onComplete(res)
                // Restores the button to the state it had before the submit, at full opacity.
                viewBinding.fvpOk.run {
                    isClickable = true
                    isEnabled = true
                    isFocusable = true
                    this.alpha = 1f
                }
            }

        })
    }
}
