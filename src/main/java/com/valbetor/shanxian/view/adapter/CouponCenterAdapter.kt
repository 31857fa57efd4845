/*
 * Fills each coupon row of a RecyclerView list from a CouponCenterBean: a rounded cover image,
 * name, rating and distance line, a two-line styled title, a styled price block and a buy button
 * label. Rendering happens entirely in bindData, which recomputes every span per bind. Taps on the
 * buy button reach the base adapter's child-click handling because setItemChildListener registers
 * it, and onLayoutRes gives every position the same layout.
 */
package com.valbetor.shanxian.view.adapter

import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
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
import com.valbetor.shanxian.model.CouponCenterBean

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class CouponCenterAdapter(rv: RecyclerView) : BaseRvAdapter<CouponCenterBean>(rv) {


    override fun bindData(holder: BaseViewHolder, position: Int, data: CouponCenterBean) {
        val iv = holder.getView<ImageView>(R.id.icc_cover)
        // A null photo falls back to "", so the rounded placeholder shape is shown as the error
        // image.
        val url = data.photoVo?.photoUrl ?: ""
        val radius = SizeUtils.dp2px(8f)
        val multi = MultiTransformation<Bitmap>(
            CenterCrop(),
            RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
        )
        val shapeDrawable = ShapeUtils.getShapeDrawable(
            radius,
            placeholderColor,
            iv.layoutParams.width,
            iv.layoutParams.height
        )
        Glide.with(iv.context).load(url)
            .apply(RequestOptions.bitmapTransform(multi))
            .transition(DrawableTransitionOptions().crossFade(500))
            .error(shapeDrawable)
            .placeholder(shapeDrawable)
            .into(iv)
        // The literal string "null" is treated like a missing name and replaced by "--".
        val name = data.name.takeIf { it.isNullOrEmpty().not() && it != "null" } ?: "--"
        holder.setText(R.id.icc_name, name)
        val score = data.avgscore?.toFloatOrNull() ?: 0f
        val address = data.address
        val distance = data.distance?.toFloatOrNull() ?: 0f
        // Unparsable or null score and distance become 0; for example avgscore "4.5" and distance
        // "2.3" give "4.5分 | " followed by the address and "2.3km".
        holder.setText(R.id.icc_address, "${score}分 | $address${distance}km")

        val tv = holder.getView<TextView>(R.id.icc_title)
        val payment = data.payment
        val pledge = data.pledge
        val workday = data.isWorkday

        // toInt truncates, so payment 49.9 and pledge 100.0 give "49元代100元券" on the first line;
        // isWorkday 1 picks the weekday-only label, any other value the all-week label.
        val text = "${payment?.toInt() ?: 0}元代${pledge?.toInt() ?: 0}元券\n${if (workday==1) "周一至周五可用" else "周一至周日可用"}"
        val spannableString = SpannableString(text)
        val color = ForegroundColorSpan(mContext.getColor(R.color.textColor))
        // Both spans end at the newline index, so only the first line gets the text colour and the
        // 16dp size while the availability line keeps the TextView's style.
        spannableString.setSpan(
            color,
            0,
            spannableString.indexOf("\n"),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        val size = AbsoluteSizeSpan(16, true)
        spannableString.setSpan(
            size,
            0,
            spannableString.indexOf("\n"),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        tv.text = spannableString

        val priceTV = holder.getView<TextView>(R.id.icc_price)
        // The price text is "￥", the payment, a newline, then the pledge, e.g. "￥50.0\n100.0";
        // nulls print as 0.0.
        val priceString = "￥${payment ?: 0.0}\n${pledge ?: 0.0}"
        val priceSpannableString = SpannableString(priceString)
        val priceSp = AbsoluteSizeSpan(14, true)
        // Span 0..1 covers only the currency sign (14dp), span 1..newline enlarges the payment to
        // 35dp, and the strikethrough runs from after the newline to the end, covering the pledge.
        priceSpannableString.setSpan(priceSp, 0 , 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val priceS1 = AbsoluteSizeSpan(35, true)
        priceSpannableString.setSpan(priceS1, 1 ,priceSpannableString.indexOf("\n"), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val priceSS = StrikethroughSpan()
        priceSpannableString.setSpan(priceSS, priceSpannableString.indexOf("\n")+1 ,priceSpannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        priceTV.text = priceSpannableString
        // Only a payment exactly equal to 0.0 shows the claim label; a null payment is not equal
        // to 0.0 and shows the buy label.
        val buyText = if (payment == 0.0) "立即领取" else "立即购买"
        holder.setText(R.id.icc_buy, buyText)
    }

    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        // Registers icc_buy so its clicks are reported through the base adapter's item-child click
        // listener.
        holder.setOnItemChildClickById(R.id.icc_buy)
    }

    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_coupons_center
    }
}
