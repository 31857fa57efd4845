/*
 * Shows script entries in a row with a fixed-size rounded cover, a name and a badge that is
 * visible only for limited items. The cover size is set once per holder in onInitViewHolder, and
 * bindData reads it to size the placeholder, so holder setup must come before binding. The footer
 * and load-more are turned off, so the list shows only the items it is given.
 */
package com.valbetor.shanxian.view.adapter

import android.graphics.Bitmap
import android.view.View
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
import com.valbetor.shanxian.model.UserPlayBean

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class RecommendScriptAdapter(
    rv: RecyclerView
) : BaseRvAdapter<UserPlayBean>(rv) { // 剧情

    init {
        setShowFooterView(false)
        setNeedLoadMore(false)
    }

    override fun onLayoutRes(position: Int): Int = R.layout.item_main_sx_src

    /**
     * The 94 by 125dp size is applied once when the holder is created and overrides the size set
     * in the shared item_main_sx_src layout.
     */
    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        holder.getView<ImageView>(R.id.item_sx_cover).run {
            layoutParams.width = SizeUtils.dp2px(94f)
            layoutParams.height = SizeUtils.dp2px(125f)
        }
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: UserPlayBean) {
        holder.getView<ImageView>(R.id.item_sx_cover).run {
            val url = data.photoVo?.photoUrl ?: ""
            val cornerSize: Int = SizeUtils.dp2px(8f)
            val transformations = MultiTransformation<Bitmap>(
                CenterCrop(),
                RoundedCornersTransformation(
                    cornerSize, 0,
                    RoundedCornersTransformation.CornerType.ALL
                )
            )
            // Uses the width and height set in onInitViewHolder, so the placeholder and error
            // shapes match the cover.
            val placeDrawable = ShapeUtils.getShapeDrawable(
                cornerSize, placeholderColor,
                layoutParams.width,
                layoutParams.height
            )
            // The same rounded placeholder is used while loading and when loading fails, with a
            // 500ms cross-fade once the image arrives.
            Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(transformations))
                .transition(DrawableTransitionOptions().crossFade(500))
                .error(placeDrawable)
                .placeholder(placeDrawable)
                .into(this)
        }
        holder.setText(R.id.item_sx_name, data.name ?: "")
        holder.getView<ImageView>(R.id.item_sx_tag).run {
            setImageResource(R.mipmap.ic_tcx)
            // The badge is reset to INVISIBLE on every bind so a recycled holder does not keep a
            // previous item's badge, and INVISIBLE keeps its space in the layout; only isLimit ==
            // 1 shows it.
            visibility = View.INVISIBLE
            if (data.isLimit == 1) visibility = View.VISIBLE
        }
    }
}
