/*
 * Binds coupon cards whose look depends on the constructor's type: 0 or below shows a usable
 * coupon with a red amount and date and a use button, while 1 and above fade the card and show a
 * stamp reading used (1) or expired (higher). Both branches of bindData set the foreground, date
 * color, visibility and tint, so a recycled view keeps nothing from a previous coupon. Only the
 * use button is registered for child clicks.
 */
package com.valbetor.shanxian.view.main.mine.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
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
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.UserCouponsBean

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MineCouponAdapter(
    private val type: Int,
    rv: RecyclerView
) : BaseRvAdapter<UserCouponsBean>(rv) {

    override fun bindData(holder: BaseViewHolder, position: Int, data: UserCouponsBean) {
        val ivCover = holder.getView<ImageView>(R.id.ic_cover)
        val photoUrl = data.photoOss?.photoUrl ?: ""
        // One radius serves both the image corners and the placeholder shape, so the two match.
        val radius = SizeUtils.dp2px(8f)
        val transformations = MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
        )
        // Placeholder and error share a rounded shape sized from the view's layout params, so the
        // card keeps its size until the image arrives.
        val placeholderShape =
            ShapeUtils.getShapeDrawable(
                radius,
                placeholderColor,
                ivCover.layoutParams.width,
                ivCover.layoutParams.height
            )

        Glide.with(ivCover.context)
            .load(photoUrl)
            .apply(RequestOptions.bitmapTransform(transformations))
            .transition(DrawableTransitionOptions().crossFade(500))
            .error(placeholderShape)
            .placeholder(placeholderShape)
            .into(ivCover)

        holder.setText(R.id.ic_name, data.name ?: "")

        val isWorkday = data.isWorkday
        // isWorkday 1 limits use to Monday through Friday (周五); null or any other value allows it
        // through Sunday.
        val weekTime = if (isWorkday != null && isWorkday == 1) "周五" else "周日"
        val isCommon = data.isCommon
        // isCommon 1 says the coupon combines with member discounts; null or any other value says
        // it does not.
        val conditions =
            "周一至${weekTime}可用 | ${if (isCommon != null && isCommon == 1) "和" else "不与"}会员折扣共享"
        holder.setText(R.id.ic_conditions, conditions)
        holder.setText(R.id.ic_date, "有效期至${data.endTime}")

        val icAmount = holder.getView<TextView>(R.id.ic_amount)
        // For pledge 20 the text is "￥20\n抵用券", and the newline sits at index 3.
        val spannableString = SpannableString("￥${data.pledge}\n抵用券")
        if (type == 0) {
            // Only usable coupons color the currency sign and amount red, indices 0 to 3 in the
            // example.
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF4747")),
                0,
                spannableString.indexOf("\n"),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        val size = 35
        // Starting at index 1 enlarges only the amount to 35dp and leaves the currency sign at
        // normal size.
        spannableString.setSpan(
            AbsoluteSizeSpan(size, true),
            1,
            spannableString.indexOf("\n"),
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        icAmount.text = spannableString

        val icSeal = holder.getView<TextView>(R.id.ic_seal)
        // This is reset on every bind because the used and expired branch overwrites it on
        // recycled holders.
        icSeal.text = "去使用"

        if (type > 0) {
            // A semi-transparent white foreground fades the whole card for used or expired
            // coupons.
            holder.itemView.foreground = ColorDrawable(Color.parseColor("#AAFFFFFF"))
            holder.getView<TextView>(R.id.ic_date).setTextColor(mContext.getColor(R.color.textColor))
            holder.getView<View>(R.id.ic_to_use).visibility = View.INVISIBLE

            icSeal.visibility = View.VISIBLE
            // type 1 reads 已使用 (used); 2 or higher reads 已过期 (expired).
            icSeal.text = if (type == 1) "已使用" else "已过期"

            holder.getView<View>(R.id.ic_separated).backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#f8f8f8"))
        } else {
            holder.itemView.foreground = null
            holder.getView<TextView>(R.id.ic_date).setTextColor(Color.parseColor("#FF4747"))
            holder.getView<View>(R.id.ic_to_use).visibility = View.VISIBLE
            holder.getView<View>(R.id.ic_seal).visibility = View.INVISIBLE
            holder.getView<View>(R.id.ic_separated).backgroundTintList = null
        }
    }

    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        // Every card registers ic_to_use, though it is hidden on used and expired coupons.
        holder.setOnItemChildClickById(R.id.ic_to_use)
    }

    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_coupon
    }
}
