/*
 * Binds ad entries into a banner view. Each page inflates item_banner with 18 dp of side padding
 * and loads the ad's photo URL into its image with Glide.
 */
package com.valbetor.shanxian.view.main.sx

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.valbetor.core.widget.CircleImageView
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.AdBean

/**
 * 首页广告图片
 */
class SxHomeAdAdapter : BaseBannerAdapter<AdBean>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner
    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View?,
        viewType: Int
    ): BaseViewHolder<AdBean> {
        val holder = super.createViewHolder(parent, itemView, viewType)
        // Padding is applied once per holder when it is created, not on each bind.
        holder.itemView.setPadding(SizeUtils.dp2px(18f), 0, SizeUtils.dp2px(18f), 0)
        return holder
    }

    override fun bindData(holder: BaseViewHolder<AdBean>, data: AdBean, position: Int, pageSize: Int) {
        val imageView = holder.findViewById<ImageView>(R.id.bii_image)
        Glide.with(imageView.context)
            .load(data.photoVo?.photoUrl ?: "")
            .apply {
                // A CircleImageView target gets no cross-fade and shows the image directly; other
                // image views fade in over 500 ms.
                if (imageView !is CircleImageView) {
                    transition(DrawableTransitionOptions().crossFade(500))
                }
            }
            .into(imageView)
    }
}
