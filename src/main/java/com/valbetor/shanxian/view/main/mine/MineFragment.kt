/*
 * Builds a profile screen and routes its taps to other screens. On lazy init it sizes the title
 * bar, header image and a bottom sheet from screen and system-bar sizes, loads blurred and
 * placeholder images with Glide, and fills text views with spans whose offsets match hard-coded
 * literals. A sheet slide callback links the title and avatar to the sheet's position. Adapter
 * rows and the views passed to setClick all end in onClick: adapter rows get their action id
 * written onto the tapped view first, and onClick's when maps each id to a navigation graph or an
 * activity.
 */
package com.valbetor.shanxian.view.main.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.base.LazyFragment
import com.valbetor.core.expand.getPlaceholderDrawable
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentMineBinding
import com.valbetor.shanxian.view.personal.PCreditFragment
import com.valbetor.shanxian.view.personal.PFollowFragment

import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MineFragment : LazyFragment<FragmentMineBinding>() {

    companion object {
        /**
         * A synchronized lazy delegate, so every caller gets the same MineFragment, built on first
         * access.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MineFragment()
        }
    }

    @SuppressLint("SetTextI18n", "ResourceType")
    override fun onLazyInit() {
        val vb = viewBinding

        // The title covers the status bar plus a 56dp toolbar, so its content sits below the
        // status bar.
        vb.fmTitle.layoutParams.height = SizeUtils.dp2px(56f) + BarUtils.getStatusBarHeight()

        // data bg
        vb.fmPreviewData.background = ShapeUtils.getShapeDrawable(
            SizeUtils.dp2px(16f), Color.argb(127, 39, 39, 39)
        )

        // head bg
        vb.fmHeadBg.run {
            // The header is 80% of screen width tall; the peek height below uses this same 0.8
            // factor.
            layoutParams.height = (ScreenUtils.getScreenWidth() * 0.8).toInt()
            // Blur radius 50 is applied as a bitmap transform, then a 500ms cross-fade shows the
            // result.
            Glide.with(context)
                .load("http://up.enterdesk.com/edpic/84/9d/fb/849dfb1f39ca18356489b1c12e62dbc6.jpg")
                .apply(bitmapTransform(BlurTransformation(50)))
                .transition(DrawableTransitionOptions().crossFade(500))
                .into(this)
        }

        // avatar
        vb.fmUserAvatar.let {
            // The same drawable serves as placeholder and error image, so a failed load looks the
            // same as loading.
            val placeholder = getPlaceholderDrawable()
            Glide.with(it.context)
                .load("http://up.enterdesk.com/edpic/84/9d/fb/849dfb1f39ca18356489b1c12e62dbc6.jpg")
                .placeholder(placeholder)
                .error(placeholder)
                .into(it)
        }

        // content sheet
        vb.fmContentSheet.run {

            // Only the two top corners are rounded (20px-equivalent of 20dp); the bottom corners
            // are 0 because the sheet reaches the screen bottom.
            background = ShapeUtils.getShapeDrawable(
                SizeUtils.dp2px(20f),
                SizeUtils.dp2px(20f),
                0f,
                0f,
                Color.WHITE
            )

            // Sheet height is the screen minus status bar, a 28dp gap and, when shown, the
            // navigation bar; it matches expandedOffset so a fully expanded sheet ends at the
            // bottom edge.
            layoutParams.height = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight() -
                    SizeUtils.dp2px(28f) - if (BarUtils.isSupportNavBar() && BarUtils.isNavBarVisible(
                    requireActivity()
                )
            ) BarUtils.getNavBarHeight() else 0

            val behavior = BottomSheetBehavior.from(this).apply {
                // When expanded, the sheet's top stops 28dp below the status bar, the same gap
                // subtracted from its height.
                expandedOffset = BarUtils.getStatusBarHeight() + SizeUtils.dp2px(28f)
                // Peek height leaves the top 60% of the header (0.8 × 0.6 of width) plus 58dp
                // visible. Example: 1080×2340 screen at density 3 gives 2340 − 518.4 − 174 =
                // 1647.6, truncated to 1647.
                peekHeight = (ScreenUtils.getScreenHeight() -
                        ScreenUtils.getScreenWidth() * 0.8 * 0.6 - SizeUtils.dp2px(58f)).toInt()
            }

            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {}

                // slideOffset runs from 0 (collapsed) to 1 (expanded); negative values, toward
                // hidden, are ignored so the header stays in its collapsed look.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    if (slideOffset < 0) return
                    vb.fmTitleNick.alpha = slideOffset
                    // Title alpha grows with the slide: at 0.5 the white background has alpha 127.
                    vb.fmTitle.setBackgroundColor(Color.argb((255 * slideOffset).toInt(), 255, 255, 255))
                    vb.fmUserAvatar.run {
                        // The avatar shrinks from full size to half: at slideOffset 0.5 the scale
                        // is 0.75 and the left margin 10dp of 20dp.
                        scaleX = 1f - 0.5f * slideOffset
                        scaleY = 1f - 0.5f * slideOffset
                        val lp = layoutParams as ViewGroup.MarginLayoutParams
                        lp.setMargins((SizeUtils.dp2px(20f) * (1f - slideOffset)).toInt(), 0, 0, 0)
                        // Reassigning layoutParams makes the view request a new layout so the
                        // margin change takes effect.
                        layoutParams = lp
                    }
                }
            })
        }

        // other view
        vb.run {
            // nick
            fmUserNick.text = "春暖花会开"
            // diamond
            fmUserDiamond.setImageResource(R.drawable.icon_test)
            // cert
            fmUserCert.text = "真人实名"
            // 粉丝 获赞 关注
            fmUserCount.text = SpannableString("500 粉丝   8618 获赞   61 关注").apply {
                // Span ranges are fixed offsets into this literal: 0–4 is "500 ", 6–14 is "   8618
                // ", 16–22 is "   61 ". Each number is made 13sp bold; editing the text means
                // recounting these offsets.
                setSpan(AbsoluteSizeSpan(13, true), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(13, true), 6, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), 6, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(13, true), 16, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), 16, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // score
            fmScore.text = SpannableString("9.6 分").apply {
                // Offsets match "9.6 分": "9" at 25sp, "." at 20sp, "6" at 18sp, all bold, then "
                // 分" at 10sp in grey.
                setSpan(AbsoluteSizeSpan(25, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(20, true), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(18, true), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(10, true), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#9DA3B4")),
                    3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // statistics
            arrayOf("上车\n12", "下车\n2", "跳车\n1", "救场\n5", "MVP\n10").forEach { text ->
                fmStatistics.addView(TextView(requireContext()).apply {
                    // Width 0 with weight 1 gives each of the five entries an equal share of the
                    // row.
                    layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .also { lp -> lp.weight = 1f }
                    gravity = Gravity.CENTER_HORIZONTAL
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor))
                    setLineSpacing(SizeUtils.dp2px(3f).toFloat(), 1f)
                    this.text = SpannableString(text).apply {
                        // Each entry must contain a newline; indexOf returns -1 otherwise and
                        // setSpan would throw on the negative range.
                        val index = text.indexOf("\n")
                        // For "上车\n12" index is 2: the label at 0–2 gets 10sp grey, and 2–5
                        // ("\n12") gets 13sp bold.
                        setSpan(AbsoluteSizeSpan(10, true), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#9DA3B4")),
                            0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(AbsoluteSizeSpan(13, true), index, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(StyleSpan(Typeface.BOLD), index, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                })
            }
            // actions
            fmActions.adapter = MineActionAdapter(fmActions).apply {
                // Rows come from actions in order, so position i in the adapter is actions[i].
                actions.forEach { data.add(it) }
                // The tapped row's view takes the action's id, so onClick can route rows with the
                // same when branches it uses for other views.
                setOnItemClickListener { _, view, i ->
                    view.id = actions[i].id
                    onClick(view)
                }
            }
        }
    }

    /**
     * The vararg argument is ignored; these three fixed views are always passed to the base
     * implementation instead.
     */
    override fun setClick(vararg view: View) {
        super.setClick(*arrayOf(
            viewBinding.fmPreviewData,
            viewBinding.fmScoreSee,
            viewBinding.fmBtnDiamond)
        )
    }

    /**
     * Routes by view id. Any id that no branch matches is ignored, since the when has no else.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mine_feedback -> NavActivity.startUp(
                requireContext(),
                R.navigation.mine_navigation,
                destinationId = R.id.fragment_mine_feedback
            )
            R.id.mine_organize -> NavActivity.startUp(
                requireContext(),
                R.navigation.mine_navigation,
                destinationId = R.id.fragment_mine_organize
            )
            R.id.mine_store -> NavActivity.startUp(
                requireContext(),
                R.navigation.mine_navigation,
                destinationId = R.id.fragment_mine_store
            )
            R.id.mine_like_me -> NavActivity.startUp(
                requireContext(),
                R.navigation.mine_navigation,
                destinationId = R.id.fragment_like_me
            )
            R.id.mine_i_like -> NavActivity.startUp(
                requireContext(),
                R.navigation.mine_navigation,
                bundleOf(LikeMeFragment.TYPE_KEY to LikeMeFragment.TYPE_I_LIKE),
                R.id.fragment_like_me
            )
            R.id.fm_preview_data -> NavActivity.startUp(requireContext(), R.navigation.profile_navigation)
            R.id.fm_btn_diamond -> NavActivity.startUp(
                requireContext(),
                R.navigation.mine_navigation,
                destinationId = R.id.fragment_mine_vip
            )
            R.id.mine_wallet -> NavActivity.startUp(requireContext(), R.navigation.personal_navigation)
            R.id.fm_score_see -> requireActivity().startActivity(
                Intent(
                    requireActivity(),
                    PCreditFragment::class.java
                )
            )
            R.id.mine_script -> requireActivity().startActivity(
                Intent(
                    requireActivity(),
                    MineScriptFragment::class.java
                )
            )
            1 -> requireActivity().startActivity(Intent(requireActivity(), PFollowFragment::class.java))
            5 -> NavActivity.startUp(requireContext(), R.navigation.setting_navigation)
            6 -> NavActivity.startUp(requireContext(), R.navigation.nav_login)
            7 -> NavActivity.startUp(requireContext(), R.navigation.mine_navigation)
        }
    }

    /**
     * The first entry's icon is a URL String and the rest are drawable Ints; bindData relies on
     * this split by position. Two entries share mine_store, so both open the store destination.
     */
    private val actions = arrayListOf(
        MineActionsBean("http://up.enterdesk.com/edpic/84/9d/fb/849dfb1f39ca18356489b1c12e62dbc6.jpg", "看谁喜欢我", R.id.mine_like_me),
        MineActionsBean(R.drawable.icon_test, "看我喜欢谁", R.id.mine_i_like),
        MineActionsBean(R.drawable.icon_test, "我的闪拍", R.id.mine_shoots),
        MineActionsBean(R.drawable.icon_test, "钱包", R.id.mine_wallet),
        MineActionsBean(R.drawable.icon_test, "剧本", R.id.mine_script),
        MineActionsBean(R.drawable.icon_test, "组局", R.id.mine_organize),
        MineActionsBean(R.drawable.icon_test, "门店", R.id.mine_store),
        MineActionsBean(R.drawable.icon_test, "评价", R.id.mine_store),
        MineActionsBean(R.drawable.icon_test, "意见反馈", R.id.mine_feedback),
        MineActionsBean(R.drawable.icon_test, "认证中心", R.id.mine_verify),
    )

    private val text = arrayOf(
        "编辑资料", "我的关注", "我的信用", "我的钱包", "我的剧本", "设置", "登录", "喜欢我的"
    )

    private class MineActionAdapter(rv: RecyclerView) :
        BaseRvAdapter<MineActionsBean>(rv) {

        // Turns off load-more and the footer so the list holds only the action rows.
        init {
            setNeedLoadMore(false)
            setShowFooterView(false)
        }

        override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
            super.onInitViewHolder(holder, viewType)
            // Adds 15dp above and below each row on top of the item layout.
            holder.itemView.setPadding(0, SizeUtils.dp2px(15f), 0, SizeUtils.dp2px(15f))
        }

        override fun onLayoutRes(position: Int): Int {
            return R.layout.item_image_text
        }

        override fun bindData(holder: BaseViewHolder, position: Int, data: MineActionsBean) {
            // Only position 0 treats icon as a URL, loading it center-cropped, blurred (30) and
            // rounded by 6dp with a 500ms cross-fade.
            if (position == 0) holder.getView<ImageView>(R.id.ima_icon).let {
                Glide.with(it.context)
                    .load(data.icon.toString())
                    .apply(
                        bitmapTransform(
                            MultiTransformation(
                                CenterCrop(),
                                BlurTransformation(30),
                                RoundedCornersTransformation(
                                    SizeUtils.dp2px(6f),
                                    0,
                                    RoundedCornersTransformation.CornerType.ALL
                                )
                            )
                        )
                    )
                    .transition(DrawableTransitionOptions().crossFade(500))
                    .into(it)
            } else holder.getView<ImageView>(R.id.ima_icon).setImageResource(data.icon as Int)
            // Every other position casts icon to Int, so a non-Int icon there would throw
            // ClassCastException.
            holder.setText(R.id.ima_text, data.text)
        }
    }
}
