/*
 * Supplies banner pages from AdBean items. Each page inflates item_banner, gets 24dp left and
 * right padding when its holder is created, and loads the ad photo into bii_image through Glide.
 * Loading and error share one placeholder, and a crossfade is added only when the image view is
 * not a CircleImageView.
 */
package com.valbetor.shanxian.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.valbetor.core.expand.getPlaceholderDrawable
import com.valbetor.core.widget.CircleImageView
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.AdBean

class HomeBannerAdapter : BaseBannerAdapter<AdBean>() {

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View?,
        viewType: Int
    ): BaseViewHolder<AdBean> {
        val holder: BaseViewHolder<AdBean> = super.createViewHolder(parent, itemView, viewType)
        // Padding is set once per created holder, not on each bind, so recycled pages keep the
        // same 24dp side insets.
        holder.itemView.setPadding(
            SizeUtils.dp2px(24f), 0,
            SizeUtils.dp2px(24f), 0
        )
        return holder
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_banner
    override fun bindData(
        holder: BaseViewHolder<AdBean>?,
        data: AdBean?,
        position: Int,
        pageSize: Int
    ) {
        // A null holder or missing view skips binding entirely. A null item or missing photo is
        // passed to Glide as an empty string.
        holder?.findViewById<ImageView>(R.id.bii_image)?.let {
            val placeholder = getPlaceholderDrawable()
            Glide.with(it.context)
                .load(data?.photoVo?.photoUrl ?: "")
                .apply {
                    if (it !is CircleImageView) {
                        transition(DrawableTransitionOptions().crossFade(500))
                    }
                }
                .placeholder(placeholder)
                .error(placeholder)
                .into(it)
        }
    }
}
