/*
 * Shows VIP price options as three cards per screen width, each with a price, a duration, a
 * monthly average price and a discount tag. Card width and check-area height are fixed once per
 * holder. Selection is driven by each item's isChecked flag, which sets the selected state of the
 * check view.
 */
package com.valbetor.shanxian.view.adapter

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.PriceListBean

class VipPriceAdapter(rv: RecyclerView) : BaseRvAdapter<PriceListBean>(rv) {

    /**
     * Three cards share the screen width minus 74dp. For example, a 1080px screen at 3x density
     * gives (1080 − 222) / 3 = 286px.
     */
    val itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(74f)) / 3

    init {
        setShowFooterView(false)
        setNeedLoadMore(false)
    }

    override fun onLayoutRes(position: Int) = R.layout.item_match_vip_price


    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        val tvTag = holder.getView(R.id.imv_tag) as TextView
        tvTag.background =
            ShapeUtils.getShapeDrawable(SizeUtils.dp2px(3f), ContextCompat.getColor(mContext, R.color.colorMain)) as Drawable
        // The check area's height is set to the card width, which makes that area square.
        holder.getView<View>(R.id.imv_check).layoutParams.height = itemWidth
        holder.itemView.layoutParams.width = itemWidth
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: PriceListBean) {
        val tvDiscount = holder.getView(R.id.imv_tag) as TextView
        tvDiscount.visibility = View.VISIBLE
        val tvMoney = holder.getView(R.id.imv_money) as TextView
        // Only the first character, the currency sign, gets a 16dp size (the true flag means dip
        // units); the digits keep the TextView's own text size.
        val span = SpannableString("￥" + data.price)
        span.setSpan(AbsoluteSizeSpan(16, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvMoney.text = span

        // When chargeMonth is null or empty, the duration falls back to a count of uses,
        // chargeNum; otherwise it shows the number of months.
        if (data.chargeMonth.isNullOrEmpty()){
            holder.setText(R.id.imv_duration, "${data.chargeNum}次")
        }else{
            holder.setText(R.id.imv_duration, "${data.chargeMonth}个月")
        }

        holder.setText(R.id.imv_price, "${data.avgPrice}元/月")
        // The selected state lets the view's drawable state show which price is checked, so
        // changing the choice means updating isChecked on the items and rebinding them.
        holder.getView<View>(R.id.imv_check).isSelected = data.isChecked
    }
}
