/*
 * Binds each AddressTagBean to the common address row, showing the tag name in its own color over
 * a translucent tint of that same color. The adapter shows no footer and never asks for more
 * pages.
 */
package com.valbetor.shanxian.view.personal.profile

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.R
import com.valbetor.shanxian.map.bean.AddressTagBean

class ProfileAdapterAddressList(rv: RecyclerView) : BaseRvAdapter<AddressTagBean>(rv) {
    init {
        setShowFooterView(false)
        setNeedLoadMore(false)
    }

    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_address_common
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: AddressTagBean) {
        val tvTag = holder.getView(R.id.iac_tag) as TextView
        tvTag.text = data.name
        // textColor must be a six-digit #RRGGBB string, because parseColor throws on malformed
        // input. The replace below turns "#77DA55" into "#3377DA55", and the background is mutated
        // first so that recoloring one row's tag leaves other rows sharing that drawable
        // untouched.
        tvTag.setTextColor(Color.parseColor(data.textColor))

        // Same color with 0x33 alpha for the tag background
        val bgColorCode = data.textColor.replace("#", "#33", false)

        (tvTag.background.mutate() as GradientDrawable).setColor(Color.parseColor(bgColorCode))

        holder.setText(R.id.iac_address, "北京市海淀区颐和园路5号")
    }
}
