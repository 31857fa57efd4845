/*
 * Shows a paged, filterable list of teams with an optional ad header above it. Each list request
 * copies the current page number into the view model's selectTeamParams. On the first page it also
 * refreshes the city from the cached location and loads that city's ads. Filter menu callbacks
 * reset the page to 1, overwrite some fields of that same params object and request again, so
 * earlier choices stay in effect until replaced. The ad header is inserted at index 0 of the root,
 * and the header code and the filter tab click both check that slot for an AppBarLayout.
 */
package com.valbetor.shanxian.view.main.sx

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.bgabanner.BGABanner
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.google.android.material.appbar.AppBarLayout
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.core.provider.Provider
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.view.NavActivity
import com.valbetor.core.view.SxWebActivity
import com.valbetor.network.PublicNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentOrganizeBinding
import com.valbetor.shanxian.listener.OnStoreFilterListener
import com.valbetor.shanxian.model.AdBean
import com.valbetor.shanxian.model.OrganizeListBean
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.resource.databinding.LayoutAppBarBinding
import com.valbetor.shanxian.view.adapter.HomeDropMenuAdapter
import com.valbetor.shanxian.vm.OrganizeVM
import dagger.hilt.android.AndroidEntryPoint
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.math.roundToInt

/**
 * The fragment extends the Hilt-generated base class, so Hilt can only inject it when it is
 * attached to a Hilt-enabled activity.
 */
@AndroidEntryPoint
class SxFragmentOrganize : Hilt_SxFragmentOrganize() {

    /**
     * Scoped to this fragment by viewModels, so selectTeamParams and dataLiveData survive
     * configuration changes and hold the filter state across reloads.
     */
    private val vm by viewModels<OrganizeVM>()

    /**
     * Built on first use because it needs the list's RecyclerView from the binding. The click
     * handler reads the adapter's own data at the clicked position and passes the team id as a
     * string. Unlike the ad routes below, it names no destination id.
     */
    private val mAdapter by lazy {
        SxAdapterOrganizeV3(viewBinding.fnList.rv).also {
            it.setOnItemClickListener { _, _, position ->
                NavActivity.startUp(
                    requireContext(),
                    R.navigation.organize_navigation,
                    bundleOf("teamId" to it.data[position].teamId.toString())
                )
            }
        }
    }

    override fun onInitView() {
        super.onInitView()

        // With clipping off and 72dp of bottom padding, the last rows can scroll up past the
        // bottom edge, and content still draws in the padded strip.
        viewBinding.fnList.rv.let {
            it.setClipToPadding(false)
            it.setPadding(0, 0, 0, SizeUtils.dp2px(72f))
        }

        // The four tab titles are passed in order, and selections come back through
        // dropMenuListener. That property is declared further down but is already set here,
        // because property initializers run during construction, before onInitView.
        viewBinding.foFilter.setMenuAdapter(
            HomeDropMenuAdapter(
                requireContext(),
                arrayOf("附近", "分类", "智能排序", "筛选"),
                dropMenuListener
            )
        )

        // Opening any filter tab collapses the ad header with animation when an AppBarLayout sits
        // at index 0. Without a header, the tab click does nothing extra here.
        viewBinding.foFilter.setOnTabClick { _, _ ->
            val parent = viewBinding.root

            if (parent.getChildAt(0) is AppBarLayout) {
                (parent.getChildAt(0) as AppBarLayout).setExpanded(false, true)
            }
        }
    }

    /**
     * Returns the same lazily built instance on every call, so the base list and the observers
     * below share one adapter.
     */
    override fun onRvAdapter() = mAdapter

    override fun onInitData() {
        super.onInitData()

        // Observed with this fragment as the lifecycle owner. Each delivered page goes to
        // notifyDataSetChanged as the whole Page wrapper, not only its rows.
        vm.dataLiveData.observe(this, object : StateObserver<Page<OrganizeListBean>>(this) {
            override fun onDataChanged(data: Page<OrganizeListBean>) {
                notifyDataSetChanged(data)
            }

            // The size is read before clear() so the removal range covers every old row; with no
            // rows there is nothing to remove. Only an empty first page removes them.
            override fun onDataEmpty() {
                if (pageNo <= 1 && mAdapter.data.isNotEmpty()) {
                    mAdapter.notifyItemRangeRemoved(0, mAdapter.data.size)
                    mAdapter.data.clear()
                }
                // The base empty handling runs for every empty result, whether or not rows were
                // removed above.
                super.onDataEmpty()
            }
        })

    }

    override fun getListData() {
        // Every filter callback below resets pageNo to 1 before calling here, so a changed filter
        // always starts from the first page.
        vm.selectTeamParams.pageIndex = pageNo

        // City is refreshed only on the first page, so later pages keep the same city as page 1
        // even if the cached location changes in between; the first page also loads the city's ads.
        if (pageNo <= 1) {
            vm.selectTeamParams.city = Provider.getCacheLocation().cityCode
            // Ads are fetched again on every first-page load. initBanner keeps a header that is
            // already present, so only an empty result changes what is shown.
            getAd(vm.selectTeamParams.city)
        }

        // The same params object is sent every time, so fields set by earlier filter choices carry
        // over until a callback overwrites them.
        vm.getListData(vm.selectTeamParams)
    }

    /**
     * Each callback that changes a filter follows the same order: set pageNo to 1, write its
     * fields, close the menu, then reload. pageNo must be reset before getListData so that the
     * city and ads are refreshed too.
     */
    private val dropMenuListener = object : OnStoreFilterListener {
        override fun onNearClick(type: Int, showText: String?, codeText: String?) {
            pageNo = 1

            // Type 0 carries a distance choice and any other type a business area. The two fields
            // are independent, so picking one leaves the other as it was.
            if (type == 0) {
                // A blank label, or one starting with the first tab title, clears the distance by
                // sending an empty string. Otherwise the displayed text itself is sent, not
                // codeText.
                vm.selectTeamParams.distance =
                    if (showText.isNullOrEmpty() || showText.startsWith("附近")) "" else showText
            } else {
                vm.selectTeamParams.businessArea = codeText ?: ""
            }

            viewBinding.foFilter.close()
            getListData()
        }

        override fun onCategoryClick(showText: String?, codeText: String?) {
            // Unlike onNearClick, this updates the tab label to the chosen text. A null text
            // blanks it.
            viewBinding.foFilter.setCurrentIndicatorText(showText ?: "")

            pageNo = 1
            // A null code clears the category by sending an empty string.
            vm.selectTeamParams.classification = codeText ?: ""

            viewBinding.foFilter.close()
            getListData()
        }

        override fun onSortClick(showText: String, codeText: String?) {
            viewBinding.foFilter.setCurrentIndicatorText(showText)

            pageNo = 1
            // A null code clears the sort priority by sending an empty string.
            vm.selectTeamParams.priority = codeText ?: ""

            viewBinding.foFilter.close()
            getListData()
        }

        override fun onFilterReset() {
        }

        override fun onFilterConfirm(
            priceArea: String?,
            peopleNum: String?,
            isOpening: String?
        ) {
            pageNo = 1
            // A null price range is sent as an empty string.
            vm.selectTeamParams.price = priceArea ?: ""
            // Turns the people label into a one-character count: 1-4人 becomes 4 and 8人以上 becomes
            // 9. Any other non-empty label keeps only its first character, so 5-8人 would become 5.
            // Null or empty sends an empty string.
            vm.selectTeamParams.peopleNum = when (peopleNum) {
                "1-4人" -> "4"
                "8人以上" -> "9"
                else -> peopleNum?.takeIf { it.isNotEmpty() }?.substring(0, 1) ?: ""
            }
            // Passed through as is, so a null here stays null instead of becoming an empty string
            // like the other fields.
            vm.selectTeamParams.startTime = isOpening

            viewBinding.foFilter.close()
            getListData()
        }

    }

    /**
     * forwardType is checked before forwardModel. forward is used either as a URL or as the id
     * argument, depending on the branch. A forwardModel value with no branch leaves the tap
     * without effect.
     */
    private fun onAdClick(ad: AdBean) {
        // forwardType 1 opens the forward address in the web page
        if (ad.forwardType == 1) {
            SxWebActivity.start(requireActivity(), ad.forward)
            return
        }
        when (ad.forwardModel) {
            1 -> {

                // Takes the first SxFragment held by the same fragment manager as this one and
                // switches its pager to page index 2. If none is found, the tap does nothing.
                var parentFragment: SxFragment? = parentFragmentManager.fragments.let {
                    val arr = arrayListOf<SxFragment>()
                    for (item in it) {
                        if (item is SxFragment) {
                            arr.add(item)
                        }
                    }
                    if (arr.isEmpty()) {
                        null
                    } else {
                        arr
                    }
                }?.getOrNull(0)

                parentFragment?.viewBinding?.vpSx?.currentItem = 2
            }
            2 -> { // 店铺
                // forward is passed as the shop id, and the shop graph opens directly at the store
                // detail destination.
                NavActivity.startUp(
                    requireContext(),
                    R.navigation.nav_shop,
                    bundleOf("shopId" to ad.forward),
                    R.id.fragment_store_detail
                )
            }
            3 -> {
                // Same lookup as model 1, but switches the pager to page index 1. It also does
                // nothing when no SxFragment is found.
                var parentFragment: SxFragment? = parentFragmentManager.fragments.let {
                    val arr = arrayListOf<SxFragment>()
                    for (item in it) {
                        if (item is SxFragment) {
                            arr.add(item)
                        }
                    }
                    if (arr.isEmpty()) {
                        null
                    } else {
                        arr
                    }
                }?.getOrNull(0)

                parentFragment?.viewBinding?.vpSx?.currentItem = 1
            }
            4 -> { // 剧本
                // forward is passed as the play id, and the shop graph opens at the script detail
                // destination.
                NavActivity.startUp(
                    requireContext(),
                    R.navigation.nav_shop,
                    bundleOf("playId" to ad.forward),
                    R.id.fragment_script_detail
                )
            }
            5 -> {
            }
            6 -> {
                // forward is passed as the team id, and the organize graph opens at its detail
                // destination.
                NavActivity.startUp(
                    requireContext(),
                    R.navigation.organize_navigation,
                    bundleOf("teamId" to ad.forward),
                    R.id.fragment_organize_detail
                )
            }
            7 -> { // 优惠券
                // A null or empty forward opens the coupon center, and any other value opens the
                // coupon detail. The couponId argument goes into the bundle in both cases.
                NavActivity.startUp(
                    requireContext(),
                    R.navigation.coupon_navigation,
                    bundleOf("couponId" to ad.forward),
                    if (ad.forward.isNullOrEmpty()) {
                        R.id.fragment_coupons_center
                    } else {
                        R.id.fragment_coupons_detail
                    }
                )
            }
        }
    }

    /**
     * Builds a static ad header whose shape depends on the ad count. One ad fills the row, two
     * share it side by side, and three or more show the first as a large image above a horizontal
     * strip of the rest. An empty list returns before anything is inflated.
     */
    private fun initAdView(adList: List<AdBean>) {
        if (adList.isEmpty()) {
            return
        }
        val layoutAppBarBinding = LayoutAppBarBinding.inflate(layoutInflater)

        val rootLayout = layoutAppBarBinding.labBar.also {
            // -1 and -2 are match-parent width and wrap-content height.
            it.layoutParams = ViewGroup.LayoutParams(-1, -2)
        }

        // With SCROLL_FLAG_SCROLL as the only flag, the header scrolls away with the content and
        // comes back only when the list is scrolled back to its top.
        val labBar = AppBarLayout.LayoutParams(-1, -2).also {
            it.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        }

        val adContainer = LinearLayout(requireContext()).also {
            it.layoutParams = labBar
            // Fewer than three ads sit in one row, while three or more stack the large image above
            // the strip.
            it.orientation = if (adList.size < 3) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
            it.setPadding(0, SizeUtils.dp2px(20F), 0, SizeUtils.dp2px(20F))
        }

        // The usable width is the screen width minus 32dp of side margins, and the height keeps a
        // 327:120 ratio. On a 1080px screen at density 3 that gives 1080 - 96 = 984px wide and 984
        // / 327 * 120 = 361.1, rounded to 361px tall.
        val screenWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32F)
        val height = (screenWidth / 327F * 120F).roundToInt()

        when (adList.size) {
            1 -> {
                ImageView(requireContext()).also { iv ->
                    iv.layoutParams = LinearLayout.LayoutParams(
                        screenWidth,
                        height
                    ).also {
                        // Only the left margin is set, since the fixed width of screen minus 32dp
                        // already leaves the other 16dp on the right.
                        it.setMargins(SizeUtils.dp2px(16f), 0, 0, 0)
                    }
                    iv.scaleType = ImageView.ScaleType.CENTER_CROP

                    val photoUrl = adList[0].photoVo?.photoUrl ?: ""

                    val round = SizeUtils.dp2px(8F)

                    val transformation =
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                round,
                                0,
                                RoundedCornersTransformation.CornerType.ALL
                            )
                        )

                    // Every header image uses the same chain: center-crop, then 8dp rounded
                    // corners, then a 500ms cross-fade. A rounded shape in placeholderColor, sized
                    // from the view's layout params, shows while loading and on failure. A missing
                    // photo URL is replaced by an empty string rather than null.
                    Glide.with(iv.context).load(photoUrl)
                        .apply(bitmapTransform(transformation))
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .error(
                            ShapeUtils.getShapeDrawable(
                                round,
                                placeholderColor,
                                iv.layoutParams.width,
                                iv.layoutParams.height
                            )
                        )
                        .placeholder(
                            ShapeUtils.getShapeDrawable(
                                round,
                                placeholderColor,
                                iv.layoutParams.width,
                                iv.layoutParams.height
                            )
                        )
                        .into(iv)

                    // lastTime belongs to this one view's closure and starts at 0, so the first
                    // tap always passes. It is updated on every tap, ignored ones included, so
                    // taps under 500ms apart keep being dropped until a pause of at least 500ms.
                    var lastTime = 0L
                    iv.setOnClickListener {
                        val nowTime = System.currentTimeMillis()
                        val times = nowTime - lastTime
                        lastTime = System.currentTimeMillis()

                        if (times < 500L) {
                            return@setOnClickListener
                        }

                        onAdClick(adList[0])
                    }
                    adContainer.addView(iv)
                }
            }
            2 -> {
                adList.forEach {
                    // Each image takes half of the width left after a 10dp gap and keeps a 158:120
                    // ratio. With 984px at density 3: (984 - 30) / 2 = 477, and 477 / 158 * 120 =
                    // 362.3, rounded to 362px. Width 0 with weight 1 splits the row equally.
                    ImageView(requireContext()).also { iv ->
                        iv.layoutParams = LinearLayout.LayoutParams(
                            0,
                            ((screenWidth - SizeUtils.dp2px(10F)) / 2F / 158F * 120F).roundToInt()
                        ).also { ll ->
                            ll.weight = 1F
                            // childCount is read before this view is added. The first image gets
                            // 16dp on the left, and the second gets the 10dp gap on its left plus
                            // 16dp on its right.
                            ll.setMargins(
                                if (adContainer.childCount > 0) SizeUtils.dp2px(10F) else SizeUtils.dp2px(
                                    16F
                                ),
                                0,
                                if (adContainer.childCount > 0) SizeUtils.dp2px(16F) else 0,
                                0
                            )
                        }
                        iv.scaleType = ImageView.ScaleType.CENTER_CROP

                        val photoUrl = it.photoVo?.photoUrl ?: ""

                        val round = SizeUtils.dp2px(8F)

                        val transformation =
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCornersTransformation(
                                    round,
                                    0,
                                    RoundedCornersTransformation.CornerType.ALL
                                )
                            )

                        Glide.with(iv.context).load(photoUrl)
                            .apply(bitmapTransform(transformation))
                            .transition(DrawableTransitionOptions.withCrossFade(500))
                            .error(
                                ShapeUtils.getShapeDrawable(
                                    round,
                                    placeholderColor,
                                    iv.layoutParams.width,
                                    iv.layoutParams.height
                                )
                            )
                            .placeholder(
                                ShapeUtils.getShapeDrawable(
                                    round,
                                    placeholderColor,
                                    iv.layoutParams.width,
                                    iv.layoutParams.height
                                )
                            )
                            .into(iv)

                        var lastTime = 0L
                        iv.setOnClickListener { _ ->
                            val nowTime = System.currentTimeMillis()
                            val times = nowTime - lastTime
                            lastTime = System.currentTimeMillis()

                            if (times < 500L) {
                                return@setOnClickListener
                            }

                            // `it` is the forEach element here, because the click lambda names its
                            // own parameter _, so each image opens its own ad.
                            onAdClick(it)
                        }
                        adContainer.addView(iv)
                    }
                }
            }
            else -> {
                ImageView(requireContext()).also { iv ->
                    iv.layoutParams = LinearLayout.LayoutParams(
                        screenWidth,
                        height
                    ).also {
                        it.setMargins(SizeUtils.dp2px(16f), 0, 0, 0)
                    }
                    iv.scaleType = ImageView.ScaleType.FIT_XY

                    // The large image always shows the first ad, and the strip below starts from
                    // the second.
                    val photoUrl = adList[0].photoVo?.photoUrl ?: ""

                    val round = SizeUtils.dp2px(8F)

                    val transformation =
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(
                                round,
                                0,
                                RoundedCornersTransformation.CornerType.ALL
                            )
                        )

                    Glide.with(iv.context).load(photoUrl)
                        .apply(bitmapTransform(transformation))
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .error(
                            ShapeUtils.getShapeDrawable(
                                round,
                                placeholderColor,
                                iv.layoutParams.width,
                                iv.layoutParams.height
                            )
                        )
                        .placeholder(
                            ShapeUtils.getShapeDrawable(
                                round,
                                placeholderColor,
                                iv.layoutParams.width,
                                iv.layoutParams.height
                            )
                        )
                        .into(iv)

                    var lastTime = 0L
                    iv.setOnClickListener {
                        val nowTime = System.currentTimeMillis()
                        val times = nowTime - lastTime
                        lastTime = System.currentTimeMillis()

                        if (times < 500L) {
                            return@setOnClickListener
                        }

                        onAdClick(adList[0])
                    }
                    adContainer.addView(iv)
                }

                // The strip's 6dp start padding plus each item's 10dp start padding gives 16dp
                // before the first image. With clipToPadding off, items can scroll through the
                // padding.
                RecyclerView(requireContext()).also { rv ->
                    rv.layoutParams = LinearLayout.LayoutParams(
                        -1, -2
                    )
                    rv.layoutManager = LinearLayoutManager(requireContext()).also {
                        it.orientation = LinearLayoutManager.HORIZONTAL
                    }
                    rv.setPadding(
                        SizeUtils.dp2px(6F),
                        SizeUtils.dp2px(10F),
                        SizeUtils.dp2px(16F),
                        0
                    )
                    rv.clipToPadding = false

                    rv.adapter = object : BaseRvAdapter<AdBean>(rv) {
                        init {
                            needLoadMore = false
                            isShowFooterView = false

                            // Rows are copied once from adList, starting at index 1, so with three
                            // ads the strip holds two.
                            for (i in 1 until adList.size) { // 剔除第一张作为大图展示
                                mData.add(adList[i])
                            }

                            // Positions index mData, which leaves out the first ad, so each row
                            // opens the ad it shows.
                            setOnItemClickListener { _, _, position ->
                                onAdClick(getItemData(position))
                            }
                        }

                        override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
                            super.onInitViewHolder(holder, viewType)

                            val itemView = holder.itemView

                            itemView.layoutParams.also {
                                // mData.size is read when each holder is created. Two rows split
                                // the width into halves after a 10dp gap with a 148:70 ratio;
                                // otherwise it is thirds after 42dp with a 95:70 ratio. With 984px
                                // at density 3 and three rows: (984 - 126) / 3 = 286, so an item
                                // is 30 + 286 = 316px wide and 286 / 95 * 70 = 210.7, rounded to
                                // 211px tall.
                                val width = if (mData.size == 2) {
                                    ((screenWidth - SizeUtils.dp2px(10F)) / 2F).roundToInt()
                                } else {
                                    ((screenWidth - SizeUtils.dp2px(42F)) / 3F).roundToInt()
                                }

                                // The extra 10dp is taken up by the start padding set below, so
                                // the image itself keeps the computed width.
                                it.width =
                                    SizeUtils.dp2px(10F) + width
                                it.height =
                                    (width / (if (mData.size == 2) 148F else 95F) * 70F).roundToInt()
                            }

                            itemView.setPadding(SizeUtils.dp2px(10F), 0, 0, 0)
                        }

                        override fun onLayoutRes(position: Int) = R.layout.item_image_pre

                        override fun bindData(holder: BaseViewHolder, position: Int, data: AdBean) {
                            val imageView = holder.getView<ImageView>(R.id.ii_img)

                            val photoUrl = data.photoVo?.photoUrl ?: ""

                            val round = SizeUtils.dp2px(8F)

                            val transformation =
                                MultiTransformation(
                                    CenterCrop(),
                                    RoundedCornersTransformation(
                                        round,
                                        0,
                                        RoundedCornersTransformation.CornerType.ALL
                                    )
                                )

                            Glide.with(imageView.context).load(photoUrl)
                                .apply(bitmapTransform(transformation))
                                .transition(DrawableTransitionOptions.withCrossFade(500))
                                .error(
                                    ShapeUtils.getShapeDrawable(
                                        round,
                                        placeholderColor,
                                        imageView.layoutParams.width,
                                        imageView.layoutParams.height
                                    )
                                )
                                .placeholder(
                                    ShapeUtils.getShapeDrawable(
                                        round,
                                        placeholderColor,
                                        imageView.layoutParams.width,
                                        imageView.layoutParams.height
                                    )
                                )
                                .into(imageView)
                        }

                    }
                    adContainer.addView(rv)
                }
            }
        }

        // The container goes inside the inflated bar layout. The bar is then inserted at index 0
        // so it sits above the list.
        rootLayout.addView(adContainer)

        viewBinding.root.addView(rootLayout, 0)
    }

    /**
     * The request is started with fire and observed with this fragment as owner. A null result
     * becomes an empty list, so initBanner then removes any existing header.
     */
    private fun getAd(cityCode: String) {
        fire { PublicNet.queryAdListBySpaceId(listOf("AD001"), cityCode) }
            .observe(this, object : StateObserver<List<AdBean>>() {

                override fun onDataChanged(data: List<AdBean>?) {

                    initBanner(data.orEmpty())
                }

            })
    }

    /**
     * Keeps at most one header at index 0. An empty list removes an AppBarLayout found there. A
     * non-empty list is ignored when one is already present, so the first ads shown stay until an
     * empty result arrives.
     */
    private fun initBanner(list: List<AdBean>) {
        if (list.isEmpty()) {
            if (viewBinding.root.childCount > 0) {
                if (viewBinding.root.getChildAt(0) is AppBarLayout) {
                    viewBinding.root.removeViewAt(0)
                }
            }
            return
        }

        if (viewBinding.root.childCount > 0) {
            if (viewBinding.root.getChildAt(0) is AppBarLayout) {
                return
            }
        }

        // Sized for an image 48dp narrower than the screen (24dp padding on each side) at a
        // 327:120 ratio, plus the 16dp top padding of each page. At 1080px and density 3: (1080 -
        // 144) / 327 * 120 = 343.5, truncated to 343, plus 48 gives 391px.
        val height = ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(48F)) / 327F * 120F).toInt() +
                SizeUtils.dp2px(16F)

        val layoutAppBarBinding = LayoutAppBarBinding.inflate(layoutInflater)

        val rootLayout = layoutAppBarBinding.labBar.also {
            it.layoutParams = ViewGroup.LayoutParams(-1, -2)
        }

        val banner = BGABanner(requireContext(), null)

        // The third argument, the per-page tip texts, is left null.
        banner.setData(R.layout.item_banner, list, null)

        // The cast to AdBean holds because the list given to setData contains only AdBean items.
        banner.setAdapter { _, itemView, model, _ ->
            itemView.setPadding(
                SizeUtils.dp2px(24F),
                SizeUtils.dp2px(16F),
                SizeUtils.dp2px(24F),
                0
            )

            val imageView = itemView.findViewById<ImageView>(R.id.bii_image)

            val photoUrl = (model as AdBean).photoVo?.photoUrl ?: ""

            val round = SizeUtils.dp2px(8F)

            val transformation =
                MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransformation(
                        round,
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                )

            Glide.with(imageView.context).load(photoUrl)
                .apply(bitmapTransform(transformation))
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .error(
                    ShapeUtils.getShapeDrawable(
                        round,
                        placeholderColor,
                        imageView.layoutParams.width,
                        imageView.layoutParams.height
                    )
                )
                .placeholder(
                    ShapeUtils.getShapeDrawable(
                        round,
                        placeholderColor,
                        imageView.layoutParams.width,
                        imageView.layoutParams.height
                    )
                )
                .into(imageView)
        }

        // Pages advance every 10 seconds and no indicator is drawn. Taps go straight to onAdClick,
        // without the 500ms tap guard the static ad views use.
        banner.setAutoPlayInterval(10000)
        banner.setIndicatorVisibility(false)
        banner.setDelegate { _, _, model, _ ->
            onAdClick(model as AdBean)
        }

        // Unlike the static header, the banner gets the fixed height computed above instead of
        // wrap-content. It keeps the same scroll-away flag.
        val labBar = AppBarLayout.LayoutParams(-1, height).also {
            it.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        }

        rootLayout.addView(banner, labBar)

        viewBinding.root.addView(rootLayout, 0)
    }

}
