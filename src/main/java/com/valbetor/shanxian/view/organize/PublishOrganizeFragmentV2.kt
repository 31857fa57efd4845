/*
 * Builds the screen where a user picks a script, a store and a start time, then publishes a group
 * session. The chosen script and store sit in playInfo and storeInfo, and the chosen start time
 * sits as a Long in the tag of fopCheckTime. These three are shared by the pickers, the price
 * query and the create call. They can be filled from the arguments on start, or from the results
 * of the script and store pages, which are matched by request code in onFragmentResult. Each time
 * one of them changes, queryPlayPrice runs, but it only sends a request once all three are set.
 * createOrganize checks the same three in order, fills vm.createParams and then goes to payment or
 * to the session detail.
 */
package com.valbetor.shanxian.view.organize

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.os.bundleOf
import androidx.core.view.forEach
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valbetor.common.databinding.FragmentOrganizePublishV2Binding
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.network.fire
import com.valbetor.core.network.StateObserver
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.utils.ViewWrapper
import com.valbetor.core.view.NavActivity
import com.valbetor.core.widget.ListPicker
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.core.widget.showToast
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.IncludeScriptInfoCheckBinding
import com.valbetor.shanxian.databinding.IncludeStoreInfoBinding
import com.valbetor.shanxian.model.CreateOrganizeResBean
import com.valbetor.shanxian.model.DateBean
import com.valbetor.shanxian.model.PlayDetailBean
import com.valbetor.shanxian.model.PlayLibBean
import com.valbetor.shanxian.model.QueryUserHomeBean
import com.valbetor.shanxian.model.ShopInfoBean
import com.valbetor.shanxian.model.StoreNearBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.resource.DrawableTextView
import com.valbetor.shanxian.resource.TagView
import com.valbetor.shanxian.vm.PublishOrganizeVM
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.jvm.internal.Ref
import kotlin.math.max

/**
 * The fragment keeps no selection state of its own beyond playInfo, storeInfo and the fopCheckTime
 * tag, so a start time counts as chosen only when that tag is non-null.
 */
@AndroidEntryPoint
class PublishOrganizeFragmentV2:Hilt_PublishOrganizeFragmentV2() {

    /**
     * Scoped to this fragment; createParams on it is filled just before each createOrganize call.
     */
    private val vm: PublishOrganizeVM by viewModels()

    /**
     * Internal so that the click and animator listener classes built with a reference to this
     * fragment can read it; set by getScriptInfo or by the script page result.
     */
    internal var playInfo: PlayLibBean? = null
    /**
     * Set by getStoreInfo or by the store page result; the time picker refuses to open while it is
     * null.
     */
    internal var storeInfo: StoreNearBean? = null

    /**
     * The three picker lists are built once and reused, because the picker confirm callback and
     * setStartTime both turn the chosen indices back into values through these same lists.
     */
    private val checkDays: ArrayList<DateBean> by lazy {
        CheckDaysLambda()
    }
    private val hours: ArrayList<String> by lazy {
        HoursList()
    }
    private val minutes: ArrayList<String> by lazy {
        MinutesList()
    }

    /**
     * The right drawable of a TextView sits at index 2 of compoundDrawables. The bounds 8..22 by
     * 4..18 dp give every DrawableTextView in fopContent a 14 dp square icon, offset 8 dp right
     * and 4 dp down.
     */
    override fun onInitView() {
        viewBinding.fopContent.forEach {
            if (it is DrawableTextView) {
                it.compoundDrawables[2]?.setBounds(
                    SizeUtils.dp2px(8f),
                    SizeUtils.dp2px(4f),
                    SizeUtils.dp2px(22f),
                    SizeUtils.dp2px(18f)
                )
            }
        }
    }

    /**
     * Reads the optional playId, storeId and startTime arguments; each id starts an async lookup
     * that ends in addScriptView or addStoreView, and the boarding check always runs.
     */
    override fun onInitData() {
        super.onInitData()
        val script = arguments?.getString("playId")
        script?.run {
            getScriptInfo(this)
        }
        val store = arguments?.getString("storeId")
        store?.run {
            getStoreInfo(this)
        }
        // A missing startTime reads as 0 and is skipped, so the label and tag are only set for a
        // positive value.
        arguments?.getLong("startTime", 0L)?.run {
            if (this <= 0L) {
                return@run
            }
            // A value with fewer digits than the current epoch milliseconds is not formatted. For
            // example, a 10-digit value against a 13-digit clock gives an empty string, so the
            // label keeps only the weekday part.
            val dateTime = if (this.toString().length < System.currentTimeMillis().toString().length) {
                ""
            } else {
                SimpleDateFormat("MM月dd日 HH:mm").format(this)
            }
            // With an empty dateTime the split yields one empty element, which is why the time
            // part uses getOrElse instead of indexing.
            val split = dateTime.split(" ")
            viewBinding.fopCheckTime.apply {
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; subtracting 1 gives
                // indices 0 to 6 into the seven weekday characters, and max keeps the index from
                // going negative.
                text = String.format(
                    "%s %s %s",
                    split[0],
                    "周${"日一二三四五六".toCharArray()[Calendar.getInstance().let {
                        it.time = Date(this@run)
                        max(0, it.get(Calendar.DAY_OF_WEEK) - 1)
                    }]}",
                    split.getOrElse(1) { "" }
                )
                // Storing the raw Long here is what queryPlayPrice, createOrganize and the store
                // page bundle later read as the chosen start time.
                tag = this@run
            }
        }
        // Runs on every data init, independent of whether any argument was present.
        expandBoardingIfVerified()
    }

    /**
     * The vararg is not forwarded; these five views are always the ones passed to the base class,
     * which routes their clicks to onClick.
     */
    override fun setClick(vararg view: View) {
        super.setClick(
            viewBinding.fopCheckScript,
            viewBinding.fopCheckStore,
            viewBinding.fopCheckTimeBtn,
            viewBinding.fopCreditPoints,
            viewBinding.fopCreate
        )
    }

    /**
     * One branch per registered view; the request codes passed to navForResult must match the
     * cases in onFragmentResult.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v == viewBinding.fopCheckScript) {
            val bundle = bundleOf(
                "fromPage" to javaClass.simpleName,
                "shopId" to storeInfo?.id
            )
            // The current store id, which may be null, goes along so the script page can filter by
            // it; the result comes back under request code 2748.
            navForResult(R.id.fragment_script_lib_v2, 2748, bundle)
        } else if (v == viewBinding.fopCheckStore) {
            val bundle = bundleOf(
                "playId" to playInfo?.id
            )
            // The start time is passed only when the tag already holds a Long, that is, after a
            // time was chosen or came from the arguments.
            viewBinding.fopCheckTime.tag.run {
                if (this is Long) bundle.putLong("playTime", this)
            }
            navForResult(R.id.fragment_check_store, 3021, bundle)
        } else if (v == viewBinding.fopCheckTimeBtn) {
            // The time check below needs the store's hours, so a store must be chosen first.
            if (storeInfo == null) {
                showToast("请选择店铺")
                return
            }
            // Three columns of day, hour and minute, weighted 2:1:1; the confirm callback receives
            // one selected index per column in that order.
            ListPicker(requireContext()).builder()
                .setListData(
                    arrayOf(
                        checkDays.map { it.date }, hours, minutes
                    )
                )
                .setWeights(2F, 1F, 1F)
                .setConfirmListener {
                    // Unparsable picker entries count as 0; startHM is minutes since midnight, for
                    // example 19:30 gives 1170.
                    val hour = hours[it[1]].toIntOrNull() ?: 0
                    val minute = minutes[it[2]].toIntOrNull() ?: 0
                    val startHM = hour * 60 + minute
                    // Builds "yyyy-MM-dd HH:mm:00" with zero-padded hour and minute; for example,
                    // day 2024-05-01, hour 9 and minute 5 give "2024-05-01 09:05:00". A day
                    // timestamp with too few digits gives an empty date part, and the string then
                    // fails to parse.
                    val date = checkDays[it[0]].timestamp.run {
                        if (toString().length < System.currentTimeMillis().toString().length)""else
                            SimpleDateFormat("yyyy-MM-dd").format(this)
                    } +
                            " " + (if (hour < 10) "0$hour" else "$hour") +
                            ":" + (if (minute < 10) "0$minute" else "$minute") + ":00"
                    // A parse failure falls back to epoch zero, which the next check always
                    // rejects as too early.
                    val dateTime: Date = try {
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date)
                    } catch (e: Exception) {
                        Date(0L)
                    }
                    // 30 * 60 * 1000 is 1,800,000 ms, so the start must be at least half an hour
                    // after the moment of confirming.
                    if (dateTime.time < System.currentTimeMillis() + 30 * 60 * 1000) {
                        showToast("开局时间必须在30分钟后")
                        return@setConfirmListener
                    }
                    // The variable closeTime holds the store's openTime in minutes, and openTime
                    // holds the store's closeTime; "14:30" gives 870. A value without a colon, or
                    // a null store value, gives 0.
                    val closeTime = storeInfo?.openTime?.split(":")?.let {
                        if (it.size > 1) {
                            (it[0].toIntOrNull() ?: 0) * 60 + (it[1].toIntOrNull() ?: 0)
                        }else{
                            null
                        }
                    }?:0
                    val openTime = storeInfo?.closeTime?.split(":")?.let {
                        if (it.size > 1) {
                            (it[0].toIntOrNull() ?: 0) * 60 + (it[1].toIntOrNull() ?: 0)
                        }else{
                            null
                        }
                    }?:0
                    // Business hours may run past midnight, in which case the opening minute is after the closing one
                    if (closeTime - openTime > 0) {
                        // Here the store's opening minute is later than its closing minute, so the
                        // hours span midnight. With opening 14:00 and closing 02:00, the range
                        // 120..839 is rejected, so a start at 01:00 (60) passes and one at 10:00
                        // (600) is refused.
                        if (openTime <= startHM && startHM < closeTime) {
                            val open = storeInfo?.openTime.let {
                                if (it.isNullOrEmpty() || it=="null")"10:00"else it
                            }
                            val close = storeInfo?.closeTime?.let {
                                if (it.isEmpty() || it=="null")"23:00"else it
                            }
                            showToast("营业时间为$open~$close")
                            return@setConfirmListener
                        }
                    } else if (closeTime - openTime < 0) {
                        // Here the hours stay within one day. With opening 10:00 (600) and closing
                        // 23:00 (1380), only starts from 600 to 1379 pass. When both values are
                        // equal, for example both missing, neither branch runs and any time is
                        // accepted.
                        if (!(closeTime <= startHM && startHM < openTime)){
                            val open = storeInfo?.openTime.let {
                                if (it.isNullOrEmpty() || it=="null")"10:00"else it
                            }
                            val close = storeInfo?.closeTime?.let {
                                if (it.isEmpty() || it=="null")"23:00"else it
                            }
                            showToast("营业时间为$open~$close")
                            return@setConfirmListener
                        }
                    }
                    // Only a time that passed every check reaches the label, the tag and the price
                    // query.
                    setStartTime(dateTime.time, it[0], it[1], it[2])
                }
                .show()
        } else if (v == viewBinding.fopCreditPoints) {
            // Ten entries, so the selected index 0..9 maps to 1..10 points.
            ListPicker(requireContext()).builder()
                .setTitle(getString(R.string.credit_points))
                .setListData(
                    arrayListOf(
                        "1分", "2分", "3分", "4分", "5分", "6分", "7分", "8分", "9分", "10分"
                    )
                )
                .setConfirmListener {
                    // The tag keeps the numeric score as an Int, and createOrganize reads it back
                    // through toString; without a pick the tag stays null and the credit sent is
                    // 0.
                    viewBinding.fopCredit.apply {
                        text = "${it[0] + 1} 分"
                        tag = it[0] + 1
                    }
                }
                .show()
        } else if (v == viewBinding.fopCreate) {
            createOrganize()
        }
    }

    /**
     * The indices are the picker's own, so they are valid for checkDays, hours and minutes; the
     * label shows the day text and not the formatted timestamp.
     */
    private fun setStartTime(timestamp: Long, day: Int, hour: Int, minute: Int) {
        viewBinding.fopCheckTime.apply {
            tag = timestamp
            text = String.format("%s %s:%s", checkDays[day].date, hours[hour], minutes[minute])
        }
        queryPlayPrice()
    }

    /**
     * On the first call it inserts the script card; on later calls it refills the existing card
     * and refreshes the waiting-group count.
     */
    private fun addScriptView() {
        viewBinding.fopCheckScript.text = getString(R.string.change_script)
        // The card is found by its id inside fopContent, which is how the code tells a first
        // selection from a change.
        if (viewBinding.fopContent.findViewById<View>(R.id.fop_script) == null) {
            val scriptLayout = IncludeScriptInfoCheckBinding.inflate(layoutInflater).apply {
                // The card starts at height 0 and invisible, is placed directly after the script
                // button, and grows to 106 dp over 300 ms through ViewWrapper's height property.
                root.layoutParams = ViewGroup.LayoutParams(-1, 0)
                root.visibility = View.INVISIBLE
                viewBinding.fopContent.apply {
                    val index = indexOfChild(viewBinding.fopCheckScript)
                    addView(root, index + 1)
                }
                fopScriptBoarding.setOnClickListener(
                    ScriptOrganizeClickListener(
                        Ref.LongRef(), this@PublishOrganizeFragmentV2
                    )
                )
                root.setOnClickListener(
                    ScriptDetailClickListener(
                        Ref.LongRef(), this@PublishOrganizeFragmentV2
                    )
                )
                fillScriptView(root)
            }
            // The listener is attached after start(), while the animation is already running.
            ObjectAnimator.ofInt(
                ViewWrapper(scriptLayout.root), "height", SizeUtils.dp2px(106f)
            ).setDuration(300L).apply {
                start()
            }.run {
                addListener(
                    ScriptInfoAnimatorListener(scriptLayout, this@PublishOrganizeFragmentV2)
                )
            }
        } else {
            // The existing card is refilled in place with the new playInfo, then the count query
            // updates its text and height.
            viewBinding.fopContent.findViewById<View>(R.id.fop_script).apply {
                fillScriptView(this)
                getPlayOrganizeCount()
            }
        }
    }

    /**
     * Copies every shown field from playInfo into the card, so it must run after playInfo is set;
     * it ends by retrying the price query.
     */
    private fun fillScriptView(root: View) {
        viewBinding.fopCheckScript.text = getString(R.string.change_script)
        root.findViewById<ImageView>(R.id.fop_script_cover).apply {
            val avatarUrl = playInfo?.photoVo?.photoUrl ?: ""
            val radius = SizeUtils.dp2px(8F)
            val multiTransformation = MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
            )
            // The same rounded color shape, sized from the ImageView's layout params, serves as
            // both placeholder and error image; an empty URL falls back to it.
            val options = ShapeUtils.getShapeDrawable(
                radius, placeholderColor, layoutParams.width, layoutParams.height
            )
            Glide.with(context)
                .load(avatarUrl)
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .transition(DrawableTransitionOptions().crossFade(500))
                .error(options)
                .placeholder(options)
                .into(this)
        }
        root.findViewById<TextView>(R.id.fop_script_name).apply {
            text = playInfo?.name ?: ""
        }
        root.findViewById<TagView>(R.id.fop_script_tags).apply {
            setTags(
                playInfo?.tags?.map {
                    TagView.Tag(it)
                }?.toTypedArray() ?: emptyArray(), " "
            )
        }
        root.findViewById<AppCompatRatingBar>(R.id.fop_script_rating).apply {
            // The score is on a ten-point scale and the bar on five, so 8.6 shows 4.3 stars; a
            // null score gives 0.
            rating = playInfo?.score?.toString()?.toFloatOrNull()?.div(2F) ?: 0F
        }
        root.findViewById<TextView>(R.id.fop_script_score).apply {
            val score = playInfo?.score
            text = if (score == null || score == 0.0) "暂无评分" else "$score"
        }
        root.findViewById<TextView>(R.id.fop_script_limit).apply {
            // isLimit 0 hides the badge; 2 uses the exclusive background and label, 1 the limit
            // background and label, and any other non-zero value the limit background with empty
            // text.
            if (playInfo?.isLimit == 0) {
                visibility = View.INVISIBLE
            } else {
                background = requireContext().getDrawable(
                    if (playInfo?.isLimit == 2) R.drawable.ic_bg_exclusive else R.drawable.ic_bg_limit
                )
                text = when (playInfo?.isLimit) {
                    1 -> "城限"
                    2 -> "独家"
                    else -> ""
                }
                visibility = View.VISIBLE
            }
        }
        root.findViewById<TextView>(R.id.fop_script_count).apply {
            text = requireContext().getString(
                R.string.boy_girl, playInfo?.manNum ?: 0, playInfo?.womenNum ?: 0
            )
        }
        root.findViewById<TextView>(R.id.fop_script_duration).apply {
            text = "${playInfo?.times ?: 0.0}"
        }
        val difficulties = requireContext().resources.getStringArray(R.array.play_difficulty)
        root.findViewById<TextView>(R.id.fop_script_diff).apply {
            text = difficulties[playInfo?.diff ?: 0]
        }
        root.findViewById<TextView>(R.id.fop_script_organize_count).apply {
            // The count starts at 0 until getPlayOrganizeCount answers. The span runs from index
            // 3, just after the three-character prefix, up to the suffix, so it colors exactly the
            // digits.
            val spannableString = SpannableString("该本有0个组局正在等人上车")
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF4747")),
                3, spannableString.indexOf("个组局"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            text = spannableString
        }
        // Runs after each script fill, so the price updates whenever the script changes.
        queryPlayPrice()
    }

    /**
     * Mirrors addScriptView for the store card: it is inserted after the store button at height 0
     * and grows to 86 dp, or an existing card is refilled.
     */
    private fun addStoreView() {
        if (viewBinding.fopContent.findViewById<View?>(R.id.fop_store) == null) {
            IncludeStoreInfoBinding.inflate(layoutInflater).apply {
                root.layoutParams = ViewGroup.LayoutParams(-1, 0)
                root.visibility = View.INVISIBLE
                viewBinding.fopContent.apply {
                    val index = indexOfChild(viewBinding.fopCheckStore)
                    addView(root, index + 1)
                }
                ObjectAnimator.ofInt(
                    ViewWrapper(this.root), "height", SizeUtils.dp2px(86f)
                ).setDuration(300L).apply {
                    start()
                }.addListener(StoreInfoAnimatorListener(this))
            }.also {
                // The click listener and the first fill are set up right after inflation, while
                // the height animation is still running.
                it.root.setOnClickListener(
                    StoreDetailClickListener(
                        Ref.LongRef(), this
                    )
                )
                fillStoreView(it.root)
            }
        } else {
            viewBinding.fopContent.findViewById<View>(R.id.fop_store).run {
                fillStoreView(this)
            }
        }
    }

    /**
     * Fills the store card from storeInfo and also updates the store button text and the time
     * hint, then retries the price query.
     */
    private fun fillStoreView(root: View) {
        root.findViewById<ImageView>(R.id.fop_store_cover).apply {
            val avatarUrl = storeInfo?.photoVo?.photoUrl ?: ""
            val radius = SizeUtils.dp2px(8F)
            val multiTransformation = MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
            )
            val options = ShapeUtils.getShapeDrawable(
                radius, placeholderColor, layoutParams.width, layoutParams.height
            )
            Glide.with(context)
                .load(avatarUrl)
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .transition(DrawableTransitionOptions().crossFade(500))
                .error(options)
                .placeholder(options)
                .into(this)
        }
        root.findViewById<TextView>(R.id.fop_store_name).apply {
            text = storeInfo?.name ?: ""
        }
        root.findViewById<TextView>(R.id.fop_store_distance).apply {
            val distance = storeInfo?.distance?.toDoubleOrNull() ?: 0.0
            // Rounds to two decimals; "1.23456" gives round(123.456) = 123, shown as 1.23km, and a
            // missing or unparsable distance shows 0.0km.
            text = "${Math.round(distance * 100) / 100.0}km"
        }
        root.findViewById<AppCompatRatingBar>(R.id.fop_store_rating).apply {
            // The store score is also on a ten-point scale, so it is halved for the bar, while the
            // text keeps it rounded to two decimals.
            rating = storeInfo?.avgscore?.toFloatOrNull()?.div(2F) ?: 0F
        }
        root.findViewById<TextView>(R.id.fop_store_score).apply {
            val score = Math.round((storeInfo?.avgscore?.toDoubleOrNull() ?: 0.0)*100)/100.0
            text = if (score == 0.0) "暂无评分" else "$score"
        }
        root.findViewById<TextView>(R.id.fop_store_address).apply {
            text = storeInfo?.address ?: ""
        }
        viewBinding.fopCheckStore.text = getString(R.string.change_store)
        // The hint shows the store hours with fallbacks of 10:00 and 23:00 when a value is missing
        // or the text "null".
        viewBinding.fopCheckTime.apply {
            var openTime = storeInfo?.openTime.let {
                if (it.isNullOrEmpty() || it=="null")"10:00"else it
            }
            var closeTime = storeInfo?.closeTime.let {
                if (it.isNullOrEmpty() || it=="null")"23:00"else it
            }
            hint = "$openTime~$closeTime"
        }
        queryPlayPrice()
    }

    private fun formatTime(time: Int) : String{
        val correctHour = if (time < 24 * 60){ time }else{ time - 24 * 60}
        val hour = correctHour / 60
        val hourStr = if (hour < 10)"0$hour" else hour.toString()
        val minute = correctHour % 60
        val minuteStr = if (minute < 10)"0$minute" else minute.toString()
        return "$hourStr:$minuteStr"
    }

    /**
     * The request codes match the navForResult calls in onClick; a result without its bean changes
     * nothing.
     */
    override fun onFragmentResult(requestCode: Int, data: Bundle) {
        super.onFragmentResult(requestCode, data)
        when (requestCode) {
            2748 -> {
                data.getParcelable<PlayLibBean>("playInfo")?.let {
                    playInfo = it
                    // The card is built 500 ms later through the view's handler; requireView
                    // throws if the fragment has no view at that moment.
                    requireView().postDelayed({
                        addScriptView()
                    }, 500L)
                }
            }
            3021 -> {
                data.getParcelable<StoreNearBean>("storeInfo")?.let {
                    storeInfo = it
                    requireView().postDelayed({
                        addStoreView()
                    }, 500L)
                }
            }
        }
    }

    /**
     * Asks for the number of open groups for the current script and resizes the script card from
     * the answer; a null playInfo sends the id as the text "null".
     */
    internal fun getPlayOrganizeCount() {
        vm.selectTeamNum(playInfo?.id.toString()).observe(this,
            object : StateObserver<Int>() {
                override fun onDataChanged(data: Int?) {
                    super.onDataChanged(data)
                    viewBinding.fopContent.findViewById<View?>(R.id.fop_script)?.also {
                        it.findViewById<TextView?>(R.id.fop_script_organize_count)?.apply {
                            // The same span rule as in fillScriptView; with 12 groups the span
                            // covers indices 3 to 5.
                            val spannableString =
                                SpannableString("该本有" + (data ?: 0) + "个组局正在等人上车")
                            spannableString.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FF4747")),
                                3, spannableString.indexOf("个组局"),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            text = spannableString
                        }
                    }?.also {
                        // The card grows to 156 dp when at least one group is waiting and returns
                        // to 106 dp otherwise, so it can shrink when the script changes.
                        val value = if ((data ?: 0) > 0) SizeUtils.dp2px(156f) else {
                            SizeUtils.dp2px(106f)
                        }
                        ObjectAnimator.ofInt(
                            ViewWrapper(it), "height", value
                        ).setDuration(300L).apply {
                            start()
                        }.addListener(
                            PlayOrganizeCountAnimatorListener(it, data)
                        )
                    }
                    if ((data ?: 0) > 0) {
                        viewBinding.fopContent.findViewById<View?>(R.id.fop_script)
                            ?.findViewById<View?>(R.id.fop_script_organize_count_view)?.also {
                                // The fade-in only starts when the view was not yet visible, so
                                // repeated answers with a positive count do not replay it.
                                if (it.visibility != View.VISIBLE) {
                                    it.visibility = View.VISIBLE
                                    ObjectAnimator.ofFloat(
                                        it, "alpha", 0F, 1F
                                    ).apply {
                                        addListener(VisibleWithAnimationListener(it))
                                    }.setDuration(300L).start()

                                }
                            }
                    }
                }
            })
    }

    /**
     * Sends a request only when a script, a store and a start time are all set; it is called from
     * every place that sets one of them, so whichever comes last triggers it.
     */
    private fun queryPlayPrice() {
        if (playInfo != null && storeInfo != null && viewBinding.fopCheckTime.tag != null) {
            vm.selectPlayPrice(
                playInfo?.id.toString(), storeInfo?.id.toString(),
                viewBinding.fopCheckTime.tag.toString().toLongOrNull().run {if (this == null) 0L else this }.run {
                    if (this.toString().length < System.currentTimeMillis().toString().length){
                        ""
                    }else{
                        SimpleDateFormat("yyyy-MM-dd HH:mm").format(this)
                    }
                }).observe(this, object : StateObserver<Map<String, String>>() {
                override fun onDataChanged(data: Map<String, String>?) {
                    super.onDataChanged(data)
                    data?.apply {
                        viewBinding.fopPrice.apply {
                            // The label is first reset to the plain pending style, so an answer
                            // without a price, or with an empty one, never leaves an older price
                            // showing.
                            setTextColor(requireContext().getColor(R.color.textColorSecond))
                            typeface = Typeface.DEFAULT
                            setText(getString(R.string.pending))
                            get("price")?.run {
                                if (this.isEmpty()) {
                                    return@run
                                }
                                // Only the currency sign, the first character, is set to 12 sp,
                                // and the whole label turns bold and red.
                                setText(SpannableString("￥$this").apply {
                                    setSpan(
                                        AbsoluteSizeSpan(12, true),
                                        0,
                                        1,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                })
                                setTypeface(typeface, Typeface.BOLD)
                                setTextColor(Color.parseColor("#FF4747"))
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Checks script, store and time in that order and stops at the first missing one with a toast,
     * before any dialog or request.
     */
    private fun createOrganize() {
        if (playInfo == null){
            showToast("请选择剧本")
            return
        }
        if (storeInfo == null){
            showToast("请选择店铺")
            return
        }
        if (viewBinding.fopCheckTime.tag == null){
            showToast("请选择开局时间")
            return
        }
        // The shared progress dialog is shown only if it is not already up, and it cannot be
        // cancelled, so it stays until onComplete dismisses it.
        if (activity != null && !LProgressDialog.instance.isShowing) {
            LProgressDialog.instance.builder()
                .setCancelable(false)
                .show()
        }
        vm.createParams.apply {
            open = if (viewBinding.fopPublic.isChecked) 1 else 0
            // teamType is written only when the boarding switch is shown; otherwise createParams
            // keeps whatever value it already held.
            if (viewBinding.fopBoarding.visibility == View.VISIBLE) {
                teamType = if (viewBinding.fopBoarding.isChecked) 0 else 1
            }
            notes = if (viewBinding.fopNotify.isChecked) 1 else 0
            playId = playInfo?.id.toString()
            shopId = storeInfo?.id.toString()
            // The tag Long is sent as "yyyy-MM-dd HH:mm", or as an empty string when it has fewer
            // digits than the current clock, and custom is always 1.
            start.time = viewBinding.fopCheckTime.tag.run {
                if ((this as Long).toString().length < System.currentTimeMillis().toString().length)""else
                    SimpleDateFormat("yyyy-MM-dd HH:mm").format(this)
            }
            start.custom = 1
            // A missing or non-numeric credit tag is sent as 0.
            credit = viewBinding.fopCredit.tag?.toString()?.toIntOrNull().run {
                if (this == null) { 0 } else { this }
            }
        }
        vm.createOrganize()
            .observe(this, object : StateObserver<CreateOrganizeResBean>() {
                override fun onDataChanged(data: CreateOrganizeResBean?) {
                    super.onDataChanged(data)
                    if (data == null) {
                        showToast("创建组局失败")
                    } else {
                        // When boarding is hidden or switched on, the new session goes to the
                        // payment page with the response as its argument. When boarding is shown
                        // but off, the code opens the session detail in a new NavActivity and
                        // finishes this activity one second later.
                        if (viewBinding.fopBoarding.visibility != View.VISIBLE
                            || viewBinding.fopBoarding.isChecked
                        ) {
                            val bundle = bundleOf(
                                "fromPage" to this@PublishOrganizeFragmentV2.javaClass.simpleName,
                                "createInfo" to data
                            )
                            Navigation.findNavController(requireView()).navigate(
                                R.id.fragment_organize_pay,
                                bundle,
                                NavOptions.Builder()
                                    .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                                    .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                                    .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                                    .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                                    .build()
                            )
                        } else {
                            showToast("创建成功")
                            NavActivity.startUp(
                                requireContext(), R.navigation.organize_navigation,
                                bundleOf("teamId" to data.team?.id.toString()),
                                R.id.fragment_organize_detail
                            )
                            requireView().postDelayed({
                                activity?.finish()
                            }, 1000L)
                        }
                    }
                }

                // Dismisses the dialog once the request completes; the activity check avoids
                // touching the dialog after this fragment has left its activity.
                override fun onComplete(res: BaseModel<CreateOrganizeResBean>) {
                    super.onComplete(res)
                    if (activity != null && LProgressDialog.instance.isShowing) {
                        LProgressDialog.instance.dismiss()
                    }
                }
            })
    }

    /**
     * Loads a script by id and turns it into the PlayLibBean that the card code reads, then shows
     * it through addScriptView.
     */
    private fun getScriptInfo(id: String) {
        // The package-qualified name calls the top-level function; an unqualified
        // getScriptInfo(id) here would resolve to this member and call itself.
        fire { com.valbetor.shanxian.view.organize.getScriptInfo(id) }.observe(this,
            object : StateObserver<PlayDetailBean>() {
                override fun onDataChanged(data: PlayDetailBean?) {
                    super.onDataChanged(data)
                    data?.apply {
                        // Null tag names become empty strings, an unparsable difficulty becomes 0,
                        // and the score is rounded to two decimals, so "7.456" gives 7.46; a
                        // missing score becomes 0.0.
                        playInfo = PlayLibBean(
                            id = this.id, photoVo = photoVo, name = name,
                            tags = playTagsRefList?.map { it.name ?: "" },
                            manNum = roleMaleNum, womenNum = roleFemaleNum,
                            times = times, diff = diff?.toIntOrNull() ?: 0,
                            score = score?.toDoubleOrNull()?.run { Math.round(this * 100) / 100.0 } ?: 0.0,
                        )
                        addScriptView()
                    }
                }
            })
    }

    /**
     * Loads a store by id through the package-level function of the same name and turns the answer
     * into a StoreNearBean for the store card.
     */
    private fun getStoreInfo(id: String) {
        fire { com.valbetor.shanxian.view.organize.getStoreInfo(id) }.observe(this,
            object : StateObserver<ShopInfoBean>() {
                override fun onDataChanged(data: ShopInfoBean?) {
                    super.onDataChanged(data)
                    data?.apply {
                        // A non-numeric id becomes 0, and the shop's score goes into avgscore,
                        // which the card later halves for its rating bar.
                        storeInfo = StoreNearBean(
                            id = id.toLongOrNull() ?: 0L, photoVo = photoVo, name = name,
                            avgscore = score, address = address, distance = distance
                        )
                        addStoreView()
                    }
                }
            })
    }

    /**
     * Asks for the user's home info and, only when isV is 1, grows fopBoardingLayout to 64 dp over
     * 300 ms; otherwise the layout keeps its size.
     */
    private fun expandBoardingIfVerified() {
        fire {
            queryHomePageInfo()
        }.observe(this, object : StateObserver<QueryUserHomeBean>() {

            override fun onDataChanged(data: QueryUserHomeBean?) {
                super.onDataChanged(data)
                if (data?.isV == 1) {
                    ObjectAnimator.ofInt(
                        ViewWrapper(viewBinding.fopBoardingLayout),
                        "height", SizeUtils.dp2px(64f)
                    ).setDuration(300L).apply {
                        start()
                    }.addListener(FopBoardingAnimatorListener(this@PublishOrganizeFragmentV2))
                }
            }
        })
    }
}
