/*
 * Lays out AmbiguousBean cards in item_like_me, each shown either in full or blurred and masked.
 * bindData picks the path: members always show in full, and when isILike is set the first four
 * positions do too; everything else goes through fillBlur. Holders are recycled across both paths,
 * so each fill method resets every view property the other changes (image, background, alpha, size
 * and visibility).
 */
package com.valbetor.shanxian.view.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.AmbiguousBean

import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * With isILike left at its default of false, only members are shown unblurred.
 */
class LikeMeAdapter(rv: RecyclerView, private val isILike: Boolean = false) :
    BaseRvAdapter<AmbiguousBean>(rv) {
    override fun onLayoutRes(position: Int): Int = R.layout.item_like_me

    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        // Set once when the holder is created rather than on each bind, so every card keeps a
        // white background with 8dp rounded corners.
        holder.itemView.background = ShapeUtils.getShapeDrawable(SizeUtils.dp2px(8f), Color.WHITE)
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: AmbiguousBean) {
        // Only the exact string "1" marks a member; null or any other value falls through to the
        // position test.
        val isMember = data.isMembers == "1"
        if (isMember) {
            fillDataCommon(holder, data)
        } else if (isILike && position < 4) {
            fillDataCommon(holder, data)
        } else {
            fillBlur(holder, data)
        }
    }

    private fun fillBlur(holder: BaseViewHolder, data: AmbiguousBean) {
        holder.getView<ImageView>(R.id.ilm_cover).run {
            val url = data.photoVo?.photoUrl.orEmpty()
            // Transformations run in order: the photo is center-cropped, blurred with radius 50,
            // then rounded by 8dp on the top corners only. Blur and rounding therefore act on the
            // cropped bitmap.
            val multi = MultiTransformation(
                CenterCrop(),
                BlurTransformation(50),
                RoundedCornersTransformation(
                    SizeUtils.dp2px(8f),
                    0,
                    RoundedCornersTransformation.CornerType.TOP
                )
            )
            Glide.with(this.context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(multi))
                .transition(DrawableTransitionOptions().crossFade(500))
                .into(this)
        }

        holder.getView<ImageView>(R.id.ilm_level).apply {
            // The level icon is cleared and drawn as a faint 44x12dp dark bar, and the nickname
            // below becomes an empty 84x12dp bar, so placeholder shapes stand in for the real
            // values.
            this.setImageDrawable(null)
            this.background = ShapeUtils.getShapeDrawable(
                SizeUtils.dp2px(6f),
                Color.parseColor("#272727")
            )
            this.alpha = 0.3f
            this.layoutParams.width = SizeUtils.dp2px(44f)
            this.layoutParams.height = SizeUtils.dp2px(12f)
        }

        holder.getView<TextView>(R.id.ilm_nick).apply {
            this.text = ""
            this.layoutParams.width = SizeUtils.dp2px(84f)
            this.layoutParams.height = SizeUtils.dp2px(12f)
            this.background = ShapeUtils.getShapeDrawable(
                SizeUtils.dp2px(6f),
                Color.parseColor("#272727")
            )
            this.alpha = 0.3f
        }

        // INVISIBLE keeps the favourite icon's space, so the card layout does not shift between
        // blurred and full cards.
        holder.getView<ImageView>(R.id.ilm_fav).visibility = View.INVISIBLE
    }

    private fun fillDataCommon(holder: BaseViewHolder, data: AmbiguousBean) {
        holder.getView<ImageView>(R.id.ilm_cover).run {
            val url = data.photoVo?.photoUrl.orEmpty()
            val multi = MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(
                    SizeUtils.dp2px(8f),
                    0,
                    RoundedCornersTransformation.CornerType.TOP
                )
            )
            Glide.with(this.context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(multi))
                .transition(DrawableTransitionOptions().crossFade(500))
                .into(this)
        }

        holder.getView<TextView>(R.id.ilm_nick).run {
            // These resets undo the fixed size, dark background and 0.3 alpha that fillBlur may
            // have left on this recycled view.
            this.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            this.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            this.background = null
            this.alpha = 1f
            // The text is the name, two spaces and the age, with a missing name as empty and a
            // missing age as 0. All four spans split at the first double space, so "Amy" aged 20
            // gives "Amy  20": characters 0 to 3 at 14dp bold and 3 to 7 at 12dp normal.
            val spannableString = SpannableString("${data.name ?: ""}  ${data.age ?: 0}")
            spannableString.setSpan(
                AbsoluteSizeSpan(14, true),
                0,
                spannableString.indexOf("  "),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                spannableString.indexOf("  "),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(12, true),
                spannableString.indexOf("  "),
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.NORMAL),
                spannableString.indexOf("  "),
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            this.text = spannableString
        }

        // Restores the level icon to its image at 12x12dp, with no background and full opacity,
        // after any earlier blurred bind.
        holder.getView<ImageView>(R.id.ilm_level).run {
            this.setImageResource(R.mipmap.ic_lz)
            this.background = null
            this.alpha = 1f
            this.layoutParams.width = SizeUtils.dp2px(12f)
            this.layoutParams.height = SizeUtils.dp2px(12f)
        }

        holder.getView<ImageView>(R.id.ilm_fav).visibility = View.VISIBLE
    }
}
