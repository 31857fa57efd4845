/*
 * Shows a store's detail page for the `shopId` argument. `getListData` clears the adapter and asks
 * `StoreVM` for the shop info. The `vm.state` observer casts the result to a list, syncs the
 * collect checkbox from the row at index 1, and hands the rows to `StoreDetailAdapter`. Adapter
 * callbacks then lead to previews, navigation, chat, the map, evaluations and booking. The booking
 * flow runs in two steps that must happen in order: type 0 picks a half-hour start slot and stores
 * its millisecond offset in the `isi_time` view's tag; type 1 reads that tag and adds the selected
 * day's start timestamp.
 */
package com.valbetor.shanxian.view.store

import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.blankj.utilcode.util.SizeUtils
import com.zero.share.provider.ShareProvider
import com.zero.share.view.SxShare
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.databinding.LayoutTitleRvBinding
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.core.utils.ImgUtils
import com.valbetor.core.view.NavActivity
import com.valbetor.core.view.SXDialog
import com.valbetor.core.view.SxBrowse
import com.valbetor.core.widget.ListPicker
import com.valbetor.core.widget.showToast
import com.valbetor.network.UserNet
import com.valbetor.network.utils.Success
import com.valbetor.shanxian.R
import com.valbetor.shanxian.im.view.chat.ChatActivity
import com.valbetor.shanxian.map.view.MapNavFragment
import com.valbetor.shanxian.model.EvaListBean
import com.valbetor.shanxian.model.PhotoVoBean
import com.valbetor.shanxian.model.PlayDetailBean
import com.valbetor.shanxian.model.RollingOs
import com.valbetor.shanxian.model.SelectTagBean
import com.valbetor.shanxian.model.ShareContentBean
import com.valbetor.shanxian.model.ShopInfoBean
import com.valbetor.shanxian.model.ShopOrganizeBean
import com.valbetor.shanxian.model.ShopScheduleBean
import com.valbetor.shanxian.model.StoreDetailInfoBean
import com.valbetor.shanxian.model.StoreRecommendBean
import com.valbetor.shanxian.model.UserPlayBean
import com.valbetor.shanxian.model.VideoVoBean
import com.valbetor.shanxian.view.adapter.StoreDetailAdapter
import com.valbetor.shanxian.view.store.action.StoreDetailAction
import com.valbetor.shanxian.vm.ScriptVM
import com.valbetor.shanxian.vm.StoreVM
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date

/**
 * desc: 门店详情
 */
@AndroidEntryPoint
class StoreDetailFragment : Hilt_StoreDetailFragment() {

    /**
     * Provides the shop detail rows through `state`. `scriptVm` below is used only to fetch play
     * details when an organize item is checked.
     */
    private val vm: StoreVM by viewModels()
    private val scriptVm: ScriptVM by viewModels()
    /**
     * Read once from the arguments; a missing argument becomes an empty string, which is still
     * passed unchanged to the shop request, collecting, sharing and evaluations.
     */
    private val shopId: String by lazy { arguments?.getString("shopId") ?: "" }

    override fun onInitView() {
        super.onInitView()
        viewBinding.ltrTitle.setTitle("门店详情")

        // 初始化右侧操作按钮组
        val llActions = viewBinding.ltrTitle.getActionMenuLayout()
        llActions.visibility = View.VISIBLE
        // The collect toggle shows its state only through `collect_selector` as the background,
        // because its button drawable is cleared.
        val cbCollect = CheckBox(requireContext())
        cbCollect.layoutParams =
            ViewGroup.LayoutParams(SizeUtils.dp2px(20f), SizeUtils.dp2px(20f))
        cbCollect.buttonDrawable = null
        cbCollect.background =
            requireContext().getDrawable(R.drawable.collect_selector)
        // 500ms 内的重复点击忽略
        var lastCollectClick = 0L
        cbCollect.setOnClickListener {
            // The first click compares against 0, so it always passes. The timestamp is updated
            // even on ignored clicks, so a steady stream of quick taps keeps being ignored.
            val interval = System.currentTimeMillis() - lastCollectClick
            lastCollectClick = System.currentTimeMillis()
            if (interval < 500L) {
                // By the time the listener runs, `CheckBox` has already toggled itself, so
                // flipping it back undoes an ignored tap and sends no request. Example: taps at
                // 1000 ms and 1300 ms give an interval of 300, so the second tap is reverted.
                cbCollect.isChecked = !cbCollect.isChecked
                return@setOnClickListener
            }
            // Sends the state the checkbox has just toggled to, so checked means collect and
            // unchecked means cancel.
            collectShop(shopId, cbCollect.isChecked)
        }
        llActions.addView(cbCollect)
        val ivShare = ImageView(requireContext())
        val shareLp = LinearLayout.LayoutParams(SizeUtils.dp2px(18f), SizeUtils.dp2px(18f))
        shareLp.setMargins(SizeUtils.dp2px(12f), 0, 0, 0)
        ivShare.layoutParams = shareLp
        ivShare.setImageResource(R.mipmap.ic_forward)
        ivShare.imageTintList =
            ContextCompat.getColorStateList(requireContext(), R.color.textColorSecond)
        // 500ms 内的重复点击忽略
        var lastShareClick = 0L
        ivShare.setOnClickListener {
            val interval = System.currentTimeMillis() - lastShareClick
            lastShareClick = System.currentTimeMillis()
            // Unlike the collect toggle, nothing has to be reverted here; a quick repeat is simply
            // dropped.
            if (interval < 500L) return@setOnClickListener
            // The shop row is expected at index 1. With fewer than two rows the placeholder
            // `Any()` fails the `ShopInfoBean` check, and the invalid-store toast is shown
            // instead.
            val data = mAdapter.getData().let {
                if (it.size > 1) it[1].data else Any()
            }
            if (data is ShopInfoBean) {
                // The cover URL is first cached to a local file, because the share content needs a
                // file path. Both callbacks check `activity` so that nothing is shown or shared
                // after the fragment is detached.
                ImgUtils.cache2File(requireContext(), data.photoVo?.photoUrl, {
                    if (activity != null) showToast("未知错误：CACHE COVER ERR")
                }, { file ->
                    val act = activity ?: return@cache2File
                    SxShare()
                        .with(
                            ShareContentBean(
                                title = data.name.let { name ->
                                    if (name.isNullOrEmpty() || name == "null") "未知门店" else name
                                },
                                summary = data.address.let { address ->
                                    if (address.isNullOrEmpty() || address == "null") "--" else address
                                },
                                cover = file.absolutePath,
                                pagePath = ShareProvider.minAppStorePath(shopId),
                                shopId = shopId,
                            )
                        )
                        .onlyWechat()
                        .showActions(false)
                        .share(act)
                })
            } else if (activity != null) showToast("无效的门店信息")
        }
        llActions.addView(ivShare)

        // With the 72dp bottom padding and `clipToPadding` turned off, the last rows can scroll
        // clear of the bottom edge while content still draws inside the padding.
        viewBinding.ltrLv.rv.setPadding(0, 0, 0, SizeUtils.dp2px(72f))
        viewBinding.ltrLv.rv.clipToPadding = false
    }

    /**
     * Created lazily because it needs `viewBinding`'s RecyclerView; the first access is through
     * `onRvAdapter` or any handler that reads it.
     */
    private val mAdapter: StoreDetailAdapter by lazy {
        StoreDetailAdapter(viewBinding.ltrLv.rv, lifecycle).apply {
            setOnItemChildClickListener { rv, iv, position ->
                onItemChildClick(rv, iv,position)
            }
            setOnActions(adapterAction)
            setOnItemClickListener { rv, iv, position ->
                onItemClick(rv,iv,position)
            }
        }
    }

    override fun onRvAdapter(): BaseRvAdapter<StoreDetailInfoBean> {
        return mAdapter
    }

    override fun onInitData() {
        super.onInitData()
        vm.state.observe(this) {
            // Any state other than `Success`, or data that is not an `ArrayList`, throws inside
            // the try and becomes an empty list, which shows the no-content view.
            finishLoading()
            val list = try {
                (it as Success).data as ArrayList<StoreDetailInfoBean>
            } catch (e: Exception) {
                ArrayList<StoreDetailInfoBean>()
            }
            if (list.isEmpty()) {
                showNoContentView()
            } else {
                // Syncs the collect toggle before the rows are set. It gathers the `CheckBox`
                // children of the action layout and uses the first one, which is the one added in
                // `onInitView`.
                if (list.size>1 && list[1].data is ShopInfoBean) {
                    // 更新收藏状态
                    val llActions = viewBinding.ltrTitle.getActionMenuLayout()
                    val views = mutableListOf<View>()
                    repeat(llActions.childCount) { i ->
                        llActions.getChildAt(i).let {
                            if (it is CheckBox) views.add(it)
                        }
                    }
                    (views[0] as CheckBox).let {
                        val collect = (list[1].data as ShopInfoBean).isCollect
                        // `isCollect` is a string; only a value that parses to 1 checks the box.
                        // Null, non-numeric text and any other number leave it unchecked.
                        it.isChecked = (collect?.toIntOrNull() ?: 0) == 1
                    }
                }
                mAdapter.setData(list)
            }
        }
    }

    override fun getListData() {
        // Shows loading and clears old rows before the request. The response reaches the adapter
        // only through the `vm.state` observer registered in `onInitData`.
        startLoading()
        mAdapter.reset()
        vm.getShopInfo(shopId)
    }

    private val adapterAction: StoreDetailAction = object : StoreDetailAction {
        // Filters the banner to the tapped item's type, so the index passed to the previewer
        // counts within images only or videos only. Example: [image A, video V, image B] tapped at
        // 2 gives photos [A, B] and selected 1. A null `photoVo` is replaced by an empty bean in
        // the list, but `indexOf` searches for the tapped item's own value.
        override fun onBannerClick(v: View, index: Int, list: List<RollingOs>) {
            if (list[index].photoType == 0) {
                val photos = list.filter {
                    it.photoType == 0
                }.map {
                    it.photoVo ?: PhotoVoBean()
                }
                val selected = photos.indexOf(list[index].photoVo)
                SxBrowse.previewImages(this@StoreDetailFragment, photos, selected) { v }
            } else if (list[index].photoType == 1) {
                val videos = list.filter {
                    it.photoType == 1
                }.map {
                    it.videoVo ?: VideoVoBean()
                }
                SxBrowse.previewVideo(requireContext(), videos, false, videos.indexOf(list[index].videoVo))
            }
        }

        override fun onShopOrganizeChecked(
            holder: BaseViewHolder,
            sob: ShopOrganizeBean,
            parentPosition: Int,
            childPosition: Int
        ) {
            //加载剧本详情
            scriptVm.getPlayDetailById("${sob.id}")
                .observe(
                    this@StoreDetailFragment,
                    object : StateObserver<PlayDetailBean>() {
                        override fun onDataChanged(data: PlayDetailBean?) {
                            super.onDataChanged(data)
                            if (data != null)
                                mAdapter.setOrganizeInfo(
                                    holder,
                                    data,
                                    parentPosition,
                                    childPosition
                                )
                        }
                    })
        }

        override fun onShopOrganizeCheckedClick(
            holder: BaseViewHolder,
            sob: ShopOrganizeBean,
            parentPosition: Int,
            childPosition: Int
        ) {
            // Navigates only when `extData` already holds a `PlayDetailBean`; a null play id is
            // sent as "0".
            val play = sob.extData
            if (play is PlayDetailBean) {
                val bundle = bundleOf("playId" to "${play.id ?: 0}")
                Navigation.findNavController(requireView())
                    .navigate(
                        R.id.fragment_script_detail,
                        bundle,
                        NavOptions.Builder()
                            .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                            .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                            .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                            .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                            .build()
                    )
            }
        }

        override fun onGuessItemClick(itemView: View, position: Int, data: UserPlayBean?) {
            // A null item gives the string "null" as `playId`, because the template interpolates
            // the null.
            val bundle = bundleOf("playId" to "${data?.id}")
            Navigation.findNavController(requireView())
                .navigate(
                    R.id.fragment_script_detail,
                    bundle,
                    NavOptions.Builder()
                        .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                        .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                        .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                        .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                        .build()
                )
        }

        override fun onRecommendItemClick(itemView: View, position: Int, data: StoreRecommendBean?) {
            // Pushes another instance of this same store-detail destination for the recommended
            // shop; a null item gives `shopId` "null".
            val bundle = bundleOf("shopId" to "${data?.id}")
            Navigation.findNavController(requireView())
                .navigate(
                    R.id.fragment_store_detail,
                    bundle,
                    NavOptions.Builder()
                        .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                        .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                        .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                        .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                        .build()
                )
        }

        override fun onOrganizeItemClick(itemView: View,parentPosition: Int, childPosition: Int, type: Int) {
            // 开局/预约
            var storeInfo: ShopInfoBean? = null
            // Uses the last `ShopInfoBean` row in the data. If there is none, neither type 0 nor
            // type 1 does anything.
            mAdapter.getData().forEach {
                if (it.data is ShopInfoBean) storeInfo = it.data as ShopInfoBean
            }
            storeInfo?.let {
                when (type) {
                    0 -> {
                        // 开局： 提示到 xx 门店马上就要结束营业了 不让点（营业时间末尾30分钟封死）
                        val closeStrings = it.closeTime?.split(":")
                        // Closing time in minutes since midnight, parsed from "HH:mm". When it
                        // cannot be split into two parts it defaults to 1380 (23:00); non-numeric
                        // parts count as 0.
                        val closeClock =
                            if (!closeStrings.isNullOrEmpty() && closeStrings.size >= 2) {
                                (closeStrings[0].toIntOrNull() ?: 0 ) * 60 + (closeStrings[1].toIntOrNull() ?: 0)
                            } else 1380
                        // A closing time not after the opening time falls on the next day.
                        val closeMinute =
                            if (closeClock <= toMinute(it.openTime, 600)) closeClock + 1440 else closeClock


                        var targetTime: Long = 0L
                        // Takes the selected tab's day start from the schedule row; if there is no
                        // schedule row it stays 0, which `isToday` treats as not today.
                        mAdapter.getData().forEach { item ->
                            if (item.itemType == R.layout.item_store_detail_schedule) {
                                val schedules = (item.data) as MutableList<ShopScheduleBean>
                                targetTime = schedules[mAdapter.scheduleTabPosition].startTimestamp
                            }
                        }

                        // For today, slots start from the current time rounded up to a half hour
                        // plus 30 minutes. For other days they start at the opening time, which
                        // defaults to 600 (10:00).
                        val curTime = if (DateUtils.isToday(targetTime)){
                            val fmt =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    SimpleDateFormat("HH:mm").format(Date())
                                } else {
                                    SimpleDateFormat("HH:mm").format(System.currentTimeMillis())
                                }
                            val strings = fmt.split(":")
                            val curMinute =
                                (strings[0].toIntOrNull() ?: 0) * 60 + (strings[1].toIntOrNull() ?: 0)
                            // 向上取整
                            val minuteInHalfHour = ((curMinute + 30) % 60)
                            ((30 - minuteInHalfHour % 30) % 30).plus(curMinute + 30)
                        }else{
                            val openStrings = it.openTime?.split(":")
                            if (!openStrings.isNullOrEmpty() && openStrings.size >= 2) {
                                (openStrings[0].toIntOrNull() ?: 0 ) * 60 + (openStrings[1].toIntOrNull() ?: 0)
                            } else 600
                        }

                        // Only a start strictly after closing is refused. When the start equals
                        // closing, the loop below produces an empty slot list.
                        if (curTime > closeMinute) {
                            SXDialog(requireContext())
                                .builder()
                                .setContent("提示")
                                .setTips("${it.name}马上就要结束营业了，请选择其他时间吧！")
                                .showCancel(false)
                                .setOnConfirmListener { _, _ ->
                                }
                                .show()
                            return
                        }

                        // 每半小时一个节点
                        val times = mutableListOf<String>()
                        // Slots run from `curTime` up to but not including `closeMinute`, every 30
                        // minutes. Past midnight, values are not wrapped, so 1500 is printed as
                        // "25:00".
                        for (i in curTime until closeMinute step 30) {
                            val slotHour = i / 60
                            val hourText = "${if (slotHour < 10) "0" else ""}$slotHour"
                            val slotMinute = i % 60
                            val minuteText = "${if (slotMinute < 10) "0" else ""}$slotMinute"
                            times.add("$hourText:$minuteText")
                        }

                        // 剧本时长
                        var duration = 0
                        mAdapter.getData().forEach {
                            if (it.itemType == R.layout.item_store_detail_organize) {
                                // The play length comes from the checked organize item's
                                // `PlayDetailBean.times`, taken as hours and converted to minutes
                                // (4.5 becomes 270). It is 0 when no play detail has been loaded
                                // yet.
                                val data =
                                    it.data as MutableList<ShopOrganizeBean>
                                duration = run {
                                    val play = data[mAdapter.shopOrganizeCheckedPosition].extData
                                    if (play is PlayDetailBean) {
                                        ((play.times ?: 0.0) * 60).toInt()
                                    } else 0
                                }
                            }
                        }

                        // 选择开局节点
                        ListPicker(requireContext())
                            .builder()
                            .setTitle("选择开局时间")
                            .setListData(times)
                            .setConfirmListener {
                                // position 从 上往下 开始
                                val select = itemView.findViewById<TextView>(R.id.isi_time)
                                select?.let { tv ->
                                    val startTime = times[it[0]]
                                    val timeStrings = startTime.split(":")
                                    val startSum =
                                        (timeStrings[0].toIntOrNull()
                                            ?: 0) * 60 + (timeStrings[1].toIntOrNull() ?: 0) + duration
                                    val endHours = (startSum / 60).let { hour ->
                                        if (hour >= 24) hour - 24 else hour
                                    }
                                    val endMinutes = startSum % 60
                                    val sEndHours = if (endHours < 10) "0$endHours" else "$endHours"
                                    val sEndMinutes = if (endMinutes < 10) "0$endMinutes" else "$endMinutes"
                                    tv.text = "$startTime~$sEndHours:$sEndMinutes"
                                    // The tag holds the start offset from the selected day's start
                                    // in milliseconds, without the play length. Example: "25:00"
                                    // gives 25*60*60*1000 = 90000000. Type 1 adds this to
                                    // `startTimestamp`.
                                    val stampHour = (timeStrings[0].toLongOrNull()?:0) * 60
                                    val stampMinute = timeStrings[1].toLongOrNull()?:0
                                    tv.tag = (stampHour + stampMinute) * 60 * 1000
                                }
                            }
                            .show()
                    }

                    1 -> {
                        // 预约
                        if(itemView.findViewById<View>(R.id.isi_time).tag == null) {
                            if(activity!=null) showToast("请选择开局时间")
                            return
                        }

                        var dataOrg: MutableList<ShopOrganizeBean> = mutableListOf()
                        var time = 0L
                        // The loop collects the organize list and computes the absolute start as
                        // the tag offset plus the selected day's start timestamp; `time` stays 0
                        // if there is no schedule row.
                        mAdapter.getData().forEach {
                            if (it.itemType == R.layout.item_store_detail_organize) {
                                dataOrg = it.data as MutableList<ShopOrganizeBean>
                            } else if (it.itemType == R.layout.item_store_detail_schedule) {
                                // 时间 开局时间
                                val start =
                                    itemView.findViewById<View>(R.id.isi_time).tag as Long
                                // 选中时间段
                                val dayStart =
                                    (it.data as MutableList<ShopScheduleBean>)[mAdapter.scheduleTabPosition].startTimestamp
                                time = start + dayStart
                            }
                        }
                        // Opens the publish flow with the checked organize item's id, the shop id
                        // of the `ShopInfoBean` found above, and the computed start in
                        // milliseconds.
                        NavActivity.startUp(
                            requireContext(), R.navigation.organize_navigation, bundleOf(
                                "playId" to "${dataOrg[mAdapter.shopOrganizeCheckedPosition].id}",
                                // 门店ID
                                "storeId" to "${storeInfo?.shopId}",
                                "startTime" to time
                            ), R.id.fragment_publish_organize_v2
                        )
                    }

                }
            }
        }

        // Taps on evaluation images and evaluation tags are not handled on this screen.
        override fun onEvaluationImgClick(itemView: View, position: Int, data: Any?) {

        }

        override fun onEvaluationTagClick(itemView: View, position: Int, data: Any?) {

        }
    }

    /**
     * Routes child-view taps by view id; ids that are not listed do nothing.
     */
    private fun onItemChildClick(rv: View, iv: View, position: Int) {
        when (iv.id) {
            R.id.iso_more -> {
                // `shopId` is sent as a Long, which is null when it is not numeric, together with
                // this fragment's simple class name as `fromPage`.
                NavActivity.startUp(
                    requireContext(), R.navigation.organize_navigation, bundleOf(
                        "shopId" to shopId.toLongOrNull(),
                        "fromPage" to this.javaClass.simpleName
                    ), R.id.fragment_script_lib_v2
                )

            }
            R.id.iso_session -> {
                val bundle = bundleOf("shopId" to shopId)
                Navigation.findNavController(requireView())
                    .navigate(
                        R.id.fragment_store_organizing,
                        bundle,
                        NavOptions.Builder()
                            .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                            .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                            .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                            .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                            .build()
                    )
            }
            R.id.isc_more, R.id.iss_all_evaluation -> {
                var storeInfo: ShopInfoBean? = null
                // Only index 1 (the shop row) is checked here. If it is not a ShopInfoBean, an empty
                // ShopInfoBean is passed as storeScore.
                if (mAdapter.getData().size > 1 && mAdapter.getItemData(1).data is ShopInfoBean) {
                    storeInfo = mAdapter.getItemData(1).data as ShopInfoBean
                }
                // Tags come from the tapped row itself, not from the shop row; they are used only
                // when its data is a non-empty list.
                var tags: MutableList<SelectTagBean>? = null
                val data = mAdapter.getData()[position]
                if (data.data is MutableList<*> && (data.data as MutableList<*>).isNotEmpty()) {
                    tags = data.data as MutableList<SelectTagBean>
                }
                val bundle = bundleOf(
                    "targetId" to shopId,
                    "sourceType" to 1,
                    "storeScore" to (storeInfo ?: ShopInfoBean())
                )
                // The cast to `ArrayList` succeeds only if the row's list really is an
                // `ArrayList`; tags are omitted when the list is empty.
                if (!tags.isNullOrEmpty()) bundle.putParcelableArrayList("tags", tags as ArrayList<SelectTagBean>)
                Navigation.findNavController(requireView())
                    .navigate(
                        R.id.fragment_evaluation,
                        bundle,
                        NavOptions.Builder()
                            .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                            .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                            .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                            .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                            .build()
                    )
            }
            R.id.iss_evaluation -> {
                // This branch and the two below read index 1 directly, with no size check, and act
                // only when it is a `ShopInfoBean`.
                val store = mAdapter.getData()[1].data
                if (store is ShopInfoBean) {
                    // Request code 273 * 10 = 2730. Any result arrives through `onFragmentResult`,
                    // which here only delegates to the base class.
                    navForResult(
                        R.id.fragment_evaluation_publish, 273 * 10,
                        bundleOf(
                            "EVA_KEY" to "STORE",
                            "TARGET_ID" to store.shopId?.toString()
                        )
                    )
                }
            }
            R.id.isa_address_item -> {
                val store = mAdapter.getData()[1].data
                if (store is ShopInfoBean) {
                    // Null, empty or "null" addresses become an empty string; missing or
                    // non-numeric coordinates become 0.0.
                    MapNavFragment.start(
                        requireContext(),
                        store.address.let {
                            if (it.isNullOrEmpty() || it == "null") "" else it
                        },
                        (store.latitude?.toDoubleOrNull() ?: 0.0).times(100.0)
                            .div(100.0),
                        (store.longitude?.toDoubleOrNull() ?: 0.0).times(100.0)
                            .div(100.0)
                    )

                }
            }
            R.id.isa_comment -> {
                val store = mAdapter.getData()[1].data
                if (store is ShopInfoBean) {
                    // Opens a chat with the shop's IM id, cover URL and name, using empty strings
                    // for missing values.
                    ChatActivity.startChat(
                        requireContext(),
                        store.shopIMId ?: "",
                        store.photoVo?.photoUrl ?: "",
                        store.name ?: "",
                    )
                }
            }
        }
    }

    private fun onItemClick(rv: View, iv: View, position: Int) {
        // Only review rows respond to a row tap. They open the moment detail with the review id (a
        // null id becomes "0") and the `isEva` flag.
        val data = getItemData(position)
        // 动态跳转
        if (data.itemType == R.layout.item_reviews) {
            val bundle = bundleOf(
                "targetId" to "${(data.data as EvaListBean).id?:0}",
                "isEva" to true)
            NavActivity.startUp(
                requireContext(), R.navigation.nav_moment, bundle, R.id.fragment_moment_detail
            )
        }
    }

    /**
     * desc : 收藏门店
     */
    private fun collectShop(shopId: String, isCollect: Boolean) {
        // The toast reflects the state that was requested, not anything read back from the
        // response, and appears only while attached.
        fire {
            UserNet.collectShopOrPlay(
                targetId = shopId,
                type = 1,
                isCollect = isCollect
            )
        }.observe(this, object : StateObserver<Any>() {
            override fun onDataChanged(data: Any?) {
                super.onDataChanged(data)
                val msg = if(isCollect) "已收藏" else "已取消"
                if(activity!=null) showToast(msg)
            }
        })

    }

    private fun toMinute(time: String?, default: Int): Int {
        // Parses "HH:mm" into minutes since midnight, e.g. "09:30" gives 570. Null or text without
        // a colon returns `default`, and a non-numeric part counts as 0.
        val parts = time?.split(":")
        return if (!parts.isNullOrEmpty() && parts.size >= 2) {
            (parts[0].toIntOrNull() ?: 0) * 60 + (parts[1].toIntOrNull() ?: 0)
        } else default
    }

    // 接收 Fragment 之间传递的参数
    override fun onFragmentResult(requestCode: Int, data: Bundle) {
        // Results from fragments opened with `navForResult`, such as the 2730 request, get no
        // handling beyond the base class.
        super.onFragmentResult(requestCode, data)
    }

}
