/*
 * Home-screen RecyclerView adapter: each row's layout comes from the model's viewType, which is a
 * layout resource id, and bindData casts model.data to the bean or list type that layout expects.
 * Banner and coupon rows get fixed heights derived from screen width when their holders are
 * created. At bind they are filled through BannerViewPager carousels tied to the given Lifecycle.
 * Menu, ranking and match rows fill nested RecyclerViews whose adapters are kept in fields of this
 * outer adapter and refilled on each bind. The organize row drives a swipe card view whose change
 * listener rewrites the time, price, shop and avatar views for the shown team. Every click handler
 * forwards to the OnSxRecAction from setOnSxRecActions, with the outer row position and an inner
 * index, and does nothing while no action is set.
 */
package com.valbetor.shanxian.view.main.sx

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.base.IIndicator
import com.valbetor.common.utils.OrgUtils
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.R
import com.valbetor.shanxian.listener.OnSxRecAction
import com.valbetor.shanxian.model.AdBean
import com.valbetor.shanxian.model.SxHomeCouponBean
import com.valbetor.shanxian.model.SxHomeMatchBean
import com.valbetor.shanxian.model.SxHomeMenuBean
import com.valbetor.shanxian.model.SxHomeModel
import com.valbetor.shanxian.model.SxHomeRankingUiBean
import com.valbetor.shanxian.model.SxHomeTeamBean
import com.valbetor.shanxian.resource.rating.AndRatingBar
import com.valbetor.shanxian.widget.SxOrgSwipeCardView
import com.valbetor.shanxian.widget.SxOrgSwipeView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * @Note: 首页适配器
 */
class SxHomeAdapter(rv: RecyclerView, val lifecycle: Lifecycle) :
    BaseRvAdapter<SxHomeModel>(rv) {

    /**
     * The same number serves as the view type and as the layout resource, so onLayoutRes can hand
     * back a row's viewType unchanged.
     */
    companion object {
        const val ITEM_ORGANIZE = R.layout.item_home_organize //力荐组局
        const val ITEM_MATCH = R.layout.item_home_match //找搭子
        const val ITEM_BOARD = R.layout.item_home_leaderboard //排行榜
        const val ITEM_EVAL = R.layout.item_home_eval //评测
        const val ITEM_MENUS = R.layout.item_home_menu //快捷菜单
        const val ITEM_BANNER = R.layout.item_home_banner //广告位
        const val ITEM_COUPONS = R.layout.item_home_coupon //活动优惠券
        const val ITEM_SCRIPT = R.layout.item_home_script //热门剧本

    }

    //区域尺寸计算
    private val bannerWidth by lazy { ScreenUtils.getScreenWidth() - SizeUtils.dp2px(36f) }
    /**
     * Keeps a 340:138 width-to-height ratio for the banner area plus 36dp. For example, a 1080px
     * screen at density 3 gives width 1080-108=972, then 972/340*138≈394.5, plus 108 is 502.5,
     * truncated to 502.
     */
    private val bannerHeight by lazy { (bannerWidth / 340f * 138f + SizeUtils.dp2px(36f)).toInt() }
    /**
     * Uses the same width with a 340:110 ratio plus 28dp. With width 972 at density 3:
     * 972/340*110≈314.5, plus 84 is 398.5, truncated to 398.
     */
    private val couponHeight by lazy { (bannerWidth / 340f * 110f + SizeUtils.dp2px(28f)).toInt() }

    /**
     * Nullable, and every callback is reached through ?., so clicks made before setOnSxRecActions
     * is called are dropped silently.
     */
    private var actions: OnSxRecAction? = null
    //相同项分离
    private var menuAdapter: SxHomeMenuAdapter? = null
    /**
     * Like menuAdapter, these nested adapters live on the outer adapter rather than on a holder.
     * setMatch and setBoard create them only when the field is null or the row's RecyclerView has
     * no adapter yet.
     */
    private var matchAdapter: SxHomeMatchAdapter? = null
    private var boardAdapter: SxHomeBoardAdapter? = null

    /**
     * Load-more and the footer view are switched off at construction, before any data is bound.
     */
    init {
        this.setNeedLoadMore(false)
        this.setShowFooterView(false)
    }

    /**
     * The returned value must be one of the layout ids in the companion object for the row to
     * inflate its intended layout.
     */
    override fun onLayoutRes(position: Int): Int {
        return data[position].viewType
    }

    fun setOnSxRecActions(a: OnSxRecAction) {
        this.actions = a
    }

    /**
     * Runs once per holder at creation, after the base setup, so only banner and coupon rows get a
     * fixed height. Other rows keep the height from their own layout.
     */
    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        when (viewType) {
            ITEM_BANNER -> {
                holder.itemView.layoutParams.height = bannerHeight
            }

            ITEM_COUPONS -> {
                holder.itemView.layoutParams.height = couponHeight
            }

            else -> {
            }
        }
    }

    //广告位
    private val adBannerAdapter by lazy { SxHomeAdAdapter() }

    /**
     * model.data must match the layout: a List of the matching beans, or one SxHomeTeamBean for
     * ITEM_ORGANIZE. A list cast checks only that the value is a List, so a wrong element type
     * fails later, when an element is read.
     */
    @SuppressLint("ResourceAsColor")
    override fun bindData(holder: BaseViewHolder, position: Int, model: SxHomeModel) {
        when (model.viewType) {
            ITEM_BANNER -> {
                setAdBanner(holder, model.data as List<AdBean>, position)
            }

            ITEM_COUPONS -> {
                setCoupons(holder, model.data as List<SxHomeCouponBean>, position)
            }

            ITEM_ORGANIZE -> {
                setRecommendOrganize(holder, model.data as SxHomeTeamBean, position)
            }

            ITEM_BOARD -> {
                setBoard(holder, model.data as List<SxHomeRankingUiBean>, position)
            }

            ITEM_MATCH -> {
                setMatch(holder, model.data as List<SxHomeMatchBean>, position)
            }

            ITEM_MENUS -> {
                setMenus(holder, model.data as List<SxHomeMenuBean>, position)
            }

            else -> {
            }
        }

    }

    /**
     * Every bind reconfigures the pager and calls create(ad) again, and all banner rows share
     * adBannerAdapter. A page click reports both the row's adapter position and the page index
     * inside the banner.
     */
    private fun setAdBanner(holder: BaseViewHolder, ad: List<AdBean>, position: Int) {
        (holder.getView(R.id.ihb_banner) as BannerViewPager<AdBean>)
            .setLifecycleRegistry(lifecycle)
            .setIndicatorView(holder.getView<View>(R.id.ihb_indicator) as IIndicator)
            .setIndicatorSlideMode(4)
            .setIndicatorStyle(4)
            .setIndicatorSliderColor(
                Color.parseColor("#D7D7D7"), mContext.getColor(R.color.colorMain)
            )
            .setIndicatorSliderWidth(SizeUtils.dp2px(6f), SizeUtils.dp2px(12f))
            .setAdapter(adBannerAdapter)
            .setOnPageClickListener { v, pos ->
                //pos -> position of banner
                //position of adapter
                actions?.onBanner(v, position, pos)
            }
            .create(ad)
    }

    //菜单数据适配器
    private fun setMenus(holder: BaseViewHolder, menus: List<SxHomeMenuBean>, position: Int) {
        val view = holder.getView(R.id.ihm_rv) as RecyclerView
        // A nested adapter is built once and rebuilt only when this RecyclerView has no adapter.
        // Later binds reuse it, reloading the menus and the click listener with the current
        // position.
        if (menuAdapter == null || view.adapter == null) {
            menuAdapter = SxHomeMenuAdapter(view)
            view.adapter = menuAdapter
        }
        // Clearing before refilling means a rebind with fewer menus leaves no stale entries;
        // notifyDataSetChanged below then redraws the nested list.
        menuAdapter?.data?.clear()
        menuAdapter?.data?.addAll(menus)
        // The listener is replaced on every bind so the captured outer position matches the row
        // now being bound.
        menuAdapter?.setOnItemClickListener { _, itemView, i ->
            actions?.onMenu(
                itemView,
                position,
                i
            )
        }
        menuAdapter?.notifyDataSetChanged()
    }

    //优惠券
    private val couponAdapter by lazy { SxHomeCouponAdapter() }
    /**
     * Both a child click inside a coupon card and a page click report onCoupon with the row
     * position and the coupon index. All coupon rows share one lazily built couponAdapter.
     */
    private fun setCoupons(holder: BaseViewHolder, coupons: List<SxHomeCouponBean>, position: Int) {
        couponAdapter.setOnItemChildClickListener { _, itemView, i ->
            actions?.onCoupon(itemView, position, i)
        }
        (holder.getView(R.id.ihc_banner) as BannerViewPager<SxHomeCouponBean>)
            .setLifecycleRegistry(lifecycle)
            .setIndicatorView(holder.getView<View>(R.id.ihc_indicator) as IIndicator)
            .setIndicatorSlideMode(4)
            .setIndicatorStyle(4)
            .setIndicatorSliderColor(
                Color.parseColor("#7F7F7F"),
                mContext.getColor(R.color.textColor)
            )
            .setIndicatorSliderWidth(SizeUtils.dp2px(4f), SizeUtils.dp2px(10f))
            .setAdapter(couponAdapter)
            .setOnPageClickListener { v, pos ->
                //pos -> position of banner
                //position of adapter
                actions?.onCoupon(v, position, pos)
            }
            .create(coupons)
    }

    //活动组局
    private fun setRecommendOrganize(holder: BaseViewHolder, org: SxHomeTeamBean, position: Int) {
        //统计活动
        holder.setText(
            R.id.iho_org_count,
            "${org.teamNum ?: 0}场在拼组局"
        )
        //当前卡片
        val card = (holder.getView(R.id.iho_covers) as SxOrgSwipeCardView)
        // The listener receives the team currently shown on the card and rewrites every detail
        // view for it. load at the end hands over teamList, or an empty list when it is null.
        card.setOnChangeListener {
                //时间
                val poorDate = it.startTimeStamp ?: 0L
                // A start with fewer digits than the current time in milliseconds (0, or a
                // seconds-based value) leaves the timer empty; otherwise it is formatted as "MM.dd
                // HH:mm".
                val timer = if (poorDate.toString().length < System.currentTimeMillis()
                        .toString().length
                ) ""
                else SimpleDateFormat("MM.dd HH:mm").format(poorDate)
                // A null start becomes the epoch here, but the weekday only reaches the screen
                // when timer is non-empty.
                val date = Date(it.startTimeStamp ?: 0)
                val createWeek =
                    arrayOf("日", "一", "二", "三", "四", "五", "六")
                val instance = Calendar.getInstance()
                instance.time = date
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 yields 0
                // to 6, which indexes createWeek starting at 日.
                val w = instance.get(Calendar.DAY_OF_WEEK) - 1

                // The weekday comes from startTimeStamp too. For example, "05.12 19:30"
                // with a Wednesday start becomes "05.12 周三.19:30".
                val waitTime = timer.replace(" ", " 周${createWeek[if (w < 0) 0 else w]}.")
                // An empty timer has no space, so the time text is cleared when no date was
                // formatted. The spans make the date before the first space bold and 15sp.
                if (waitTime.indexOf(" ") > 0) {
                    (holder.getView(R.id.iho_time) as TextView).text = SpannableString(waitTime).apply {
                        setSpan(StyleSpan(Typeface.BOLD), 0, waitTime.indexOf(" "), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        setSpan(AbsoluteSizeSpan(15, true), 0, waitTime.indexOf(" "), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                } else holder.setText(R.id.iho_time, "")

                //等待状态
                holder.setText(R.id.iho_wait, it.lack ?: "")

                //费用
                (holder.getView(R.id.iho_price) as TextView).text =
                    SpannableString("￥${it.price ?: "0.0"}/人").apply {
                        // For "￥12.5/人" the slash is at index 5. The 15sp span covers indices 1 to
                        // 5, the amount only, while the red span starts at 0 and also colours the
                        // currency sign.
                        setSpan(AbsoluteSizeSpan(15, true), 1, indexOf("/"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        setSpan(ForegroundColorSpan(Color.parseColor("#FF4747")), 0, indexOf("/"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }

                //门店名称
                holder.setText(R.id.iho_name, it.shopName ?: "")

                //门店地址
                val shopAddr = it.shopAddr?.let { addr ->
                    if (addr.isNullOrEmpty() || addr == "null") "" else addr
                } ?: ""
                // The distance gets a leading space, so 2.3 becomes " 2.3km"; a null distance adds
                // nothing. shopAddr above is blank when the address is null, empty or the literal
                // text "null".
                val km = it.distance?.let { d -> " ${d}km" } ?: ""
                // Addresses longer than 10 characters keep their first 10, then "..." and the
                // distance. A 12-character address at 2.3 shows its first 10 characters followed
                // by "... 2.3km".
                val address = if (shopAddr.length > 10)
                    "${shopAddr.substring(0, 10)}...$km" else "$shopAddr$km"
                holder.setText(
                    R.id.iho_address, address ?: ""
                )

                //拼组人数
                holder.setText(
                    R.id.iho_people_count,
                    "${it.userList?.size ?: 0}/${it.totalNum}"
                )

                //拼组小组成员
                holder.getView<LinearLayout>(R.id.iho_avatars).apply {
                    // The container is refilled on every card change and rebind; without this,
                    // avatars from earlier teams would pile up.
                    this.removeAllViews()
                    val total = it.totalNum ?: 0
                    // Counts members beyond the four avatar slots. For example, totalNum 7 gives 3
                    // and totalNum 4 gives 0.
                    val man = if (total > 4) (total - 4) else 0

                    // Only the first four users get avatars, each given its index in userList.
                    it.userList?.forEachIndexed { index, user ->
                        if (index < 4) {
                            this.addView(
                                OrgUtils.getAvatarView(
                                    this.context,
                                    user.avatarVo?.photoUrl ?: "",
                                    user.gender?.toIntOrNull() ?: 0,
                                    index
                                )
                            )
                        }
                    }

                    //不足部分补位
                    if (this.childCount < 4 && this.childCount < total) {
                        //空缺总和
                        val vacant = if (total >= 4) 4 else total
                        // The loop count is fixed on entry at min(total, 4) minus the avatars
                        // already shown. For example, total 3 with 1 user adds 2 placeholders.
                        for (i in 0 until (vacant - this.childCount)) {
                            this.addView(
                                OrgUtils.getAvatarView(
                                    this.context,
                                    "",
                                    0,
                                    i + this.childCount
                                )
                            )
                        }
                    }

                    //超出部分
                    if (man > 0 && this.childCount < 5) {
                        // Appends the remainder view after the slots. With totalNum 7, one view
                        // for 3 extra members follows the four avatars.
                        this.addView(OrgUtils.getRemainView(this.context, man))
                    }
                }
            }.load(org.teamList ?: listOf())

        //组局
        (holder.getView(R.id.iho_content) as SxOrgSwipeView).setSwipeCardView(card)
        // The count label and a press on the swipe area both send onOrg with the last index of
        // teamList. That index is -1 when the list is null or empty.
        holder.getView<TextView>(R.id.iho_org_count).setOnClickListener {
            actions?.onOrg(it, position, (org.teamList?.size ?: 0) - 1)
        }
        (holder.getView(R.id.iho_content) as SxOrgSwipeView).setOnPress {
            actions?.onOrg(it, position, (org.teamList?.size ?: 0) - 1)
        }
    }

    //排行榜
    private fun setBoard(holder: BaseViewHolder, boardList: List<SxHomeRankingUiBean>, position: Int) {
        // The ranking list follows the same clear, refill, relisten and notify sequence as
        // setMenus.
        val view = holder.getView(R.id.ihl_rv) as RecyclerView
        // Same reuse rule as the menus: items and the captured position come from the current
        // bind.
        if (boardAdapter == null || view.adapter == null) {
            boardAdapter = SxHomeBoardAdapter(view)
            view.adapter = boardAdapter
        }
        boardAdapter?.data?.clear()
        boardAdapter?.data?.addAll(boardList)
        boardAdapter?.setOnItemClickListener { _, itemView, i ->
            actions?.onRanking(itemView, position, i)
        }
        boardAdapter?.notifyDataSetChanged()
    }

    //找搭子
    private fun ihmTitle(user: Int): SpannableString {
        // Each span covers indices 0 to 4, the whole four-character text, making all of it 18sp,
        // bold and in the main colour.
        return SpannableString("立即匹配").apply {
            setSpan(AbsoluteSizeSpan(18, true), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(ForegroundColorSpan(mContext.getColor(R.color.colorMain)), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }

    private fun setMatch(holder: BaseViewHolder, matchList: List<SxHomeMatchBean>, position: Int) {
        (holder.getView(R.id.ihm_title) as TextView).text = ihmTitle(10)
        // lastClick is local to this bind, so each bind installs a fresh listener whose counter
        // starts at 0. The first tap always passes, because the offset from 0 is the whole current
        // time in milliseconds.
        var lastClick = 0L
        holder.getView<View>(R.id.ihm_find).setOnClickListener {
            val offset = System.currentTimeMillis() - lastClick
            // The time is recorded even for ignored taps, so taps every 300ms keep being dropped
            // after the first. A tap 600ms after the previous one goes through.
            lastClick = System.currentTimeMillis()
            if (offset < 500) return@setOnClickListener
            // The find button sends -1 as the inner index, while list items below send their own
            // index i.
            actions?.onUser(it, position, -1)
        }

        val view = holder.getView(R.id.ihm_rv) as RecyclerView
        // Same reuse rule as the menus: items and the captured position come from the current
        // bind.
        if (matchAdapter == null || view.adapter == null) {
            matchAdapter = SxHomeMatchAdapter(view)
            view.adapter = matchAdapter
        }
        matchAdapter?.data?.clear()
        matchAdapter?.data?.addAll(matchList)
        matchAdapter?.setOnItemClickListener { _, itemView, i ->
            actions?.onUser(itemView, position, i)
        }
        matchAdapter?.notifyDataSetChanged()
    }

    //热门剧本
    private var hotScriptAdapter: SxHomeHotScriptAdapter? = null

    private fun setScript(holder: BaseViewHolder, scriptList: ArrayList<Any>, position: Int) {
        holder.setText(R.id.item_sx_tag, "热门剧本")

        val view = holder.getView(R.id.item_sx_rv) as RecyclerView
        // The script list is set only when the nested adapter is first created; later calls with a
        // reused RecyclerView leave its data unchanged.
        if (hotScriptAdapter == null || view.adapter == null) {
            hotScriptAdapter = SxHomeHotScriptAdapter(view)
            view.adapter = hotScriptAdapter
            hotScriptAdapter!!.setData(scriptList)
        }
    }

    //评测
    private fun setEval(holder: BaseViewHolder, info: Any, position: Int) {
        // The heading shows on row 0, or when getItemViewType of the row above is not ITEM_EVAL.
        // So a run of eval rows at positions 2, 3 and 4 after another type shows the heading only
        // at 2.
        holder
            .getView<View>(R.id.ihe_title)
            .apply {
                visibility = when (position) {
                    0 -> View.VISIBLE
                    else -> {
                        if (position > 0 &&
                            getItemViewType(position - 1) != ITEM_EVAL
                        ) {
                            View.VISIBLE
                        } else View.GONE
                    }
                }
            }

        holder.loadImage(
            R.id.ihe_avatar,
            "http://up.enterdesk.com/edpic/84/9d/fb/849dfb1f39ca18356489b1c12e62dbc6.jpg"
        )
        holder.setText(
            R.id.ihe_nick,
            "夏夜微风"
        )
        (holder.getView(R.id.ihe_rating) as AndRatingBar).setRating(4f)
        holder.setText(
            R.id.ihe_score,
            "8.0"
        )

        holder.setText(
            R.id.ihe_level,
            "优质剧评"
        )

        holder.setText(
            R.id.ihe_content,
            "平时玩的硬核并不多，并不是一个硬核选手，但 是这个本并没有一种让人盘不下去的感觉，内容 环环相扣，每一幕的伏笔也链接的很好，剧"
        )

        holder.setText(
            R.id.ihe_name, "-《太上》"
        )
    }

}
