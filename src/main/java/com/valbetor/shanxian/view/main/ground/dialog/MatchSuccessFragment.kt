/*
 * Shows a full-screen "match success" dialog that pairs the matched user from the "matchUser"
 * argument with the signed-in user and lets the user send a greeting. The lifecycle order matters:
 * onCreate sets the style, onCreateView inflates and sizes the root, and onViewCreated loads both
 * avatars, wires the two buttons and starts a 600 ms slide-in animation. When that animation ends,
 * the heart, star, greeting and chat button fade in, the heart plays one scale beat, and a 48-hour
 * countdown starts that dismisses the dialog when it runs out. The chat button sends the greeting
 * through MatchNet.sayHello and dismisses once data arrives. onDismiss sets the dismissed flag and
 * stops the timer.
 */
package com.valbetor.shanxian.view.main.ground.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.valbetor.core.expand.getPlaceholderDrawable
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.core.provider.Provider
import com.valbetor.network.MatchNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentMatchSuccessBinding
import com.valbetor.shanxian.model.MatchResBean
import com.valbetor.shanxian.model.base.BaseModel

/**
 * 匹配成功
 */
class MatchSuccessFragment : AppCompatDialogFragment() {

    /**
     * Assigned in onCreateView and read by every later callback, including the animator and timer
     * listeners.
     */
    private lateinit var binding: FragmentMatchSuccessBinding

    //用户信息
    private val matchUser: MatchResBean by lazy {
        // Falls back to an empty MatchResBean when there are no arguments or no "matchUser" entry,
        // so sendMsg then reads that default bean's userId and gender.
        arguments?.getParcelable<MatchResBean>("matchUser")
            ?: MatchResBean()
    }

    /**
     * Set only by countdown() and cleared both on finish and in onDismiss.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Set in onDismiss and checked when the entry animation ends, so a dialog closed mid-animation
     * never starts the 48-hour timer.
     */
    private var dismissed = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, which is why it is
        // called here in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window is taken from the dialog that DialogFragment builds before onCreateView. If
        // there is no dialog, inflation falls back to the supplied container.
        val window = dialog?.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        // Passing the window's content view as the parent gives the root matching layout params
        // without attaching it, because the fragment adds the returned view itself.
        binding = FragmentMatchSuccessBinding.inflate(
            inflater,
            if (window != null) window.findViewById<ViewGroup>(android.R.id.content) else container,
            false
        )
        // Forces the root to the full screen size in pixels, together with FLAG_LAYOUT_IN_SCREEN,
        // so the dialog covers the whole display.
        binding.root.layoutParams.width = ScreenUtils.getScreenWidth()
        binding.root.layoutParams.height = ScreenUtils.getScreenHeight()
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setCanceledOnTouchOutside(false) // 点击dialog外部不取消
        // Darkens whatever lies behind the dialog to 80% dim.
        dialog?.window?.setDimAmount(0.8f)

        //匹配结果
        loadAvatar(binding.fmsAvatarLeft, matchUser.photoVo?.photoUrl)
        // The right avatar is the signed-in user's own and the left one is the match's. Both go
        // through the same fallback rules.
        loadAvatar(binding.fmsAvatarRight, Provider.user.avatarVo?.photoUrl)

        // Matches the countdown's starting value and stays shown until the first tick after the
        // entry animation.
        binding.fmsTime.text = "48:00:00"

        // Both buttons end up in onClick, each with its own throttle.
        setThrottledClick(binding.fmsChat)
        setThrottledClick(binding.fmsClose)

        starAnim()
    }

    // 地址为空或为"null"时使用默认资源图
    private fun loadAvatar(view: ImageView, url: String?) {
        // Builds an android.resource URI for a fixed numeric resource id inside the app's own
        // package, so Glide can load it like any other URI string.
        val defaultUri = Uri.parse(
            "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${requireContext().applicationContext.packageName}/2131624073"
        ).toString()
        val source = if (url.isNullOrEmpty() || url == "null") defaultUri else url
        // The same drawable serves as both placeholder and error image, so a failed download looks
        // like a load still in progress.
        val placeholder = getPlaceholderDrawable()
        Glide.with(view.context)
            .load(source)
            .placeholder(placeholder)
            .error(placeholder)
            .into(view)
    }

    // 500ms内的重复点击被忽略
    private fun setThrottledClick(view: View) {
        // The closure gives each view its own lastClick. It is updated even on ignored clicks:
        // taps at 0, 400 and 800 ms after a first accepted one are all dropped, because each gap
        // is under 500. The very first tap passes because lastClick starts at 0.
        var lastClick = 0L
        view.setOnClickListener {
            val interval = System.currentTimeMillis() - lastClick
            lastClick = System.currentTimeMillis()
            if (interval < 500) {
                return@setOnClickListener
            }
            onClick(it)
        }
    }

    private fun starAnim() {


        // Half the screen width in pixels, used as the offscreen start offset for every sliding
        // view.
        val screenCenterX = ScreenUtils.getScreenWidth() / 2

        val matchSuccessAnim = AnimatorSet()

        val leftAvatar = binding.fmsAvatarLeft
        val rightAvatar = binding.fmsAvatarRight
        val matchedText = binding.fmsMatched
        val time = binding.fmsTime
        val tip = binding.fmsTip

        // Keyframes run from offscreen left (half width plus 10 dp), overshoot 20 dp to the right,
        // then settle at 0. The three values are spaced evenly over the set's duration.
        val leftSet = ObjectAnimator.ofFloat(
            leftAvatar, "translationX",
            -(screenCenterX + SizeUtils.dp2px(10f)).toFloat(),
            SizeUtils.dp2px(20f).toFloat(),
            0f
        )

        // Mirror of the left avatar: starts offscreen right, overshoots 20 dp to the left, then
        // settles.
        val rightSet = ObjectAnimator.ofFloat(
            rightAvatar, "translationX",
            (screenCenterX + SizeUtils.dp2px(10f)).toFloat(),
            -SizeUtils.dp2px(20f).toFloat(),
            0f
        )

        val matchedSuccess = ObjectAnimator.ofFloat(
            matchedText, "translationX",
            -screenCenterX.toFloat(),
            0f
        )

        // Starts an extra 50 dp further right than the avatars so the timer text clears the screen
        // edge.
        val timeTarnslate = ObjectAnimator.ofFloat(
            time, "translationX",
            (screenCenterX + SizeUtils.dp2px(50f)).toFloat(),
            0f
        )
        val tipTarnslate = ObjectAnimator.ofFloat(tip, "translationX",
            -screenCenterX.toFloat(),
            0f)

        // All five translations start together and share the 600 ms duration set on the
        // AnimatorSet.
        matchSuccessAnim.play(leftSet)
            .with(rightSet)
            .with(matchedSuccess)
            .with(timeTarnslate)
            .with(tipTarnslate)

        matchSuccessAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Runs once after the slide-in. Afterwards it starts the countdown only if the dialog
            // is still open, and then sets the greeting text that sendMsg later sends.
            override fun onAnimationEnd(animation: Animator) {
                val heart = binding.fmsHeart
                // Each fade runs only while its view is not yet VISIBLE, so it plays once even if
                // this callback is reached again.
                if (heart.visibility != View.VISIBLE) {
                    heart.visibility = View.VISIBLE
                    ObjectAnimator.ofFloat(heart, "alpha", 0f, 1f)
                        .apply {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    // Drops this listener after its single run so the animator
                                    // holds no reference to the view.
                                    animation.removeAllListeners()
                                    heart.clearAnimation()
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

                // 心跳缩放
                val beat = floatArrayOf(1f, 1.2f, 0.8f, 1.1f, 0.9f, 1f)
                // The scale keyframes 1, 1.2, 0.8, 1.1, 0.9, 1 give five segments over 500 ms,
                // about 100 ms each, and the heart ends at its normal size.
                val beatSet = AnimatorSet()
                val scaleX = ObjectAnimator.ofFloat(heart, "scaleX", *beat.copyOf())
                val scaleY = ObjectAnimator.ofFloat(heart, "scaleY", *beat.copyOf())
                // A repeat count of 0 means the beat plays exactly once.
                scaleX.repeatCount = 0
                scaleY.repeatCount = 0
                beatSet.play(scaleX).with(scaleY)
                beatSet.setDuration(500).start()

                val star = binding.fmsStar
                if (star.visibility != View.VISIBLE) {
                    star.visibility = View.VISIBLE
                    ObjectAnimator.ofFloat(star, "alpha", 0f, 1f)
                        .apply {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    animation.removeAllListeners()
                                    star.clearAnimation()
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

                val greetings = binding.fmsGreetings
                if (greetings.visibility != View.VISIBLE) {
                    greetings.visibility = View.VISIBLE
                    ObjectAnimator.ofFloat(greetings, "alpha", 0f, 1f)
                        .apply {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    animation.removeAllListeners()
                                    greetings.clearAnimation()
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

                val chat = binding.fmsChat
                if (chat.visibility != View.VISIBLE) {
                    chat.visibility = View.VISIBLE
                    ObjectAnimator.ofFloat(chat, "alpha", 0f, 1f)
                        .apply {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    animation.removeAllListeners()
                                    chat.clearAnimation()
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


                //倒计时
                if (!dismissed) countdown()

                //问候语
                binding.fmsGreetings.setText("你好！")
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // A duration set on an AnimatorSet is applied to every child animator.
        matchSuccessAnim.duration = 600
        matchSuccessAnim.start()
    }

    private fun countdown() {
        // 48 h × 60 × 60 × 1000 = 172,800,000 ms, with a tick every 1000 ms.
        val total = 48 * 60 * 60 * 1000L
        countDownTimer = object : CountDownTimer(total, 1000) {
            override fun onFinish() {
                cancel()
                countDownTimer = null
                // dismiss() leads to onDismiss, which cancels again and clears the already-null
                // field.
                dismiss()
            }

            override fun onTick(mill: Long) {
                // Hours are not wrapped, so values above 24 show as-is. Example: mill = 3,723,000
                // gives h = 1; 3,723,000 % 3,600,000 = 123,000, so m = 2; 3,723,000 % 60,000 =
                // 3,000, so s = 3. The result is "01:02:03".
                val h = mill / 1000 / 60 / 60
                val m = mill % (60 * 60 * 1000) / 1000 / 60
                val s = mill % (60 * 1000) / 1000
                binding.fmsTime?.apply {
                    // Pads each field to two digits only when it is below 10.
                    val hTxt = if (h < 10) "0$h" else h.toString()
                    val mTxt = if (m < 10) "0$m" else m.toString()
                    val sTxt = if (s < 10) "0$s" else s.toString()
                    text = "$hTxt:$mTxt:$sTxt"
                }
            }

        }.apply {
            start()
        }
    }

    fun show(activity: FragmentActivity) {
        // Uses the class's simple name as the fragment tag.
        show(activity.supportFragmentManager, this::class.java.simpleName)
    }

    fun onClick(v: View) {
        // Only the chat and close ids are handled. Clicks from any other view are ignored.
        when (v.id) {
            //发送信息，dismiss
            R.id.fms_chat -> sendMsg(binding.fmsGreetings.text.toString())
            // Closes without sending anything.
            R.id.fms_close -> dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The flag is set after the super call and stays true for this instance.
        dismissed = true
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun sendMsg(hello: String) {
        // An empty greeting sends nothing and leaves the button enabled.
        if (hello.isEmpty()) {
            return
        }
        // Disables the chat button for the duration of the request so repeat taps cannot send
        // duplicate greetings. It is restored in onComplete.
        binding.fmsChat.apply {
            isClickable = false
            isEnabled = false
            isFocusable = false
            alpha = 0.6f
        }
        // fire wraps the network call, and the result is observed with this fragment as the owner.
        fire {
            // A missing gender is sent as 0, and userId is sent as its string form.
            MatchNet.sayHello(
                matchUser.userId.toString(),
                matchUser.gender ?: 0,
                hello
            )
        }.observe(this, object : StateObserver<Any>() {
            // Data arriving counts as success and closes the dialog.
            override fun onDataChanged(data: Any?) {
                super.onDataChanged(data)
                dismiss()
            }

            override fun onComplete(res: BaseModel<Any>) {
                super.onComplete(res)
                // Restores the chat button to its enabled, fully opaque state.
                binding.fmsChat.apply {
                    isClickable = true
                    isEnabled = true
                    isFocusable = true
                    alpha = 1f
                }
            }
        })
    }
}
