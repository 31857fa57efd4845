/*
 * Shows the media picked for a post: video items, or up to 9 images followed by an add-picture
 * slot. Whether the list is in video or image mode is decided by the first item's type alone, and
 * onLayoutRes, getItemCount and setItemChildListener all follow that choice. Positions past the
 * data are drawn directly in onBindViewHolder with the add icon and never reach bindData. Footer
 * and load-more are turned off at construction.
 */
package com.valbetor.shanxian.view.adapter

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
import com.valbetor.core.expand.getPlaceholderColor
import com.valbetor.core.expand.getPlaceholderDrawable
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.widget.CircleImageView
import com.valbetor.shanxian.R
import com.valbetor.shanxian.album.models.album.entity.Photo

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class PublishImageAdapter(rv: RecyclerView) : BaseRvAdapter<Photo>(rv) {

    init {
        setShowFooterView(false)
        setNeedLoadMore(false)
    }


    /**
     * Every position gets the same layout, chosen from the first item; with empty data the image
     * layout is used, which the lone add slot needs.
     */
    override fun onLayoutRes(position: Int): Int {
        return if (getData().isNotEmpty()
            && getData()[0].type.contains("video")
        ) R.layout.item_publish_video else R.layout.item_publish_image
    }

    // Images get one extra slot for the "add picture" item, up to 9 items in total
    override fun getItemCount(): Int {
        // Empty data still gives 1 so the add slot shows. Images: 3 give 4, 8 give 9, and 9 or
        // more give 9 with no add slot. Videos give exactly the data size with no add slot.
        return if (getData().isNullOrEmpty()) 1
        else {
            if (getData()[0].type.contains("video")) {
                super.getItemCount()
            } else {
                if (getData().size < 9) super.getItemCount() + 1 else 9
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The else branch covers the add slot at position mData.size, and position 0 when the data
        // is empty; there is no Photo for those positions, so bindData is skipped.
        if (mData.isNotEmpty() && position <= mData.lastIndex) super.onBindViewHolder(
            holder,
            position
        ) else {
            // Positions past the data show the "add picture" item
            holder.getView<View>(R.id.ipi_del).visibility = View.INVISIBLE
            val img = holder.getView(R.id.ipi_img) as ImageView
            Glide.with(img.context)
                .load(R.drawable.ic_add_pic)
                .into(img)
        }
    }

    /**
     * Video items use the ipv_ ids and image items the ipi_ ids, while the layout comes from the
     * first item, so each item's type has to match the first item's for these lookups to find
     * their views.
     */
    override fun bindData(holder: BaseViewHolder, position: Int, data: Photo) {
        if (data.type.contains("video")) {
            val img = holder.getView(R.id.ipv_cover) as ImageView
            // The thumbnail is preferred; the raw path is used when the thumbnail is null or
            // empty.
            val imgPath =
                if (data.thumbnail.isNullOrEmpty()) data.path else data.thumbnail
            // Landscape videos (width greater than height, e.g. 1920x1080) get the rounded
            // center-crop; square or portrait ones load without rounding and are shown with
            // FIT_CENTER.
            if (data.width > data.height) {
                val radius = SizeUtils.dp2px(8f)
                val transformations = MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransformation(
                        radius,
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                )

                val drawable = ShapeUtils.getShapeDrawable(
                    radius, getPlaceholderColor(),
                    img.layoutParams.width, img.layoutParams.height
                )
                Glide.with(img.context)
                    .load(imgPath)
                    .apply(RequestOptions.bitmapTransform(transformations))
                    .transition(DrawableTransitionOptions().crossFade(500))
                    .error(drawable)
                    .placeholder(drawable)
                    .into(img)
                // scaleType is set in both branches because a recycled view may still carry the
                // other branch's value.
                img.scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                val placeholderDrawable = getPlaceholderDrawable()
                val load = Glide.with(img.context).load(imgPath)
                // As in the avatar loading elsewhere, the cross-fade is skipped for
                // CircleImageView and applied to the builder in place.
                if (img !is CircleImageView) {
                    load.transition(DrawableTransitionOptions().crossFade(500))
                }
                load.placeholder(placeholderDrawable).error(placeholderDrawable).into(img)
            img.scaleType = ImageView.ScaleType.FIT_CENTER
            }
        } else {
            val imgPath = data.path
            // An image Photo with no path is drawn as the add slot, with its delete button hidden.
            if (imgPath.isNullOrEmpty()) {
                holder.getView<View>(R.id.ipi_del).visibility = View.INVISIBLE
                val img = holder.getView(R.id.ipi_img) as ImageView
                Glide.with(img.context)
                    .load(R.drawable.ic_add_pic)
                    .into(img)
            } else {
                val img = holder.getView(R.id.ipi_img) as ImageView
                val cover = if (data.thumbnail.isNullOrEmpty()) data.path else data.thumbnail
                val radius = SizeUtils.dp2px(8f)
                val transformations = MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransformation(
                        radius,
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                )

                val drawable = ShapeUtils.getShapeDrawable(
                    radius, getPlaceholderColor(),
                    img.layoutParams.width, img.layoutParams.height
                )
                Glide.with(img.context)
                    .load(cover)
                    .apply(RequestOptions.bitmapTransform(transformations))
                    .transition(DrawableTransitionOptions().crossFade(500))
                    .error(drawable)
                    .placeholder(drawable)
                    .into(img)

                // Delete is made visible again for real images because the add slot hides it on
                // the same recycled views.
                holder.getView<View>(R.id.ipi_del).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The video branch matches only when viewType equals the layout id returned by onLayoutRes;
     * video rows get delete and cover-choice clicks, image rows only delete.
     */
    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        if (viewType == R.layout.item_publish_video) holder.setOnItemChildClickById(
            R.id.ipv_del,
            R.id.ipv_check_cover,
        ) else holder.setOnItemChildClickById(R.id.ipi_del)
    }
}
