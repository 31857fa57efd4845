/*
 * Builds a VIP membership screen with three parts: a white header with the user's avatar, nickname
 * and status, a column of perk cards built in code from itemText, and an unlock button. onInitView
 * lays out all views first. onInitData then fires two independent requests. The VIP info response
 * sets the button text and status line, and fades in the location edit link for members. The
 * match-filter response supplies stored coordinates, which parseLatLng turns into a city and
 * district label. Clicks on views built in code reach onClick by id, and the location picker's
 * result returns through onFragmentResult, which updates both the label and the server.
 */
package com.valbetor.shanxian.view.main.mine

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.valbetor.core.expand.placeholderDrawable
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.core.provider.Provider
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.widget.showToast
import com.valbetor.network.MatchNet
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentMineVipBinding
import com.valbetor.shanxian.map.helper.LocationHelper
import com.valbetor.shanxian.model.CacheLocationBean
import com.valbetor.shanxian.model.MatchFilterBean
import com.valbetor.shanxian.model.QueryUserHomeBean
import com.valbetor.shanxian.model.UpdateMatchFilterParams
import com.valbetor.shanxian.resource.DrawableTextView
import com.valbetor.shanxian.view.BaseNavFragment
import com.valbetor.shanxian.view.main.ground.dialog.MatchVipDialog

/**
 * 会员中心
 */
class MineFragmentVip : BaseNavFragment<FragmentMineVipBinding>() {
    override fun onInitView() {
        super.onInitView()
        // d is the radius in dp passed to two of the four radius arguments; the other two are 0,
        // so only one side of the header background is rounded.
        val d = 20
        viewBinding.fmvBg.background = ShapeUtils.getShapeDrawable(
            SizeUtils.dp2px(d.toFloat()).toFloat(),
            SizeUtils.dp2px(d.toFloat()).toFloat(),
            0f,
            0f,
            Color.WHITE
        )

        val loginBean = Provider.getUser()
        // let runs on the possibly null URL, so null, an empty string and the literal text "null"
        // all count as no avatar.
        val avatarUrl = loginBean.avatarVo?.photoUrl.let {
            if (it.isNullOrEmpty() || it == "null")
                // fall back to the bundled default avatar
                Uri.parse("android.resource://${requireContext().applicationContext.packageName}/2131624073")
                    .toString()
            else
                it
        }
        // placeholderDrawable is shown both while loading and if the load fails, including for the
        // fallback resource URI.
        Glide.with(viewBinding.fmvAvatar.context)
            .load(avatarUrl)
            .placeholder(placeholderDrawable)
            .error(placeholderDrawable)
            .into(viewBinding.fmvAvatar)
        // The nickname gets the same null, empty or "null" check as the avatar URL, falling back
        // to 匿名.
        viewBinding.fmvNick.text = loginBean?.name.let { if (it.isNullOrEmpty() || it == "null") "匿名" else it }
        // This is only the initial text; isVip replaces it once the membership response arrives.
        viewBinding.fmvVipStatus.text = "暂未激活会员"
        // Every entry except the last becomes a standalone card; the last is wrapped in an
        // outlined box with a location row under it. With the six entries in itemText, indexes 0
        // to 4 are plain cards and index 5 gets the box.
        itemText.forEachIndexed { index, s ->
            if (index < itemText.size - 1) {
                viewBinding.fmvItems.addView(getItemView(s))
            } else {
                viewBinding.fmvItems.addView(
                    LinearLayout(requireContext()).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(0, SizeUtils.dp2px(14f), 0, 0)
                        }
                        orientation = LinearLayout.VERTICAL
                        // RoundRectShape takes x/y radius pairs for four corners, so eight equal
                        // 16dp values round every corner alike.
                        background = ShapeDrawable(
                            RoundRectShape(
                                floatArrayOf(
                                    SizeUtils.dp2px(16f).toFloat(),
                                    SizeUtils.dp2px(16f).toFloat(),
                                    SizeUtils.dp2px(16f).toFloat(),
                                    SizeUtils.dp2px(16f).toFloat(),
                                    SizeUtils.dp2px(16f).toFloat(),
                                    SizeUtils.dp2px(16f).toFloat(),
                                    SizeUtils.dp2px(16f).toFloat(),
                                    SizeUtils.dp2px(16f).toFloat()
                                ), null, null
                            )
                        ).apply {
                            paint.color = ContextCompat.getColor(requireContext(), R.color.textColor)
                            paint.isAntiAlias = true
                            paint.strokeWidth = SizeUtils.dp2px(1f).toFloat()
                            // STROKE with a 1dp width draws only the outline in textColor; the
                            // inside stays transparent.
                            paint.style = Paint.Style.STROKE
                        }

                        // margin is false because the surrounding box already carries the 14dp top
                        // margin.
                        addView(getItemView(s, false))
                        addView(
                            LinearLayout(requireContext()).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                orientation = LinearLayout.HORIZONTAL
                                setPadding(
                                    SizeUtils.dp2px(20f),
                                    SizeUtils.dp2px(14f),
                                    SizeUtils.dp2px(20f),
                                    SizeUtils.dp2px(14f)
                                )
                                addView(
                                    TextView(requireContext()).apply {
                                        layoutParams =
                                            LinearLayout.LayoutParams(
                                                0,
                                                ViewGroup.LayoutParams.WRAP_CONTENT
                                            ).apply {
                                                weight = 1.0f
                                            }
                                        textSize = 14f
                                        setTextColor(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                R.color.textColor
                                            )
                                        )
                                        // Placeholder until parseLatLng or onFragmentResult writes
                                        // the real city and district.
                                        text = "位置     -- · --"
                                        // parseLatLng and onFragmentResult look this view up by
                                        // this id from the root, so it must stay on this TextView.
                                        id = R.id.location_des
                                        // ignore clicks within 500ms of the previous one
                                        var lastClick = 0L
                                        setOnClickListener {
                                            val elapsed = System.currentTimeMillis() - lastClick
                                            lastClick = System.currentTimeMillis()
                                            // lastClick is updated even for ignored taps, so taps
                                            // at 0, 300 and 700 ms let only the first through: the
                                            // second is 300 ms after the first and the third 400
                                            // ms after the second.
                                            if (elapsed < 500L) return@setOnClickListener
                                            this@MineFragmentVip.onClick(it)
                                        }
                                    }
                                )
                                addView(
                                    TextView(requireContext()).apply {
                                        layoutParams = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                        textSize = 14f
                                        setTextColor(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                R.color.textColor
                                            )
                                        )
                                        text = "修改我的位置"
                                        id = R.id.my_location
                                        // INVISIBLE keeps the link's space in the row; isVip fades
                                        // it in only when the user is a member.
                                        visibility = View.INVISIBLE
                                        var lastClick = 0L
                                        setOnClickListener {
                                            val elapsed = System.currentTimeMillis() - lastClick
                                            lastClick = System.currentTimeMillis()
                                            if (elapsed < 500L) return@setOnClickListener
                                            this@MineFragmentVip.onClick(it)
                                        }
                                    }
                                )
                            }
                        )
                    }
                )
            }
        }
        // The unlock button goes after all perk cards; its id gains shares the fmvUnlock branch in
        // onClick.
        viewBinding.fmvItems.addView(
            TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    SizeUtils.dp2px(48f)
                ).apply {
                    setMargins(
                        SizeUtils.dp2px(32f),
                        SizeUtils.dp2px(32f),
                        SizeUtils.dp2px(32f),
                        SizeUtils.dp2px(32f)
                    )
                }
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                textSize = 14f
                typeface = Typeface.DEFAULT_BOLD
                background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.sp_gradient_oval_main)
                text = "一键解锁我的蓝钻会员"
                id = R.id.gains

                var lastClick = 0L
                setOnClickListener {
                    val elapsed = System.currentTimeMillis() - lastClick
                    lastClick = System.currentTimeMillis()
                    if (elapsed < 500L) return@setOnClickListener
                    this@MineFragmentVip.onClick(it)
                }
            }
        )

    }

    /**
     * Builds one perk card whose text is split at the first newline: the title before it is 14sp
     * dark grey and the rest is 12sp light grey. Precondition: s must contain "\n", since indexOf
     * returning -1 is not a valid span start.
     */
    private fun getItemView(s: String, margin: Boolean = true) =
        DrawableTextView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                if (margin) setMargins(0, SizeUtils.dp2px(14f), 0, 0)
            }
            background = ContextCompat.getDrawable(requireContext(), R.drawable.sp_radius18_f7f8fc)
            gravity = Gravity.CENTER_VERTICAL
            setDrawableSize(
                SizeUtils.dp2px(40f),
                SizeUtils.dp2px(30f)
            )
            setDrawableResource(R.mipmap.ic_hg, DrawableTextView.DrawablePosition.LEFT)
            compoundDrawablePadding = SizeUtils.dp2px(12f)
            lineHeight = SizeUtils.dp2px(20f)
            setPadding(
                SizeUtils.dp2px(15f),
                SizeUtils.dp2px(15f),
                SizeUtils.dp2px(15f),
                SizeUtils.dp2px(15f)
            )

            // For "蓝钻专属标志\n展示蓝钻会员尊贵标志" the newline is at index 6, so the title spans cover 0 to 6
            // and the subtitle spans cover 6 to the end, newline included.
            val ssb = SpannableString(s)
            ssb.setSpan(
                AbsoluteSizeSpan(14, true),
                0,
                s.indexOf("\n"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                ForegroundColorSpan(Color.parseColor("#272727")),
                0,
                s.indexOf("\n"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                AbsoluteSizeSpan(12, true),
                s.indexOf("\n"),
                s.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                ForegroundColorSpan(Color.parseColor("#969BAF")),
                s.indexOf("\n"),
                s.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = ssb
        }

    /**
     * Order matters: onInitView renders the last entry as the boxed location perk. Property
     * initializers run at construction, so the array exists before onInitView reads it.
     */
    private val itemText = arrayOf(
        "蓝钻专属标志" + "\n" + "展示蓝钻会员尊贵标志",
        "每天10个精选推荐" + "\n" + "查看更多的优质新朋友",
        "每天两个超级喜欢" + "\n" + "让TA立刻收到你的心意",
        "查看谁喜欢了你" + "\n" + "看看谁喜欢了你，立刻与他匹配",
        "解锁我喜欢过的人" + "\n" + "获得再次打动机会，配对率快速提升",
        "任意更改定位" + "\n" + "自由定位在各地，漫游遇见他"
    )

    /**
     * Both requests write into views created in onInitView, so they depend on it having run first;
     * neither waits for the other.
     */
    override fun onInitData() {
        super.onInitData()
        isVip()
        getMatchFilterInfo()
    }

    /**
     * Only fmvUnlock is handed to the base class, whatever views are passed in; views built in
     * code attach their own debounced listeners instead.
     */
    override fun setClick(vararg view: View) {
        super.setClick(viewBinding.fmvUnlock)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            //修改我的位置
            R.id.my_location -> {
                // The picker's result comes back through onFragmentResult, matched by
                // LOCATION_REQUEST_CODE.
                this.navForResult(R.id.fragment_match_location, LOCATION_REQUEST_CODE)
            }

            //一键解锁蓝钻会员
            R.id.fmv_unlock, R.id.gains -> {
                val dialog = MatchVipDialog()
                // The callback handed to the dialog finishes the hosting activity.
                dialog.show(requireActivity()) { requireActivity().finish() }
            }
        }
    }

    override fun onFragmentResult(requestCode: Int, data: Bundle) {
        super.onFragmentResult(requestCode, data)
        if (requestCode == LOCATION_REQUEST_CODE) {
            // If the result has no "location" parcelable, handling stops, and neither the label
            // nor the server is changed.
            val bean = data.getParcelable<CacheLocationBean>("location") ?: return
            val locationDes = viewBinding.root.findViewById<TextView>(R.id.location_des)
            locationDes.text =
                "位置     ${bean.city} · ${bean.district}"
            // Only location fields are filled; dating, takeOff and the age bounds are explicitly
            // null. placeType is 1 when isRoaming is true and 0 otherwise, including when the key
            // is absent, since getBoolean then returns false.
            val param = UpdateMatchFilterParams().apply {
                this.dating = null
                this.takeOff = null
                this.minAge = null
                this.maxAge = null
                this.lat = bean.lat
                this.lon = bean.lng
                this.placeType = if (data.getBoolean("isRoaming")) 1 else 0
                this.place = bean.districtCode
            }
            // The observer overrides nothing, so the response gets only StateObserver's base
            // handling and nothing here reacts to it.
            fire {
                MatchNet.updateUserMatchFilter(param)
            }.observe(this, object : StateObserver<Any>() {})
        }
    }

    private fun getMatchFilterInfo() {
        fire {
            MatchNet.selectUserMatchFilter()
        }.observe(this, object : StateObserver<MatchFilterBean>() {

            // lat and lon arrive as strings; null or unparsable values become 0.0 before the
            // reverse geocode.
            override fun onDataChanged(data: MatchFilterBean?) {
                super.onDataChanged(data)
                data?.let {
                    parseLatLng(
                        it.lat?.toDoubleOrNull()?.times(100)?.div(100) ?: 0.0
                        , it.lon?.toDoubleOrNull()?.times(100)?.div(100) ?: 0.0
                    )
                }
            }
        })

    }

    private fun parseLatLng(lat: Double, lng: Double) {
        // On CODE_SUCCESS the label shows city and district from the result bundle, replacing
        // null, empty or "null" values with 北京市 and 朝阳区; any other code shows msg as a toast.
        LocationHelper.geo2Address(lat, lng) { code, msg, data ->
            when (code) {
                LocationHelper.CODE_SUCCESS -> {
                    viewBinding.root.findViewById<TextView>(R.id.location_des).text =
                        "位置     ${
                            data?.getString("city").let { if (it.isNullOrEmpty() || it == "null") "北京市" else it }
                        } · ${
                            data?.getString("district")
                                .let { if (it.isNullOrEmpty() || it == "null") "朝阳区" else it }
                        }"
                }

                else -> {
                    // The activity check skips the toast when the callback arrives after the
                    // fragment has detached.
                    if (activity != null) showToast(msg)
                }
            }
        }
    }

    /**
     * Membership is read as isMembers parsed to an Int: only 1 means member, while null or
     * non-numeric text counts as 0. The same test is repeated for the button, the status line and
     * the location link.
     */
    private fun isVip() {
        fire {
            UserNet.getUserVipInfo()
        }.observe(this, object : StateObserver<QueryUserHomeBean>() {
            override fun onDataChanged(data: QueryUserHomeBean?) {
                super.onDataChanged(data)
                viewBinding.fmvUnlock.apply {
                    text =
                        if ((data?.isMembers?.toIntOrNull() ?: 0) == 1) "管理续费" else "立即解锁"
                    // fade in the first time the view becomes visible
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                        // Alpha runs from 0 to 1 over 300 ms; on end the listener removes all
                        // listeners from the animator.
                        val fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
                        fadeIn.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationEnd(animator: Animator) {
                                animator.removeAllListeners()
                                clearAnimation()
                            }

                            override fun onAnimationCancel(animator: Animator) {}

                            override fun onAnimationRepeat(animator: Animator) {}

                            override fun onAnimationStart(animator: Animator) {}
                        })
                        fadeIn.setDuration(300L).start()
                    }
                }
                viewBinding.fmvVipStatus.apply {
                    if ((data?.isMembers?.toIntOrNull() ?: 0) == 1) {
                        // A member's status line shows endTime, or empty text if null, with the
                        // ic_ihy icon on the left.
                        text = data?.endTime ?: ""
                        setDrawableResource(
                            R.mipmap.ic_ihy,
                            DrawableTextView.DrawablePosition.LEFT
                        )
                    } else text = "暂未激活会员"
                    // Because of the visibility guard, a second response updates the text without
                    // replaying the fade.
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                        val fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
                        fadeIn.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationEnd(animator: Animator) {
                                animator.removeAllListeners()
                                clearAnimation()
                            }

                            override fun onAnimationCancel(animator: Animator) {}

                            override fun onAnimationRepeat(animator: Animator) {}

                            override fun onAnimationStart(animator: Animator) {}
                        })
                        fadeIn.setDuration(300L).start()
                    }
                }
                // 修改我的位置 is only faded in for members. For non-members it stays INVISIBLE as
                // built.
                if ((data?.isMembers?.toIntOrNull() ?: 0) == 1) viewBinding.fmvItems.findViewById<TextView>(
                    R.id.my_location
                )?.apply {
                    // The lookup uses ?., so nothing happens if no view with my_location exists
                    // under fmvItems.
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                        val fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
                        fadeIn.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationEnd(animator: Animator) {
                                animator.removeAllListeners()
                                clearAnimation()
                            }

                            override fun onAnimationCancel(animator: Animator) {}

                            override fun onAnimationRepeat(animator: Animator) {}

                            override fun onAnimationStart(animator: Animator) {}
                        })
                        fadeIn.setDuration(300L).start()
                    }
                }
            }
        })
    }
    /**
     * Tags the location picker's navForResult call and is compared in onFragmentResult; both sides
     * read this field, so they stay in step.
     */
    private val LOCATION_REQUEST_CODE = 2748
}
