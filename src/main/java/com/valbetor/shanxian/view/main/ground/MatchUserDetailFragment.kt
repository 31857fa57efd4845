/*
 * Shows a read-only preview of one user's profile, identified by the "userId" argument, under its
 * own title bar. When the fragment first becomes visible, onLazyInit loads the profile. On success
 * the profile is stored in userInfo and fillData fills the card. Tags and the played-script list
 * are then requested, and their results are added into the same binding. The follow button's view
 * tag holds the current attention status: onClick reads it to choose chat or follow, and follow()
 * rewrites it from the server reply. The bottom button is either an edit button or a favorite
 * button, chosen by comparing the viewer with the profile.
 */
package com.valbetor.shanxian.view.main.ground

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valbetor.core.expand.getPlaceholderColor
import com.valbetor.core.expand.getPlaceholderDrawable
import com.valbetor.core.network.fire
import com.valbetor.core.network.StateObserver
import com.valbetor.core.provider.Provider
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.widget.CircleImageView
import com.valbetor.core.widget.TitleBar
import com.valbetor.core.widget.voice.VoicePlayer
import com.valbetor.core.view.NavActivity
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.ItemWantPlayBinding
import com.valbetor.shanxian.databinding.LayoutCardMatchBinding
import com.valbetor.shanxian.im.view.chat.ChatActivity
import com.valbetor.shanxian.model.QueryUserPlayListParams
import com.valbetor.shanxian.model.QueryUserTagsDetailPramas
import com.valbetor.shanxian.model.UserPlayedOrWantedScriptBean
import com.valbetor.shanxian.model.UserProfileBean
import com.valbetor.shanxian.model.UserTagsBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.resource.TagView
import com.valbetor.shanxian.view.main.ground.dialog.MatchVipDialog
import com.valbetor.shanxian.view.main.ground.dialog.SuperFavoriteDialog
import com.valbetor.shanxian.view.main.sx.SxAdapterOrganizeTabs
import dagger.hilt.android.AndroidEntryPoint
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Hilt generates the Hilt_MatchUserDetailFragment base class, and this annotation requires that
 * base class to be the direct superclass.
 */
@AndroidEntryPoint
class MatchUserDetailFragment : Hilt_MatchUserDetailFragment() {

    /**
     * Read once on first use and cached after that. A missing argument becomes an empty string,
     * which is then sent to every request below and compared as a Long in fillData.
     */
    private val userId: String by lazy { arguments?.getString("userId") ?: "" }
    /**
     * Starts as an empty bean and is replaced only when getUserInfo succeeds. Until then, the chat
     * branch in onClick would pass empty strings.
     */
    var userInfo = UserProfileBean()

    /**
     * Sets up the view only. No data is loaded here, because loading waits for onLazyInit.
     */
    override fun onInitView() {
        super.onInitView()
        val tb = TitleBar(requireContext())
        // The title bar height is the status bar plus 56dp. The card margin set below uses the
        // same sum, so the card starts exactly under the bar.
        tb.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            BarUtils.getStatusBarHeight() + SizeUtils.dp2px(56f)
        )
        // The title reads "profile preview".
        tb.setTitle("资料预览")
        // The bar is added after the content, so it is drawn on top of the scroll area inside
        // root.
        getViewBinding().root.addView(tb)

        // Links the custom scrollbar to the scroll view so the bar follows the scroll position.
        getViewBinding()
            .lcmScrollbar
            .bindScrollView(getViewBinding().fgScroll)

        // Padding is cleared because the title bar and the card margins already account for the
        // status bar.
        getViewBinding().root.setPadding(0, 0, 0, 0)

        (getViewBinding().fgCardLayout.layoutParams as FrameLayout.LayoutParams).let {
            // The top margin repeats the title bar height computed above. If one of the two
            // changes, the other must change with it.
            it.setMargins(
                SizeUtils.dp2px(16f),
                BarUtils.getStatusBarHeight() + SizeUtils.dp2px(56f),
                SizeUtils.dp2px(16f),
                SizeUtils.dp2px(20f)
            )
        }
    }

    /**
     * This is the entry point of the whole data chain: profile, then tags and play list.
     */
    override fun onLazyInit() {
        getUserInfo()
    }

    /**
     * The views passed in are ignored. Only the follow button is registered through the base
     * class.
     */
    override fun setClick(vararg view: View) {
        super.setClick(getViewBinding().fgFollow)
    }

    /**
     * The super call runs first, so base-class handling of other views still happens.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.fg_follow) {
            // The tag is the attentionStatus written by fillData or follow(). Value 2 opens a chat
            // with the stored user. Any other value, including a null tag before data arrives,
            // sends a follow toggle.
            if (v.tag == 2) {
                ChatActivity.startChat(
                    requireContext(),
                    userInfo.cMsgId ?: "",
                    userInfo.avatarVo?.photoUrl ?: "",
                    userInfo.name ?: ""
                )
            } else {
                follow()
            }
        }
    }

    /**
     * Runs once per successful profile load. It sets texts and adds views to fgAlbum and root. A
     * second call would add duplicate photos and bottom buttons.
     */
    private fun fillData(data: UserProfileBean) {
        getViewBinding().run {
            //头像
            val coverPlaceholder = getPlaceholderDrawable()
            // A null URL is loaded as an empty string, so Glide shows the error drawable instead
            // of failing.
            val coverRequest = Glide.with(fgCover.context).load(data.avatarVo?.photoUrl ?: "")
            // A cross-fade is added only when the cover view is not a CircleImageView. The request
            // object is changed in place before it is used.
            if (fgCover !is CircleImageView) coverRequest.transition(DrawableTransitionOptions.withCrossFade(500))
            coverRequest.placeholder(coverPlaceholder).error(coverPlaceholder).into(fgCover)
            //昵称 年龄
            val name =
                if (data.name.isNullOrEmpty() || data.name == "null") "匿名" else data.name
            // Any parse failure, including a null or badly formatted birthday, falls into the
            // catch and shows age 0.
            var age: Int
            //计算年龄
            try {
                // The birthday must be in year-month-day form with dashes. Other formats throw and
                // lead to age 0.
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val birthDate: Date = sdf.parse(data.birthday)
                val date = Calendar.getInstance()
                val birthCal = Calendar.getInstance()
                date.time = Date()
                birthCal.time = birthDate
                // A birthday in the future gives 0 instead of a negative age.
                if (birthCal.after(date)) {
                    age = 0
                } else {
                    // Takes the year difference, then subtracts one if this year's birthday has
                    // not come yet. For example, a 24-year gap with today's month equal to the
                    // birth month and the day 10 against a birth day of 15 gives 23.
                    age =
                        date[Calendar.YEAR] - birthCal[Calendar.YEAR]
                    if (date[Calendar.MONTH] < birthCal[Calendar.MONTH] ||
                        (date[Calendar.MONTH] == birthCal[Calendar.MONTH] &&
                            date[Calendar.DAY_OF_MONTH] < birthCal[Calendar.DAY_OF_MONTH])
                    ) {
                        age -= 1
                    }
                }
            } catch (ignore: Exception) {
                age = 0
            }
            // The name and age are joined with two spaces. A missing name shows as "anonymous".
            fgNick.text = "$name  $age"

            //学校
            val school = data.schoolStr
            // An empty value and the literal text "null" are treated the same in this field and
            // the following ones, each with its own fallback text.
            fgSchool.text =
                if (school.isNullOrEmpty() || school == "null") "暂无学校" else school
            //距离
            val distance = data.distance
            // A missing distance shows as "0.0km". Otherwise the server string is used as it is,
            // with "km" added.
            fgDistance.text =
                (if (distance.isNullOrEmpty() || distance == "null") "0.0" else distance) + "km"
            //职业
            val professional = data.professionStr
            fgProfessional.text =
                if (professional.isNullOrEmpty() || professional == "null") "暂无职业" else professional
            //关注
            when (data.attentionStatus) {
                // Status 0 shows "+follow", 1 shows "unfollow" in the grey style, and 2 shows "go
                // chat". Other values leave the button as laid out in the layout file.
                0 -> fgFollow.text = "+关注"
                1 -> {
                    fgFollow.text = "取消关注"
                    fgFollow.background = requireContext().getDrawable(R.drawable.sp_oval_f7f8fc)
                    fgFollow.setTextColor(requireContext().getColor(R.color.textColorSecond))
                }
                2 -> fgFollow.text = "去聊天"
            }
            // Stored on the view so that onClick and follow() can read the current state without
            // keeping another field.
            fgFollow.tag = data.attentionStatus
            //简介
            val description = data.description
            fgAboutMe.text =
                if (description.isNullOrEmpty() || description == "null") "Ta很懒，什么都没留下" else description
            //语音
            val vo = data.voiceVo
            // A missing voice object gives an empty URL and duration 0. A non-numeric duration
            // string also becomes 0.
            fgVoice.setVoiceUrl(vo?.videoUrl ?: "")
            val duration = vo?.duration?.toIntOrNull() ?: 0
            fgVoice.setVoiceDuration(duration)
            // Each clickable view gets its own captured timestamp for debouncing. A click within
            // 500ms of the previous click is dropped. The timestamp is updated even when a click
            // is dropped, so steady rapid tapping keeps being ignored.
            var voiceLastClick = 0L
            // The play icon forwards to the voice view's own click handler, so playback logic
            // stays in that widget.
            fgVoicePlay.setOnClickListener {
                val interval = System.currentTimeMillis() - voiceLastClick
                voiceLastClick = System.currentTimeMillis()
                if (interval < 500) return@setOnClickListener
                fgVoice.callOnClick()
            }

            //图册
            val maxWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(68f)
            //遍历加载
            data.photoListVo?.forEachIndexed { index, item ->
                val iv = ImageView(requireContext())
                // The height keeps the photo's aspect ratio at the available width, which is the
                // screen width minus 68dp. For example, a width of 1000px and a 500x750 photo give
                // 1000/500*750 = 1500px. A missing or zero width falls back to WRAP_CONTENT, and a
                // missing height gives 0.
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    item.width?.takeIf { it > 0 }?.let { ((maxWidth.toFloat() / it) * (item.height ?: 0)).toInt() }
                        ?: LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Only the first photo has no top gap. Each later photo sits 20dp below the one
                // before it.
                lp.setMargins(0, if (index == 0) 0 else SizeUtils.dp2px(20f), 0, 0)
                iv.layoutParams = lp
                // FIT_START only shows while the placeholder is visible. The loaded bitmap is
                // already center-cropped and rounded by the transformation below.
                iv.scaleType = ImageView.ScaleType.FIT_START
                val radius = SizeUtils.dp2px(8f)
                // The placeholder is sized from the layout params just set. A MATCH_PARENT width
                // is passed here as its constant value, not as a pixel width.
                val photoPlaceholder = ShapeUtils.getShapeDrawable(
                    radius,
                    getPlaceholderColor(),
                    iv.layoutParams.width,
                    iv.layoutParams.height
                )
                // Cropping comes before rounding, so the corners are cut from the cropped bitmap
                // and stay visible at every photo size.
                Glide.with(iv.context)
                    .load(item.photoUrl ?: "")
                    .apply(
                        RequestOptions.bitmapTransform(
                            MultiTransformation<Bitmap>(
                                CenterCrop(),
                                RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
                            )
                        )
                    )
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .error(photoPlaceholder)
                    .placeholder(photoPlaceholder)
                    .into(iv)
                // Photos are added here in list order, before getPlayList runs. A liked-script
                // card added later therefore ends up after them.
                fgAlbum.addView(iv)
            }

            //更多信息
            fgMoreAddress.text =
                if (data.currentPlace.isNullOrEmpty() || data.currentPlace == "null") "未知城市" else data.currentPlace
            //身高
            fgMoreHeight.text = "${data.height}cm"
            //星座
            fgMoreConstellation.text = let {
                // Uses the raw birthday string independently of the age parse. A null birthday
                // gives an empty list and keeps "unknown sign".
                val arr = data.birthday?.split("-") ?: emptyList()
                var star = "未知星座"
                // At least three dash-separated parts are needed. Non-numeric parts become 0, and
                // no branch matches 0, so the sign stays unknown.
                if (arr.size >= 3) {
                    val month = arr[1].toIntOrNull() ?: 0
                    val day = arr[2].toIntOrNull() ?: 0
                    // Each branch covers the end of one month and the start of the next. For
                    // example, month 3 and day 25 match the fourth branch. December 22 onward and
                    // January up to the 19th share the first branch.
                    star = when {
                        (month == 12 && day >= 22) || (month == 1 && day <= 19) -> "摩羯座"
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
                        else -> star
                    }
                }
                // The let block exists only to give this multi-line computation a single value for
                // the text assignment.
                return@let star
            }
            //老家
            fgMoreHometown.text = "家乡·${data.censusRegister}"
            //举报

            fgReport.text = SpannableString.valueOf("举报 " + if (data.name.isNullOrEmpty() || data.name == "null") "匿名" else data.name).also {
                // Bolds from index 2 to the end. "举报 " is three characters long, so the span
                // covers the trailing space and the whole name, and leaves the first two
                // characters plain.
                it.setSpan(StyleSpan(Typeface.BOLD), 2, it.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            // Same debounce pattern as the voice button, with its own timestamp.
            var reportLastClick = 0L
            fgReport.setOnClickListener {
                val interval = System.currentTimeMillis() - reportLastClick
                reportLastClick = System.currentTimeMillis()
                if (interval < 500) return@setOnClickListener
                // The click is passed to onClick. There it is handled only when the view id
                // matches the follow button.
                onClick(it)
            }
            //修改资料 / 收藏
            if (Provider.user.userId == (userId.toLongOrNull() ?: 0)) {
                // Shown only when the logged-in user's id equals this profile's id. A non-numeric
                // userId is compared as 0.
                val editBtn = TextView(requireContext())
                val lp = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    SizeUtils.dp2px(48f)
                )
                lp.gravity = Gravity.BOTTOM
                lp.setMargins(
                    SizeUtils.dp2px(24f),
                    0,
                    SizeUtils.dp2px(24f),
                    SizeUtils.dp2px(32f)
                )
                editBtn.layoutParams = lp
                editBtn.gravity = Gravity.CENTER
                editBtn.setBackgroundResource(R.drawable.sp_gradient_oval_main)
                editBtn.setTextColor(Color.WHITE)
                editBtn.text = getString(R.string.edit_profile)
                var editLastClick = 0L
                editBtn.setOnClickListener {
                    val interval = System.currentTimeMillis() - editLastClick
                    editLastClick = System.currentTimeMillis()
                    if (interval < 500) return@setOnClickListener
                    NavActivity.startUp(requireContext(), R.navigation.profile_navigation)
                }
                root.addView(editBtn)
            } else if (data.gender != Provider.user.gender?.toIntOrNull() ?: 0) {
                // The button is a 72dp icon, centered at the bottom of root with a 32dp bottom
                // margin.
                val favBtn = ImageView(requireContext())
                val lp = FrameLayout.LayoutParams(
                    SizeUtils.dp2px(72f),
                    SizeUtils.dp2px(72f)
                )
                lp.gravity = Gravity.BOTTOM or Gravity.CENTER
                lp.setMargins(0, 0, 0, SizeUtils.dp2px(32f))
                favBtn.layoutParams = lp
                favBtn.setImageResource(R.mipmap.ic_fav)
                // Same debounce pattern. favorite() also turns off clicking until its request
                // completes.
                var favLastClick = 0L
                favBtn.setOnClickListener {
                    val interval = System.currentTimeMillis() - favLastClick
                    favLastClick = System.currentTimeMillis()
                    if (interval < 500) return@setOnClickListener
                    favorite(favBtn)
                }
                root.addView(favBtn)
            }
        }
    }

    /**
     * Starts the data chain. Tags and the play list are requested only after a non-null profile
     * arrives, because getPlayList reads userInfo.likePlayBtn.
     */
    private fun getUserInfo() {
        // The observer is tied to this fragment's lifecycle, so results that arrive after it is
        // destroyed are not delivered here.
        fire { UserNet.getUserProfile(userId) }.observe(this,
            object : StateObserver<UserProfileBean>() {
                override fun onDataChanged(data: UserProfileBean?) {
                    super.onDataChanged(data)
                    if (data != null) {
                        // userInfo must be set before getPlayList, whose callback checks its
                        // likePlayBtn flag.
                        this@MatchUserDetailFragment.userInfo = data
                        fillData(data)
                        getPersonalTags()
                        getPlayList()
                    }
                }
            })
    }

    /**
     * Fetches the user's own tags and the impression tags that others gave. Each kind goes to its
     * own view.
     */
    private fun getPersonalTags() {
        fire {
            // The numeric arguments are passed by position to the params constructor exactly as
            // written.
            val pramas = QueryUserTagsDetailPramas("$userId", 1, 20, 0, 0, 1, 20)
            UserNet.queryUserTagsDetail(pramas)
        }.observe(this, object : StateObserver<UserTagsBean>() {
            override fun onDataChanged(data: UserTagsBean?) {
                super.onDataChanged(data)
                // A new adapter is attached on every response. With null data it is still
                // attached, but empty.
                val rvAdapter = SxAdapterOrganizeTabs(getViewBinding().fgTagRv)
                data?.selfTagList?.forEach {
                    rvAdapter.data.add(it.tagName ?: "")
                }
                getViewBinding().fgTagRv.adapter = rvAdapter
                // The impression section stays hidden unless the list has at least one entry.
                data?.impressTagList?.takeIf { it.isNotEmpty() }?.let {
                    getViewBinding().run {
                        fgOtherImpressionText.visibility = View.VISIBLE
                        fgOtherImpressionAdd.visibility = View.VISIBLE
                        fgOtherImpressions.visibility = View.VISIBLE
                        // Entries with blank names are dropped. All remaining tags share one fixed
                        // text color and are joined with two spaces.
                        fgOtherImpressions.setTags(it.filter { item -> !item.tagName.isNullOrEmpty() } .map { tag -> TagView.Tag(tag.tagName.toString(), Color.parseColor("#45485B")) }, "  ")
                    }
                }
            }
        })
    }

    /**
     * Requests the user's script list. Only the first liked script is shown, and only when the
     * profile allows it.
     */
    private fun getPlayList() {
        fire {
            UserNet.queryUserPlayList(
                QueryUserPlayListParams("$userId", 1, 1, 0, 0)
            )
        }.observe(this, object : StateObserver<UserPlayedOrWantedScriptBean>() {
            override fun onDataChanged(data: UserPlayedOrWantedScriptBean?) {
                super.onDataChanged(data)
                // A likePlayBtn value other than 1, including null, hides the card entirely. The
                // request is still made.
                if ((userInfo.likePlayBtn ?: 0) == 1) {
                    data?.likePlayList?.takeIf { it.isNotEmpty() }?.let {
                        val binding = ItemWantPlayBinding.inflate(layoutInflater)
                        // Only the first entry is used. The rating widget gets half the score, so
                        // a score string of "8.6" gives 4.3 while the text shows 8.6. A missing
                        // difficulty indexes the difficulty array at 0.
                        val script = it[0]
                        //封面
                        val radius = SizeUtils.dp2px(8f)
                        // Sized from the inflated cover's layout params, which the item layout
                        // defines.
                        val coverPlaceholder = ShapeUtils.getShapeDrawable(
                            radius,
                            getPlaceholderColor(),
                            binding.iwpCover.layoutParams.width,
                            binding.iwpCover.layoutParams.height
                        )
                        Glide.with(binding.iwpCover.context)
                            .load(script.photoVo?.photoUrl ?: "")
                            .apply(
                                RequestOptions.bitmapTransform(
                                    MultiTransformation<Bitmap>(
                                        CenterCrop(),
                                        RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
                                    )
                                )
                            )
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .error(coverPlaceholder)
                            .placeholder(coverPlaceholder)
                            .into(binding.iwpCover)
                        //标题
                        binding.iwpName.text = script.name ?: ""
                        //标签
                        binding.iwpTags.setTags(script.tags?.map { tag -> TagView.Tag(tag) }
                            ?: emptyList(), "  ")
                        //评分
                        binding.iwpRating.setRating((script.score?.toFloatOrNull() ?: 0f) / 2)
                        //分数
                        binding.iwpScore.text = "${script.score?.toFloatOrNull() ?: 0f}"
                        //人数
                        binding.iwpBoyGirl.text = getString(
                            R.string.boy_girl,
                            script.manNum ?: 0,
                            script.womenNum ?: 0
                        )
                        //时间
                        binding.iwpHour.text =
                            getString(
                                R.string.hour,
                                if (script.times.isNullOrEmpty() || script.times == "null") "0" else script.times
                            )
                        //难度
                        binding.iwpDiff.text =
                            requireContext().resources.getStringArray(R.array.play_difficulty)[script.diff
                                ?: 0]
                        //放置
                        getViewBinding().fgAlbum.addView(binding.root)
                    }
                }
            }
        })
    }

    /**
     * Toggles the follow state. The button is turned off while the request runs, and onComplete
     * turns it back on.
     */
    private fun follow() {
        getViewBinding().fgFollow.run {
            // Disabling all three flags and dimming the button blocks double taps until onComplete
            // runs.
            isClickable = false
            isEnabled = false
            isFocusable = false
            alpha = 0.6f
        }
        // Tag 1 means the user is currently followed, so the request sends false. Tag 0 or 2 sends
        // true.
        val follow = getViewBinding().fgFollow.tag == 1
        fire { UserNet.followUser("$userId", !follow) }.observe(this,
            object : StateObserver<Any>() {
                override fun onDataChanged(data: Any?) {
                    super.onDataChanged(data)
                    // The new status is read from the response's focusType field. Any failure to
                    // serialize or parse gives 0, which shows the "+follow" state.
                    var type: Int = try {
                        JSONObject(
                            try {
                                GsonUtils.toJson(data)
                            } catch (ignore: Exception) {
                                // If serialization throws, an empty JSON text is used instead. The
                                // getInt call below then throws, and the outer catch yields 0.
                                if (data is Array<*>) "[]" else "{}"
                            }
                        ).getInt("focusType")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0
                    }
                    getViewBinding()
                        .fgFollow.run {
                            // The tag is updated so that the next tap in onClick and the next
                            // follow() call see the new state.
                            setTag(type)
                            background =
                                requireContext().getDrawable(if (type == 1) R.drawable.sp_oval_f7f8fc else R.drawable.sp_gradient_oval_main)
                            setTextColor(
                                requireContext().getColor(
                                    if (type == 1) R.color.textColorSecond else R.color.white
                                )
                            )
                            // Status 1 uses the grey style. Every other status uses the main
                            // gradient with white text.
                            text = when (type) {
                                1 -> "取消关注"
                                2 -> "去聊天"
                                else -> "+关注"
                            }
                        }
                }

                // Runs after the request finishes and turns the button back on. It must stay here,
                // or the button would remain disabled.
                override fun onComplete(res: BaseModel<Any>) {
                    super.onComplete(res)
                    getViewBinding().fgFollow.run {
                        isClickable = true
                        isEnabled = true
                        isFocusable = true
                        alpha = 1f
                    }
                }
            })
    }

    /**
     * Plays a bounce animation, then checks membership and opens either the super-favorite dialog
     * or the membership dialog.
     */
    fun favorite(view: View) {
        // Clicking stays off until the membership request completes in onComplete below.
        view.isClickable = false

        // The keyframes overshoot and undershoot before settling back at 1, which makes a bounce.
        val scaleValues = floatArrayOf(1f, 1.2f, 0.8f, 1.1f, 0.9f, 1f)

        val animatorSet = AnimatorSet()

        // Both axes use the same keyframes and run together, so the icon scales evenly.
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", *scaleValues)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", *scaleValues)
        scaleXAnimator.repeatCount = 0
        scaleYAnimator.repeatCount = 0

        animatorSet.play(scaleXAnimator).with(scaleYAnimator)
        // Each keyframe step takes an equal share of the 500ms, because ObjectAnimator spreads the
        // values evenly over the duration.
        animatorSet.setDuration(500).start()

        // The listener is added after start(). It still receives the end callback, because the
        // animation ends on a later frame.
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // The membership request starts only after the bounce finishes.
            override fun onAnimationEnd(animation: Animator) {
                // Removing the listeners here ensures this callback runs only once for this
                // AnimatorSet.
                animation.removeAllListeners()

                // The observer uses the fragment as its lifecycle owner, so the dialogs are not
                // shown after it is destroyed.
                fire { UserNet.userIsMembers() }.observe(
                    this@MatchUserDetailFragment,
                    object : StateObserver<Any>() {
                        override fun onDataChanged(data: Any?) {
                            super.onDataChanged(data)
                            // Only a literal true opens the super-favorite dialog. Null or any
                            // other value opens the membership dialog.
                            if (data == true) {
                                SuperFavoriteDialog().show(
                                    requireActivity(),
                                    userId,
                                    userInfo.avatarVo?.photoUrl ?: ""
                                )
                            } else {
                                MatchVipDialog().show(requireActivity())
                            }
                        }

                        // The button is turned back on here, after the request succeeds or fails.
                        override fun onComplete(res: BaseModel<Any>) {
                            super.onComplete(res)
                            view.isClickable = true
                        }
                    })
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    /**
     * Stops playback when the fragment is no longer visible, so the voice clip does not keep
     * playing.
     */
    override fun onStop() {
        super.onStop()
        // The player is a shared singleton. It is destroyed only if it is currently playing.
        if (VoicePlayer.getInstance().isPlaying)
            VoicePlayer.getInstance().destroy()
    }
}
