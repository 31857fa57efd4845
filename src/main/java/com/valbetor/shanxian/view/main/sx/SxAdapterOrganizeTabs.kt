/*
 * Shows items of any type as tags in the item_main_ot layout, with the base adapter's footer and
 * load-more flags turned off. Each item's string form becomes the tag text.
 */
package com.valbetor.shanxian.view.main.sx

import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.R

class SxAdapterOrganizeTabs(rv: RecyclerView) : BaseRvAdapter<Any>(rv) {
    init {
        isNeedLoadMore = false
        isShowFooterView = false
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: Any) {
        holder.setText(R.id.item_mo_tag, "$data")
    }

    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_main_ot
    }
}
