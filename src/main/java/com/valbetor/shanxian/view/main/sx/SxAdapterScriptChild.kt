/*
 * Shows a list of PlayListBean items, each as a cover image with a name, with the footer and
 * load-more paging switched off. For every row, bindData builds a Glide request that centre-crops
 * the photo and rounds all four corners by 8dp. The same rounded placeholder-coloured shape is
 * used both while loading and on error. A missing photo or name falls back to an empty string.
 */
package com.valbetor.shanxian.view.main.sx

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.PlayListBean

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SxAdapterScriptChild(rv: RecyclerView) : BaseRvAdapter<PlayListBean>(rv) {

    init {
        setShowFooterView(false)
        setNeedLoadMore(false)
    }

    override fun onLayoutRes(position: Int) = R.layout.item_main_sx_src

    override fun bindData(holder: BaseViewHolder, position: Int, data: PlayListBean) {
        val coverView = holder.getView<ImageView>(R.id.item_sx_cover)
        // A null photoVo or photoUrl becomes an empty string, so a Glide request is still made for
        // every row rather than skipped.
        val coverUrl = data.photoVo?.photoUrl ?: ""
        val cornersSize = SizeUtils.dp2px(8f)
        val mTransformation = MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(
                cornersSize,
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        )
        // The shape takes its size from the ImageView's layout params; with match_parent or
        // wrap_content these are Android's negative constants, not pixel sizes.
        val drawable = ShapeUtils.getShapeDrawable(
            cornersSize,
            placeholderColor,
            coverView.layoutParams.width,
            coverView.layoutParams.height
        )
        // CenterCrop runs before the corner rounding, so the corners are cut from the
        // already-cropped image; the cross-fade lasts 500 ms.
        Glide.with(coverView.context)
            .load(coverUrl)
            .apply(RequestOptions.bitmapTransform(mTransformation))
            .transition(DrawableTransitionOptions().crossFade(500))
            .error(drawable)
            .placeholder(drawable)
            .into(coverView)
        holder.setText(R.id.item_sx_name, data.name ?: "")
    }
}
