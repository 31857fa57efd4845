/*
 * Shows a grid of square photo tiles, three per row, where an item with no photo URL becomes an
 * "add" tile and any other item loads its image through Glide with rounded corners. The cell size
 * is computed once from the screen width, fixed on each new holder, and then reused on every bind.
 * Binding sets or resets every property it touches, because a recycled view may have shown the
 * other kind of tile. The delete button is registered as a child click, so taps reach the base
 * adapter's child-click path.
 */
package com.valbetor.shanxian.view.main.mine.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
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

class PhotoWallAdapter(rv: RecyclerView) : BaseRvAdapter<PhotoVoBean>(rv) {

    /**
     * A fixed list: no load-more trigger and no footer row.
     */
    init {
        needLoadMore = false
        isShowFooterView = false
    }

    /**
     * Side length in px of one tile: the screen width minus 80 dp, split three ways with integer
     * division. On a 1080 px screen at density 3, 80 dp is 240 px, so each tile is (1080 − 240) /
     * 3 = 280 px.
     */
    private val size = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(80f)) / 3

    /**
     * Runs once per created holder. It makes the item a size × size square with 16 dp left and top
     * margins. The cast assumes the item's layout params support margins.
     */
    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        holder.itemView.also {
            it.layoutParams.width = size
            it.layoutParams.height = size
            (it.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                SizeUtils.dp2px(16f),
                SizeUtils.dp2px(16f),
                0,
                0
            )
        }
    }

    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_photo_wall
    }

    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        // Taps on the delete icon are reported as item child clicks, not item clicks.
        holder.setOnItemChildClickById(R.id.ipw_del)
    }

    /**
     * An empty or null photoUrl marks the add tile. It also hides the delete icon and paints a
     * grey rounded background behind a centred, white-tinted add icon.
     */
    @Suppress("CheckResult")
    override fun bindData(holder: BaseViewHolder, position: Int, data: PhotoVoBean) {
        holder.getView<ImageView>(R.id.ipw_photo).also { img ->
            if (data.photoUrl.isNullOrEmpty()) {
                img.background = ShapeUtils.getShapeDrawable(SizeUtils.dp2px(8f), Color.parseColor("#CED1D9"))
                // Cancels any Glide load still pending on this recycled view, so a late image
                // cannot replace the add icon.
                Glide.with(img.context).clear(img)
                img.setImageResource(R.drawable.ic_baseline_sx_add)
                img.scaleType = ImageView.ScaleType.CENTER
                img.imageTintList = ContextCompat.getColorStateList(mContext, R.color.white)
            } else {
                // Undoes the tint and background an earlier add tile may have left on this view.
                img.imageTintList = null
                img.background = null
                img.scaleType = ImageView.ScaleType.CENTER_CROP

                // Each image is center-cropped and then given 8 dp rounded corners on all four
                // corners, fading in over 500 ms.
                Glide.with(img.context)
                    .load(data.photoUrl.orEmpty())
                    .apply(
                        RequestOptions.bitmapTransform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCornersTransformation(
                                    SizeUtils.dp2px(8f), 0,
                                    RoundedCornersTransformation.CornerType.ALL
                                )
                            )
                        )
                    )
                    .transition(DrawableTransitionOptions().crossFade(500))
                    .apply {
                        // One rounded shape, sized from the image view's layout params, serves as
                        // both placeholder and error drawable.
                        ShapeUtils.getShapeDrawable(
                            SizeUtils.dp2px(8f),
                            placeholderColor,
                            img.layoutParams.width,
                            img.layoutParams.height
                        ).also {
                            error(it)
                            placeholder(it)
                        }
                    }.into(img)
            }
        }
        // Only a photoId exactly equal to "ERROR" shows the error marker.
        holder.getView<View>(R.id.ipw_error).visibility =
            if (data.photoId == "ERROR") View.VISIBLE else View.INVISIBLE

        holder.getView<View>(R.id.ipw_del).visibility =
            if (data.photoUrl.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
    }
}
