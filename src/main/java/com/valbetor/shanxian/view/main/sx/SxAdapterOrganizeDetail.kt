/*
 * Shows a list of strings as small tags that reuse the item_main_ot row layout. Each tag is shrunk
 * to 45 by 18 dp with 10sp text when its holder is created. The constructor turns off the base
 * adapter's footer and load-more flags.
 */
package com.valbetor.shanxian.view.main.sx

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.R

class SxAdapterOrganizeDetail(rv: RecyclerView) : BaseRvAdapter<String>(rv) {
    init {
        isShowFooterView = false
        isNeedLoadMore = false
    }

    /**
     * Size and colour are set once for each created holder, so bindData only has to swap in the
     * text.
     */
    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        holder.getView<TextView>(R.id.item_mo_tag).apply {
            layoutParams.width = SizeUtils.dp2px(45f)
            layoutParams.height = SizeUtils.dp2px(18f)
            setTextColor(mContext.getColor(R.color.textColor))
            textSize = 10f
        }
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: String) {
        holder.setText(R.id.item_mo_tag, data)
    }

    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_main_ot
    }
}
