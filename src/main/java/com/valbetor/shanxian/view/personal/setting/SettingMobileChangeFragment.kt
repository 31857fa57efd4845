/*
 * Lets the user change the account phone number by requesting an SMS code and then submitting the
 * new number with that code. Pressing the verify-code button validates the number and disables the
 * button. It then fades in a countdown label, starts a shared 60-second timer and sends the SMS
 * request. The timer's ticks update the label, and its finish re-enables the button and fades the
 * label out. Submitting validates the number and code, shows a blocking progress dialog, and on
 * success stores the returned phone and pops back to account settings.
 */
package com.valbetor.shanxian.view.personal.setting

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.CountDownTimer
import android.view.View

import androidx.navigation.Navigation

import com.valbetor.core.network.fire
import com.valbetor.core.network.StateObserver
import com.valbetor.core.provider.Provider
import com.valbetor.core.widget.showToast
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.network.OauthNet
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentSettingMobileChangeBinding
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.view.BaseNavFragment

class SettingMobileChangeFragment : BaseNavFragment<FragmentSettingMobileChangeBinding>() {

    /**
     * Countdown length in seconds, multiplied by 1000 to give the timer's total milliseconds.
     */
    private val totalTime = 60L

    /**
     * One instance ticks every 1000 ms for 60000 ms; the verify button stays disabled while it
     * runs, so it is not started again before onFinish.
     */
    private val timer = object : CountDownTimer(totalTime * 1000, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors the remaining time to whole seconds, so 59400 ms shows 59.
            viewBinding.fmcResend.text = (getString(R.string.resend, (millisUntilFinished / 1000).toString()))
        }

        override fun onFinish() {
            // Restores exactly the four properties that were changed when the verify button was
            // pressed.
            viewBinding.fmcVerifyCodeBtn.isFocusable = true
            viewBinding.fmcVerifyCodeBtn.isEnabled = true
            viewBinding.fmcVerifyCodeBtn.isClickable = true
            viewBinding.fmcVerifyCodeBtn.alpha = 1f

            viewBinding.fmcResend.apply {
                // The fade-out runs only if the label is visible, so a hidden label is not
                // animated.
                if (this.visibility == View.VISIBLE) {
                    ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
                        .apply {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animator: Animator) {

                                }

                                // The label is hidden only after the 300 ms fade finishes, and the
                                // listeners are removed from the animator.
                                override fun onAnimationEnd(animator: Animator) {
                                    animator.removeAllListeners()
                                    clearAnimation()
                                    visibility = View.INVISIBLE
                                }

                                override fun onAnimationCancel(animator: Animator) {

                                }

                                override fun onAnimationRepeat(animator: Animator) {

                                }

                            })
                        }
                        .setDuration(300)
                        .start()
                }
            }
        }

    }

    /**
     * Ignores the views passed in and registers only the submit and verify-code buttons with the
     * base click handling.
     */
    override fun setClick(vararg view: View) {
        super.setClick(viewBinding.fmcOk, viewBinding.fmcVerifyCodeBtn)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.fmc_ok -> {
                submit()
            }
            R.id.fmc_verify_code_btn -> {
                // The pattern needs exactly 11 digits: a 1, then a digit from 3 to 9, then nine
                // more. For example, "13000000000" passes and "12000000000" fails on its second
                // digit.
                if (!viewBinding.fmcMobile.text.toString().matches("^1[3-9]\\d{9}$".toRegex())) {
                    activity?.apply { showToast("无效的手机号") }
                    return
                }
                // Disabling the button here blocks repeated sends until the timer's onFinish turns
                // it back on.
                v.isFocusable = false
                v.isEnabled = false
                v.isClickable = false
                v.alpha = 0.6f

                viewBinding.fmcResend.apply {
                    if (this.visibility != View.VISIBLE) {
                        // Visibility is set before the fade starts at alpha 0, so the label
                        // appears gradually instead of at once.
                        visibility = View.VISIBLE
                        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
                            .apply {
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(animator: Animator) {

                                    }

                                    override fun onAnimationEnd(animator: Animator) {
                                        animator.removeAllListeners()
                                        clearAnimation()
                                    }

                                    override fun onAnimationCancel(animator: Animator) {

                                    }

                                    override fun onAnimationRepeat(animator: Animator) {

                                    }

                                })
                            }
                            .setDuration(300)
                            .start()
                    }
                }
                // The countdown starts before the request is sent, so it runs whatever the SMS
                // call returns.
                timer.start()
                // send verify code
                getVerifyCode()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the ticks once the view is gone, because onTick and onFinish write to viewBinding.
        timer?.cancel()
    }

    /**
     * Checks the number again, then sends the typed number to the SMS call; the observer overrides
     * nothing, so it keeps the base StateObserver behaviour.
     */
    private fun getVerifyCode() {
        viewBinding.fmcMobile
            .text
            .apply {
                toString()
                    .matches("^1[3-9]\\d{9}$".toRegex())
                    .run {
                        if (!this) {
                            activity?.apply { showToast("无效的手机号") }
                            // Because apply and run are inline, this return leaves getVerifyCode
                            // itself.
                            return
                        }
                    }
            }

        fire {
            OauthNet.sendSMS(viewBinding.fmcMobile.text.toString())
        }.observe(this, object : StateObserver<Any>() {

        })

    }

    /**
     * The number is checked before the code, so only the first failing check shows a toast.
     */
    private fun submit() {
        viewBinding.fmcMobile
            .text
            .toString()
            .matches("^1[3-9]\\d{9}$".toRegex())
            .run {
                if (!this) {
                    activity?.apply { showToast("无效的手机号") }
                    return
                }
            }

        viewBinding.fmcVerifyCodeInput
            .text
            .toString()
            .isNotEmpty()
            .run {
                // Only emptiness is checked here; the code's format is not validated locally.
                if (!this) {
                    activity?.apply { showToast("请输入验证码") }
                    return
                }
            }

        activity
            ?.run {
                // The isShowing check keeps repeated taps from opening a second dialog, and being
                // non-cancelable keeps it open during the request.
                if (!LProgressDialog.getInstance().isShowing) {
                    LProgressDialog.getInstance().builder()
                        .setCancelable(false)
                        .show()
                }
            }

        fire {
            UserNet.modifyTel(
                viewBinding.fmcMobile.text.toString(),
                viewBinding.fmcVerifyCodeInput.text.toString()
            )
        }.observe(this, object : StateObserver<String>() {
            // The returned string becomes the stored user phone. Navigation then pops back to the
            // account settings destination and keeps that destination, since inclusive is false.
            override fun onDataChanged(data: String) {
                super.onDataChanged(data)
                activity?.apply { showToast("修改成功") }
                Provider.setUserPhone(data)
                Navigation.findNavController(requireView()).popBackStack(
                    R.id.setting_account_fragment, false
                )
            }

            // Dialog dismissal lives here, apart from the success handling in onDataChanged.
            override fun onComplete(res: BaseModel<String>) {
                super.onComplete(res)
                activity?.apply {
                    if (LProgressDialog.getInstance().isShowing) {
                        LProgressDialog.getInstance().dismiss()
                    }
                }
            }
        })
    }
}
