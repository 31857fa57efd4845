/*
 * Shows profile cards one at a time and lets the user pass, like or super-like the card on top.
 * matchList works as a stack whose last element is always the card on screen. onLazyInit restores
 * the stack from the sx_match_list cache, or calls requestLocation, which finds coordinates and
 * fetches a new list through MatchVM. Each pass or like sends slideUser for the top user, then
 * removeCard pops that user and builds the next card. When the stack is empty, the shared empty
 * view counts down nextTime milliseconds and then calls requestLocation again. onDestroyView
 * writes any remaining list back to the cache.
 */
package com.valbetor.shanxian.view.main.ground

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.get
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.gson.reflect.TypeToken
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.expand.placeholderDrawable
import com.valbetor.core.network.ServerDataStatus
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.core.provider.Provider
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.view.NavActivity
import com.valbetor.core.widget.CircleImageView
import com.valbetor.core.widget.showToast
import com.valbetor.core.widget.voice.VoicePlayer
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.LayoutCardMatchBinding
import com.valbetor.shanxian.databinding.LayoutMatchEmptyBinding
import com.valbetor.shanxian.map.helper.LocationHelper
import com.valbetor.shanxian.model.AmbiguousBean
import com.valbetor.shanxian.model.CacheLocationBean
import com.valbetor.shanxian.model.MatchBean
import com.valbetor.shanxian.model.MatchListBean
import com.valbetor.shanxian.model.MatchResBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.view.main.ground.dialog.MatchSuccessFragment
import com.valbetor.shanxian.view.main.ground.dialog.MatchVipDialog
import com.valbetor.shanxian.view.main.ground.dialog.SuperFavoriteDialog
import com.valbetor.shanxian.view.main.mine.LikeMeFragment
import com.valbetor.shanxian.view.main.sx.SxAdapterOrganizeTabs
import com.valbetor.shanxian.view.report.ReportFragment
import com.valbetor.shanxian.vm.MatchVM
import dagger.hilt.android.AndroidEntryPoint
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

@AndroidEntryPoint
class MathFragment : Hilt_MathFragment() {

    /**
     * Countdown length in milliseconds, taken from the server's nextTime. It must be set before
     * getEmptyView runs, because that method reads it to start the timer.
     */
    private var nextRefreshTime = 0L
    /**
     * Running countdown, if any. While it is non-null, requestLocation returns early, so it also
     * blocks new list requests.
     */
    private var nextRefresh: CountDownTimer? = null
    private val vm by viewModels<MatchVM>()
    private val emptyBinding: LayoutMatchEmptyBinding by lazy {
        LayoutMatchEmptyBinding.inflate(layoutInflater)
    }
    /**
     * Stack of pending matches. The last element is the visible card, and every method that acts
     * on the current user reads matchList.last().
     */
    private val matchList = arrayListOf<MatchListBean>()

    /**
     * A cached list restores the top card and the buttons without a network request. A missing
     * cache or a parse failure gives an empty list and falls through to requestLocation.
     */
    override fun onLazyInit() {
        val matchStr = Provider.cacheData.getString("sx_match_list")
        val cachedMatches = runCatching {
            GsonUtils.fromJson<ArrayList<MatchListBean>>(
                matchStr, object : TypeToken<ArrayList<MatchListBean>>() {}.type
            )
        }.getOrElse { arrayListOf<MatchListBean>() }
        if (cachedMatches.isNullOrEmpty()) {
            requestLocation()
        } else {
            matchList.addAll(cachedMatches)
            viewBinding.fmCards.addView(getCard())
            showButtons()
        }
    }

    /**
     * Starts a countdown only when none is running and nextRefreshTime is positive. A zero or
     * missing nextTime shows the empty view with no timer.
     */
    private fun getEmptyView(position: Int): View {
        // emptyBinding is one lazily inflated instance, so every call returns the same view and
        // adds another click listener and another like-me request.
        // 使用定时器计算下次刷新时间
        if (null == nextRefresh) {
            val refreshTime = nextRefreshTime
            if (refreshTime > 0) {
                nextRefresh = object : CountDownTimer(refreshTime, 1000) {
                    // 每秒计算时间
                    override fun onTick(millisUntilFinished: Long) {
                        // Breaks the remaining milliseconds into parts. For 3,725,000 ms: hours =
                        // 1, minutes = 125,000 / 60,000 = 2, seconds = 5,000 / 1000 = 5. Once 24
                        // hours or more remain, the timer stops and a toast is shown instead.
                        val hours = (millisUntilFinished / 1000 / 60 / 60)
                        if (hours >= 24) {
                            cancel()
                            nextRefresh = null
                            activity?.let { showToast("时间错误") }
                            return
                        }
                        val minutes: Long = (millisUntilFinished % (1000 * 60 * 60)) / 1000 / 60
                        val seconds: Long = (millisUntilFinished % (1000 * 60)) / 1000
                        emptyBinding.lmeRemain.setTime(hours.toInt(), minutes.toInt(), seconds.toInt())
                    }

                    // 定时器结束 重新请求定位
                    override fun onFinish() {
                        // nextRefresh is cleared before requestLocation, because that method
                        // returns at once while a timer is still referenced.
                        cancel()
                        nextRefresh = null
                        requestLocation()
                    }
                }
                nextRefresh?.start()
            }
        }

        // 获取点赞我的内容，500ms 内重复点击忽略
        var lastClick = 0L
        // lastClick is updated even when a click is dropped, so each dropped click restarts the
        // window. Clicks at 0, 300 and 700 ms: the first passes, the second (300 ms gap) and the
        // third (400 ms gap) are both ignored.
        emptyBinding.lmeBtnSee.setOnClickListener {
            val interval = System.currentTimeMillis() - lastClick
            lastClick = System.currentTimeMillis()
            if (interval < 500) return@setOnClickListener
            onClick(it)
        }
        getLikeMeInfo()
        return emptyBinding.root
    }

    /**
     * Always builds the view for matchList.last(), so callers must make sure the list is not
     * empty. Empty strings and the literal text "null" are treated alike and replaced by fallback
     * labels.
     */
    private fun getCard(): View {
        val match = matchList.last()
        val view = LayoutCardMatchBinding.inflate(layoutInflater)
        view.lcmScrollbar.bindScrollView(view.fgScroll)
        val coverBuilder = Glide.with(view.fgCover.context).load(match.photoVo?.photoUrl ?: "")
        // Cross-fade is added only when the cover view is not a CircleImageView.
        if (view.fgCover !is CircleImageView) coverBuilder.transition(DrawableTransitionOptions().crossFade(500))
        coverBuilder.placeholder(placeholderDrawable).error(placeholderDrawable).into(view.fgCover)
        view.fgNick.text =
            "${if (match.name.isNullOrEmpty() || match.name == "null") "匿名" else match.name}  ${match.age ?: 0}"
        view.fgSchool.text = if (match.schoolName.isNullOrEmpty() || match.schoolName == "null") "暂无学校"
        else match.schoolName
        view.fgDistance.text =
            "${if (match.distance.isNullOrEmpty() || match.distance == "null") "0.0" else match.distance}km"
        view.fgProfessional.text =
            if (match.professionName.isNullOrEmpty() || match.professionName == "null") "暂无职业"
            else match.professionName
        SxAdapterOrganizeTabs(view.fgTagRv).apply {
            match.tags?.forEach {
                data.add(it.name ?: "")
            }
            view.fgTagRv.adapter = this
        }
        view.fgFollow.visibility = View.INVISIBLE
        view.fgAboutMe.text = if (match.description.isNullOrEmpty() || match.description == "null")
            "Ta很懒，什么都没留下"
        else match.description

        // 语音介绍
        view.fgVoice.setVoiceUrl(match.voiceVo?.videoUrl ?: "")
        view.fgVoice.setVoiceDuration(
            match.voiceVo?.duration?.toIntOrNull() ?: 0
        )

        // 照片墙
        match.photoWall?.forEachIndexed { index, sxImage ->
            val img = ImageView(requireContext())
            // Image height keeps the photo's aspect ratio across the screen width minus 68dp.
            // Example: 1080px screen, 68dp = 204px at 3x density, a 600x800 photo gives 876 / 600
            // * 800 = 1168px. A zero or missing dimension is treated as 1.
            val w =
                ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(68f)).toFloat() / (sxImage.width
                    ?: 0).let { if (it > 0) it else 1 }
                        * (sxImage.height ?: 0).let { if (it > 0) it else 1 }).toInt()
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                w,
            )
            // Only photos after the first get a 20dp top gap.
            params.setMargins(
                0, if (index == 0) 0 else SizeUtils.dp2px(20f), 0, 0
            )
            img.layoutParams = params
            img.scaleType = ImageView.ScaleType.FIT_XY
            val radius = SizeUtils.dp2px(8f)
            val transformation = MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
            )
            val placeholder = ShapeUtils.getShapeDrawable(
                radius, placeholderColor, img.layoutParams.width, img.layoutParams.height
            )
            Glide.with(img.context).load(sxImage.photoUrl ?: "")
                .apply(RequestOptions.bitmapTransform(transformation))
                .transition(DrawableTransitionOptions().crossFade(500))
                .error(placeholder)
                .placeholder(placeholder)
                .into(img)
            view.fgAlbum.addView(img)
        }

        // 详细信息
        view.fgMoreAddress.text = match.currentPosition
        view.fgMoreHeight.text = "${match.height}cm"
        // Splits a "year-month-day" birthday and maps month and day to a zodiac sign. For
        // "1999-7-4": month 7, day 4 matches the July day <= 22 branch. Fewer than three parts, or
        // non-numeric parts that become 0, give the unknown label.
        view.fgMoreConstellation.text =
            match.birthday?.split("-").orEmpty().let { date ->
                if (date.size < 3) "未知星座"
                else {
                    val month = date[1].toIntOrNull() ?: 0
                    val day = date[2].toIntOrNull() ?: 0
                    when {
                        month == 1 && day >= 20 || month == 2 && day <= 18 -> "水瓶座"
                        month == 2 && day >= 19 || month == 3 && day <= 20 -> "双鱼座"
                        month == 3 && day >= 21 || month == 4 && day <= 19 -> "白羊座"
                        month == 4 && day >= 20 || month == 5 && day <= 20 -> "金牛座"
                        month == 5 && day >= 21 || month == 6 && day <= 21 -> "双子座"
                        month == 6 && day >= 22 || month == 7 && day <= 22 -> "巨蟹座"
                        month == 7 && day >= 23 || month == 8 && day <= 22 -> "狮子座"
                        month == 8 && day >= 23 || month == 9 && day <= 22 -> "处女座"
                        month == 9 && day >= 23 || month == 10 && day <= 23 -> "天秤座"
                        month == 10 && day >= 24 || month == 11 && day <= 22 -> "天蝎座"
                        month == 11 && day >= 23 || month == 12 && day <= 21 -> "射手座"
                        month == 12 && day >= 22 || month == 1 && day <= 19 -> "摩羯座"
                        else -> "未知星座"
                    }
                }
            }
        view.fgMoreHometown.text = "家乡·${match.censusRegister}"

        // 举报该用户，500ms 内重复点击忽略
        view.fgReport.text =
            "举报${if (match.name.isNullOrEmpty() || match.name == "null") "匿名" else match.name}"
        var lastClick = 0L
        view.fgReport.setOnClickListener {
            val interval = System.currentTimeMillis() - lastClick
            lastClick = System.currentTimeMillis()
            if (interval < 500) return@setOnClickListener
            onClick(it)
        }
        return view.root
    }

    /**
     * Ignores the views passed in and always registers the three action buttons with the base
     * class.
     */
    override fun setClick(vararg view: View) {
        super.setClick(
            *arrayOf(
                viewBinding.fgFavorite, viewBinding.fgCancel, viewBinding.fgCollect
            )
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            // slideUser reads matchList.last() before leftOut pops it, so this order keeps the
            // request on the user being dismissed. The like branch relies on the same order.
            R.id.fg_cancel -> {
                // 滑动
                slideUser(matchList.last().userId.toString(), 0)
                leftOut()
            }

            R.id.fg_collect -> {
                // 滑动
                slideUser(matchList.last().userId.toString(), 1)
                // Keyframes for the button's scale: it swells, shrinks and settles back to 1 over
                // 500ms, on X and Y together.
                val shake = floatArrayOf(1f, 1.2f, 0.8f, 1.1f, 0.9f, 1f)
                AnimatorSet().apply {
                    play(ObjectAnimator.ofFloat(v, "scaleX", *shake).apply {
                        setRepeatCount(0)
                    }).with(ObjectAnimator.ofFloat(v, "scaleY", *shake).apply {
                        setRepeatCount(0)
                    })
                    setDuration(500)
                }.start()
                rightOut()
            }

            R.id.fg_favorite -> {
                superFav()
            }

            // Reports the user whose card is on top.
            R.id.fg_report -> {
                NavActivity.startUp(
                    requireContext(),
                    R.navigation.report_navigation,
                    bundleOf(
                        "targetId" to matchList.last().userId.toString(),
                        "reportType" to ReportFragment.Type.REPORT_USER.code
                    ),
                    R.id.fragment_report
                )
            }

            R.id.lme_btn_see -> {
                NavActivity.startUp(
                    requireContext(),
                    R.navigation.mine_navigation,
                    bundleOf(LikeMeFragment.TYPE_KEY to LikeMeFragment.TYPE_LIKE_ME),
                    R.id.fragment_like_me
                )
            }
        }
    }

    /**
     * Rotates the top card -30 degrees around its centre and slides it 1.5 of its own width to the
     * left. removeCard runs right after startAnimation, not when the animation ends.
     */
    private fun leftOut() {
        val top = viewBinding.fmCards[0]
        val rotateAnimation = RotateAnimation(
            0F, -30F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F
        )
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.5f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        AnimationSet(false).apply {
            addAnimation(rotateAnimation)
            addAnimation(translateAnimation)
            setFillEnabled(true)
            setDuration(500)
            top.startAnimation(this)
            removeCard(top)
        }
    }

    /**
     * Mirror of leftOut: +30 degrees and 1.5 widths to the right.
     */
    private fun rightOut() {
        val top = viewBinding.fmCards[0]
        val rotateAnimation = RotateAnimation(
            0F, 30F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F
        )
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        AnimationSet(false).apply {
            addAnimation(rotateAnimation)
            addAnimation(translateAnimation)
            setDuration(500)
            top.startAnimation(this)
            removeCard(top)
        }
    }

    /**
     * Pops the top user. The next card goes in at index 0 before the old view is removed, so
     * afterwards fmCards[0] is the new top card. An emptied stack shows the empty view and deletes
     * the cache, so the next launch requests a fresh list.
     */
    private fun removeCard(v: View) {
        matchList.removeAt(matchList.lastIndex)
        if (matchList.isNotEmpty()) {
            viewBinding.fmCards.addView(getCard(), 0)
        } else {
            hiddenButtons()
            viewBinding.fmCards.addView(getEmptyView(0))
            Provider.cacheData.remove("sx_match_list")
        }
        v.visibility = View.GONE
        viewBinding.fmCards.removeView(v)
        stopVoice()
    }

    /**
     * Destroys the shared VoicePlayer only while it is playing. This runs when a card leaves, when
     * the fragment stops, and when the countdown is stopped.
     */
    private fun stopVoice() {
        if (VoicePlayer.getInstance().isPlaying) VoicePlayer.getInstance().destroy()
    }

    /**
     * Slides the button bar up from one bar-height below its place over 300ms. It does nothing if
     * the bar is already visible, so repeat calls do not replay the animation.
     */
    private fun showButtons() {
        if (viewBinding.fmButtons.visibility != View.VISIBLE) {
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f
            ).apply {
                setDuration(300)
                viewBinding.fmButtons.startAnimation(this)
                viewBinding.fmButtons.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reverse of showButtons: slides the bar down by its own height and sets it to GONE.
     */
    private fun hiddenButtons() {
        if (viewBinding.fmButtons.visibility == View.VISIBLE) {
            TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f
            ).apply {
                setDuration(300)
                viewBinding.fmButtons.startAnimation(this)
                viewBinding.fmButtons.visibility = View.GONE
            }
        }
    }

    /**
     * Clearing nextRefresh lets a later requestLocation call go through again.
     */
    fun stopCountdown() {
        nextRefresh?.cancel()
        nextRefresh = null
        stopVoice()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        nextRefresh?.cancel()
        nextRefresh = null
        // Saves the list only when cards remain. If serialization fails, "{}" is stored.
        if (matchList.isNotEmpty()) Provider.cacheData.put(
            "sx_match_list",
            runCatching {
                GsonUtils.toJson(matchList)
            }.getOrDefault("{}")
        )
    }

    override fun onStop() {
        super.onStop()
        stopVoice()
    }

    /**
     * 获取匹配列表
     * @param lat 当前位置信息
     * @param lng 当前位置信息
     * @param cityCode 当前位置信息
     */
    private fun getMatchList(lat: String, lng: String, cityCode: String) {
        // Longitude is passed before latitude here, the reverse of this method's own parameter
        // order.
        vm.getMatchList(
            lng,
            lat,
            cityCode
        ).observe(this, object : StateObserver<MatchBean>(this) {
            override fun onDataChanged(data: MatchBean?) {
                super.onDataChanged(data)
                // Stored before either branch runs, so the empty branch's getEmptyView starts its
                // timer with the new value.
                nextRefreshTime = data?.nextTime ?: 0L
                if (!data?.list.isNullOrEmpty()) {
                    // A non-empty response replaces the whole stack and every card view, then
                    // fades the new top card in from alpha 0 to 1 over 300ms.
                    matchList.clear()
                    matchList.addAll(data?.list ?: listOf())
                    viewBinding.fmCards.removeAllViews()
                    // 添加卡片
                    val card = getCard()
                    card.visibility = View.INVISIBLE
                    viewBinding.fmCards.addView(card)
                    if (card.visibility != View.VISIBLE) {
                        card.visibility = View.VISIBLE
                        ObjectAnimator.ofFloat(card, "alpha", 0f, 1f).apply {
                            addListener(object : Animator.AnimatorListener {
                                override fun onAnimationEnd(animator: Animator) {
                                    animator.removeAllListeners()
                                    card.clearAnimation()
                                }

                                override fun onAnimationCancel(animator: Animator) {}
                                override fun onAnimationRepeat(animator: Animator) {}
                                override fun onAnimationStart(animator: Animator) {}
                            })
                            setDuration(300)
                        }.start()
                    }
                    // 显示操作按钮
                    showButtons()
                } else {
                    // 添加空
                    val empty = getEmptyView(0)
                    // emptyBinding is a single shared view, so it is added and faded in only when
                    // it has no parent yet.
                    if (emptyBinding.root.parent == null) {
                        empty.visibility = View.INVISIBLE
                        viewBinding.fmCards.addView(empty, 0)
                        if (empty.visibility != View.VISIBLE) {
                            empty.visibility = View.VISIBLE
                            ObjectAnimator.ofFloat(empty, "alpha", 0f, 1f).apply {
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationEnd(animator: Animator) {
                                        animator.removeAllListeners()
                                        empty.clearAnimation()
                                    }

                                    override fun onAnimationCancel(animator: Animator) {}
                                    override fun onAnimationRepeat(animator: Animator) {}
                                    override fun onAnimationStart(animator: Animator) {}
                                })
                                setDuration(300)
                            }.start()
                        }
                    }
                }
            }
        })
    }

    /**
     * 申请定位
     */
    fun requestLocation() {
        // Returns without a request while cards remain or a countdown runs.
        if (matchList.isNotEmpty() || null != nextRefresh) return
        val cacheLocation = Provider.cacheData.getString("USER_LOCATION_ROAMING")
        if (cacheLocation.isNullOrEmpty()) {
            startLoading()
            // The city code has its last two digits zeroed by integer division: 310115 / 100 * 100
            // = 310100, and a non-numeric code becomes "0". If location lookup fails, a default
            // CacheLocationBean supplies the coordinates.
            LocationHelper.getCurLocation { code, location ->
                if (code == LocationHelper.CODE_SUCCESS) getMatchList(
                    location?.getDouble("getLatitude")?.toString() ?: "",
                    location?.getDouble("getLongitude")?.toString() ?: "",
                    ((location?.getString("getCityCode")?.toIntOrNull() ?: 0) / 100 * 100).toString()
                ) else {
                    val cache = CacheLocationBean()
                    getMatchList(cache.lat, cache.lng, cache.cityCode)
                }
            }
        } else {
            // A cached roaming location is used instead of a fresh lookup. Null JSON or a parse
            // exception falls back to a CacheLocationBean built by reflection.
            val roamingLocation = runCatching {
                if (cacheLocation?.isEmpty() == true) CacheLocationBean::class.java.newInstance()
                else GsonUtils.fromJson<CacheLocationBean>(
                    cacheLocation, CacheLocationBean::class.java
                ) ?: CacheLocationBean::class.java.newInstance()
            }.getOrElse {
                it.printStackTrace()
                CacheLocationBean::class.java.newInstance()
            }
            getMatchList(roamingLocation.lat, roamingLocation.lng, roamingLocation.cityCode)
        }
    }

    /**
     * 获取点赞我的信息
     */
    private fun getLikeMeInfo() {
        vm.selectMyLike(1, 1, 1).observe(this, object :
            StateObserver<Page<AmbiguousBean>>() {
            override fun onComplete(res: BaseModel<Page<AmbiguousBean>>) {
                super.onComplete(res)
                // The first liked user's photo is used only when the response code is CODE_200 and
                // the list has items. Otherwise the avatar shows the local like-me icon, and a
                // real photo is blurred with an 8dp radius.
                val url = res.takeIf {
                    it.code == ServerDataStatus.CODE_200.code && !it.data?.nonNullList.isNullOrEmpty()
                }?.data?.nonNullList?.get(0)?.photoVo?.photoUrl
                val avatar = emptyBinding.lmeAvatar
                if (url.isNullOrEmpty()) {
                    Glide.with(avatar.context).load(R.mipmap.ic_like_me).into(avatar)
                } else Glide.with(avatar.context).load(url)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(SizeUtils.dp2px(8f))))
                    .transition(DrawableTransitionOptions().crossFade(500))
                    .into(avatar)
            }
        })
    }

    /**
     * 滑动用户 0 or 1
     */
    private fun slideUser(userId: String, type: Int) {
        vm.slideUser(
            userId, type
        ).observe(this, object : StateObserver<MatchResBean>() {
            override fun onDataChanged(data: MatchResBean?) {
                super.onDataChanged(data)
                // Only a result whose successful flag is true opens the match dialog, with the
                // result passed under "matchUser". A null result or false does nothing.
                data?.takeIf { it.successful == true }?.let {
                    MatchSuccessFragment().apply {
                        arguments = bundleOf("matchUser" to it)
                        show(this@MathFragment.requireActivity())
                    }
                }
            }
        })
    }

    /**
     * 超级喜欢
     */
    private fun superFav() {
        // The top user is captured now, because the membership check is asynchronous and the stack
        // may change before it answers.
        val temp = matchList[matchList.lastIndex]
        val shake = floatArrayOf(1f, 1.2f, 0.8f, 1.1f, 0.9f, 1f)
        AnimatorSet().apply {
            play(ObjectAnimator.ofFloat(viewBinding.fgFavorite, "scaleX", *shake).apply {
                setRepeatCount(0)
            }).with(ObjectAnimator.ofFloat(viewBinding.fgFavorite, "scaleY", *shake).apply {
                setRepeatCount(0)
            })
            setDuration(500)
        }.start()
        // The button stays unclickable until onComplete of the membership request turns it back
        // on, so a second super-like cannot start while one is pending.
        viewBinding.fgFavorite.isClickable = false
        fire { UserNet.userIsMembers() }.observe(this, object : StateObserver<Any>() {
            override fun onDataChanged(data: Any?) {
                super.onDataChanged(data)
                // 请求是否VIP
                if (data == true) {
                    // Only a true result counts as membership. It opens the super-like dialog with
                    // the captured user's id (0 if null) and photo. Any other value shows the
                    // membership prompt.
                    SuperFavoriteDialog().apply {
                        show(
                            this@MathFragment.requireActivity(),
                            "${temp.userId ?: 0L}",
                            temp.photoVo?.photoUrl ?: ""
                        )
                    }
                } else {
                    MatchVipDialog().apply {
                        show(
                            this@MathFragment.requireActivity()
                        )
                    }
                }
            }

            override fun onComplete(res: BaseModel<Any>) {
                super.onComplete(res)
                viewBinding.fgFavorite.isClickable = true
            }
        })
    }
}
