/*
 * Binds menu entries to an icon loaded with Glide and a text label, falling back to an empty
 * string when icon or menu is null. Footer and load-more are turned off at construction.
 */
package com.valbetor.shanxian.view.main.sx

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.widget.CircleImageView
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.SxHomeMenuBean

class SxHomeMenuAdapter(rv: RecyclerView): BaseRvAdapter<SxHomeMenuBean>(rv) {

    init {
        setShowFooterView(false)
        setNeedLoadMore(false)
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: SxHomeMenuBean) {
        val displayV = holder.getView<ImageView>(R.id.ihi_icon)
        val rb = Glide.with(displayV.context).load(data.icon ?: "")
        // The cross-fade is added only when the view is not a CircleImageView. The returned
        // builder is discarded, so this relies on transition changing rb itself.
        if (displayV !is CircleImageView) {
            rb.transition(DrawableTransitionOptions().crossFade(500))
        }
        rb.into(displayV)
        holder.setText(R.id.ihi_txt, data.menu ?: "")
    }

    override fun onLayoutRes(position: Int): Int = R.layout.item_home_menu_item
}
