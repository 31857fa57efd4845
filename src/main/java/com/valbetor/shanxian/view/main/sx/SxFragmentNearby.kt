/*
 * Shows a paged list of stores near a cached location, filtered through a four-tab drop-down menu.
 * Each menu callback writes fields of the shared params object, resets pageNo to 1, closes the
 * menu and calls getListData, which fills in location and page index before asking StoreVM to
 * load. Results arrive through dataLiveData, observed in onInitData, and go to
 * notifyDataSetChanged, while an empty first page clears stale rows. Row taps open store or play
 * details, and the favourite button flips the collect flag at once, restoring it when the server
 * code is not 200.
 */
package com.valbetor.shanxian.view.main.sx

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.network.ServerDataStatus
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.core.provider.Provider
import com.valbetor.core.view.NavActivity
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentNearbyBinding
import com.valbetor.shanxian.listener.OnStoreFilterListener
import com.valbetor.shanxian.model.SelectNearShopParams
import com.valbetor.shanxian.model.StoreNearBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.view.adapter.DropMenuAdapter
import com.valbetor.shanxian.vm.StoreVM
import dagger.hilt.android.AndroidEntryPoint

/* 门店列表 */
@AndroidEntryPoint
class SxFragmentNearby :
    Hilt_SxFragmentNearby() {

    private val vm: StoreVM by viewModels()

    /* 1 最新参数对象 */
    private val params = SelectNearShopParams()

    val mAdapter by lazy {
        val rv = viewBinding.fnList.rv
        SxAdapterStore(rv)
    }

    private val dropMenuListener = object : OnStoreFilterListener {
        override fun onNearClick(type: Int, value: String?, businessAreaId: String?) {
            pageNo = 1
            // Type 0 sets distance and clears nothing else; a value starting with the first tab's
            // title text, or a null value, stores an empty distance, while other types store the
            // business area id.
            if (type == 0){
                params.distance = if(value?.startsWith("附近") == true) "" else value ?: ""
            }else{
                params.bsinessArea = businessAreaId ?: ""
            }

            viewBinding.fnFilter.close()
            getListData()
        }

        override fun onCategoryClick(
            value: String,
            classificationId: String?
        ) {
            viewBinding.fnFilter.setCurrentIndicatorText(value)

            pageNo = 1
            params.classification = classificationId ?: ""
            viewBinding.fnFilter.close()
            getListData()
        }

        override fun onSortClick(value: String, priorityId: String?) {
            viewBinding.fnFilter.setCurrentIndicatorText(value)

            pageNo = 1
            params.priority = priorityId ?: ""
            viewBinding.fnFilter.close()
            getListData()
        }

        override fun onFilterConfirm(priceArea: String?, isNewStore: String?, isOpening: String?) {
            pageNo = 1
            params.price = priceArea ?: ""
            params.openStatus = isOpening ?: ""
            params.newShop = isNewStore ?: ""
            viewBinding.fnFilter.close()
            getListData()
        }

        override fun onFilterReset() {
        }

    }



    override fun onInitView() {
        super.onInitView()
        // The four titles and the listener are handed to the menu together; the listener's
        // callbacks write the chosen filters into params.
        viewBinding.fnFilter.setMenuAdapter(DropMenuAdapter(requireContext(), arrayOf("附近", "分类", "智能排序", "筛选"), dropMenuListener))
    }

    override fun onRvAdapter(): BaseRvAdapter<*> {
        val adapter = mAdapter
        adapter.setOnItemClickListener { _, _, position ->
            NavActivity.startUp(
                requireContext(),
                R.navigation.nav_shop,
                bundleOf("shopId" to adapter.data[position].id.toString()),
                R.id.fragment_store_detail
            )
        }
        // The tapped child view is disabled and dimmed while the request runs, so repeated taps
        // cannot send overlapping toggles; collectShop restores it when the response completes.
        adapter.setOnItemChildClickListener { _, view, position ->
            view.isClickable = false
            view.isEnabled = false
            view.isFocusable = false
            view.alpha = 0.6f
            collectShop(position)
        }
        adapter.setChildRvItemClickListener { parent, view, position, childPosition ->
            val child = adapter.data[position].plays?.get(childPosition)
            NavActivity.startUp(
                requireContext(),
                R.navigation.nav_shop,
                bundleOf("playId" to child?.id.toString()),
                R.id.fragment_script_detail
            )
        }
        return adapter
    }

    override fun getListData() {
        /* 首页或定位参数缺失时取缓存定位 */
        if(pageNo <= 1 || params.city.isEmpty() || params.latitude.isEmpty() || params.longitude.isEmpty()){
            // All three location fields are replaced together from the cache, so the first page
            // always uses the latest cached location.
            val cacheCity = Provider.cacheLocation
            params.city = cacheCity.cityCode
            params.longitude = cacheCity.lng
            params.latitude = cacheCity.lat
        }

        // The page index is written last, so every request carries the current pageNo whatever
        // filter path led here.
        params.pageIndex = pageNo
        vm.getListData(params)
    }

    override fun onInitData() {
        super.onInitData()
        vm.dataLiveData.observe(this, object : StateObserver<Page<StoreNearBean>>(this) {
            override fun onDataChanged(data: Page<StoreNearBean>) {
                notifyDataSetChanged(data)
            }

            override fun onDataEmpty() {
                // When an empty first page comes back, rows still on screen are removed.
                if (pageNo <= 1 && mAdapter.data.isNotEmpty()) {
                    mAdapter.notifyItemRangeRemoved(0, mAdapter.data.size)
                    mAdapter.data.clear()
                }
                super.onDataEmpty()
            }
        })
    }

    private fun collectShop(position: Int) {
        val item = mAdapter.getItemData(position)
        // A null or non-numeric flag counts as 0. Example: "1" gives curStatus 1, the item becomes
        // "0" and the request is sent with false.
        val curStatus = item.isCollect?.toIntOrNull() ?: 0
        item.isCollect = if (curStatus == 0) "1" else "0"

        /* 收藏业务 */
        fire { UserNet.collectShopOrPlay((item.id ?: 0L).toString(), 1, curStatus == 0) }.observe(this, object : StateObserver<Any>() {
            override fun onComplete(res: BaseModel<Any>) {
                super.onComplete(res)
                // On failure the flag returns to its earlier value, e.g. curStatus 0 writes back
                // "0".
                if(res.code != ServerDataStatus.CODE_200.code){
                    item.isCollect = curStatus.toString()
                }
                // The view is found by adapter position; if that row is no longer laid out the
                // chain yields null and no view is changed.
                viewBinding.fnList.rv.layoutManager?.findViewByPosition(position)?.findViewById<View>(R.id.ihs_collected)?.apply {
                    isClickable = true
                    isEnabled = true
                    isFocusable = true
                    alpha = 1f
                }
            }
        })
    }

}
