/*
 * Shows PlayRoleBean items as a role name plus a cover image, with the footer and load-more paging
 * switched off. The name is set first; a missing name becomes an empty string. The photo is then
 * loaded through Glide, centre-cropped and rounded by 8dp on all corners. A placeholder-coloured
 * rounded shape is shown while loading and on error.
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
import com.valbetor.shanxian.model.PlayRoleBean

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SxAdapterScriptRole(rv: RecyclerView) : BaseRvAdapter<PlayRoleBean>(rv) {

    init {
        setShowFooterView(false)
        setNeedLoadMore(false)
    }

    override fun onLayoutRes(position: Int) = R.layout.item_aod_role

    override fun bindData(holder: BaseViewHolder, position: Int, data: PlayRoleBean) {
        // A null roleName clears the text instead of leaving a recycled row's old name.
        holder.setText(R.id.iar_name, data.roleName ?: "")

        val coverView = holder.getView<ImageView>(R.id.iar_cover)
        // A null ossPhotoVo or photoUrl becomes an empty string, so a Glide request is still
        // issued into this view.
        val coverUrl = data.ossPhotoVo?.photoUrl ?: ""
        val cornersSize = SizeUtils.dp2px(8f)
        val mTransformation = MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(
                cornersSize,
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        )
        // The shape's size comes from the layout params; match_parent or wrap_content there would
        // be negative constants, not pixels.
        val drawable = ShapeUtils.getShapeDrawable(
            cornersSize,
            placeholderColor,
            coverView.layoutParams.width,
            coverView.layoutParams.height
        )
        // CenterCrop is applied before rounding, so the corners are cut on the cropped image; the
        // cross-fade lasts 500 ms.
        Glide.with(coverView.context)
            .load(coverUrl)
            .apply(RequestOptions.bitmapTransform(mTransformation))
            .transition(DrawableTransitionOptions().crossFade(500))
            .error(drawable)
            .placeholder(drawable)
            .into(coverView)
    }
}
