/*
 * Binds store search results into list rows, each showing a rounded cover image, name, address,
 * distance, score with a half-scale star rating, and a nested list of tags. All work happens in
 * bindData, which reads one StoreSearchBean and fills the views of the item_store layout. Missing
 * text values fall back to fixed labels, and numeric strings that cannot be parsed fall back to 0.
 */
package com.valbetor.shanxian.view.adapter

import android.widget.ImageView
import android.widget.RatingBar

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
import com.valbetor.shanxian.model.StoreSearchBean
import com.valbetor.shanxian.view.main.sx.SxAdapterOrganizeTabs

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class StoreAdapter(rv: RecyclerView) : BaseRvAdapter<StoreSearchBean>(rv) {
    override fun onLayoutRes(position: Int)= R.layout.item_store

    override fun bindData(holder: BaseViewHolder, position: Int, data: StoreSearchBean) {
        val ivCover = holder.getView(R.id.is_cover) as ImageView
        val photoUrl = data.photoVo?.photoUrl ?:""
        // The 8dp radius is used both for rounding the loaded bitmap and for the placeholder
        // shape, so the corners match before and after loading.
        val shapeSize = SizeUtils.dp2px(8f)
        val option = RequestOptions.bitmapTransform(
            MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(shapeSize, 0, RoundedCornersTransformation.CornerType.ALL))
        )
        // The placeholder is sized from the cover view's layout params and is shown both while
        // loading and on failure, including when photoUrl falls back to an empty string.
        val placeHolder = ShapeUtils.getShapeDrawable(
            shapeSize, placeholderColor,
            ivCover.layoutParams.width, ivCover.layoutParams.height)
        Glide.with(ivCover.context).load(photoUrl)
            .apply(option).transition(DrawableTransitionOptions().crossFade(500))
            .error(placeHolder)
            .placeholder(placeHolder)
            .into(ivCover)

        val name = data.name ?:""
        // A name that is the literal text "null" is treated the same as a missing one and replaced
        // with the fallback label.
        holder.setText(R.id.is_name, if (name.isNullOrEmpty() || name =="null") "未知剧本" else name)
        val address = data.address ?:""
        holder.setText(R.id.is_address, if (address.isNullOrEmpty() || address =="null") "--" else address)
        //距离
        val string = mContext.resources.getString(
            R.string.distance_u,
            (data.distance?.toFloatOrNull() ?:0f).toString())
        holder.setText(R.id.is_distance, string)
        //评分
        holder.setText(R.id.is_score, (data.avgscore?.toFloatOrNull() ?:0f).toString())
        val ratingBar = holder.getView(R.id.is_rating) as RatingBar
        // The score is halved for the star bar, so an avgscore of "8.6" shows 4.3 stars while the
        // text still reads 8.6.
        ratingBar.rating = (data.avgscore?.toFloatOrNull() ?:0f) /2
        //标签
        val rvLabel = holder.getView(R.id.is_tabs) as RecyclerView
        // A fresh tag adapter is built on every bind and filled from data.tags, so a recycled row
        // never keeps the previous store's tags; null tags give an empty list.
        val tabsAdapter = SxAdapterOrganizeTabs(rvLabel)
        data.tags?.forEach {
            tabsAdapter.data.add(it)
        }
        rvLabel.adapter = tabsAdapter
    }
}
