/*
 * Binds PlayTagBean items into a grid of tag covers, where a checked item shows its check mark and
 * a full-opacity cover and an unchecked one a faded cover. bindData sizes each cell and its image
 * from a screen-width-based size, sets grid margins by position, then either clears the cover or
 * loads it through Glide. Glide crops the image, rounds its corners and shows a matching
 * placeholder.
 */
package com.valbetor.shanxian.view.login

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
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
import com.valbetor.shanxian.model.PlayTagBean
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class TagCheckAdapter(rv: RecyclerView) : BaseRvAdapter<PlayTagBean>(rv) {
    /**
     * Three images share the width left after 172dp, each less 6dp: at 1080px and density 3, (1080
     * - 516) / 3 - 18 = 170px.
     */
    private val imgSize: Int by lazy {
        ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(172F)) / 3 -
                SizeUtils.dp2px(6F))
    }

    init {
        setNeedLoadMore(false)
        setShowFooterView(false)
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: PlayTagBean) {
        holder.itemView.layoutParams.let {
            it as GridLayoutManager.LayoutParams
            it.width = imgSize + SizeUtils.dp2px(6F)
            // Left margin is 60dp for positions 0 to 2, 120dp for the first three of each later
            // group of nine, and 26dp otherwise; top margin is 26dp at multiples of 3 and 20dp
            // otherwise. Position 10 gets 120dp left and 20dp top.
            it.setMargins(if (position % 9 < 3) if (position < 3) SizeUtils.dp2px(60F) else SizeUtils.dp2px(120F) else SizeUtils.dp2px(26F),
                SizeUtils.dp2px(if (position % 3 == 0) 26F else 20F),
                0, 0)
        }

        holder.getView<View>(R.id.ict_check).visibility = if (data.isChecked) View.VISIBLE else View.INVISIBLE

        (holder.getView(R.id.ict_cover) as ImageView).apply {
            layoutParams.width = imgSize
            layoutParams.height =imgSize
            alpha = if (data.isChecked)1.0f else 0.2f
        }.let {
            if (data.ossPhotoVo?.photoUrl.isNullOrEmpty()) {
                // Both are cleared because holders are recycled; otherwise an earlier item's cover
                // would stay visible.
                it.setImageDrawable(null)
                it.background = null
            } else {
                loadImg(it, data.ossPhotoVo?.photoUrl ?: "")
            }

        }

        holder.setText(R.id.ict_name, data.tagName ?: "")
    }

    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_check_tag;
    }


    private fun loadImg(iv: ImageView ,url: String){
        val dp2px = SizeUtils.dp2px(8f)
        val fit = MultiTransformation(
            CenterCrop()
        ,RoundedCornersTransformation(
            dp2px,
            0,
            RoundedCornersTransformation.CornerType.ALL))

        // bindData sets the layout size before calling this, so the placeholder and error shape
        // match imgSize and use the same 8dp corners.
        val drawable= ShapeUtils.getShapeDrawable(dp2px,
            placeholderColor,iv.layoutParams.width,iv.layoutParams.height)

        Glide.with(iv.context)
            .load(url)
            .apply(RequestOptions.bitmapTransform(fit))
            .transition(DrawableTransitionOptions().crossFade(500))
            .error(drawable)
            .placeholder(drawable).into(iv)
    }
}
