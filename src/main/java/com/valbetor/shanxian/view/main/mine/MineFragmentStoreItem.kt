/*
 * Loads a paged list of shops for one shopType, sending the cached location with each request, and
 * merges each page into MineStoreAdapter through the liveData observer. Tapping a row opens the
 * store detail screen with that shop's id. A child click toggles the shop's collected state on the
 * server. In type 0 a failed request rolls the checkbox and model back. In type 1 the row is
 * removed right away.
 */
package com.valbetor.shanxian.view.main.mine

import android.widget.CheckBox
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.network.fire
import com.valbetor.core.network.ServerDataStatus
import com.valbetor.core.network.StateObserver
import com.valbetor.core.provider.Provider
import com.valbetor.core.view.NavActivity
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.ShopInfoRespVo
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.view.main.mine.adapter.MineStoreAdapter
import com.valbetor.shanxian.vm.MineVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MineFragmentStoreItem : Hilt_MineFragmentStoreItem() {

    private val vm by viewModels<MineVM>()
    private val mAdapter by lazy {
        MineStoreAdapter(getViewBinding().rv).apply {
            setOnItemClickListener { _, _, position ->
                NavActivity.startUp(requireContext(), R.navigation.nav_shop, bundleOf(
                    "shopId" to data[position].shopId.toString()
                ), destinationId = R.id.fragment_store_detail)
            }
        }
    }
    /**
     * Falls back to 0 when the fragment was created without arguments.
     */
    private val shopType by lazy { arguments?.getInt("shopType") ?: 0 }
    private val cacheLocation by lazy {
        Provider.cacheLocation
    }

    override fun onRvAdapter(): BaseRvAdapter<*> {
        return mAdapter.apply {
            setOnItemChildClickListener { _, _, position ->
                collectShop(position)
            }
        }
    }

    override fun getListData() {
        // Requests 20 items per page; pageNo comes from the base list fragment.
        vm.getUserShopList(
            shopType, cacheLocation.lng, cacheLocation.lat,
            pageNo, 20
        ).observe(this, liveData)
    }

    /**
     * A first page clears earlier rows before appending, so a refresh replaces the list; later
     * pages only append, and an empty page leaves the rows as they are.
     */
    private val liveData = object : StateObserver<Page<ShopInfoRespVo>>(this) {
        override fun onDataChanged(data: Page<ShopInfoRespVo>?) {
            super.onDataChanged(data)
            data?.let {
                if (data.isFirstPage)
                    mAdapter.data.clear()
                if (it.nonNullList.isNotEmpty())
                    mAdapter.data.addAll(it.nonNullList)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun collectShop(position: Int) {
        val vo = getItemData(position) as ShopInfoRespVo
        // True when the shop is not yet collected, so the request asks to collect it; null or
        // non-numeric values count as 0, while "1" gives false and sends an uncollect.
        val isCollect = (vo.isCollect?.toIntOrNull() ?: 0) == 0
        val observer = object : StateObserver<Any>() {
            override fun onComplete(res: BaseModel<Any>) {
                super.onComplete(res)
                if (shopType != 0) return
                // Only a non-200 reply reaches the rollback below, which restores the checkbox and
                // isCollect to their state before the tap.
                if (res.code == ServerDataStatus.CODE_200.code) return
                getViewBinding().rv.layoutManager?.findViewByPosition(position)
                    ?.findViewById<CheckBox>(R.id.ims_collected)
                    ?.isChecked = !isCollect
                vo.isCollect = if (isCollect) "0" else "1"
            }
        }
        fire {
            UserNet.collectShopOrPlay(vo.shopId?.toString() ?: "0", 1,
                isCollect)
        }.observe(this, observer)
        // In type 1 the row is dropped as soon as the request is sent, without waiting for the
        // server's reply.
        if (shopType == 1) {
            mAdapter.notifyItemRemoved(position)
            data.removeAt(position)
        }
    }
}
