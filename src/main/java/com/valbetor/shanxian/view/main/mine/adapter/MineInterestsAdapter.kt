/*
 * Binds each InterestsBean to one row of item_mine_interests: a rounded cover loaded with Glide,
 * the shop name with its source, the membership level, the balance and the discount. The styled
 * texts are SpannableStrings whose span ranges are worked out from the fixed prefixes and suffixes
 * of the formatted strings. Editing those literals means moving the span indices to match.
 */
package com.valbetor.shanxian.view.main.mine.adapter

import android.graphics.Typeface.BOLD
import android.text.SpannableString
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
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
import com.valbetor.shanxian.model.InterestsBean
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MineInterestsAdapter(
    rv: RecyclerView
) : BaseRvAdapter<InterestsBean>(rv) {

    override fun bindData(holder: BaseViewHolder, position: Int, data: InterestsBean) {

        //封面图
        val photoView = holder.getView<ImageView>(R.id.imi_shop_cover)
        val url = data.photoVo?.photoUrl ?: ""
        val cornerSize = SizeUtils.dp2px(8f)
        val trans = MultiTransformation(
            CenterCrop(), RoundedCornersTransformation(
                cornerSize,
                0, RoundedCornersTransformation.CornerType.ALL
            )
        )
        // Unlike the evaluation row, the height is not changed here, so the placeholder takes the
        // width and height the layout declares.
        val drawable = ShapeUtils.getShapeDrawable(
            cornerSize, placeholderColor,
            photoView.layoutParams.width, photoView.layoutParams.height
        )
        Glide.with(photoView.context).load(url).apply(
            RequestOptions.bitmapTransform(trans)
        ).transition(
            DrawableTransitionOptions().crossFade(500)
        )
            .error(drawable)
            .placeholder(drawable)
            .into(photoView)
        //店名
        val name = holder.getView<TextView>(R.id.imi_shop_name)
        //加粗
        val nameStr = SpannableString("${data.name}(${data.source})")
        val styleStr = StyleSpan(BOLD)
        // Bold runs from the start up to the first "(", e.g. "Cafe(App)" bolds "Cafe"; if the name
        // itself holds "(", bolding stops there.
        nameStr.setSpan(styleStr, 0, nameStr.indexOf("("), SPAN_INCLUSIVE_EXCLUSIVE)
        name.text = nameStr
        //会员等级
        holder.setText(R.id.imi_level, "会员等级：${data.levelName}")
        //余额
        val balance = holder.getView<TextView>(R.id.imi_balance)
        //加粗
        val balanceStr = SpannableString("余额 ￥${data.balance}")
        //字体大小
        val sizeStr = AbsoluteSizeSpan(10, true)
        // 设置字体大小
        balanceStr.setSpan(sizeStr, 0, 2, SPAN_INCLUSIVE_INCLUSIVE)
        //加粗
        val styleBal = StyleSpan(BOLD)
        // 设置加粗样式
        balanceStr.setSpan(styleBal, 2, balanceStr.length, SPAN_INCLUSIVE_INCLUSIVE)
        // In "余额 ￥12.5" the first two characters "余额" are drawn at 10dp, and from index 2 (the
        // space) to the end the text is bold.
        balance.text = balanceStr

        //折扣
        val discount = holder.getView<TextView>(R.id.imi_discount)
        val discountStr = SpannableString("${data.discount}折")
        //字体大小
        val discountSize = 15
        // 设置字体大小
        discountStr.setSpan(AbsoluteSizeSpan(discountSize, true), discountStr.length - 1, discountStr.length, SPAN_INCLUSIVE_INCLUSIVE)
        discount.text = discountStr
    }

    /**
     * One row layout serves every position.
     */
    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_mine_interests
    }
}
