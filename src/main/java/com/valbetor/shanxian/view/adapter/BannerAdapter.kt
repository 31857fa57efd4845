/*
 * Binds each RollingOs page of a banner carousel to the item_banner layout, loading a rounded,
 * center-cropped image and showing a play marker for non-photo entries. The adapter keeps no state
 * of its own; the carousel library calls getLayoutId and bindData per page, and image clicks are
 * forwarded to the optional bannerClick callback.
 */
package com.valbetor.shanxian.view.adapter

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.RollingOs

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * bannerClick may be null, in which case taps on the image do nothing; when set it receives the
 * tapped view, the page position and the adapter's whole mList.
 */
class BannerAdapter(private val bannerClick: ((View, Int, List<RollingOs>) -> Unit)?) :
    BaseBannerAdapter<RollingOs>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner
    }

    override fun bindData(
        holder: BaseViewHolder<RollingOs>,
        data: RollingOs?,
        position: Int,
        pageSize: Int
    ) {
        val imageView = holder.findViewById<ImageView>(R.id.bii_image)
        imageView.setOnClickListener { v ->
            bannerClick?.invoke(v, position, mList)
        }
        // Only photoType 0 counts as a photo and uses photoVo.photoUrl; any other value, or null
        // data, takes videoVo.coverUrl, and a missing URL becomes "" so Glide shows the error
        // drawable.
        val isPhoto = data?.photoType == 0
        val url = (if (isPhoto) data?.photoVo?.photoUrl else data?.videoVo?.coverUrl) ?: ""
        imageView.let {
            val radius = SizeUtils.dp2px(8f)
            // CenterCrop runs before the 8dp corner rounding, so the corners are cut from the
            // already cropped bitmap.
            val multi = MultiTransformation<Bitmap>(
                CenterCrop(),
                RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
            )
            // The placeholder is an 8dp rounded shape sized from the view's layout params,
            // matching the final image while loading or on error.
            val shapeDrawable = ShapeUtils.getShapeDrawable(
                radius,
                placeholderColor,
                it.layoutParams.width,
                it.layoutParams.height
            )
            Glide.with(it.context).load(url)
                .apply(RequestOptions.bitmapTransform(multi))
                .transition(DrawableTransitionOptions().crossFade(500))
                .error(shapeDrawable)
                .placeholder(shapeDrawable)
                .into(it)
        }
        // INVISIBLE, not GONE, keeps the play marker's space in the layout for photo pages.
        holder.findViewById<View>(R.id.bii_play).visibility = if (isPhoto) View.INVISIBLE else View.VISIBLE
    }
}
