/*
 * Lets the user confirm the account's phone number with an SMS code before moving to the screen
 * that changes it. Tapping the code button checks the number, locks the button, fades in the
 * resend label, starts a 60-second countdown and asks OauthNet to send the SMS. The countdown's
 * onFinish unlocks the button and fades the label out. Tapping OK checks the number and code,
 * shows a blocking progress dialog and calls UserNet.validOldTel, whose data navigates on.
 */
package com.valbetor.shanxian.view.personal.setting

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.CountDownTimer
import android.view.View

import androidx.navigation.NavOptions
import androidx.navigation.Navigation

import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.core.widget.showToast
import com.valbetor.network.OauthNet
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentSettingMobileBinding
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.view.BaseNavFragment

class SettingMobileFragment : BaseNavFragment<FragmentSettingMobileBinding>() {

    override fun onInitView() {
        super.onInitView()
    }

    /**
     * Passes the clear, OK and code buttons to the base setClick; onClick below branches on
     * exactly these three ids.
     */
    override fun setClick(vararg view: View) {
        super.setClick(
            viewBinding.fsmClear,
            viewBinding.fsmOk,
            viewBinding.fsmVerifyCodeBtn
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fsm_verify_code_btn -> {
                // The pattern needs 11 digits: a 1, then 3 to 9, then nine more, so "13912345678"
                // passes while "12912345678" or a 10-digit number returns here with a toast.
                if (!viewBinding.fsmPhone.text.toString().matches("^1[3-9]\\d{9}\$".toRegex())) {
                    activity?.let { showToast("无效的手机号") }
                    return
                }
                // The button stays locked until the timer's onFinish restores these four
                // properties, so no second request can be made during the countdown.
                v.isClickable = false
                v.isEnabled = false
                v.isFocusable = false
                v.alpha = 0.6f
                // Fading in only from a hidden state keeps a label that is already showing from
                // restarting at alpha 0.
                if (viewBinding.fsmResend.visibility != View.VISIBLE) {
                    viewBinding.fsmResend.visibility = View.VISIBLE
                    val objectAnimator =
                        ObjectAnimator.ofFloat(viewBinding.fsmResend, "alpha", 0f, 1f)
                    objectAnimator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(p0: Animator) {
                        }

                        override fun onAnimationEnd(p0: Animator) {
                            p0.removeAllListeners()
                            viewBinding.fsmResend.clearAnimation()
                        }

                        override fun onAnimationCancel(p0: Animator) {
                        }

                        override fun onAnimationRepeat(p0: Animator) {
                        }
                    })
                    objectAnimator.setDuration(300).start()
                }
                // The timer starts only once the number has passed the check above, so the
                // button is not locked when no SMS can be requested.
                timer.start()
                getVerifyCode()
            }
            R.id.fsm_ok -> {
                validTel()
            }
            R.id.fsm_clear -> {
                viewBinding.fsmPhone.setText("")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown with the view, so onTick and onFinish, which write to viewBinding,
        // no longer run.
        timer.cancel()
    }

    /**
     * Must be declared above timer: property initializers run top to bottom, and timer reads this
     * value when it is built.
     */
    private val totalTime = 60L

    /**
     * Repeats the number check, then fires OauthNet.sendSMS; the observer overrides nothing, so
     * only StateObserver's default handling applies to the reply.
     */
    private fun getVerifyCode() {
        val str = viewBinding.fsmPhone.text.toString()
        val regex = "^1[3-9]\\d{9}\$"
        val isPhone = str.matches(regex.toRegex())
        if (!isPhone) {
            activity?.let { showToast("无效的手机号") }
            return
        }
        fire {
            OauthNet.sendSMS(viewBinding.fsmPhone.text.toString())
        }.observe(this, object : StateObserver<Any>() {})
    }

    /**
     * Counts down from 60,000 ms in 1,000 ms steps; built once with the fragment and restarted by
     * each code request.
     */
    private val timer = object : CountDownTimer(totalTime * 1000, 1000) {
        override fun onTick(seconds: Long) {
            // The parameter holds milliseconds left, not seconds: 59,400 ms becomes 59 through
            // integer division before the resend string formats it.
            viewBinding.fsmResend.text = getString(R.string.resend, (seconds / 1000).toString())
        }

        override fun onFinish() {
            with(viewBinding.fsmVerifyCodeBtn) {
                isClickable = true
                isEnabled = true
                isFocusable = true
                alpha = 1f
            }
            if (viewBinding.fsmResend.visibility == View.VISIBLE) {
                val objectAnimator =
                    ObjectAnimator.ofFloat(viewBinding.fsmResend, "alpha", 1f, 0f)
                objectAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {
                    }

                    override fun onAnimationEnd(p0: Animator) {
                        p0.removeAllListeners()
                        viewBinding.fsmResend.clearAnimation()
                        // Hiding only after the 300 ms fade lets the fade be seen; INVISIBLE keeps
                        // the label's layout space, so nearby views do not shift.
                        viewBinding.fsmResend.visibility = View.INVISIBLE
                    }

                    override fun onAnimationCancel(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }
                })
                objectAnimator.setDuration(300).start()
            }
        }
    }

    /**
     * Checks the number, then that a code was typed; either failure shows a toast and returns
     * before the dialog or any network call.
     */
    private fun validTel() {
        val str = viewBinding.fsmPhone.text.toString()
        val regex = "^1[3-9]\\d{9}\$"
        val isPhone = str.matches(regex.toRegex())
        if (!isPhone) {
            activity?.let { showToast("无效的手机号") }
            return
        }
        val isEmpty = viewBinding.fsmVerifyCodeInput.text.toString().isEmpty()
        if (isEmpty) {
            activity?.let { showToast("请输入验证码") }
            return
        }
        activity?.let {
            // The shared dialog is shown only if not already up and cannot be cancelled, so it
            // stays until onComplete dismisses it.
            if (!LProgressDialog.instance.isShowing) {
                LProgressDialog.instance.builder().setCancelable(false).show()
            }
        }
        // Both fields are read when this lambda runs, not when OK was tapped.
        fire {
            val phone = viewBinding.fsmPhone.text.toString()
            val code = viewBinding.fsmVerifyCodeInput.text.toString()
            UserNet.validOldTel(phone, code)
        }.observe(this, object : StateObserver<String>() {
            // Data from validOldTel moves the user to the change screen, sliding in from the right
            // and back out to the right on pop.
            override fun onDataChanged(data: String?) {
                super.onDataChanged(data)
                Navigation.findNavController(requireView()).navigate(
                    R.id.setting_mobile_change_fragment, null,
                    NavOptions.Builder()
                        .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                        .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                        .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                        .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                        .build()
                )
            }

            override fun onComplete(res: BaseModel<String>) {
                super.onComplete(res)
                activity?.let {
                    if (LProgressDialog.instance.isShowing) {
                        LProgressDialog.instance.dismiss()
                    }
                }
            }
        })
    }

}
