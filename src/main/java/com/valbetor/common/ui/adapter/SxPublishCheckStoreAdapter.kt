package com.valbetor.common.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.valbetor.common.R
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.model.StoreNearBean
import com.valbetor.shanxian.view.adapter.PublishOrganizeShopAdapter

/**
 * 选择门店: the stores that offer the chosen script. A card is the app's store card, bound by the
 * app's PublishOrganizeShopAdapter; its "选这家" button reports an item-child click.
 */
class SxPublishCheckStoreAdapter(rv: RecyclerView) : BaseRvAdapter<StoreNearBean>(rv) {

    private val storeCard = PublishOrganizeShopAdapter(rv)

    override fun onLayoutRes(position: Int): Int = R.layout.item_publish_check_store

    override fun bindData(holder: BaseViewHolder, position: Int, data: StoreNearBean) {
        storeCard.bindData(holder, position, data)
    }

    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        holder.setOnItemChildClickById(R.id.ipcs_check)
    }
}
