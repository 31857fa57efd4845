/*
 * Binds moment cards in a feed. Each card has a cover taken from the video or photo sub-object by
 * flashType, drawn with center crop and rounded corners, plus a play badge for videos, a title, a
 * nickname, a compact like count and a circular avatar. getCoverHeight clamps the media height,
 * and bindData writes that height into the cover's layout params before it builds the placeholder.
 */
package com.valbetor.shanxian.view.main.ground.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.MomentListBean

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class GroundAdapter(rv: RecyclerView) : BaseRvAdapter<MomentListBean>(rv) {

    /**
     * Bounds in pixels for the cover height, converted from dp once when the adapter is created.
     */
    private val coverMinHeight = SizeUtils.dp2px(131f)
    private val coverMaxHeight = SizeUtils.dp2px(234f)

    /**
     * Clamps a media height into coverMinHeight..coverMaxHeight. A value inside the range is kept,
     * anything below it (including 0 from missing media) becomes coverMinHeight, and anything
     * above it becomes coverMaxHeight.
     */
    private fun getCoverHeight(height: Int): Int {
        return if (height in coverMinHeight..coverMaxHeight) {
            height
        } else if (height in Int.MIN_VALUE..coverMinHeight || height !in coverMaxHeight..Int.MAX_VALUE) {
            coverMinHeight
        } else {
            coverMaxHeight
        }
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: MomentListBean) {
        val cover = holder.getView(R.id.ig_cover) as ImageView
        val params = cover.layoutParams
        // flashType 1 reads the video's height and cover URL; every other type reads the photo's.
        val coverH = getCoverHeight(
            when (data.flashType) {
                1 -> data.flashVideoVo?.height ?: 0
                else -> data.flashPhotoVo?.height ?: 0
            }
        )
        // params is the cover's own layoutParams object, so the placeholder below, which reads
        // cover.layoutParams.height, is sized to this clamped height.
        params.height = coverH
        val coverUrl = when (data.flashType) {
            1 -> data.flashVideoVo?.coverUrl
            else -> data.flashPhotoVo?.photoUrl
        } ?: ""
        val radius = SizeUtils.dp2px(8f)
        val transformation = MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
        )
        // The placeholder uses the same 8dp corner radius as the transformed image, so the card
        // keeps its shape while loading or on failure.
        val placeholder = ShapeUtils.getShapeDrawable(
            radius,
            placeholderColor,
            cover.layoutParams.width,
            cover.layoutParams.height
        )
        Glide.with(cover.context)
            .load(coverUrl)
            .apply(RequestOptions.bitmapTransform(transformation))
            .transition(DrawableTransitionOptions().crossFade(500))
            .error(placeholder)
            .placeholder(placeholder)
            .into(cover)
        val videoCover = holder.getView(R.id.ig_video) as ImageView
        // INVISIBLE rather than GONE keeps the badge's space in the layout for non-video cards.
        videoCover.visibility = when (data.flashType) {
            1 -> View.VISIBLE
            else -> View.INVISIBLE
        }
        holder.setText(R.id.ig_des, data.title ?: "")
        val nick = data.name
        holder.setText(
            R.id.ig_nick,
            if (nick.isNullOrEmpty() || nick == "null") "匿名" else nick
        )
        val likeNum = data.likeNum
        // Same compaction as the follow list: 9999 stays "9999", 25000 becomes "2.5w", 300000000
        // becomes "3.0亿", and a null count shows "0".
        val likeStr = likeNum?.let {
            when (it) {
                in Int.MIN_VALUE until 10000 -> it.toString()
                in 10000 until 100000000 -> "%.1f".format(it / 10000f) + "w"
                in 100000000 until Int.MAX_VALUE -> "%.1f".format(it / 100000000f) + "亿"
                else -> it.toString()
            }
        } ?: "0"
        holder.setText(R.id.ig_thumb, likeStr)

        val avatar = holder.getView(R.id.ig_avatar) as ImageView
        val avatarUrl = data.photoVo?.photoUrl ?: ""
        // A corner radius of half the avatar width makes the placeholder a circle that matches the
        // CircleCrop result.
        val errorAndPlaceHolderDra = ShapeUtils.getShapeDrawable(
            avatar.layoutParams.width / 2,
            placeholderColor,
            avatar.layoutParams.width,
            avatar.layoutParams.height
        )
        Glide.with(avatar.context)
            .load(avatarUrl)
            .transition(DrawableTransitionOptions().crossFade(500))
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(errorAndPlaceHolderDra)
            .error(errorAndPlaceHolderDra)
            .into(avatar)
    }

    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_ground
    }
}
