/*
 * Shows a row of square, rounded-corner photo thumbnails, five per screen width. When remainCount
 * is positive, the last thumbnail gets a dark overlay reading "+ remainCount". Holders are sized
 * once on creation. bindData then loads the image and adds or removes the overlay, because
 * recycled holders may still carry it from an earlier position.
 */
package com.valbetor.shanxian.view.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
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
import com.valbetor.shanxian.model.PhotoVoBean

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * remainCount defaults to 0, which means no overlay is ever shown.
 */
class UserProfileGallery(rv: RecyclerView, private val remainCount: Int = 0) : BaseRvAdapter<PhotoVoBean>(rv) {

    /**
     * Five thumbnails share the screen width minus 68dp. For example, a 1080px screen at 3x
     * density gives (1080 − 204) / 5 = 175px, with integer division dropping the remainder.
     */
    private val itemSize = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(68f)) / 5

    init {
        setShowFooterView(false)
        setNeedLoadMore(false)
    }


    override fun onLayoutRes(position: Int) = R.layout.item_image_pre

    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        // Width and height are both set to itemSize, which keeps every thumbnail square no matter
        // what size the layout declares.
        holder.itemView.layoutParams.width = itemSize
        holder.itemView.layoutParams.height = itemSize
        val marginParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        marginParams.setMargins(0,0, SizeUtils.dp2px(5f), 0)
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: PhotoVoBean) {
        val iImg = holder.getView(R.id.ii_img) as ImageView
        val photoUrl = data.photoUrl ?: ""
        val shapeSize = SizeUtils.dp2px(8f)
        val option = RequestOptions.bitmapTransform(
            MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(shapeSize, 0, RoundedCornersTransformation.CornerType.ALL))
        )
        // The placeholder takes the image view's layout-param size and is also used as the error
        // image, so an empty photoUrl shows the plain rounded shape.
        val placeHolder = ShapeUtils.getShapeDrawable(
            shapeSize, placeholderColor,
            iImg.layoutParams.width, iImg.layoutParams.height)
        Glide.with(iImg.context).load(photoUrl)
            .apply(option).transition(DrawableTransitionOptions().crossFade(500))
            .error(placeHolder)
            .placeholder(placeHolder)
            .into(iImg)

        // Overlay the remaining-count badge on the last item
        holder.itemView.findViewById<View>(R.id.upg_more)?.let {
            // The overlay is removed first whenever this holder is not the last item or there is
            // nothing left to count, so a recycled holder never shows a stale badge.
            if (remainCount <= 0 || position != this.data.lastIndex) (holder.itemView as ViewGroup).removeView(it)
        }
        // The overlay is added only when none is present, so binding the last item again does not
        // stack a second overlay on top of the first.
        if (holder.itemView.findViewById<View>(R.id.upg_more) == null && remainCount >0 &&
            position == this.data.lastIndex){
            val itemRoot = holder.itemView as ViewGroup
            val tvMore = TextView(mContext)
            tvMore.id = R.id.upg_more
            // The -1 values mean MATCH_PARENT, so the overlay covers the whole thumbnail; its
            // background is black at about half opacity, with the same 8dp corners.
            tvMore.layoutParams = ViewGroup.LayoutParams(-1, -1)
            tvMore.background = ShapeUtils.getShapeDrawable(SizeUtils.dp2px(8f), Color.argb(127, 0,0,0))
            tvMore.gravity = Gravity.CENTER
            tvMore.setTextColor(Color.WHITE)
            tvMore.textSize = 22f
            tvMore.text = "+ $remainCount"
            itemRoot.addView(tvMore)
        }
    }

}
