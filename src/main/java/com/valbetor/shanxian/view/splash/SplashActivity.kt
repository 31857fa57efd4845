/*
 * Decides which screen to open when the app launches. With no stored refresh token it routes to
 * guest login; otherwise it refreshes the token on an IO coroutine, saves the new tokens and picks
 * the main screen or profile completion from the returned user. Each decision is posted as a
 * message code to the `launcher` handler. The handler holds the splash for at least three seconds
 * and shows the protocol dialog until the user agrees. Only then does it call `jumpTo`, which
 * starts the target and finishes the splash.
 */
package com.valbetor.shanxian.view.splash

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.zero.share.config.ShareConfig
import com.valbetor.common.ui.dialog.UserProtocolDialog
import com.valbetor.core.BaseApp
import com.valbetor.core.base.BaseActivity
import com.valbetor.core.network.ServerDataStatus
import com.valbetor.core.network.fire
import com.valbetor.core.provider.Provider
import com.valbetor.core.view.NavActivity
import com.valbetor.core.widget.showToast
import com.valbetor.network.Config
import com.valbetor.network.OauthNet
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.ActivitySplashV2Binding
import com.valbetor.shanxian.im.IMHelper
import com.valbetor.shanxian.model.UserBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Token
import com.valbetor.shanxian.view.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {
    // Inflates the binding reflectively and installs its root as the content view
    private val binding by lazy {
        (ActivitySplashV2Binding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivitySplashV2Binding).also { setContentView(it.root) }
    }
    /**
     * Set when the activity object is constructed; the handler measures the minimum display time
     * from here.
     */
    private val launchStarTime = System.currentTimeMillis()
    /**
     * Milliseconds. Messages that arrive earlier are re-posted until this much time has passed
     * since `launchStarTime`.
     */
    private val waitingTime = 3000

    override fun onCreate(savedInstanceState: Bundle?) {
        // The background and navigation bar are changed before `super.onCreate`, so they are set
        // before the base setup runs.
        window.setBackgroundDrawable(null)
        BarUtils.setNavBarVisibility(this, false)
        super.onCreate(savedInstanceState)
    }

    override fun onInitView() {
        // Touching `binding` here triggers the lazy inflate and `setContentView`.
        binding.root.apply {
            // The fade-in runs only when the root starts out not visible; an already visible root
            // is left as is.
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
                ObjectAnimator.ofFloat(
                    this,
                    "alpha",
                    0.0f, 1.0f
                ).apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // The listener detaches itself once the fade ends.
                            animation.removeAllListeners()
                            clearAnimation()
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }
                    })
                    setDuration(300)
                    start()
                }
            }
        }
    }

    override fun onInitData() {
        super.onInitData()
        val cacheRefreshToken = Config.refreshToken
        // A null or empty token sends the guest route. That message still goes through the
        // handler's wait and protocol check.
        if (cacheRefreshToken.isNullOrEmpty()) {
            launcher.sendEmptyMessage(JUMP_GUEST_HOME)
        } else {
            refreshToken()
        }
    }

    private fun refreshToken() {
        lifecycleScope.launch(Dispatchers.IO) {
            // A failing call is replaced by a default `BaseModel`, so the code check below still
            // runs instead of the coroutine ending with an error.
            val bean = try {
                OauthNet.refreshToken(Config.refreshToken)
            } catch (ex: Exception) {
                ex.printStackTrace()
                BaseModel<Token>()
            }
            if (bean.code == ServerDataStatus.CODE_200.code) {
                // The new token pair is saved before routing, so the next screen reads the
                // refreshed tokens.
                bean.data?.apply {
                    Config.saveToken(token, refresToken)
                }
                (bean.data?.user ?: UserBean()).let {
                    // The checks run in order: avatar URL, then name, then gender. The first one
                    // that is missing routes to profile completion and ends the coroutine.
                    if (it.info?.avatarVo?.photoUrl.isNullOrEmpty()) {
                        launcher.sendEmptyMessage(JUMP_AVATAR)
                        return@launch
                    }
                    if (it.name.isNullOrEmpty()) {
                        launcher.sendEmptyMessage(JUMP_AVATAR)
                        return@launch
                    }
                    // A missing `info` or gender counts as 0. For example, gender 0 goes to the
                    // avatar route, and gender 1 goes to the main screen.
                    if ((it.info?.gender ?: 0) >= 1) {
                        if (Provider.cacheData.getBoolean(PROTOCOL_AGREE)) {
                            ShareConfig.init(BaseApp.getInstance().applicationContext)
                        }
                        launcher.sendEmptyMessage(JUMP_AUTH_HOME)
                    } else {
                        launcher.sendEmptyMessage(JUMP_AVATAR)
                    }
                }
            } else {
                // On a non-200 reply, the server message is shown when present and the user falls
                // back to the guest route.
                if (!bean.msg.isNullOrEmpty()) {
                    showToast(bean.msg)
                }
                launcher.sendEmptyMessage(JUMP_GUEST_HOME)
            }
        }
    }

    /**
     * Logs into IM with `cMsgId` and its Base64 form. On success it stores the tokens (empty when
     * absent), the user id and the phone, requests user info and routes to the main screen. On
     * failure it shows a toast, using a fallback text when the error is empty or "null".
     */
    private fun dealUserData(data: UserBean?) {
        data?.let {
            if (it.cMsgId.isNullOrEmpty()) {
                showToast("消息系统登录失败")
                return
            }
            IMHelper.login(it.cMsgId!!,
                Base64.encodeToString(
                    it.cMsgId!!.toByteArray(), Base64.DEFAULT
                ).replace("\n", ""),
                {
                    Config.saveToken(
                        it.oauth?.token ?: "",
                        it.oauth?.refresToken ?: ""
                    )
                    Provider.setUserId(it.id.toString())
                    Provider.setUserPhone(it.tel ?: "***********")
                    fire { UserNet.queryUserInfo(it.id.toString()) }.observe(this) { }
                    launcher.sendEmptyMessage(JUMP_AUTH_HOME)
                },
                { code, error ->
                    showToast(if (error.isEmpty() || error == "null")  "消息系统登录失败" else  error)
                })
        }
    }

    /**
     * Bound to the looper of the thread that constructs the activity, so messages sent from IO
     * coroutines are handled on that thread. The `!!` requires that thread to have a looper.
     */
    private val launcher: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val endTime = System.currentTimeMillis()
            // Example: a message arriving 1200 ms after start is re-posted with an 1800 ms delay,
            // so its next pass meets this condition.
            if (endTime - launchStarTime >= waitingTime) {
                if (Provider.cacheData.getBoolean(PROTOCOL_AGREE)) {
                    ShareConfig.init(BaseApp.getInstance().applicationContext)
                    jumpTo(msg.what)
                    return
                }
                // The code is kept so the agree callback can re-send the same route.
                val what = msg.what
                UserProtocolDialog(this@SplashActivity)
                    .setClickListener({
                        // Declining closes the splash without routing anywhere.
                        finish()
                    }, {
                        lifecycleScope.launch(Dispatchers.IO) {
                            Provider.cacheData.put(PROTOCOL_AGREE, true, true)
                            ShareConfig.preInit(BaseApp.getInstance().applicationContext)
                            IMHelper.init(BaseApp.getInstance().applicationContext)
                            // Re-enters handleMessage. The agreement flag is already stored, so
                            // this pass skips the dialog and goes on to jumpTo.
                            sendEmptyMessage(what)
                        }
                    })
                    .show()
            } else {
                // Only the remaining part of `waitingTime` is waited, not the full three seconds
                // again.
                launcher.sendEmptyMessageDelayed(msg.what, waitingTime - (endTime - launchStarTime))
            }
        }
    }

    /**
     * Starts the screen for the given code, then finishes the splash 500 ms later. An unknown code
     * starts nothing but still finishes.
     */
    internal fun jumpTo(what: Int) {
        when (what) {
            JUMP_GUEST_HOME -> {
                NavActivity.startUp(this, R.navigation.nav_login, bundleOf("fromPage" to javaClass.simpleName))
            }
            JUMP_AUTH_HOME -> {
                startActivity(Intent(this, MainActivity::class.java))
            }
            JUMP_AVATAR -> {
                NavActivity.startUp(this, R.navigation.nav_login, null,
                    R.id.fragment_info_complete)
            }
        }
        binding.root.postDelayed({ finish() }, 500)
    }

    override fun onDestroy() {
        // Drops delayed and re-posted messages, so no route starts after the activity is
        // destroyed.
        launcher.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /**
         * Message codes passed through `launcher` and read back in `jumpTo`.
         */
        private const val JUMP_GUEST_HOME = 1
        private const val JUMP_AUTH_HOME = 2
        private const val JUMP_AVATAR = 3
        private const val PROTOCOL_AGREE = "PROTOCOL_AGREE"
    }
}
