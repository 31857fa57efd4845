/*
 * Shows recommended stores in the same item_main_sx_src layout as the script list, but with a
 * square cover and only the name filled in. Holder setup fixes the cover at 84dp square, and
 * bindData loads the image with a matching rounded placeholder before setting the name. The footer
 * and load-more are disabled in init.
 */
package com.valbetor.shanxian.view.adapter

import android.graphics.Bitmap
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
import com.valbetor.shanxian.model.StoreRecommendBean

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class RecommendStoreAdapter(
    rv: RecyclerView
) : BaseRvAdapter<StoreRecommendBean>(rv) { // 门店

    init {
        setShowFooterView(false)
        setNeedLoadMore(false)
    }

    override fun onLayoutRes(position: Int): Int = R.layout.item_main_sx_src

    /**
     * Runs once per holder, before any bind, so the placeholder built in bindData always sees the
     * 84dp square size.
     */
    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        holder.getView<ImageView>(R.id.item_sx_cover).run {
            layoutParams.width = SizeUtils.dp2px(84f)
            layoutParams.height = SizeUtils.dp2px(84f)
        }
    }

    /**
     * The item_sx_tag view from the shared layout is never touched here, so it keeps whatever the
     * layout sets.
     */
    override fun bindData(holder: BaseViewHolder, position: Int, srb: StoreRecommendBean) {
        holder.getView<ImageView>(R.id.item_sx_cover).run {
            val url = srb.photoVo?.photoUrl ?: ""
            val cornerSize: Int = SizeUtils.dp2px(8f)
            val transformations = MultiTransformation<Bitmap>(
                CenterCrop(),
                RoundedCornersTransformation(
                    cornerSize, 0,
                    RoundedCornersTransformation.CornerType.ALL
                )
            )
            val placeDrawable = ShapeUtils.getShapeDrawable(
                cornerSize, placeholderColor,
                layoutParams.width,
                layoutParams.height
            )
            // A failed or slow load shows the same rounded placeholder shape and fades to the
            // image over 500ms.
            Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(transformations))
                .transition(DrawableTransitionOptions().crossFade(500))
                .error(placeDrawable)
                .placeholder(placeDrawable)
                .into(this)

        }
        // A null name shows as an empty string.
        holder.setText(R.id.item_sx_name, srb.name ?: "")

    }
}
