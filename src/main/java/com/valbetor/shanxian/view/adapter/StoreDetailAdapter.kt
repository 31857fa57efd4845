/*
 * Builds a store detail screen as one RecyclerView whose rows are told apart by layout resource
 * ids. Each StoreDetailInfoBean's itemType picks both the layout to inflate and the bind method,
 * and its data field is cast to the bean that method expects. Several rows also read the
 * ShopInfoBean expected at list index 1, so that entry's place matters. Taps go out through a
 * StoreDetailAction given to setOnActions. The chosen play page and schedule tab are kept in
 * fields so a rebind restores them, and reset returns both to zero.
 */
package com.valbetor.shanxian.view.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.zhpan.bannerview.BannerViewPager
import com.valbetor.common.ui.adapter.MomentMediaAdapter
import com.valbetor.common.ui.adapter.SxScriptDetailAdapter
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.EvaListBean
import com.valbetor.shanxian.model.PlayDetailBean
import com.valbetor.shanxian.model.RollingOs
import com.valbetor.shanxian.model.ShopDetailCommentHeadBean
import com.valbetor.shanxian.model.ShopInfoBean
import com.valbetor.shanxian.model.ShopOrganizeBean
import com.valbetor.shanxian.model.ShopOrganizingBean
import com.valbetor.shanxian.model.ShopScheduleBean
import com.valbetor.shanxian.model.StoreDetailInfoBean
import com.valbetor.shanxian.model.StoreRecommendBean
import com.valbetor.shanxian.model.TeamBean
import com.valbetor.shanxian.model.UserPlayBean
import com.valbetor.shanxian.resource.TagView
import com.valbetor.shanxian.resource.nineimg.NineGridImageView
import com.valbetor.shanxian.resource.rating.AndRatingBar
import com.valbetor.shanxian.view.store.action.StoreDetailAction

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import java.lang.Math.rint

/**
 * Takes the screen's lifecycle so the banner pagers can be tied to it through
 * setLifecycleRegistry; rv is handed to the base adapter.
 */
class StoreDetailAdapter(rv: RecyclerView, private val lifecycle: Lifecycle) :
    BaseRvAdapter<StoreDetailInfoBean>(rv) {

    /**
     * One media adapter is created on first use and shared by every review row's nine-grid view.
     */
    private val imageAdapter: MomentMediaAdapter by lazy { MomentMediaAdapter() }

    /**
     * diff loads play_difficulty for play difficulty, and playDiff loads store_type for the shop
     * type labels.
     */
    private val diff: Array<String> by lazy {
        mContext.resources.getStringArray(R.array.play_difficulty)
    }
    private val playDiff: Array<String> by lazy {
        mContext.resources.getStringArray(R.array.store_type)
    }

    /**
     * Must be set before a banner row binds. setBanner takes actions::onBannerClick, which reads
     * this lateinit field at once, while the other callbacks check isInitialized first.
     */
    private lateinit var actions: StoreDetailAction
    fun setOnActions(a: StoreDetailAction) {
        this.actions = a
    }

    /**
     * Created on the first guess bind and then kept, so later binds reuse both the adapter and the
     * items it already holds.
     */
    private var guessAdapter: RecommendScriptAdapter? = null

    /**
     * 商铺组织选择位置
     */
    var shopOrganizeCheckedPosition = 0
    /**
     * Index of the selected schedule tab. setSchedule reads it to pick which day's team list to
     * show and which tab to reselect.
     */
    var scheduleTabPosition = 0

    /**
     * Returns both remembered positions to the first page and the first tab.
     */
    fun reset() {
        shopOrganizeCheckedPosition = 0
        scheduleTabPosition = 0
    }

    /**
     * The list is one fixed page, with no load more and no footer row.
     */
    init {
        this.needLoadMore = false
        this.isShowFooterView = false
    }

    /**
     * Each row's itemType is itself a layout resource id, so it is returned as the layout to
     * inflate.
     */
    override fun onLayoutRes(position: Int): Int {
        return mData[position].itemType
    }

    /**
     * Rows with view type -31981048 are inflated from item_guess but keep their own view type, so
     * bindData still sends them to setRecommend rather than setGuess.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // 推荐门店复用猜你喜欢的布局
        val type = if (viewType == -31981048) {
            R.layout.item_guess
        } else {
            viewType
        }
        return super.onCreateViewHolder(parent, type)
    }

    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        // Banner height keeps a 375:188 ratio to screen width. For example, a 1080 px wide screen
        // gives 1080 / 375 * 188 = 541.44, which is truncated to 541 px.
        if (viewType == ITEM_STORE_DETAIL_BANNER) {
            holder.itemView.layoutParams.height = ((ScreenUtils.getScreenWidth() / 375f * 188)
                .toInt())
        }
    }

    /**
     * Dispatches on itemType and casts data to the bean each row expects, so itemType and data
     * must match or the cast throws. Types not listed bind nothing.
     */
    override fun bindData(holder: BaseViewHolder, position: Int, data: StoreDetailInfoBean) {
        when (data.itemType) {
            ITEM_STORE_DETAIL_BANNER -> {
                // 轮播
                setBanner(holder, position, (data.data as List<RollingOs>))
            }

            ITEM_STORE_DETAIL_SHOP -> {
                // shop 信息
                setStore(holder, position, data.data as ShopInfoBean)
            }

            ITEM_STORE_DETAIL_SCORE -> {
                // 评分
                setScore(holder, position, data.data as ShopInfoBean)
            }

            ITEM_STORE_DETAIL_ADDRESS -> {
                // 地址 营业时间
                setAddress(holder, position, data.data as ShopInfoBean)
            }

            ITEM_STORE_DETAIL_ORGANIZING -> {
                setOrganizing(holder, position, (data.data as ShopOrganizingBean))
            }

            ITEM_STORE_DETAIL_SCHEDULE -> {
                setSchedule(holder, position, data.data as MutableList<ShopScheduleBean>)
            }

            ITEM_STORE_DETAIL_ORGANIZE -> {
                setOrganize(holder, position, (data.data as List<ShopOrganizeBean>))
            }

            ITEM_STORE_DETAIL_COMMENT_HEAD -> {
                setCommentHead(holder, position, data.data as ShopDetailCommentHeadBean)
            }

            ITEM_STORE_DETAIL_REVIEWS -> {
                // 评论
                setReviews(holder, position, data.data as EvaListBean)
            }

            -31981048 -> {
                // 推荐
                setRecommend(holder, position, data.data as List<StoreRecommendBean>)
            }

            R.layout.item_guess -> {
                // 猜你喜欢
                setGuess(holder, position, data.data as List<UserPlayBean>)
            }
        }
    }

    /**
     * Marks which child views of each row type report child clicks; other row types register none
     * here.
     */
    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        when (viewType) {
            ITEM_STORE_DETAIL_SCORE -> {
                // 评分明细
                holder.setOnItemChildClickById(R.id.iss_evaluation, R.id.iss_all_evaluation)
            }

            ITEM_STORE_DETAIL_ADDRESS -> {
                // 评论 地址
                holder.setOnItemChildClickById(R.id.isa_comment, R.id.isa_address_item)
            }

            ITEM_STORE_DETAIL_ORGANIZING -> {
                holder.setOnItemChildClickById(R.id.iso_session)
            }

            ITEM_STORE_DETAIL_ORGANIZE -> {
                // 查看全部
                holder.setOnItemChildClickById(R.id.iso_more)
            }

            ITEM_STORE_DETAIL_COMMENT_HEAD -> {
                // 查看全部评论
                holder.setOnItemChildClickById(R.id.isc_more)
            }
        }
    }

    /**
     * 轮播
     */
    private fun setBanner(holder: BaseViewHolder, position: Int, data: List<RollingOs>) {
        (holder.getView(R.id.isb_banner) as BannerViewPager<RollingOs>)
            .setLifecycleRegistry(lifecycle)
            .setAutoPlay(false)
            .setAdapter(BannerAdapter(actions::onBannerClick))
            .setPageMargin(SizeUtils.dp2px(10f))
            .setRevealWidth(SizeUtils.dp2px(10f))
            .create(data)

        // Photo and video counts come from the ShopInfoBean at index 1. This needs more than two
        // rows and that bean type; otherwise the count views are left as they are.
        if (getData().size > 2 && getData()[1].data is ShopInfoBean) {
            (getData()[1].data as ShopInfoBean).apply {
                // With six or fewer media in total, both count views are hidden but keep their
                // space. For example, 2 videos and 4 photos make 6, so neither shows.
                if ((videoNum ?: 0) + (photoNum ?: 0) <= 6) {
                    holder.getView<View>(R.id.isb_pic_count).visibility = View.INVISIBLE
                    holder.getView<View>(R.id.isb_video_count).visibility = View.INVISIBLE
                } else {
                    // Above six, a zero count removes its own view from the layout, while the
                    // other view still gets its number.
                    if ((photoNum ?: 0) <= 0) {
                        holder.getView<View>(R.id.isb_pic_count).visibility = View.GONE
                    }
                    if ((videoNum ?: 0) <= 0) {
                        holder.getView<View>(R.id.isb_video_count).visibility = View.GONE
                    }
                    holder.setText(R.id.isb_video_count, (videoNum ?: 0).toString())
                    holder.setText(R.id.isb_pic_count, (photoNum ?: 0).toString())
                }
            }
        }
    }

    /**
     * store信息
     */
    private fun setStore(holder: BaseViewHolder, position: Int, data: ShopInfoBean) {
        // The cover is center-cropped and then rounded by 8 dp. The same rounded shape in the
        // placeholder color, sized from the view's layout params, is shown while loading and on
        // failure.
        val ivCover = holder.getView(R.id.iss_cover) as ImageView

        val url = data.photoVo?.run {
            photoUrl
        } ?: ""

        val marginPx = SizeUtils.dp2px(8f)
        val multi = MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(marginPx, 0, RoundedCornersTransformation.CornerType.ALL)
        )
        val shapeDrawable = ShapeUtils.getShapeDrawable(
            marginPx, placeholderColor,
            ivCover.layoutParams.width, ivCover.layoutParams.height)
        Glide.with(ivCover.context)
            .load(url)
            .apply(RequestOptions.bitmapTransform(multi))
            .transition(DrawableTransitionOptions().crossFade(500))
            .error(shapeDrawable)
            .placeholder(shapeDrawable)
            .into(ivCover)

        holder.setText(R.id.iss_name, data.name ?: "")

        // Type labels are joined with two spaces after each one. A null shopType leaves the label
        // empty.
        val type = StringBuilder()
        data.shopType?.forEach {
            // Each shop type is an index into store_type. Null or non-numeric entries fall
            // back to index 0.
            type.append(playDiff[it?.toIntOrNull() ?: 0])
            type.append("  ")
        }
        holder.setText(R.id.iss_box_tag, type.toString())

        // Each tag name becomes a TagView tag on a #EEEEEE background. A null tagName passes an
        // empty list.
        val tags = ArrayList<TagView.Tag>()
        data.tagName?.run {
            val array = this
            array.forEach {
                tags.add(TagView.Tag(it, Color.parseColor("#EEEEEE")))
            }
        }
        (holder.getView(R.id.iss_label) as TagView)
            .setTags(tags, "  ")
    }

    /**
     * address time
     */
    private fun setAddress(holder: BaseViewHolder, position: Int, sib: ShopInfoBean) {
        val address = sib.address ?: ""
        holder.setText(R.id.isa_address, address)

        // The literal text "null" is treated like a missing value, both here and for open time,
        // close time and average price below.
        val distance = if (sib.distance.isNullOrEmpty() || sib.distance ==  "null") {
            "0.0"
        } else {
            sib.distance
        }
        val distanceString = mContext.getString(R.string.distance_u, distance)
        holder.setText(R.id.isa_distance, distanceString)

        val nowTime = if (System.currentTimeMillis().toString().length >= System.currentTimeMillis().toString().length) {
            // Current time as an HHmm number, so 21:45 becomes 2145 and can be compared with the
            // open and close times once their colons are removed.
            SimpleDateFormat("HHmm").format(System.currentTimeMillis())
        } else {
            ""
        }

        val openTimeInfo = if (sib.openTime.isNullOrEmpty() || sib.openTime == "null") {
            "10:00"
        } else {
            sib.openTime
        }
        val closeTimeInfo = if (sib.closeTime.isNullOrEmpty() || sib.closeTime == "null") {
            "23:00"
        } else {
            sib.closeTime
        }
        // Colons are stripped, so "10:00" becomes 1000 and "23:00" becomes 2300; unparsable values
        // become 0.
        val openTime = openTimeInfo?.replace(":", "")?.toIntOrNull() ?: 0
        val closeTime = closeTimeInfo?.replace(":", "")?.toIntOrNull() ?: 0

        // busy means closed. When open is before close, the store is closed outside that span: at
        // 930 with hours 1000 to 2300 it is closed. When open is after close, the hours run past
        // midnight, e.g. 1800 to 200, and it is closed from 200 through 1800 inclusive. Equal
        // times count as open.
        val busy: Boolean =
            // 当天运营
            if (openTime - closeTime < 0) {
                openTime > (nowTime.toIntOrNull()?: 0) || (nowTime.toIntOrNull() ?: 0) > closeTime
                // 次天运营
            } else if (openTime - closeTime > 0) {
                closeTime <= (nowTime.toIntOrNull() ?: 0) && (nowTime.toIntOrNull() ?: 0) <= openTime
            } else {
                false
            }
        val busyStr = if (busy) {
            "暂未营业"
        } else {
            "营业中"
        }

        val averagePrice = if (sib.averagePrice.isNullOrEmpty() || sib.averagePrice == "null") {
            "0.00"
        } else {
            sib.averagePrice
        }


        // The line prints the raw openTime and closeTime fields, so the 10:00 and 23:00 defaults
        // only affect the open or closed status.
        holder.setText(R.id.isa_time, "周一到周日 ${sib.openTime}~${sib.closeTime} $busyStr  $averagePrice 元/人")
    }

    private fun setScore(holder: BaseViewHolder, position: Int, sib: ShopInfoBean) {

        // The score is on a ten-point scale, halved and rounded with rint, which rounds halves to
        // even. "7" gives 3.5 and rounds to 4 (优秀), while "5" gives 2.5 and rounds to 2 (差评). A
        // missing score gives 0 (暂无评分).
        val point = rint((sib.score?.toFloatOrNull()?.div(2f) ?: 0f).toDouble()).toInt()
        val describle = when (point) {
            1 -> "垃圾"
            2 -> "差评"
            3 -> "一般"
            4 -> "优秀"
            5 -> "超赞"
            else -> "暂无评分"
        }
        val tvScore = holder.getView(R.id.iss_score) as TextView
        val text = "${sib.score?.toFloatOrNull() ?: 0f}  $describle"
        val spString = SpannableString(text)
        // The 32 sp span covers the first three characters, e.g. "8.0" in "8.0  优秀".
        spString.setSpan(AbsoluteSizeSpan(32, true), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        tvScore.text = spString

        // Stars use the five-point value. Each of the four sub-scores fills a progress bar at ten
        // times its value, so "4.6" sets 46.
        val rating =
            (holder.getView(R.id.iss_rating) as AndRatingBar).setRating(sib.score?.toFloatOrNull()?.div(2f) ?: 0f)

        val dmScore = (holder.getView(R.id.iss_score_dm) as ProgressBar)
            .setProgress((sib.dmscore?.toFloatOrNull()?.times(10f) ?: 0f).toInt())

        val envScore = (holder.getView(R.id.iss_score_env) as ProgressBar)
            .setProgress((sib.envirScore?.toFloatOrNull()?.times(10f) ?: 0f).toInt())

        val serviceScore = (holder.getView(R.id.iss_score_service) as ProgressBar)
            .setProgress((sib.serviceScore?.toFloatOrNull()?.times(10f) ?: 0f).toInt())

        val playScore = (holder.getView(R.id.iss_score_script) as ProgressBar)
            .setProgress((sib.playsScore?.toFloatOrNull()?.times(10f) ?: 0f).toInt())

        // Value labels show the raw strings, falling back to "0.0" only when a field is null.
        holder.setText(R.id.iss_score_dm_value, sib.dmscore ?: "0.0")
        holder.setText(R.id.iss_score_env_value, sib.envirScore ?: "0.0")
        holder.setText(R.id.iss_score_service_value, sib.serviceScore ?: "0.0")
        holder.setText(R.id.iss_score_script_value, sib.playsScore ?: "0.0")

    }

    private fun setOrganizing(
        holder: BaseViewHolder,
        position: Int,
        sob: ShopOrganizingBean
    ) {
        holder.getView<View>(R.id.iso_label).background =
            ShapeUtils.getShapeDrawable(SizeUtils.dp2px(3f), mContext.getColor(R.color.colorMain))

        holder.setText(R.id.iso_name, sob.playName ?: "")
        // The waiting count is seats minus those taken, for each sex. With male "4", maleCount
        // "1", female "3" and femaleCount "3", boy_girl receives 3 and 0. Unparsable values count
        // as 0.
        holder.setText(
            R.id.iso_wait_count,
            "等" + mContext.getString(
                R.string.boy_girl,
                (sob.male?.toIntOrNull() ?: 0) - (sob.maleCount?.toIntOrNull() ?: 0),
                (sob.female?.toIntOrNull() ?: 0) - (sob.femaleCount?.toIntOrNull() ?: 0)
            ))
        holder.setText(
            R.id.iso_count,
            mContext.getString(
                R.string.boy_girl,
                (sob.male?.toIntOrNull() ?: 0),
                (sob.female?.toIntOrNull() ?: 0)
            )
        )

        holder.setText(
            R.id.iso_duration,
            mContext.getString(R.string.hour, sob.duration ?: "0")
        )
        holder.setText(R.id.iso_diff, "新手")

        // The session total parses teamCount and shows 0 when it is missing or not a number.
        holder.setText(R.id.iso_session, "共${sob.teamCount?.toIntOrNull() ?: 0}场")

    }

    /**
     * Builds the play carousel from list. After create, the pager jumps back to
     * shopOrganizeCheckedPosition, so a rebound row keeps the page the user chose.
     */
    private fun setOrganize(
        holder: BaseViewHolder,
        position: Int,
        list: List<ShopOrganizeBean>
    ) {
        (getData().takeIf { it.size > 2 }?.get(1)?.data as? ShopInfoBean)?.apply {
            // The all-plays link uses playCount from the ShopInfoBean at index 1, and only when
            // that count is positive; otherwise the layout's own text stays.
            if ((playCount ?: 0) > 0) {
                holder.setText(R.id.iso_more, "查看全部${playCount}个剧本")
            }
        }

        (holder.getView(R.id.iso_banner) as BannerViewPager<ShopOrganizeBean?>)
            .setLifecycleRegistry(lifecycle)
            .setAutoPlay(false)
            .setCanLoop(false)
            .setAdapter(ShopOrganizeAdapter())
            .setCanLoop(false)
            .setPageMargin(SizeUtils.dp2px(10f))
            .setRevealWidth(SizeUtils.dp2px(14f), ScreenUtils.getScreenWidth() - SizeUtils.dp2px(118f))
            .setPageStyle(8, 0.94f)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Each page change records the index. On a first visit (extData null) it asks
                // actions for that play's details; otherwise it reapplies the PlayDetailBean
                // cached by setOrganizeInfo without calling actions.
                override fun onPageSelected(index: Int) {
                    super.onPageSelected(index)
                    shopOrganizeCheckedPosition = index
                    if (this@StoreDetailAdapter::actions.isInitialized) {
                        if (list[index].extData == null) {
                            actions.onShopOrganizeChecked(holder, list[index], position, index)
                        } else {
                            setOrganizeInfo(holder, list[index].extData as PlayDetailBean, position, index)
                        }
                    }
                }
            })
            .setOnPageClickListener { view, index ->
                if (shopOrganizeCheckedPosition == index) {
                    // A tap on the page already selected is forwarded to actions. A tap on any
                    // other page only scrolls to it, which then fires onPageSelected.
                    if (::actions.isInitialized) {
                        actions.onShopOrganizeCheckedClick(holder, list[index], position, index)
                    }
                } else {
                    (holder.getView(R.id.iso_banner) as BannerViewPager<ShopOrganizeBean?>)
                        .setCurrentItem(index, true)
                }
            }
            .create(list)
        (holder.getView(R.id.iso_banner) as BannerViewPager<ShopOrganizeBean?>)
            .setCurrentItem(shopOrganizeCheckedPosition)
    }

    /**
     * Stores pdb in the play's extData so onPageSelected can reuse it. It then fills the row with
     * the play's name, half-score stars, tags, role counts, hours and difficulty. parentPosition
     * must point at a row whose data is a List<ShopOrganizeBean>.
     */
    fun setOrganizeInfo(holder: BaseViewHolder, pdb: PlayDetailBean, parentPosition: Int, childPosition: Int) {
        (getData()[parentPosition].data as List<ShopOrganizeBean>)[childPosition].extData = pdb
        (holder.getView(R.id.iso_name) as TextView).text = pdb.name ?: ""
        (holder.getView(R.id.iso_rating) as AndRatingBar)
            .setRating((pdb.score?.toFloatOrNull() ?: 0f) / 2)

        // A score of zero or less shows 暂无评分 instead of a number.
        val score = (pdb.score?.toFloatOrNull() ?: 0f).let { if (it <= 0f) "暂无评分" else it.toString() }
        (holder.getView(R.id.iso_score) as TextView).setText(SpannableString("$score | 0条").apply {
            // The spans assume a three-character score. In "8.5 | 0条", "8.5" is colored yellow,
            // the space at index 3 grey, and text from index 3 to the end is set to 12 sp.
            this.setSpan(ForegroundColorSpan(Color.parseColor("#FFCE44")), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            this.setSpan(ForegroundColorSpan(Color.parseColor("#EEEEEE")), 3, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            this.setSpan(AbsoluteSizeSpan(12, true), 3, this.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        })

        val tags = ArrayList<TagView.Tag>()
        pdb.playTagsRefList?.forEach {
            tags.add(TagView.Tag(it.name ?: "", Color.parseColor("#EEEEEE")))
        }
        (holder.getView(R.id.iso_tags) as TagView).setTags(tags, "  ")
        holder.setText(R.id.iso_count, mContext.getString(R.string.boy_girl, pdb.roleMaleNum ?: 0, pdb.roleFemaleNum ?: 0))
        holder.setText(R.id.iso_duration, mContext.getString(R.string.hour, pdb.times.toString()))
        // Difficulty is an index into play_difficulty, using 0 when diff is missing or not a
        // number.
        holder.setText(R.id.iso_diff, diff[pdb.diff?.toIntOrNull() ?: 0])
    }

    private fun setSchedule(holder: BaseViewHolder, position: Int, list: List<ShopScheduleBean>) {
        val tabLayout = holder.getView(R.id.iss_tab) as TabLayout?
        tabLayout?.let {
            // Tabs are only added to an empty TabLayout, so a recycled holder keeps the tabs it
            // was first given.
            if (it.tabCount == 0) {
                list.forEach { item ->
                    it.addTab(it.newTab().setText(item.startTime ?: ""))
                }
            }
            // Old listeners are removed first, so only one listener records the selection. It
            // stores just the tab index; the team list below follows that index on the next bind
            // of this row.
            it.clearOnTabSelectedListeners()
            it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    scheduleTabPosition = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
            // Reselects the remembered tab once the listener is in place.
            val tab = it.getTabAt(scheduleTabPosition)
            tab?.select()
        }
        val rv = holder.getView(R.id.iss_rv) as RecyclerView
        // With no schedules, the inner list keeps whatever adapter it already had.
        if (list.isEmpty()) {
            return
        }
        // A new schedule adapter is built on each bind.
        val adapter = SDAScheduleAdapter(rv)
        // The team list comes from the selected tab's schedule. An empty list gets one blank
        // TeamBean so a row still shows.
        adapter.setData(list[scheduleTabPosition].teamList ?: ArrayList<TeamBean>())
        if (adapter.getData().isNullOrEmpty()) {
            adapter.getData().add(TeamBean())
        }
        // Row taps are forwarded only for rows without a team id (null or 0), with code 0. Child
        // taps pass 2 for rows with a team and 1 for rows without.
        adapter.setOnItemClickListener { _, view, index ->
            if (::actions.isInitialized) {
                val item = adapter.getItemData(index)
                if (item.teamId != null && item.teamId != 0L) {
                } else {
                    actions.onOrganizeItemClick(view, position, index, 0)
                }
            }
        }
        adapter.setOnItemChildClickListener { view, _, index ->
            if (::actions.isInitialized) {
                val item = adapter.getItemData(index)
                if (item.teamId != null && item.teamId != 0L) {
                    actions.onOrganizeItemClick(view, position, index,2)
                } else {
                    actions.onOrganizeItemClick(view, position, index, 1)
                }
            }
        }
        rv.adapter = adapter
    }

    private fun setCommentHead(holder: BaseViewHolder, position: Int, sdc: ShopDetailCommentHeadBean) {

        // The header text fills featured_reviews with the total comment count.
        holder.setText(R.id.isc_more, mContext.getString(R.string.featured_reviews, sdc.commentTotalCount.toString()))

        val chipGroup = holder.getView(R.id.isc_tag) as ChipGroup
        // Chips from an earlier bind are cleared first, so each bind shows its own tags.
        chipGroup.removeAllViews()
        if (chipGroup.childCount == 0) {
            // Each tag becomes a plain TextView styled as a 30 dp tall pill with 15 dp corners,
            // labelled as content followed by num in brackets.
            sdc.tags.forEach {
                val chip = TextView(mContext)
                chip.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(30f))
                chip.background = ShapeUtils.getShapeDrawable(SizeUtils.dp2px(15f), Color.parseColor("#F6F7F9"))
                chip.gravity = Gravity.CENTER_VERTICAL
                chip.setPadding(SizeUtils.dp2px(10f), 0, SizeUtils.dp2px(10f), 0)
                chip.setTextColor(mContext.getColor(R.color.textColor))
                chip.textSize = 12f
                chip.text = "${it.content}(${it.num})"
                chipGroup.addView(chip)
            }
        }
    }

    /**
     * 评论 列表
     */
    private fun setReviews(holder: BaseViewHolder, position: Int, data: EvaListBean) {

        val ivAvatar = holder.getView(R.id.ir_avatar) as ImageView

        val url = data.avatarVo?.run {
            photoUrl
        } ?: ""

        // The placeholder radius is half the avatar width, matching the circle crop.
        val shapeDrawable = ShapeUtils.getShapeDrawable(
            ivAvatar.layoutParams.width / 2, placeholderColor,
            ivAvatar.layoutParams.width, ivAvatar.layoutParams.height
        )
        Glide.with(ivAvatar.context)
            .load(url)
            .transition(DrawableTransitionOptions().crossFade(500))
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .error(shapeDrawable)
            .placeholder(shapeDrawable)
            .into(ivAvatar)

        // A missing name, or the text "null", shows 匿名.
        holder.setText(R.id.ir_nick, if (data.name.isNullOrEmpty() || data.name == "null") "匿名" else data.name)
        (holder.getView(R.id.ir_rating) as RatingBar).setRating(data.myScore?.toFloatOrNull() ?: 0f)
        holder.setText(R.id.ir_score, (data.myScore?.toFloatOrNull() ?: 0f).toString())
        holder.setText(R.id.ir_content, data.title + "  " + data.body)
        (holder.getView(R.id.ir_pics) as NineGridImageView).apply {
            // All review rows share imageAdapter; each bind hands this row's medias to the grid.
            this.setAdapter(imageAdapter)
            this.setImagesData(data.medias)
        }

        val time = data.creationTime
        // The starting text is the zero-padded HH:mm of creationTime. A null time counts as epoch
        // 0, which lands in the date branch. Any exception yields the fixed fallback string.
        val timeStr = try {
            val calendar = Calendar.getInstance()
            calendar.setTime(Date(time ?: 0L))
            var timeText =
                "${if (calendar.get(Calendar.HOUR_OF_DAY) < 10) "0${calendar.get(Calendar.HOUR_OF_DAY)}" else calendar.get(
                    Calendar.HOUR_OF_DAY
                )}" +
                        ":${if (calendar.get(Calendar.MINUTE) < 10) "0${calendar.get(Calendar.MINUTE)}" else calendar.get(
                            Calendar.MINUTE
                        )}"
            // dis is seconds since creation, and the when switches on whole minutes. Branches are
            // tried in order, so shared bounds go to the earlier one: 1 minute gives 刚刚 and 30
            // gives 30分钟前. Further examples: 35 gives 半小时前, 45 gives 45分钟前, 120 gives 2小时前, 600
            // keeps HH:mm, 1800 gives 昨天HH:mm, 14400 gives 10天前, 86400 gives 2月前, and more than
            // 525600 gives year.month.day. Future times give 刚刚.
            val dis = (System.currentTimeMillis() - calendar.time.time) / 1000
            when (dis / 60) {
                in Long.MIN_VALUE..1 -> {
                    timeText = "刚刚"
                }

                in 1..30, in 40..60 -> {
                    timeText = "${dis / 60}分钟前"
                }

                in 30..40 -> {
                    timeText = "半小时前"
                }

                in 60..300 -> {
                    timeText = "${dis / 3600}小时前"
                }

                in 300..1440 -> {

                }

                in 1440..2880 -> {
                    timeText = "昨天$timeText"
                }

                in 2880..4320 -> {
                    timeText = "前天$timeText"
                }

                in 4320..43200 -> {
                    timeText = "${dis / 3600 / 24}天前"
                }

                in 43200..525600 -> {
                    timeText = "${dis / 3600 / 24 / 30}月前"
                }

                else -> {
                    // Calendar months are zero-based, hence the +1. Month and day are zero-padded,
                    // so March is written 03.
                    timeText =
                        "${calendar.get(Calendar.YEAR)}.${if (calendar.get(Calendar.MONTH) + 1 < 10) "0${calendar.get(Calendar.MONTH) + 1}" else calendar.get(
                            Calendar.MONTH
                        ) + 1}.${if (calendar.get(Calendar.DAY_OF_MONTH) < 10) "0${calendar.get(Calendar.DAY_OF_MONTH)}" else calendar.get(
                            Calendar.DAY_OF_MONTH
                        )}"
                }
            }

            timeText

        } catch (e: Exception) {
            "1970.01.01"
        }

        holder.setText(R.id.ir_time_address, "${timeStr} ${data.place}")

        // The divider is hidden only when the next row comes before the last index and its view
        // type differs from SxScriptDetailAdapter.ITEM_SCRIPT_DETAIL_REVIEWS; otherwise it shows.
        holder.getView<View>(R.id.ir_divider).visibility = if (position + 1 < mData.lastIndex &&
            getItemViewType(position + 1) != SxScriptDetailAdapter.ITEM_SCRIPT_DETAIL_REVIEWS
        ) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    private fun setGuess(holder: BaseViewHolder, position: Int, list: List<UserPlayBean>) {

        holder.getView<View>(R.id.ig_separator).visibility = View.VISIBLE
        holder.setText(R.id.ig_title, "猜你喜欢")

        val rv = holder.getView(R.id.ig_rv) as RecyclerView

        if (guessAdapter == null) {
            guessAdapter = RecommendScriptAdapter(rv)
        }

        guessAdapter!!.apply {
            // The click listener is set again on each bind, so list[index] reads the current list.
            // Items are added only while the adapter is empty, so the first list bound stays on
            // screen.
            this.setOnItemClickListener { view, item, index ->
                if (this@StoreDetailAdapter::actions.isInitialized) {
                    actions.onGuessItemClick(item, index, list[index])
                }
            }
            if (this.getData().isNullOrEmpty()) {
                this.getData().addAll(list)
            }
        }

        rv.adapter = guessAdapter
    }

    private fun setRecommend(holder: BaseViewHolder, position: Int, list: List<StoreRecommendBean>) {
        holder.getView<View>(R.id.ig_separator).visibility = View.GONE
        holder.setText(R.id.ig_title, "推荐门店")

        val rv = holder.getView(R.id.ig_rv) as RecyclerView

        // A new adapter is made on every bind, so the shown stores always match the current data.
        val adapter = RecommendStoreAdapter(rv)
        adapter.getData().addAll(list)
        adapter.setOnItemClickListener { view, item, index ->
            if (::actions.isInitialized) {
                actions.onRecommendItemClick(item, index, list[index])
            }
        }

        rv.adapter = adapter
    }

    /**
     * Row types are the layout resource ids themselves. ITEM_STORE_DETAIL_GUESS equals item_guess,
     * which bindData matches directly.
     */
    companion object {
        const val ITEM_STORE_DETAIL_BANNER = R.layout.item_store_detail_banner
        const val ITEM_STORE_DETAIL_SHOP = R.layout.item_store_detail_shop
        const val ITEM_STORE_DETAIL_SCORE = R.layout.item_store_detail_score
        const val ITEM_STORE_DETAIL_ADDRESS = R.layout.item_store_detail_address
        const val ITEM_STORE_DETAIL_ORGANIZING = R.layout.item_store_detail_organizing
        const val ITEM_STORE_DETAIL_ORGANIZE = R.layout.item_store_detail_organize
        const val ITEM_STORE_DETAIL_SCHEDULE = R.layout.item_store_detail_schedule
        const val ITEM_STORE_DETAIL_COMMENT_HEAD = R.layout.item_store_detail_comment_head
        const val ITEM_STORE_DETAIL_REVIEWS = R.layout.item_reviews
        const val ITEM_STORE_DETAIL_GUESS = R.layout.item_guess
    }


}
