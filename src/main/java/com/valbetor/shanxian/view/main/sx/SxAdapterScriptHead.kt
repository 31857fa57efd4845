/*
 * Shows SxASHBean entries as square icons with a text label, with the footer and load-more paging
 * switched off. The side of each square is computed once per adapter as screen width minus 84dp,
 * divided by 4. For example, a 1080px screen at density 3 gives (1080 - 252) / 4 = 207px.
 * onInitViewHolder applies that size and a translucent dark rounded foreground once per holder.
 * bindData then loads the icon with 4dp corners, sizing its placeholder from those same layout
 * params. The placeholder therefore matches imgSize as long as a holder is initialised before it
 * is bound.
 */
package com.valbetor.shanxian.view.main.sx

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.widget.ImageView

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

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SxAdapterScriptHead(rv: RecyclerView) : BaseRvAdapter<SxASHBean>(rv) {

    // 预计算图片宽高
    private val imgSize: Int = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(84f)) / 4

    init {
        setShowFooterView(false)
        setNeedLoadMore(false)
    }

    override fun onLayoutRes(position: Int): Int = R.layout.item_sx_script_hot


    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        // The base setup runs first so the holder's views are ready before the cover is resized
        // and given a foreground.
        super.onInitViewHolder(holder, viewType)

        holder.getView<ImageView>(R.id.ish_cover).let {
            // 设置图片 宽高
            it.layoutParams.width = imgSize
            // Setting both params here, once per holder, keeps every cover square and gives
            // bindData positive sizes for the placeholder shape.
            it.layoutParams.height = imgSize
            // 设置图片前景色
            val r = SizeUtils.dp2px(4f).toFloat()
            // Eight values are four corners, each with an x and a y radius, all 4dp to match the
            // corner rounding in bindData.
            val radii = floatArrayOf(r, r, r, r, r, r, r, r)
            // Null inset and inner radii make this a solid rounded rectangle with no hole.
            val roundRectShape = RoundRectShape(radii, null, null)
            // ShapeDrawable
            val s = ShapeDrawable(roundRectShape)
            // 填充颜色
            s.paint.color = Color.parseColor("#61000000")
            // 画笔 样式
            s.paint.style = Paint.Style.FILL
            // 设置前景色
            it.foreground = s
        }
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: SxASHBean) {
        val coverView = holder.getView<ImageView>(R.id.ish_cover)
        val coverUrl = data.icon
        // This 4dp radius matches the foreground's radius, so the dark overlay lines up with the
        // rounded image edges.
        val cornersSize = SizeUtils.dp2px(4f)
        val mTransformation = MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(
                cornersSize,
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        )
        // The placeholder and error shape reuse imgSize through the layout params set in
        // onInitViewHolder.
        val drawable = ShapeUtils.getShapeDrawable(
            cornersSize,
            placeholderColor,
            coverView.layoutParams.width,
            coverView.layoutParams.height
        )
        Glide.with(coverView.context)
            .load(coverUrl)
            .apply(RequestOptions.bitmapTransform(mTransformation))
            .transition(DrawableTransitionOptions().crossFade(500))
            .error(drawable)
            .placeholder(drawable)
            .into(coverView)
        holder.setText(R.id.ish_name, data.text)
    }
}
