/*
 * Drives a phone-number screen that either logs the user in with an SMS code or binds a phone to
 * cached WeChat data, depending on the "type" argument. Validated input goes through LoginVM,
 * whose observed result is passed to dealUserData; that method logs into the IM layer, stores the
 * session and routes either to MainActivity or to the profile completion screen. A shared progress
 * dialog is shown before each request and dismissed in onComplete. A single 60-second timer locks
 * the SMS button between sends and is cancelled with the view.
 */
package com.valbetor.shanxian.view.login

import android.content.Intent
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Base64
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.NetworkUtils
import com.valbetor.common.ui.auth.PhoneAuthDialog
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.core.provider.Provider
import com.valbetor.core.utils.SxAppUtils
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.core.widget.showToast
import com.valbetor.network.Config
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentLoginBindBinding
import com.valbetor.shanxian.im.IMHelper
import com.valbetor.shanxian.model.RegParams
import com.valbetor.shanxian.model.UserBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.view.main.MainActivity
import com.valbetor.shanxian.vm.LoginVM
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class LoginFragmentBind : Hilt_LoginFragmentBind() {

    private val vm: LoginVM by viewModels()
    /**
     * Falls back to 0 when arguments are null or lack the key; only 0 (code login) and 1 (WeChat
     * phone binding) lead to a request in login().
     */
    private val type: Int by lazy { arguments?.getInt("type") ?: 0 }
    /**
     * Read once, while timer is built during field initialisation, so it must stay declared above
     * timer; changing it later does not change the countdown length.
     */
    private var totalTime: Long = 60
    /**
     * Counts 60 000 ms in 1 000 ms ticks.
     */
    private val timer = object : CountDownTimer(totalTime * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds are truncated, e.g. 59 400 ms left shows 59.
            getViewBinding().flpResend.text = getString(R.string.resend, (millisUntilFinished / 1000).toString())
        }

        override fun onFinish() {
            // Re-enables the SMS button that getVerifyCode disabled, and blanks the countdown
            // label.
            getViewBinding().flpSms.enabled(true)
            getViewBinding().flpResend.text = " "
        }
    }

    override fun onInitView() {
        getViewBinding().run {
            val txt = if (type == 1) {
                getString(R.string.bind_phone)
            } else {
                getString(R.string.login_by_phone)
            }
            // The title and a second hint line are joined into one span, so the offsets below
            // cover both lines.
            flpTip.text = SpannableString.valueOf(txt + "\n未注册手机号验证后将自动登录").apply {
                // From offset 5 to the end, text is drawn at 14dp in the secondary colour.
                setSpan(AbsoluteSizeSpan(14, true), 5, this.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                setSpan(
                    ForegroundColorSpan(requireContext().getColor(R.color.textColorSecond)),
                    5,
                    this.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                // Only the first five characters are bold, however long the title string is.
                setSpan(StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }

            flbBtn.enabled(false)

            flbCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(p0: Editable?) {
                    // The login button only becomes usable once six or more characters are in the
                    // code field.
                    if ((p0?.length ?: 0) >= 6) {
                        flbBtn.enabled(true)
                        KeyboardUtils.hideSoftInput(flbNumber)
                    } else {
                        flbBtn.enabled(false)
                    }
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // INVISIBLE rather than GONE keeps the layout steady when mobile data is off; the check
        // repeats on every resume, so it follows a changed setting.
        getViewBinding().flpPhone.visibility =
            if (NetworkUtils.getMobileDataEnabled()) View.VISIBLE else View.INVISIBLE
    }

    override fun setClick(vararg view: View) {
        // The passed views are ignored; exactly these three are registered, which is what onClick
        // dispatches on.
        super.setClick(getViewBinding().flbBtn, getViewBinding().flpPhone, getViewBinding().flpSms)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.flb_btn -> login()
            R.id.flp_phone -> {
                // Disabled at once so repeated taps cannot open more than one auth dialog.
                v.enabled(false)
                PhoneAuthDialog(requireActivity()).onCallback {
                    // The 500 ms delay runs before the button comes back and the token login
                    // starts.
                    v.postDelayed({
                        v.enabled(true)
                        loginByPhoneNumber(it)
                    }, 500)
                }
            }

            R.id.flp_sms -> getVerifyCode()
        }
    }

    private fun loginByPhoneNumber(token: String) {
        activity?.let {
            // The check avoids showing the shared singleton dialog twice.
            if (!LProgressDialog.getInstance().isShowing) {
                LProgressDialog.getInstance().builder().setCancelable(false).show()
            }
        }

        // The app channel is read from the "SX_CHANNEL" manifest meta-data and sent along with the
        // device model.
        vm.loginByPhoneNumber(token, DeviceUtils.getModel(), SxAppUtils.getAppMetaData(requireContext(), "SX_CHANNEL")
        ).observe(this, object : StateObserver<UserBean>() {
            override fun onDataChanged(data: UserBean) {
                super.onDataChanged(data)
                dealUserData(data)
            }

            // The progress dialog is dismissed here rather than in onDataChanged, so it also
            // closes when no data arrives.
            override fun onComplete(res: BaseModel<UserBean?>) {
                super.onComplete(res)
                activity?.let {
                    if (LProgressDialog.getInstance().isShowing) {
                        LProgressDialog.getInstance().dismiss()
                    }
                }
            }
        })
    }

    private fun dealUserData(data: UserBean?) {
        // A null result does nothing; a missing or empty message id only shows a toast and stops
        // the flow.
        data?.let {
            if (it.cMsgId.isNullOrEmpty()) {
                activity?.showToast("消息系统登录失败")
            } else {
                // The second argument is the message id in Base64; flag 0 is DEFAULT, which wraps
                // lines, so newlines are stripped.
                IMHelper.login(
                    it.cMsgId!!, Base64.encodeToString(it.cMsgId!!.toByteArray(), 0).replace("\n", ""), {
                        // Missing oauth fields are saved as empty strings, and a missing phone
                        // number is stored as a masked placeholder.
                        Config.saveToken(it.oauth?.token ?: "", it.oauth?.refresToken ?: "")
                        Provider.setUserId(it.id.toString())
                        Provider.setUserPhone(data.tel ?: "***********")
                        // The user info query is fired with an empty observer, so navigation below
                        // does not wait for its result.
                        fire {
                            UserNet.queryUserInfo(it.id.toString())
                        }.observe(this) {}
                        // The profile counts as complete only with a name, an avatar from either
                        // field, and a gender of 1 or more; e.g. gender 0 sends the user to info
                        // completion even when name and avatar are set.
                        if (!it.info?.name.isNullOrEmpty() &&
                            (!it.info?.avatar.isNullOrEmpty() || !it.info?.avatarVo?.photoUrl.isNullOrEmpty()) &&
                            (it.info?.gender ?: 0) >= 1
                        ) {
                            startActivity(Intent(requireContext(), MainActivity::class.java))
                            requireActivity().finish()
                        } else {
                            // Navigates inside the current graph with slide animations, so back
                            // returns here.
                            Navigation.findNavController(requireView()).navigate(
                                R.id.fragment_info_complete, null,
                                NavOptions.Builder()
                                    .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                                    .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                                    .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                                    .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                                    .build()
                            )
                        }
                    }, { _, msg ->
                        activity?.showToast(if (msg.isEmpty() || msg == "null") "消息系统登录失败" else msg)
                    }
                )
            }
        }
    }

    private fun getVerifyCode() {
        getViewBinding().run {
            if (flbNumber.text.isNullOrEmpty()) {
                activity?.showToast("请输入手机号")
                return
            }
            // Accepts 11 digits starting with 1 and then 3–9, e.g. 13812345678 passes and
            // 12812345678 fails.
            if (!flbNumber.text.toString().matches(Regex("^1[3-9]\\d{9}$"))) {
                activity?.showToast("无效的手机号码")
                return
            }

            // The button is locked and the countdown starts before the request, so a failed send
            // still waits out the timer.
            getViewBinding().flpSms.enabled(false)
            timer.start()
            vm.sendSMS(flbNumber.text.toString()).observe(this@LoginFragmentBind,
                object : StateObserver<Any>() {
                    override fun onDataChanged(data: Any) {
                        super.onDataChanged(data)
                        activity?.showToast("已发送")
                    }
                })
        }
    }

    private fun login() {
        getViewBinding().run {
            if (flbNumber.text.isNullOrEmpty()) {
                activity?.showToast("请输入手机号")
                return
            }
            if (!getViewBinding().flbNumber.text.toString().matches(Regex("^1[3-9]\\d{9}$"))) {
                activity?.showToast("无效的手机号码")
                return
            }
            // Only checks for emptiness; the six-character rule is kept by the button state set in
            // onInitView.
            if (flbCode.text.isNullOrEmpty()) {
                activity?.showToast("无效的验证码")
                return
            }
            activity?.let {
                if (!LProgressDialog.getInstance().isShowing) {
                    LProgressDialog.getInstance().builder().setCancelable(false).show()
                }
            }

            // For any type other than 0 or 1 no request is sent after the dialog is shown.
            if (type == 0) {
                vm.login(getViewBinding().flbNumber.text.toString(), getViewBinding().flbCode.text.toString())
                    .observe(this@LoginFragmentBind, object : StateObserver<UserBean>() {
                        override fun onDataChanged(data: UserBean) {
                            super.onDataChanged(data)
                            dealUserData(data)
                        }

                        override fun onComplete(res: BaseModel<UserBean?>) {
                            super.onComplete(res)
                            activity?.let {
                                if (LProgressDialog.getInstance().isShowing) {
                                    LProgressDialog.getInstance().dismiss()
                                }
                            }
                        }
                    })
            } else if (type == 1) {
                // Unparseable or absent cached data gives an empty object, so every optString
                // below yields an empty string.
                val wechatInfo = try {
                    JSONObject(Provider.cacheData.getString("USER_WECHAT"))
                } catch (e: Exception) {
                    JSONObject()
                }
                // The avatar is taken from profile_image_url, then iconurl, then the literal
                // "default_avatar".
                val avatar = wechatInfo.optString("profile_image_url")
                val defaultAvatar = wechatInfo.optString("iconurl")
                // RegParams takes its values by position: code, phone, openid, avatar, name,
                // unionid.
                vm.registerByWechatPhone(
                    RegParams(
                        getViewBinding().flbCode.text.toString(),
                        getViewBinding().flbNumber.text.toString(),
                        wechatInfo.optString("openid") ?: "",
                        if (avatar.isNullOrEmpty()) {
                            if (defaultAvatar.isNullOrEmpty()) {
                                "default_avatar"
                            } else defaultAvatar
                        } else avatar,
                        wechatInfo.optString("name") ?: "",
                        wechatInfo.optString("unionid") ?: ""
                    )
                ).observe(this@LoginFragmentBind, object : StateObserver<UserBean>() {
                    override fun onDataChanged(data: UserBean) {
                        super.onDataChanged(data)
                        dealUserData(data)
                    }

                    override fun onComplete(res: BaseModel<UserBean?>) {
                        super.onComplete(res)
                        activity?.let {
                            if (LProgressDialog.getInstance().isShowing) {
                                LProgressDialog.getInstance().dismiss()
                            }
                        }
                    }
                })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks from reaching getViewBinding after the view is gone.
        timer.cancel()
    }
}

/** Toggles clickability, enabled and focusable state, dimming the view while disabled. */
private fun View.enabled(enable: Boolean) {
    isClickable = enable
    isEnabled = enable
    isFocusable = enable
    alpha = if (enable) 1.0f else 0.6f
}
