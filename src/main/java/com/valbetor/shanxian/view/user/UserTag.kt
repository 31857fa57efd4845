/*
 * Shows a user's profile card as a dialog: it fetches the user's base details by id, then fills in
 * the blurred background, avatar, counts, voice clip, age, star sign, city and tag chips, and lets
 * the viewer follow or unfollow. show(activity, userId) stores the id in the arguments,
 * onViewCreated starts getUserInfo, and its observer wires the close button and calls onInitView.
 * The follow button's view tag holds the current status number: setFollowBtn writes it, and
 * follow() reads it to choose the request, then writes back the status from the response. On
 * dismiss, a playing shared VoicePlayer is destroyed.
 */
package com.valbetor.shanxian.view.user

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valbetor.core.expand.placeholderDrawable
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.core.widget.voice.VoicePlayer
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.ActivityUserTagBinding
import com.valbetor.shanxian.model.TagBean
import com.valbetor.shanxian.model.UserBaseBean
import com.valbetor.shanxian.model.base.BaseModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import org.json.JSONObject

class UserTag : AppCompatDialogFragment() {

    private lateinit var binding: ActivityUserTagBinding

    /**
     * Read once, on first use, so the "userId" argument must be set before the dialog starts
     * loading; without it, queries use an empty id.
     */
    private val userId by lazy {
        arguments?.getString("userId") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only has an effect before the dialog is built, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = dialog?.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        // Inflating against the window's content view gives the root real layout params, so the
        // width can be set on the next lines; attachToRoot is false because the fragment attaches
        // the view itself.
        binding = ActivityUserTagBinding.inflate(
            inflater,
            if (window != null) window.findViewById<ViewGroup>(android.R.id.content) else container,
            false
        )
        val view = binding.root
        // This is the screen width minus 16dp on each side; for example, a 1080px screen at
        // density 3 gives 1080 - 96 = 984px.
        view.layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16 * 2f)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside taps are ignored, so the dialog closes only through the close button or back.
        dialog?.setCanceledOnTouchOutside(false)

        getUserInfo()
    }

    /**
     * dismiss
     * @param dialog DialogInterface
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (VoicePlayer.getInstance().isPlaying) VoicePlayer.getInstance().destroy()
        super.onDismiss(dialog)
    }

    /**
     * 获取对方信息
     */
    private fun getUserInfo() {
        fire {
            UserNet.queryUserBaseDetail(userId)
        }.observe(this, object : StateObserver<UserBaseBean>() {
            override fun onDataChanged(data: UserBaseBean?) {
                super.onDataChanged(data)
                // The close listener is set only once data arrives, so before the response the
                // close button does nothing.
                binding.autClose.setOnClickListener {
                    dismiss()
                }
                // A null payload falls back to an empty bean, so every field below shows its
                // default.
                onInitView(data ?: UserBaseBean())
            }
        })
    }

    /**
     * 初始化View
     * @param userInfo UserBaseBean
     */
    private fun onInitView(userInfo: UserBaseBean) {
        // The background is made square, with its height equal to the card's width.
        binding.autAvatarBg.layoutParams.height = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16 * 2f)
        // 设置背景
        Glide.with(binding.autAvatarBg.context)
            .load(userInfo.avatarVo?.photoUrl ?: "")
            .apply(
                RequestOptions.bitmapTransform(
                    MultiTransformation<Bitmap>(
                        CenterCrop(),
                        BlurTransformation(20),
                        RoundedCornersTransformation(SizeUtils.dp2px(24f), 0, RoundedCornersTransformation.CornerType.ALL),
                    )
                )
            )
            .transition(DrawableTransitionOptions().crossFade(500))
            .into(binding.autAvatarBg)

        // 头像
        Glide.with(binding.autAvatar.context)
            .load(userInfo.avatarVo?.photoUrl ?: "")
            .placeholder(placeholderDrawable)
            .error(placeholderDrawable)
            .into(binding.autAvatar)

        // 关注情况
        setFollowBtn(userInfo.attentionStatus ?: 0)

        // 昵称
        binding.autNick.text = userInfo.name ?: ""

        // 粉丝 获赞
        val fansTemp = userInfo.fansNum.formatCount()
        val likeTemp = userInfo.likeNum.formatCount()
        val mvpTemp = "${userInfo.mvp} MVP"
        val countInfo = SpannableString("$fansTemp 粉丝    $likeTemp 获赞   $mvpTemp")
        // With "1.2w 粉丝    3 获赞   5 MVP", this span runs from 0 to the first space, so it bolds
        // only the fan count.
        countInfo.setSpan(StyleSpan(Typeface.BOLD), 0, countInfo.indexOf(" "), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // The first triple space lies inside the four-space gap after the fan label, so this bolds
        // from there up to the like label, covering the like count.
        countInfo.setSpan(StyleSpan(Typeface.BOLD), countInfo.indexOf("   "), countInfo.indexOf("获赞"), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // The last triple space is the gap before the MVP part, and the last single space sits
        // inside "5 MVP", so only the MVP number is bolded.
        countInfo.setSpan(
            StyleSpan(Typeface.BOLD),
            countInfo.lastIndexOf("   "),
            countInfo.lastIndexOf(" "),
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.autCountInfo.text = countInfo

        // The voice view is made visible only when a URL exists; otherwise it keeps the visibility
        // set by the layout.
        if (!userInfo.voiceUrl.isNullOrEmpty()) {
            binding.autAuto.apply {
                setVoiceUrl(userInfo.voiceUrl ?: "")
                setVoiceDuration(0)
                isVisible = true
            }
        }

        // 年龄
        val age = try {
            // A null or badly formatted birthday makes parse throw, and the catch turns that into
            // age 0.
            val birthDate = SimpleDateFormat("yyyy-MM-dd").parse(userInfo.birthday)
            val now = Calendar.getInstance()
            val birth = Calendar.getInstance()
            now.time = Date()
            birth.time = birthDate
            // A birthday in the future also gives age 0 instead of a negative number.
            if (birth.after(now)) {
                0
            } else {
                var years = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
                // If this year's birthday (month and day) has not been reached yet, a year is taken off.
                // Example: born 2000-06-15, checked on 2024-06-14, gives 23.
                if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) ||
                    (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH) &&
                        now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))
                ) years--
                years
            }
        } catch (e: Exception) {
            0
        }
        binding.autAge.text = getString(R.string.age, age)

        // 星座
        binding.autConstellation.text = (userInfo.birthday?.split("-") ?: listOf()).run {
            // Needs at least year, month and day after splitting on "-". A non-numeric part
            // becomes 0, which matches no range and gives the unknown label; for example,
            // "1995-03-25" gives month 3, day 25, which matches the third branch.
            if (size >= 3) {
                val month = get(1).toIntOrNull() ?: 0
                val day = get(2).toIntOrNull() ?: 0
                when {
                    (month == 1 && day >= 20) || (month == 2 && day <= 18) -> "水瓶座"
                    (month == 2 && day >= 19) || (month == 3 && day <= 20) -> "双鱼座"
                    (month == 3 && day >= 21) || (month == 4 && day <= 19) -> "白羊座"
                    (month == 4 && day >= 20) || (month == 5 && day <= 20) -> "金牛座"
                    (month == 5 && day >= 21) || (month == 6 && day <= 21) -> "双子座"
                    (month == 6 && day >= 22) || (month == 7 && day <= 22) -> "巨蟹座"
                    (month == 7 && day >= 23) || (month == 8 && day <= 22) -> "狮子座"
                    (month == 8 && day >= 23) || (month == 9 && day <= 22) -> "处女座"
                    (month == 9 && day >= 23) || (month == 10 && day <= 23) -> "天秤座"
                    (month == 10 && day >= 24) || (month == 11 && day <= 22) -> "天蝎座"
                    (month == 11 && day >= 23) || (month == 12 && day <= 21) -> "射手座"
                    (month == 12 && day >= 22) || (month == 1 && day <= 19) -> "摩羯座"
                    else -> "未知星座"
                }
            } else {
                "未知星座"
            }
        }

        // The literal text "null" counts as missing, the same as null or empty.
        binding.autCity.text = if (userInfo.hometownStr.isNullOrEmpty() || userInfo.hometownStr == "null") "未知城市" else userInfo.hometownStr

        // 关注，500ms 内的重复点击忽略
        var lastClick = 0L
        // lastClick is local to this onInitView call and is captured by the listener. Every tap,
        // even an ignored one, resets it, so taps that keep coming less than 500ms apart never
        // reach follow().
        binding.autFollow.setOnClickListener {
            val interval = System.currentTimeMillis() - lastClick
            lastClick = System.currentTimeMillis()
            if (interval < 500L) return@setOnClickListener
            follow()
        }

        // Chips are appended without clearing the container, so each call adds another set.
        binding.autMineTags.let {
            addTagView(it,userInfo.selfTagList ?: listOf())
        }
        binding.autFavoriteTags.let {
            addTagView(it,userInfo.playTagList ?: listOf())
        }
    }

    /**
     * The arguments must be set here, before the fragment is added, because userId is read lazily
     * from them.
     */
    fun show(activity: FragmentActivity,userId:String){
        arguments = bundleOf("userId" to userId)
        show(activity)
    }

    fun show(activity: FragmentActivity){
        // The class's simple name is used as the fragment-manager tag.
        show(activity.supportFragmentManager,this::class.java.simpleName)
    }

    /**
     * Builds one rounded grey chip per tag. The -2 values are WRAP_CONTENT, and the right and
     * bottom margins of 8dp space out neighbouring chips.
     */
    private fun addTagView(view: ViewGroup, tags: List<TagBean>) {
        for (item in tags) {
            val textView = TextView(requireContext())
            val params = ViewGroup.MarginLayoutParams(-2, -2)
            params.setMargins(0, 0, SizeUtils.dp2px(8f), SizeUtils.dp2px(8f))
            textView.layoutParams = params
            textView.setPadding(
                SizeUtils.dp2px(12f),
                SizeUtils.dp2px(3f),
                SizeUtils.dp2px(12f),
                SizeUtils.dp2px(3f)
            )
            val gradientDrawable = GradientDrawable()
            // GradientDrawable takes an x and y radius for each of the four corners, so these
            // eight values round every corner by 4dp.
            gradientDrawable.cornerRadii = floatArrayOf(
                SizeUtils.dp2px(4f).toFloat(),
                SizeUtils.dp2px(4f).toFloat(),
                SizeUtils.dp2px(4f).toFloat(),
                SizeUtils.dp2px(4f).toFloat(),
                SizeUtils.dp2px(4f).toFloat(),
                SizeUtils.dp2px(4f).toFloat(),
                SizeUtils.dp2px(4f).toFloat(),
                SizeUtils.dp2px(4f).toFloat()
            )
            gradientDrawable.setColor(Color.parseColor("#EEEEEE"))
            textView.background = gradientDrawable
            textView.textSize = 12f
            textView.setTextColor(resources.getColor(R.color.textColor))
            textView.text = item.tagName ?: ""
            view.addView(textView)
        }
    }

    /**
     * The button is disabled and dimmed while the request runs, which blocks a second request
     * until onComplete re-enables it.
     */
    internal fun follow() {
        binding.autFollow.apply {
            isClickable = false
            isEnabled = false
            isFocusable = false
            alpha = 0.6f
        }
        // Tag 1 means the user is already followed, so false is sent to unfollow; status 0, 2 or
        // no tag sends true.
        val type = binding.autFollow.tag == 1

        fire {
            UserNet.followUser(userId, !type)
        }.observe(this, object : StateObserver<Any>() {

            override fun onDataChanged(data: Any?) {
                super.onDataChanged(data)

                // The response is turned back into JSON to read focusType. If serialization fails,
                // an empty object or array is used, getInt then throws, and the status becomes 0,
                // which shows the plain follow label.
                val json = try {
                    GsonUtils.toJson(data)
                } catch (e: Exception) {
                    if (data is Array<*>) "[]" else "{}"
                }
                val focusType = try {
                    JSONObject(json).getInt("focusType")
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
                setFollowBtn(focusType)
            }

            // The button is re-enabled here, not in onDataChanged.
            override fun onComplete(res: BaseModel<Any>) {
                super.onComplete(res)
                binding.autFollow.apply {
                    isClickable = true
                    isEnabled = true
                    isFocusable = true
                    alpha = 1f
                }
            }
        })
    }

    /**
     * The status is stored in the tag for follow() to read. Status 1 gets the muted background and
     * the followed label, 2 gets the chat label, and any other value gets the highlighted follow
     * label.
     */
    private fun setFollowBtn(status: Int) {
        binding.autFollow.tag = status
        binding.autFollow.background = requireContext().getDrawable(if (status == 1) R.drawable.sp_oval_f7f8fc else R.drawable.sp_gradient_oval_main)
        binding.autFollow.setTextColor(requireContext().getColor(if (status == 1) R.color.textColorSecond else R.color.white))
        binding.autFollow.text = when (status) {
            1 -> "已关注"
            2 -> "去聊天"
            else -> "+ 关注"
        }
    }

}

/**
 * 数量显示：万以上用 w，亿以上用 亿
 */
private fun Int?.formatCount(): String {
    // A null count shows "0". Below 10000 the number is printed as is. From 10000 to 99,999,999 it
    // is divided by 10000 and shown with one decimal plus "w", so 123456 becomes "12.3w". From 1e8
    // upward it is divided by 1e8 and shown with one decimal plus the 亿 suffix.
    if (this == null) return "0"
    return when (this) {
        in Int.MIN_VALUE until 10000 -> toString()
        in 10000 until 100000000 -> String.format("%.1f", this / 10000.0f) + "w"
        in 100000000 until Int.MAX_VALUE -> String.format("%.1f", this / 1e8f) + "亿"
        else -> toString()
    }
}
