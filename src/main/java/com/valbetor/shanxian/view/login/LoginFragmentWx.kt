/*
 * Login screen that signs the user in either through WeChat authorization or through a
 * phone-number token, sending both results through one shared handler. The WeChat path runs
 * getUnionId, then loginByWechat with the returned unionid. The phone path launches
 * PhoneAuthActivity through authPhoneLauncher and passes the returned token to loginByPhoneNumber.
 * If mobile data is off, or the activity returns RESULT_OTHER, it navigates to the bind screen
 * instead. Both login calls show the shared LProgressDialog while they run and pass user data to
 * dealUserData. That handler logs into IMHelper first and saves tokens and user data only once
 * that succeeds.
 */
package com.valbetor.shanxian.view.login

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.valbetor.common.ui.auth.PhoneAuthActivity
import com.valbetor.core.network.ServerDataStatus
import com.valbetor.core.network.StateObserver
import com.valbetor.core.provider.Provider
import com.valbetor.core.utils.SxAppUtils
import com.valbetor.core.view.SxWebActivity
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.core.widget.showToast
import com.valbetor.network.Config
import com.valbetor.network.UrlNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentLoginWxBinding
import com.valbetor.shanxian.im.IMHelper
import com.valbetor.shanxian.model.UserBean
import com.valbetor.shanxian.model.UserInfoBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.view.main.MainActivity
import com.valbetor.shanxian.vm.LoginVM
import dagger.hilt.android.AndroidEntryPoint

/**
 * Description: 登录控制器
 */
@AndroidEntryPoint
class LoginFragmentWx : Hilt_LoginFragmentWx() {

    /**
     * Fragment-scoped view model; each login call returns a result that is observed with this
     * fragment as lifecycle owner.
     */
    private val vm: LoginVM by viewModels()

    /**
     * Read once on first access; a missing argument becomes "", which onInitData treats like any
     * caller other than SplashActivity.
     */
    private val fromPage: String by lazy {
        arguments?.getString("fromPage") ?: ""
    }

    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires; result codes other than the two handled below do nothing.
     */
    private val authPhoneLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                PhoneAuthActivity.RESULT_TOKEN -> {
                    // A missing token extra becomes "" and is still sent to loginByPhoneNumber.
                    val token = it.data?.getStringExtra("token") ?: ""

                    loginByPhoneNumber(token)
                }
                // Same bind-screen navigation, with the same animations, that onClick uses when
                // mobile data is off.
                PhoneAuthActivity.RESULT_OTHER -> {
                    Navigation.findNavController(requireView()).navigate(
                        R.id.login_bind,
                        null,
                        NavOptions.Builder().setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                            .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                            .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                            .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right).build()
                    )
                }
            }
        }

    override fun onInitView() {
        // 计算图标位置
        val layoutParams = viewBinding.flIcon.layoutParams as ConstraintLayout.LayoutParams
        // Example: on a screen 2400 px tall, the icon's top margin becomes 576 px.
        layoutParams.topMargin = (ScreenUtils.getScreenHeight() * 0.24).toInt()

        // Assigning flags replaces every existing paint flag with the underline flag alone, rather
        // than adding to them.
        viewBinding.flLoginPhone.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        val flAgree = viewBinding.flAgree

        // The first span runs from the first 《 through the first 》 and the second from the last 《
        // through the last 》; the +1 is needed because span ends are exclusive. With a single
        // pair, both spans cover the same range; with no 《, indexOf gives -1 and setSpan rejects
        // the range.
        val str = flAgree.text.toString()
        val ss = SpannableString(str)
        ss.setSpan(
            TextClick(UrlNet.serviceC),
            str.indexOf("《"),
            str.indexOf("》") + 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        ss.setSpan(
            TextClick(UrlNet.privacyC),
            str.lastIndexOf("《"),
            str.lastIndexOf("》") + 1,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // LinkMovementMethod is required for taps to reach the ClickableSpan objects; the
        // spannable text is assigned after it.
        flAgree.movementMethod = LinkMovementMethod.getInstance()
        flAgree.text = ss
    }

    override fun onInitData() {
        // Provider's cached data is cleared before any login starts, unless the screen was opened
        // with fromPage "SplashActivity".
        if (fromPage != "SplashActivity") {
            Provider.clearCacheData()
        }

    }

    override fun onResume() {
        super.onResume()
        // Reapplies the underline only while no user id or no refresh token is stored.
        if (Provider.userId.isNullOrEmpty() || Config.refreshToken.isNullOrEmpty())
            viewBinding.flLoginPhone.paint.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    override fun setClick(vararg view: View) {
        // Ignores the passed views and always registers the two login buttons with the base class.
        super.setClick(viewBinding.flLogin, viewBinding.flLoginPhone)
    }

    override fun onClick(v: View) {
        // The agreement checkbox gates both buttons; nothing else in onClick runs until it is
        // checked.
        if (!viewBinding.flAgree.isChecked) {
            // activity?.let skips the toast when the fragment is no longer attached.
            activity?.let {
                showToast("请先阅读并同意《用户协议》和《隐私协议》")
            }
            return
        }

        when (v.id) {
            R.id.fl_login -> {
                getUnionId()
            }
            R.id.fl_login_phone -> {
                // Phone auth is launched only when mobile data is enabled; otherwise the user goes
                // straight to manual phone binding.
                if (NetworkUtils.getMobileDataEnabled())
                    authPhoneLauncher.launch(
                        Intent(
                            requireContext(),
                            PhoneAuthActivity::class.java
                        )
                    )
                else
                // 跳转至手机号绑定
                    Navigation.findNavController(requireView()).navigate(
                        R.id.login_bind,
                        null,
                        NavOptions.Builder().setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                            .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                            .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                            .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right).build()
                    )
            }
        }

    }

    private fun getUnionId() {
        // Requests the WeChat profile through UMShareAPI; start and cancel are ignored, and errors
        // show the SDK's message or a default text.
        UMShareAPI.get(requireContext())
            .getPlatformInfo(requireActivity(),
                SHARE_MEDIA.WEIXIN, object : UMAuthListener {
                    override fun onStart(p0: SHARE_MEDIA?) {}
                    override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {}
                    override fun onComplete(
                        platform: SHARE_MEDIA?,
                        action: Int,
                        data: MutableMap<String, String>?
                    ) {
                        // Caches the profile map as JSON under "USER_WECHAT"; null data stores "",
                        // and a serialization failure stores "{}" because a map is never an Array.
                        Provider.cacheData.put("USER_WECHAT", try {
                            if (data == null) "" else GsonUtils.toJson(data)
                        } catch (e: Exception) {
                            if ((data as Any?) is Array<*>) "[]" else "{}"
                        })
                        // The WeChat name is persisted in SPUtils, with "" when the profile has no
                        // name.
                        SPUtils.getInstance().put("WECHAT_NAME", data?.get("name") ?: "")
                        // Runs even when data is null, in which case the unionid sent is "".
                        loginByWechat(data)
                    }

                    override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
                        activity?.let {
                            showToast(t?.message ?: "微信授权失败")
                        }
                    }
                })
    }

    /**
     * 微信快速登录 或 第一次授权信息
     */
    private fun loginByWechat(wechatUser: MutableMap<String, String>?) {
        // The dialog is a shared singleton, shown only when it is not already visible; being
        // non-cancelable keeps it on screen until onComplete dismisses it.
        activity?.let {
            if (!LProgressDialog.getInstance().isShowing)
                LProgressDialog.getInstance().builder().setCancelable(false).show()
        }

        // 更新数据
        vm.loginByWechat(
            wechatUser?.get("unionid") ?: "",
            DeviceUtils.getModel(),
            SxAppUtils.getAppMetaData(requireContext(), "SX_CHANNEL")
        ).observe(this, object : StateObserver<UserBean>() {
            override fun onDataChanged(data: UserBean?) {
                super.onDataChanged(data)
                // Successful data goes through dealUserData, the same handler the phone flow uses.
                dealUserData(data)
            }

            override fun onComplete(res: BaseModel<UserBean?>) {
                super.onComplete(res)
                activity?.let {
                    if (LProgressDialog.getInstance().isShowing)
                        LProgressDialog.getInstance().dismiss()
                }

                // Server code CODE_7005 sends the user to the bind screen with type 1 in the
                // arguments, unlike the argument-less bind navigations elsewhere.
                if (res.code == ServerDataStatus.CODE_7005.code)
                // 未绑定手机号
                    Navigation.findNavController(requireView()).navigate(
                        R.id.login_bind,
                        bundleOf("type" to 1),
                        NavOptions.Builder().setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                            .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                            .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                            .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right).build()
                    )
            }
        })
    }

    /**
     * 通过手机号登录
     */
    private fun loginByPhoneNumber(token: String) {
        // Same dialog handling as loginByWechat, but there is no CODE_7005 branch here, so only
        // returned user data is acted on.
        activity?.let {
            if (!LProgressDialog.getInstance().isShowing)
                LProgressDialog.getInstance().builder().setCancelable(false).show()
        }
        // 更新数据
        vm.loginByPhoneNumber(
            token,
            DeviceUtils.getModel(),
            SxAppUtils.getAppMetaData(requireContext(), "SX_CHANNEL")
        ).observe(this, object : StateObserver<UserBean>() {
            override fun onDataChanged(data: UserBean?) {
                super.onDataChanged(data)
                dealUserData(data)
            }

            override fun onComplete(res: BaseModel<UserBean?>) {
                super.onComplete(res)
                activity?.let {
                    if (LProgressDialog.getInstance().isShowing)
                        LProgressDialog.getInstance().dismiss()
                }
            }

        })
    }

    /**
     * 处理用户数据登录成功逻辑
     * 1. 如果存在当前用户数据（用户信息）跳转首页
     * 2. 跳转用户信息完善界面
     */
    private fun dealUserData(data: UserBean?) {
        // Null data does nothing, and an empty cMsgId stops with a toast before anything is saved.
        // Otherwise IMHelper.login receives cMsgId and its Base64 form with newlines stripped,
        // since Base64.DEFAULT appends line breaks ("abc" gives "YWJj"). Tokens and user data are
        // saved only inside its success callback.
        data?.apply {
            if (cMsgId.isNullOrEmpty()) {
                activity?.let {
                    showToast("消息系统登录失败")
                }

                return
            }

            // 登录消息系统
            IMHelper.login(cMsgId, Base64.encodeToString(
                cMsgId.toByteArray(),
                Base64.DEFAULT
            ).replace("\n", ""), {
                // 保存令牌数据
                Config.saveToken(oauth?.token ?: "", oauth?.refresToken ?: "")

                //保存用户数据
                Provider.userId = ((this.id ?: this.info?.userId ?: 0L).toString())

                // userId prefers id, then info.userId, then 0L, which is the same chain used for
                // Provider.userId, so both stay in agreement; a null gender becomes the string
                // "null".
                Provider.user = UserInfoBean(
                    avatarVo = this.info?.avatarVo,
                    gender = this.info?.gender.toString(),
                    name = this.name,
                    sxId = this.sxId,
                    userId = this.id ?: this.info?.userId ?: 0L,
                )

                // A missing phone number is stored as a masked placeholder rather than left null.
                Provider.userPhone = this.tel ?: "***********"

                // The user goes home only with a non-empty info name, an avatar from either avatar
                // or avatarVo.photoUrl, and a gender of at least 1. A missing info block gives
                // gender 0 and fails this check. Example: name "A", empty avatar, photoUrl set and
                // gender 2 lead to MainActivity.
                if (!this.info?.name.isNullOrEmpty() && (!this.info?.avatar.isNullOrEmpty() || !this.info?.avatarVo?.photoUrl.isNullOrEmpty()) && (this.info?.gender
                        ?: 0) >= 1
                ) {
                    startActivity(Intent(requireContext(), MainActivity::class.java))
                    // The hosting activity is finished one second after MainActivity starts, so
                    // pressing back there does not return to login.
                    requireView().postDelayed(
                        { requireActivity().finish() },
                        1000
                    )
                } else {
                    // An incomplete profile leads to the info-completion screen; the tokens and
                    // user data above are already saved by this point.
                    Navigation.findNavController(requireView()).navigate(
                        R.id.fragment_info_complete,
                        null,
                        NavOptions.Builder().setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                            .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                            .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                            .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right).build()
                    )
                }

            }, { _, msg ->
                activity?.let {
                    // The IM failure message is shown unless it is empty or the literal text
                    // "null".
                    showToast(if (msg.isEmpty() || msg == "null") "消息系统登录失败" else msg)
                }

            })

        }
    }

    /**
     * Link span that opens its url in SxWebActivity; it is drawn in colorMain with no underline
     * and a transparent background.
     */
    private inner class TextClick(private val url: String) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            SxWebActivity.start(requireActivity(), url)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = requireContext().getColor(R.color.colorMain)
            ds.isUnderlineText = false //去除默认的下划线
            ds.bgColor = Color.TRANSPARENT
        }
    }
}
