/*
 * Hosts the screen where a user picks a date and start time for a script at a chosen store and
 * then creates the group. onInitView builds fourteen day tabs, starting today, and hides the page
 * until the first play-detail response fades it in. onInitData loads the play card, the store card
 * and today's time slots in parallel. Each tab change reloads slots through getShopTimes, whose
 * request counter drops stale replies. createOrganize writes the chosen options and "yyyy-MM-dd
 * HH:mm" start into vm.createParams, shows a blocking progress dialog, and on a non-null reply
 * navigates to the pay destination with a bundle of the same choices.
 */
package com.valbetor.shanxian.view.organize

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.valbetor.core.base.BaseFragment
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.network.fire
import com.valbetor.core.network.StateObserver
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.widget.ListPicker
import com.valbetor.core.widget.showToast
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentPublishOrganizePayBinding
import com.valbetor.shanxian.databinding.IncludeScriptInfoBinding
import com.valbetor.shanxian.model.CreateOrganizeResBean
import com.valbetor.shanxian.model.PlayDetailBean
import com.valbetor.shanxian.model.ShopInfoBean
import com.valbetor.shanxian.model.StoreTimesBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.resource.TagView
import com.valbetor.shanxian.resource.databinding.IncludeStoreBinding
import com.valbetor.shanxian.vm.PublishOrganizeVM

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Formatter

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlin.math.abs
import kotlin.math.roundToInt

@AndroidEntryPoint
class PublishOrganizePayFragment : Hilt_PublishOrganizePayFragment() {

    private val vm: PublishOrganizeVM by viewModels()

    /**
     * Empty string when the argument is missing, so requests still go out with a blank id rather
     * than failing here.
     */
    private val playId: String by lazy {
        arguments?.getString("playId") ?: ""
    }
    /**
     * Read from the "storeId" argument key although the field and the requests call it shopId.
     */
    private val shopId: String by lazy {
        arguments?.getString("storeId") ?: ""
    }

    /**
     * Indexed by the numeric strings in ShopInfoBean.shopType; an entry that is null or not a
     * number maps to index 0.
     */
    private val shopClass = arrayOf("圆桌", "密室", "沉浸式")
    /**
     * Bound against the whole fragment view, so it is valid only after the view exists; lazy
     * delays the bind until the first play response arrives.
     */
    private val scriptInfoBinding: IncludeScriptInfoBinding by lazy {
        IncludeScriptInfoBinding.bind(requireView())
    }
    private val storeInfoBinding: IncludeStoreBinding by lazy {
        IncludeStoreBinding.bind(requireView())
    }
    /**
     * Fourteen dates from today onward, one per tab, with tab index equal to list index. Calendar
     * is lenient by default, so adding past the year's last day rolls into the next year, e.g. 31
     * December plus 1 gives 1 January.
     */
    private val days: ArrayList<Date> by lazy {
        val data = ArrayList<Date>()
        val range = 2.times(7)
        for (index in 0 until range) {
            val nextDay = Calendar.getInstance()
            nextDay.set(Calendar.DAY_OF_YEAR, nextDay.get(Calendar.DAY_OF_YEAR) + index)
            data.add(nextDay.time)
        }
        data
    }
    /**
     * Incremented on every slot request; each observer keeps its own copy and acts only if it
     * still matches, so a slow reply for an earlier tab cannot overwrite the current one.
     */
    private var shopTimesRequest = 0
    private val timesAdapter: TimesAdapter by lazy {
        val adapter = TimesAdapter()
        // A tap only moves the highlight; the chosen slot is read later by createOrganize through
        // checkPosition.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.checkItem(position)
        }
        adapter
    }

    override fun onInitView() {
        // Kept invisible until getPlayInfo's first response runs the fade-in, so the half-filled
        // layout is never shown.
        getViewBinding().root.visibility = View.INVISIBLE
        // Top padding equal to the title bar height keeps the collapsing content from sliding
        // under the overlaid title.
        getViewBinding().fpoAbl.setPadding(0, getViewBinding().fpoTitle.barHeight, 0, 0)
        getViewBinding().fpoAbl.addOnOffsetChangedListener { appBar, verticalOffset ->
            val range = appBar.totalScrollRange
            val offset = abs(verticalOffset).toFloat()
            // verticalOffset is 0 when fully expanded and reaches -totalScrollRange when fully
            // collapsed; the colours switch only at those two ends and stay as they were in
            // between.
            if (verticalOffset >= 0) {
                getViewBinding().fpoTitle.setBackBtnColor(Color.WHITE)
                getViewBinding().fpoTitle.setTitleColor(Color.WHITE)
            } else if (abs(verticalOffset) >= appBar.totalScrollRange) {
                getViewBinding().fpoTitle.setBackBtnColor(requireContext().getColor(R.color.textColor))
                getViewBinding().fpoTitle.setTitleColor(requireContext().getColor(R.color.textColor))
            }

            // Background alpha grows with the scroll, e.g. range 400 and offset 200 give
            // 200/400*255 = 127. With range 0 the division gives NaN, which toInt turns into 0, so
            // the bar stays transparent.
            if (offset <= range) {
                getViewBinding().fpoTitle.setBackgroundColor(
                    Color.argb(
                        (offset / range * 255).toInt(), 255, 255, 255
                    )
                )
            }
        }

        for ((index, selectDay) in days.withIndex()) {
            val dayTime = selectDay.time
            // Timestamps shorter than the current millisecond timestamp are treated as invalid
            val dateFormat = if (dayTime.toString().length < System.currentTimeMillis().toString().length) {
                ""
            } else {
                SimpleDateFormat("MM月dd日").format(dayTime)
            }
            val newTab = getViewBinding().fopTab.newTab()
            // The first two tabs get fixed labels; later tabs use the weekday character.
            when (index) {
                0 -> {
                    newTab.text = "今天$dateFormat"
                }
                1 -> {
                    newTab.text = "明天$dateFormat"
                }
                else -> {
                    val weeks = arrayOf("日", "一", "二", "三", "四", "五", "六")
                    val calendar = Calendar.getInstance()
                    calendar.time = selectDay
                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
                    // indexes weeks with Sunday at 0.
                    var week = calendar[Calendar.DAY_OF_WEEK] - 1
                    if (week < 0) {
                        week = 0
                    }
                    newTab.text = "周${weeks[week]}$dateFormat"
                }
            }
            getViewBinding().fopTab.addTab(newTab)
        }
        // Attached only after all tabs are added, so the automatic selection of the first added
        // tab does not request slots; today's slots come from onInitData instead.
        getViewBinding().fopTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // tab.position lines up with days because tabs were added in the same order.
                getShopTimes(days[tab.position])
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {

            }

            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

        })

        getViewBinding().fpoTimes.adapter = timesAdapter
    }

    override fun onInitData() {
        super.onInitData()
        getPlayInfo()
        getStoreInfo()
        getShopTimes(Calendar.getInstance().time)
    }

    override fun setClick(vararg view: View) {
        // Ignores the passed views and always registers the credit row and the pay button, the two
        // ids handled in onClick.
        super.setClick(getViewBinding().fpoCredit, getViewBinding().fpoPay)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fpo_credit -> {
                ListPicker(requireContext()).builder().setTitle(
                    getString(
                        R.string.credit_points
                    )
                ).setListData(arrayListOf("1分", "2分", "3分", "4分", "5分", "6分", "7分", "8分", "9分", "10分"))
                    .setConfirmListener {
                        // it[0] is the picked row index, so row 0 shows "1 分"; createOrganize
                        // later parses the number back out of this text.
                        getViewBinding().fpoCreditText.text = "${it[0] + 1} 分"
                    }.show()
            }
            R.id.fpo_pay -> {
                createOrganize()
            }
        }
    }

    private fun getPlayInfo() {
        // Observed with the fragment as owner, so the callback stops once the fragment is
        // destroyed.
        vm.getPlayInfo(playId).observe(this, object : StateObserver<PlayDetailBean>() {
            override fun onDataChanged(data: PlayDetailBean?) {
                data?.let {
                    scriptInfoBinding.run {
                        val radius = SizeUtils.dp2px(8f)
                        val placeholder = ShapeUtils.getShapeDrawable(
                            radius,
                            placeholderColor,
                            isCover.layoutParams.width,
                            isCover.layoutParams.height
                        )
                        // A null photo URL becomes an empty string, which leaves the rounded
                        // placeholder drawable shown through the error slot.
                        Glide.with(isCover.context).load(data.photoVo?.photoUrl ?: "")
                            .apply(
                                RequestOptions.bitmapTransform(
                                    MultiTransformation(
                                        CenterCrop(),
                                        RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
                                    )
                                )
                            )
                            .transition(DrawableTransitionOptions().crossFade(500))
                            .error(placeholder)
                            .placeholder(placeholder)
                            .into(isCover)
                        // 0 or an unparseable value hides the badge; 1 and 2 pick different
                        // backgrounds, and any other number shows the badge with empty text.
                        val limit = data.isLimit?.toIntOrNull() ?: 0
                        isCityLimit.visibility = if (limit == 0) View.INVISIBLE else View.VISIBLE
                        isCityLimit.text = when (limit) {
                            1 -> {
                                isCityLimit.background = requireContext().getDrawable(R.drawable.ic_bg_limit)
                                "城限"
                            }
                            2 -> {
                                isCityLimit.background = requireContext().getDrawable(R.drawable.ic_bg_exclusive)
                                "独家"
                            }
                            else -> {
                                ""
                            }
                        }
                        isClothing.visibility = if (data.isChange == 1) View.VISIBLE else View.INVISIBLE
                        isName.text = data.name ?: ""
                        isName.setTextColor(Color.WHITE)
                        val tags = ArrayList<TagView.Tag>()
                        data.playTagsRefList?.forEach {
                            if (!it.name.isNullOrEmpty()) {
                                tags.add(TagView.Tag(it.name!!))
                            }
                        }
                        isTagview.setTags(tags, "  ")
                        // The score is halved for the star bar, e.g. "8.6" fills 4.3 stars, while
                        // the label below shows the raw 8.6.
                        isRating.rating = (data.score?.toFloatOrNull() ?: 0.0f) / 2
                        isScore.text = "${data.score?.toFloatOrNull() ?: 0.0f}"
                        isDfp.text = requireContext().getString(
                            R.string.ms_dfp,
                            data.heat?.toIntOrNull() ?: 0,
                            data.orders?.toIntOrNull() ?: 0,
                        )
                        isDfp.setTextColor(Color.WHITE)
                        isCount.text = requireContext().getString(
                            R.string.boy_girl,
                            data.roleMaleNum ?: 0,
                            data.roleFemaleNum ?: 0
                        )
                        isCount.setTextColor(Color.WHITE)
                        isDuration.text = requireContext().getString(R.string.hour, data.times.toString())
                        isDuration.setTextColor(Color.WHITE)
                        // diff is used directly as an index into the play_difficulty array, with 0
                        // when missing.
                        isDiff.text = requireContext().resources.getStringArray(R.array.play_difficulty)[data.diff?.toIntOrNull() ?: 0]
                        isDiff.setTextColor(Color.WHITE)
                    }
                }
                // Runs even when data is null, so an empty reply still reveals the page.
                val root: View = getViewBinding().root
                // Fade the page in the first time it becomes visible
                if (root.visibility != View.VISIBLE) {
                    root.visibility = View.VISIBLE
                    ObjectAnimator.ofFloat(root, "alpha", 0.0f, 1.0f).also {
                        it.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animator: Animator) {
                            }

                            override fun onAnimationEnd(animator: Animator) {
                                // Drops this listener once the 300 ms fade ends so the animator
                                // holds no further reference to it.
                                animator.removeAllListeners()
                                root.clearAnimation()
                            }

                            override fun onAnimationCancel(animator: Animator) {
                            }

                            override fun onAnimationRepeat(animator: Animator) {
                            }
                        })
                    }.setDuration(300L).start()
                }
            }
        })
    }

    private fun getStoreInfo() {
        // Fetched straight through UserNet rather than the view model, and observed with the
        // fragment as owner.
        fire { UserNet.getShopInfoById(shopId) }.observe(this, object : StateObserver<ShopInfoBean>() {
            override fun onDataChanged(data: ShopInfoBean?) {
                data?.let {
                    storeInfoBinding.run {
                        val radius = SizeUtils.dp2px(8f)
                        val placeholder = ShapeUtils.getShapeDrawable(
                            radius,
                            placeholderColor,
                            ihsCover.layoutParams.width,
                            ihsCover.layoutParams.height
                        )
                        Glide.with(ihsCover.context).load(data.photoVo?.photoUrl ?: "")
                            .apply(
                                RequestOptions.bitmapTransform(
                                    MultiTransformation(
                                        CenterCrop(),
                                        RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
                                    )
                                )
                            )
                            .transition(DrawableTransitionOptions().crossFade(500))
                            .error(placeholder)
                            .placeholder(placeholder)
                            .into(ihsCover)
                        ihsTitle.text = data.name ?: ""
                        ihsAddress.text = data.address ?: ""
                        // Each type adds its name and two spaces, e.g. ["0","2"] gives "圆桌  沉浸式
                        // "; a null list gives an empty string.
                        ihsType.text = data.shopType?.let {
                            val builder = StringBuilder()
                            for (item in it) {
                                builder.append("${shopClass[item?.toIntOrNull() ?: 0]}  ")
                            }
                            builder.toString()
                        }.orEmpty()
                        // Multiplying by 100 and dividing by 100 leaves the value as it is; "%.2f"
                        // then fixes two decimals, e.g. 1.234 becomes "1.23".
                        ihsDistance.text = getString(
                            R.string.distance_u, Formatter().format(
                                "%.2f",
                                (data.distance?.toDoubleOrNull() ?: 0.0).let { it * 100.0 / 100 }).toString()
                        )
                        ihsCollected.isChecked = (data.isCollect?.toIntOrNull() ?: 0) == 1
                        ihsRating.rating = (data.score?.toFloatOrNull() ?: 0.0f) / 2
                        ihsScore.text = "${data.score?.toFloatOrNull() ?: 0.0f}"
                        ihsScoreCount.text = " | ${data.scoreNum?.toIntOrNull() ?: 0}条"
                        val price = data.averagePrice?.toDoubleOrNull() ?: 0.0
                        // A Double always prints with a decimal part, e.g. 58 gives "58.0元/人"; the
                        // last three characters are the unit suffix targeted by the spans below.
                        val localPrice = "${price * 100.0 / 100}元/人"
                        val ss = SpannableString(localPrice)
                        // The three-character unit suffix is drawn at 9dp, since the true flag
                        // makes the size density-independent.
                        ss.setSpan(
                            AbsoluteSizeSpan(9, true),
                            ss.length - 3,
                            ss.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Bold and the red colour cover only the number before the suffix, e.g.
                        // "58.0" in "58.0元/人".
                        ss.setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            ss.length - 3,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        val color = Color.parseColor("#FF4747")
                        ss.setSpan(
                            ForegroundColorSpan(color),
                            0,
                            ss.length - 3,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        ihsPrice.text = ss
                        val tags = ArrayList<TagView.Tag>()
                        data.tagName?.forEach {
                            tags.add(TagView.Tag(it))
                        }
                        ihsTags.setTags(tags, "  ")
                    }
                }
            }
        })
    }

    private fun getShopTimes(date: Date) {
        // Captured before the request starts; the checks in both callbacks compare against it.
        val request = ++shopTimesRequest
        // Dimmed while loading; only the latest request's onComplete brightens it again, so a
        // superseded reply cannot end the loading look early.
        getViewBinding().fpoTimes.alpha = 0.6f
        // Timestamps shorter than the current millisecond timestamp are treated as invalid
        val day = if (date.time.toString().length < System.currentTimeMillis().toString().length) {
            ""
        } else {
            SimpleDateFormat("yyyy-MM-dd").format(date.time)
        }
        val week = Calendar.getInstance().apply {
            time = date
        }[Calendar.DAY_OF_WEEK] - 1
        vm.getShopTimes(
            shopId,
            day,
            vm.week[if (week < 0) 0 else week]
        ).observe(this, object : StateObserver<StoreTimesBean>() {
            override fun onDataChanged(data: StoreTimesBean?) {
                if (request != shopTimesRequest) {
                    return
                }
                // The list is rebuilt on every reply, so slots from a previous day never remain.
                timesAdapter.data.clear()
                data?.times?.map {
                    timesAdapter.data.add(it)
                }
                // No preset times from the store: offer every half hour of the day
                if (timesAdapter.data.isEmpty()) {
                    vm.createParams.start.custom = 1
                    // Forty-eight slots, one per half hour. Trace for count 3: minute 90, hour
                    // 90/60 = 1 padded to "01", 90 % 60 = 30, giving "01:30"; count 47 gives
                    // "23:30".
                    for (count in 0 until 24.times(2)) {
                        val minute = count.times(30)
                        val hour = minute / 60
                        val localHour = if (hour < 10) {
                            "0$hour"
                        } else {
                            hour.toString()
                        }
                        val localMinute = minute % 60
                        val currMinute = if (localMinute < 10) {
                            "0$localMinute"
                        } else {
                            localMinute.toString()
                        }
                        timesAdapter.data.add("$localHour:$currMinute")
                    }
                } else {
                    vm.createParams.start.custom = 0
                }
                // Clears the selection and redraws, so a position chosen for the previous day
                // cannot point into the new list.
                timesAdapter.checkItem(-1)
            }

            override fun onComplete(res: BaseModel<StoreTimesBean>) {
                super.onComplete(res)
                if (request != shopTimesRequest) {
                    return
                }
                getViewBinding().fpoTimes.alpha = 1.0f
            }
        })
    }

    private fun createOrganize() {
        // checkPosition stays -1 until a slot is tapped and is reset to -1 after each reload, so
        // this also catches a reload after a tap.
        if (timesAdapter.checkPosition < 0) {
            activity?.run {
                showToast("请选择开局时间")
            }
            return
        }
        vm.createParams.run {
            // Switch states are stored as 1 or 0 integers.
            open = if (getViewBinding().fpoPublic.isChecked) 1 else 0
            teamType = 0
            notes = if (getViewBinding().fpoNotify.isChecked) 1 else 0
            playId = this@PublishOrganizePayFragment.playId
            shopId = this@PublishOrganizePayFragment.shopId
            // The date comes from the selected tab, not from the date of the last slot request, so
            // both rely on the tab staying in step with the list.
            val startDay = days[getViewBinding().fopTab.selectedTabPosition].time
            // Joins the date and the slot text with a space, e.g. "2024-05-01 19:30"; a date that
            // fails the length check leaves only " 19:30".
            start.time = "${
                if (startDay.toString().length < System.currentTimeMillis().toString().length) {
                    ""
                } else {
                    SimpleDateFormat("yyyy-MM-dd").format(startDay)
                }
            } ${timesAdapter.data[timesAdapter.checkPosition]}"
        }

        activity?.run {
            // Checked first so a quick second tap does not open a second dialog;
            // setCancelable(false) blocks back presses until onComplete dismisses it.
            if (!LProgressDialog.getInstance().isShowing) {
                LProgressDialog.getInstance().builder().setCancelable(false).show()
            }
        }
        vm.createOrganize().observe(this, object : StateObserver<CreateOrganizeResBean>() {
            override fun onDataChanged(data: CreateOrganizeResBean?) {
                super.onDataChanged(data)
                // A null reply only shows a failure toast; the dialog is still dismissed in
                // onComplete.
                if (data == null) {
                    activity?.run {
                        showToast("创建组局失败")
                    }
                    return
                }
                // Pairs for bundleOf; the bean values and vm.createParams.start must be types a
                // Bundle can hold, or bundleOf throws at runtime.
                val pair = arrayOf(
                    "fromPage" to this@PublishOrganizePayFragment.javaClass.simpleName,
                    "createInfo" to data,
                    "startTime" to vm.createParams.start,
                    "playId" to this@PublishOrganizePayFragment.playId,
                    "shopId" to this@PublishOrganizePayFragment.shopId,
                    "isOpen" to if (getViewBinding().fpoPublic.isChecked) 1 else 0,
                    "notify" to if (getViewBinding().fpoNotify.isChecked) 1 else 0,
                    "credit" to ((getViewBinding().fpoCreditText.text.toString()).replace(
                        "分",
                        ""
                    ).trim().toIntOrNull() ?: 0)
                )
                // Navigates with slide animations that run right to left going forward and left to
                // right on pop.
                Navigation.findNavController(requireView()).navigate(
                    R.id.fragment_organize_pay, bundleOf(*pair), NavOptions.Builder()
                        .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                        .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                        .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                        .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right).build()
                )
            }

            // super.onComplete is not called here, unlike in getShopTimes; the dialog is dismissed
            // whatever the reply was.
            override fun onComplete(res: BaseModel<CreateOrganizeResBean>) {
                activity?.run {
                    if (LProgressDialog.getInstance().isShowing) {
                        LProgressDialog.getInstance().dismiss()
                    }
                }
            }
        })
    }

    /**
     * Inner class so it can reach the fragment's binding and use the time list as its host.
     */
    private inner class TimesAdapter :
        BaseRvAdapter<String>(getViewBinding().fpoTimes) {

        /**
         * Lays out five cells per row with a 7:12 height-to-width ratio. Example: screen width
         * 1080 px with 88dp = 264 px leaves 816; 816 / 5 = 163.2, then / 12 * 7 = 95.2, rounded to
         * 95 px.
         */
        private val itemHeight = (ScreenUtils.getScreenWidth().minus(SizeUtils.dp2px(88f)) / 5.0f / 12 * 7).roundToInt()
        /**
         * -1 means nothing selected; createOrganize refuses to proceed in that state.
         */
        var checkPosition = -1

        init {
            // The list is a fixed set of slots, so the footer and load-more paging are turned off.
            setShowFooterView(false)
            setNeedLoadMore(false)
        }

        override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
            super.onInitViewHolder(holder, viewType)
            holder.getView<TextView>(R.id.it_text).let { tv ->
                tv.layoutParams.width = -1
                tv.layoutParams.height = itemHeight
                tv.gravity = Gravity.CENTER
                // The colour state list follows isSelected, which bindData sets, so text colour
                // changes with the selection.
                tv.setTextColor(mContext.getColorStateList(R.color.selector_tc_tcs))
                tv.textSize = 14f
            }
        }

        override fun bindData(holder: BaseViewHolder, position: Int, data: String) {
            holder.getView<TextView>(R.id.it_text).let {
                val params = it.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(
                    if (position % 5 == 0) {
                        0
                    } else SizeUtils.dp2px(10f),
                    SizeUtils.dp2px(10f),
                    0,
                    0
                )
                it.text = data
                // Both the selected state and the background depend on checkPosition, so checkItem
                // must redraw the rows for the highlight to move.
                it.isSelected = position == checkPosition
                it.background = mContext.getDrawable(if (it.isSelected) R.drawable.sp_border_bg_main else R.drawable.sp_radius9_f7f8fc)
            }
        }

        override fun onLayoutRes(position: Int): Int = R.layout.item_text

        /**
         * Accepts -1 to clear the selection; redraws every row because the rows for the old and
         * new positions are not tracked.
         */
        fun checkItem(position: Int) {
            checkPosition = position
            notifyDataSetChanged()
        }

    }

}
