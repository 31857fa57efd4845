/*
 * Fills each row of the hot-script list with a cover image, a tag icon and name and score texts.
 * The cover is center-cropped and rounded by Glide, with a rounded fallback drawable shown while
 * it loads. The bound data item is never read. So every row shows the same cover, name and score,
 * and rows differ only in the tag icon chosen from their position. Footer and load-more are
 * switched off at construction.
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

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SxHomeHotScriptAdapter(rv: RecyclerView) : BaseRvAdapter<Any>(rv) {

    init {
        setShowFooterView(false)
        setNeedLoadMore(false)
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: Any) {
        val icoV = holder.getView<ImageView>(R.id.item_sx_cover)
        // One 8dp radius, converted to pixels, serves both the Glide corner transformation and the
        // fallback drawable, so placeholder and loaded image get matching corners.
        val radius = SizeUtils.dp2px(8f)
        // CenterCrop runs first, so the corners are cut from the already cropped bitmap; margin 0
        // keeps the rounding on the image edge.
        val option = RequestOptions.bitmapTransform(
            MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
            )
        )
        // Sized from the view's layout params; the same drawable is used both while loading and
        // when the load fails.
        val def = ShapeUtils.getShapeDrawable(radius, placeholderColor, icoV.layoutParams.width, icoV.layoutParams.height)
        Glide.with(icoV.context)
            .load("https://mmbiz.qpic.cn/mmbiz_jpg/4SvIedib8MRo453kfVypqn5oHoke257h5DqicNuu9jqOs08U3o6oMtl7SpsHNFnOxJbuOU3QQicjw4C3A1hUtgA1A/640?wx_fmt=jpeg&tp=webp&wxfrom=5&wx_lazy=1&wx_co=1")
            .apply(option)
            .transition(DrawableTransitionOptions().crossFade(500))
            .error(def)
            .placeholder(def)
            .into(icoV)
        val tagV = holder.getView<ImageView>(R.id.item_sx_tag)
        // Cycle through the three tag icons by position
        tagV.setImageResource(
            when (position % 3) {
                // Example: positions 0, 1, 2 and 3 give ic_thz, ic_tcx, ic_tdj and ic_thz again.
                1 -> R.mipmap.ic_tcx
                2 -> R.mipmap.ic_tdj
                else -> R.mipmap.ic_thz
            }
        )
        // Both texts are fixed strings, not taken from data.
        holder.setText(R.id.item_sx_name, "剧本杀")
        holder.setText(R.id.item_sx_score, "8.9")
    }

    override fun onLayoutRes(position: Int): Int = R.layout.item_main_sx_src
}
