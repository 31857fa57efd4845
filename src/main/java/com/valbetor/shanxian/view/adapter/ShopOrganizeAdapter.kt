/*
 * Binds each banner page by loading the item's list photo with Glide into the page's image view,
 * center-cropped and rounded at 8dp. A rounded shape drawable sized from the view's layout params
 * serves as both placeholder and error image. A missing photo becomes an empty URL, so that page
 * ends at the shape. Every page uses the same layout.
 */
package com.valbetor.shanxian.view.adapter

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
import com.valbetor.shanxian.model.ShopOrganizeBean
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ShopOrganizeAdapter : BaseBannerAdapter<ShopOrganizeBean>() {

    override fun bindData(
        holder: BaseViewHolder<ShopOrganizeBean>,
        data: ShopOrganizeBean,
        position: Int,
        pageSize: Int
    ) {
        val ivImage = holder.itemView.findViewById<ImageView>(R.id.bii_image)
        val photoUrl = data.listPhotoVo?.photoUrl ?: ""
        var corner = SizeUtils.dp2px(8f)
        var option =
            MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.ALL)
            )
        // Uses the same 8dp radius as the transform, so the placeholder outline matches the loaded
        // image.
        var defaultDrawable = ShapeUtils.getShapeDrawable(
            corner,
            placeholderColor,
            ivImage.layoutParams.width,
            ivImage.layoutParams.height
        )
        Glide.with(ivImage.context)
            .load(photoUrl)
            .apply(RequestOptions.bitmapTransform(option))
            .transition(DrawableTransitionOptions().crossFade(500))
            .error(defaultDrawable)
            .placeholder(defaultDrawable)
            .into(ivImage)
    }

    override fun getLayoutId(viewType: Int): Int {
        // Returned for every viewType, so all pages share one layout.
        return R.layout.bga_banner_item_image
    }
}
