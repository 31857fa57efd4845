/*
 * Shows the signed-in user's profile page: a header with avatar, counts and shortcut buttons, and
 * below it a three-tab pager. The root view starts invisible. Each `queryUserInfo` call fetches
 * the home-page data, stores it in `vm.homeInfoBean`, redraws the header, passes the data to the
 * first tab, fades the page in on the first result, then loads the like-me preview image. Click
 * handlers read only `vm.homeInfoBean`, so until the first result arrives they act on whatever
 * that field holds by default. Scrolling the app bar fades the toolbar and title in.
 */
package com.valbetor.shanxian.view.main.mine

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayoutMediator
import com.valbetor.core.base.LazyFragment
import com.valbetor.core.expand.getPlaceholderDrawable
import com.valbetor.core.network.StateObserver
import com.valbetor.core.provider.Provider
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.view.NavActivity
import com.valbetor.core.view.SXDialog
import com.valbetor.core.widget.showToast
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.DialogExposuringBinding
import com.valbetor.shanxian.databinding.FragmentMineV2Binding
import com.valbetor.shanxian.model.AmbiguousBean
import com.valbetor.shanxian.model.QueryUserHomeBean
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.view.main.ground.dialog.SuperExposureDialog
import com.valbetor.shanxian.view.main.sx.SxFragmentAdapter
import com.valbetor.shanxian.vm.MineVM
import dagger.hilt.android.AndroidEntryPoint
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.math.abs

/**
 * 我的页面
 */
@AndroidEntryPoint
class MinFragmentV2 : Hilt_MinFragmentV2() {

    /**
     * Holds `homeInfoBean`, which is written only in `queryUserInfo`'s callback and read by the
     * click handlers and the exposure label.
     */
    private val vm: MineVM by viewModels()

    /**
     * The order must match `tabTitle`. Index 0 must stay the information tab, because
     * `queryUserInfo` passes it the loaded data by position.
     */
    private val fragments: ArrayList<LazyFragment<out ViewBinding>> by lazy {
        ArrayList<LazyFragment<out ViewBinding>>().apply {
            add(MineFragmentInformation())
            add(MineMomentFragment())
            add(MineThumbFragment())
        }
    }

    /**
     * Indexed by tab position in the `TabLayoutMediator`, so it needs at least as many entries as
     * `fragments`.
     */
    private val tabTitle = arrayOf("信息", "闪拍", "赞过")

    override fun onInitView() {
        super.onInitView()
        // Kept hidden so the user never sees empty placeholders. The first data callback makes it
        // visible and fades it in.
        getViewBinding().root.visibility = View.INVISIBLE
        // `alph` is the scrolled distance as a share of the collapsible height (app bar height
        // minus status bar minus 104dp), scaled to 0..255. With a 600px range and offset -300,
        // `alph` is 127.5, so the toolbar alpha byte becomes 127 and the title alpha 0.5.
        getViewBinding().fmAppBar.addOnOffsetChangedListener { appBarLayout, offset ->
            val alph =
                (abs(offset).toFloat() / (appBarLayout.height - BarUtils.getStatusBarHeight() - SizeUtils.dp2px(104f))) * 255
            // Past the collapsible range the ratio goes above 255, and that update is skipped. The
            // toolbar and title keep the last value that was applied.
            if (!(alph <= 255)) {
                return@addOnOffsetChangedListener
            }
            getViewBinding().apply {
                fmToolbar.setBackgroundColor(Color.argb(alph.toInt(), 255, 255, 255))
                fmTitle.alpha = alph / 255
            }
        }
    }

    /**
     * Refreshes only after the lazy first load has run and while the fragment is shown, so the
     * first load stays with `onLazyInit` alone.
     */
    override fun onResume() {
        if (isLoaded() && isVisible) {
            queryUserInfo()
        }
        super.onResume()
    }

    /**
     * The fragment can be hidden and shown again without being recreated, so each reveal fetches
     * fresh data.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            queryUserInfo()
        }
    }

    override fun onLazyInit() {
        getViewBinding().apply {
            // 配置StatusBar高度
            val params = fmTitleBar.layoutParams as ViewGroup.MarginLayoutParams
            // A top margin equal to the status bar height keeps the title bar below the status
            // bar.
            params.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0)
            fmPreviewData.background =
                ShapeUtils.getShapeDrawable(
                    SizeUtils.dp2px(16f),
                    Color.argb(127, 39, 39, 39)
                )
            // 下部ViewPager
            fmVp.adapter = SxFragmentAdapter(requireActivity(), fragments)
            // `attach()` needs the pager's adapter to be set already, so the adapter assignment
            // just above must stay before it.
            TabLayoutMediator(fmTab, fmVp) { tab, position ->
                tab.text = tabTitle[position]
            }.attach()
        }
        // The first fetch. Later refreshes come from `onResume` and `onHiddenChanged`.
        queryUserInfo()
    }

    /**
     * Ignores the views passed in and always registers this fixed set of seven views with the base
     * class, so only these reach `onClick`.
     */
    override fun setClick(vararg view: View?) {
        val views = arrayOf<View?>(
            getViewBinding().fmAudio,
            getViewBinding().fmVip,
            getViewBinding().fmExposure,
            getViewBinding().fmLikeMe,
            getViewBinding().fmILike,
            getViewBinding().fmPreviewData,
            getViewBinding().fmSetting
        )
        super.setClick(*views)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // With no recorded voice URL this opens the recording screen, otherwise the playback
            // screen.
            R.id.fm_audio -> {
                // 语音播放
                NavActivity.startUp(
                    requireContext(),
                    R.navigation.mine_navigation,
                    null,
                    if (vm.homeInfoBean.voiceUrl.isNullOrEmpty()) R.id.fragment_voice_record else R.id.fragment_voice_play
                )
            }

            R.id.fm_vip -> NavActivity.startUp(
                requireContext(),
                R.navigation.mine_navigation,
                null,
                R.id.fragment_mine_vip
            )

            R.id.fm_exposure -> {
                // While exposure is active, only an info dialog appears. For example, a `superNum`
                // of "3" shows "3x曝光进行中...", and a missing or non-numeric value shows 0. The early
                // return skips both flows below.
                if (vm.homeInfoBean.isExposure == "1") {
                    SXDialog(requireContext()).builder()
                        .setContent("${vm.homeInfoBean.superNum?.toIntOrNull() ?: 0}x曝光进行中...")
                        .setTips("您正在被很多人看到，继续点赞获得更多匹配")
                        .setOnConfirmListener { _, _ -> }
                        .showCancel(false)
                        .show()
                    return
                }
                // With remaining super-exposure count it shows the confirmation dialog with the
                // user's avatar. With none it opens the purchase dialog.
                if ((vm.homeInfoBean.superNum?.toIntOrNull() ?: 0) > 0) {
                    val dialog = Dialog(requireContext(), R.style.dialog_style)
                    val binding = DialogExposuringBinding.inflate(dialog.layoutInflater)
                    val placeholderDrawable = getPlaceholderDrawable()
                    Glide
                        .with(binding.deAvatar.context)
                        .load(vm.homeInfoBean.avatarVo?.photoUrl ?: "")
                        .placeholder(placeholderDrawable)
                        .error(placeholderDrawable)
                        .into(binding.deAvatar)
                    // Each listener instance keeps its own last-click time, starting at 0. The
                    // first tap therefore always dismisses. A tap within 500ms of the previous one
                    // is ignored, but still resets the timer.
                    binding.deOk.setOnClickListener(object : View.OnClickListener {
                        private var lastClickTime = 0L
                        override fun onClick(v: View?) {
                            val timeD = System.currentTimeMillis() - lastClickTime
                            lastClickTime = System.currentTimeMillis()
                            if (timeD < 500) return
                            dialog.dismiss()
                        }

                    })
                    // The width is the screen width less 32dp. On a 1080px screen at density 3
                    // that is 1080 - 96 = 984px, with the height wrapping the content.
                    dialog.setContentView(
                        binding.root,
                        ViewGroup.LayoutParams(
                            ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32f),
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                    dialog.show()
                } else {
                    // The avatar URL is handed over in the arguments under the "avatar" key. An
                    // empty string is passed when there is no photo.
                    SuperExposureDialog()
                        .apply {
                            arguments = bundleOf(
                                "avatar" to (vm.homeInfoBean.avatarVo?.photoUrl ?: "")
                            )
                        }
                        .setOnCallback {
                            // The toast is shown only if the fragment is still attached to an
                            // activity when the purchase callback fires.
                            if (activity != null) {
                                showToast("购买成功")
                            }
                        }
                        .show(requireActivity().supportFragmentManager, javaClass.simpleName)
                }
            }

            R.id.fm_like_me -> NavActivity.startUp(
                requireContext(),
                R.navigation.mine_navigation, bundleOf(LikeMeFragment.TYPE_KEY to LikeMeFragment.TYPE_LIKE_ME), R.id.fragment_like_me
            )

            R.id.fm_i_like -> NavActivity.startUp(
                requireContext(),
                R.navigation.mine_navigation, bundleOf(LikeMeFragment.TYPE_KEY to LikeMeFragment.TYPE_I_LIKE),
                R.id.fragment_like_me
            )

            // Opens the user-detail screen for the current user's own id, as a preview of their
            // profile.
            R.id.fm_preview_data -> NavActivity.startUp(
                requireContext(),
                R.navigation.nav_match, bundleOf(
                    "userId" to Provider.userId
                ),
                R.id.fragment_match_user_detail
            )

            // Starts the settings graph without arguments or an explicit destination.
            R.id.fm_setting -> NavActivity.startUp(requireContext(), R.navigation.setting_navigation)
        }
    }

    /**
     * A clickable span over one count segment of `fmUserCount`. `id` chooses the action, and
     * values other than the three handled below do nothing.
     */
    private inner class TextClick constructor(private val id: String) : ClickableSpan() {
        /**
         * Does not call the superclass, so the default link color and underline are never applied.
         * The text keeps the TextView's own color, with no highlight background.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.bgColor = Color.TRANSPARENT
        }

        override fun onClick(widget: View) {
            // "FANS" and "FOLLOW" open the same follow-list screen with different `PAGE_TYPE`
            // values. "THUMB" is clickable but has no action.
            when (id) {
                "FANS" -> NavActivity.startUp(
                    requireContext(),
                    R.navigation.mine_navigation,
                    bundleOf("PAGE_TYPE" to "PAGE_FANS"),
                    R.id.fragment_mine_follow
                )

                "THUMB" -> {}

                "FOLLOW" -> NavActivity.startUp(
                    requireContext(),
                    R.navigation.mine_navigation,
                    bundleOf("PAGE_TYPE" to "PAGE_FOLLOW"),
                    R.id.fragment_mine_follow
                )
            }
        }
    }

    /**
     * Writes one home-page result into the header views. It does not touch `vm` and reads only
     * `data`.
     */
    private fun updateUserInfo(data: QueryUserHomeBean) {
        getViewBinding().apply {
            // 顶部用户信息
            fmTitle.text = data.name ?: ""
            // 用户背景
            Glide
                .with(fmHeadBg.context)
                .load(data.avatar ?: "")
                .apply(
                    RequestOptions.bitmapTransform(
                        BlurTransformation(50)
                    )
                )
                .transition(DrawableTransitionOptions().crossFade(500))
                .into(fmHeadBg)
            // 用户头像
            val placeholderDrawable = getPlaceholderDrawable()
            // A failed or empty load shows the same placeholder as the loading state.
            Glide
                .with(fmUserAvatar.context)
                .load(data.avatar ?: "")
                .placeholder(placeholderDrawable)
                .error(placeholderDrawable)
                .into(fmUserAvatar)
            // Only the value "1" turns the badge on. This method never hides it again.
            if (data.attestation == "1") {
                fmLevel.visibility = View.VISIBLE
            }
            // 用户语音播放
            if (((data.voiceVo?.duration?.toDoubleOrNull() ?: 0.0) * 100 / 100).toInt() > 0) {
                // The voice layout is restyled only when the duration truncates to at least 1
                // second. A missing or non-numeric duration counts as 0 and leaves the default
                // layout.
                fmAudio.gravity = Gravity.CENTER
                fmAudioDuration.setCompoundDrawables(null, null, null, null)
                // `* 100 / 100` leaves the value unchanged, and `toInt()` truncates it. For
                // example, "12.7" is shown as "12″".
                fmAudioDuration.text =
                    "${((data.voiceVo?.duration?.toDoubleOrNull() ?: 0.0) * 100 / 100).toInt()}″"
                fmAudioDuration.gravity = Gravity.LEFT
                (fmAudioDuration.layoutParams as LinearLayout.LayoutParams).weight = 0f
                fmAudioDuration.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                fmAudioDuration.setPadding(SizeUtils.dp2px(18f), 0, 0, 0)
                fmAudioIcon.setImageResource(R.drawable.audio_white)
            }
            // Shown whether or not a voice clip exists. The click handler then chooses between
            // recording and playback.
            fmAudio.visibility = View.VISIBLE
            fmUserNick.text = data.name ?: ""
            // "1" selects the member icon. Any other value, including null, selects the other
            // icon.
            fmUserDiamond.setImageResource(if (data.isMembers == "1") R.mipmap.ic_ihy else R.mipmap.ic_ilz)
            // Counts under 10,000 are shown as is. Counts from 10,000 up to 99,999,999 are divided
            // by 10,000 with one decimal and end in "w", so 12,345 becomes "1.2w". Larger counts
            // are divided by 100,000,000 and end in "亿", so 150,000,000 becomes "1.5亿".
            // `Int.MAX_VALUE` itself falls to `else`. A non-numeric count counts as 0.
            val fans = when (data.fansNum?.toIntOrNull() ?: 0) {
                in Int.MIN_VALUE until 10_000 -> {
                    (data.fansNum?.toIntOrNull() ?: 0).toString()
                }

                in 10_000 until 100_000_000 -> {
                    // `String.format` uses the default locale, so the decimal separator follows
                    // the device language.
                    String.format(
                        "%.1f",
                        (data.fansNum?.toIntOrNull() ?: 0).toFloat() / 10_000f
                    ) + "w"
                }

                in 100_000_000 until Int.MAX_VALUE -> {
                    String.format(
                        "%.1f",
                        (data.fansNum?.toIntOrNull() ?: 0).toFloat() / 100_000_000f
                    ) + "亿"
                }

                else -> {
                    (data.fansNum?.toIntOrNull() ?: 0).toString()
                }
            } + " 粉丝"

            // Uses the same bucketing as the fans count. The four leading spaces separate this
            // segment from the one before, and the result ends with the two-character label.
            val thumb = when (data.likeNum?.toIntOrNull() ?: 0) {
                in Int.MIN_VALUE until 10_000 -> {
                    (data.likeNum?.toIntOrNull() ?: 0).toString()
                }

                in 10_000 until 100_000_000 -> {
                    String.format(
                        "%.1f",
                        (data.likeNum?.toIntOrNull() ?: 0).toFloat() / 10_000f
                    ) + "w"
                }

                in 100_000_000 until Int.MAX_VALUE -> {
                    String.format(
                        "%.1f",
                        (data.likeNum?.toIntOrNull() ?: 0).toFloat() / 100_000_000f
                    ) + "亿"
                }

                else -> {
                    (data.likeNum?.toIntOrNull() ?: 0).toString()
                }
            }.let { "    $it" } + " 获赞"
            // Uses the same bucketing and padding as the like count, ending in the follow label.
            val follow = when (data.attentionNum?.toIntOrNull() ?: 0) {
                in Int.MIN_VALUE until 10_000 -> {
                    (data.attentionNum?.toIntOrNull() ?: 0).toString()
                }

                in 10_000 until 100_000_000 -> {
                    String.format(
                        "%.1f",
                        (data.attentionNum?.toIntOrNull() ?: 0).toFloat() / 10_000f
                    ) + "w"
                }

                in 100_000_000 until Int.MAX_VALUE -> {
                    String.format(
                        "%.1f",
                        (data.attentionNum?.toIntOrNull() ?: 0).toFloat() / 100_000_000f
                    ) + "亿"
                }

                else -> {
                    (data.attentionNum?.toIntOrNull() ?: 0).toString()
                }
            }.let { "    $it" } + " 关注"
            // Each segment ends with a two-character label, so `length - 2` marks where it starts.
            // The number, its leading spaces and the space before the label are 13sp bold, while
            // the whole segment is clickable. For example, "5 粉丝" (length 4) is bold over 0..2 and
            // clickable over 0..4.
            val spannable = SpannableString("$fans$thumb$follow").apply {
                setSpan(AbsoluteSizeSpan(13, true), 0, fans.length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), 0, fans.length - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(TextClick("FANS"), 0, fans.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                setSpan(
                    AbsoluteSizeSpan(13, true),
                    fans.length,
                    fans.length + thumb.length - 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    fans.length,
                    fans.length + thumb.length - 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(TextClick("THUMB"), fans.length, fans.length + thumb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                setSpan(
                    AbsoluteSizeSpan(13, true),
                    fans.length + thumb.length,
                    this.length - 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    fans.length + thumb.length,
                    this.length - 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    TextClick("FOLLOW"),
                    fans.length + thumb.length,
                    this.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Without `LinkMovementMethod`, taps would not reach the `ClickableSpan`s.
            fmUserCount.movementMethod = LinkMovementMethod.getInstance()
            fmUserCount.text = spannable
            // The label changes only while exposure is active and some super count remains.
            if (data.isExposure == "1") {
                if ((data.superNum?.toIntOrNull() ?: 0) > 0) {
                    fmExposure.text = "超级曝光x${data.superNum}"
                }
            }
        }
    }

    /**
     * Runs the home-page request and observes it with this fragment as the lifecycle owner. Each
     * refresh therefore chains into `getLikeMeInfo`.
     */
    private fun queryUserInfo() {
        vm.queryHomePageInfo().observe(this, object : StateObserver<QueryUserHomeBean>() {
            override fun onDataChanged(data: QueryUserHomeBean?) {
                super.onDataChanged(data)
                // A null result is replaced by an empty bean, so the click handlers and
                // `updateUserInfo` always get a non-null object.
                vm.homeInfoBean = data ?: QueryUserHomeBean()
                updateUserInfo(data ?: QueryUserHomeBean())
                // Relies on `fragments` keeping the information tab at index 0.
                if (fragments[0] is MineFragmentInformation) {
                    (fragments[0] as MineFragmentInformation).updateInfo(data ?: QueryUserHomeBean())
                }
                val binding = this@MinFragmentV2.getViewBinding()
                // True only while the root is still hidden from `onInitView`, so the fade-in runs
                // once, on the first result.
                if (binding.root.visibility != View.VISIBLE && binding.root.visibility != View.VISIBLE) {
                    binding.root.visibility = View.VISIBLE
                    /**
                     * alpha动画
                     */
                    val root = binding.root
                    // Animates the root's alpha from 0 to 1 over 300ms.
                    ObjectAnimator.ofFloat(root, "alpha", 0f, 1f).apply {
                        this.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {

                            }

                            override fun onAnimationEnd(animation: Animator) {
                                // Drops the listeners once the fade ends, so the animator keeps no
                                // references to them.
                                animation.removeAllListeners()
                                root.clearAnimation()
                            }

                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationRepeat(animation: Animator) {}

                        })
                        this.setDuration(300).start()
                    }
                }
                // This runs after `updateUserInfo`, so whenever the count is positive this "*"
                // text replaces the "x" text set there, whether or not exposure is active.
                if ((vm.homeInfoBean.superNum?.toIntOrNull() ?: 0) > 0) {
                    binding.fmExposure.text = "超级曝光*${vm.homeInfoBean.superNum}"
                }
                // Called on every home-page result, so the like-me preview is reloaded with each
                // refresh.
                getLikeMeInfo()
            }
        })
    }

    private fun getLikeMeInfo() {
        // Only the first item of the returned page is used.
        vm.selectMyLike(1, 1, 1).observe(
            this,
            object : StateObserver<Page<AmbiguousBean>>() {
                override fun onDataChanged(data: Page<AmbiguousBean>?) {
                    super.onDataChanged(data)
                    // `ifEmpty { null }` makes an empty list skip the load, leaving the icon
                    // unchanged. The first item's photo is center-cropped, blurred and rounded to
                    // 6dp on all corners, in that order.
                    data?.nonNullList?.ifEmpty { null }?.get(0)?.apply {
                        val imageView = (this@MinFragmentV2.getViewBinding()).fmLikeMeIcon
                        Glide
                            .with(imageView.context)
                            .load(this.photoVo?.photoUrl ?: "")
                            .apply(
                                RequestOptions.bitmapTransform(
                                    MultiTransformation(
                                        CenterCrop(),
                                        BlurTransformation(20),
                                        RoundedCornersTransformation(
                                            SizeUtils.dp2px(6f),
                                            0,
                                            RoundedCornersTransformation.CornerType.ALL
                                        )
                                    )
                                )
                            )
                            .transition(DrawableTransitionOptions().crossFade(500))
                            .into(imageView)
                    }
                }
            }
        )
    }
}
