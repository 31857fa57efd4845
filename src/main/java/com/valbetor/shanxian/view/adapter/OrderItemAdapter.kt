/*
 * Shows a list of orders as RecyclerView rows, picking one of two layouts by the order's type:
 * type 2 gets the coupon row and every other type gets the script row. onLayoutRes and bindData
 * branch on the same type test, so the fill method run for a position always matches the layout
 * inflated for it. Both fill methods map combineState to a status label and color, load the cover
 * with an 8dp rounded center-crop, and show the pay button only for state 1. The pay button's id
 * is registered with the base adapter's item-child click handling.
 */
package com.valbetor.shanxian.view.adapter

import android.graphics.Color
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
import com.valbetor.core.expand.getPlaceholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.OrderListBean

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class OrderItemAdapter(rv: RecyclerView) : BaseRvAdapter<OrderListBean>(rv) {

    /**
     * Any type other than 2, unknown values included, falls back to the script layout; io_count is
     * looked up only in the coupon branch, so bindData must keep the same test.
     */
    override fun onLayoutRes(position: Int): Int {
        val data = getItemData(position)
        return if (data.type != 2) {
            R.layout.item_order_script
        } else {
            R.layout.item_order_coupon
        }
    }

    /**
     * Dispatches on the same type test as onLayoutRes; changing one without the other would bind
     * fields against a layout that may not contain them.
     */
    override fun bindData(holder: BaseViewHolder, position: Int, data: OrderListBean) {
        if (data.type != 2) {
            fillOrganize(holder, data)
        } else {
            fillCoupon(holder, data)
        }
    }

    /**
     * Calls super first so the base adapter's own listeners stay in place, then adds io_pay_btn;
     * both fill methods also look up io_pay_btn, so both layouts must contain it.
     */
    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        holder.setOnItemChildClickById(
            R.id.io_pay_btn,
        )
    }


    /**
     * Fills the script-order row; unlike fillCoupon it shows the product name and no quantity.
     */
    private fun fillOrganize(holder: BaseViewHolder, data: OrderListBean) {
        holder.setText(R.id.io_store, data.shopName ?: "")

        val statusView = holder.getView(R.id.io_status) as TextView
        // Each branch sets the text color as well as picking the label, so a recycled row never
        // keeps the previous row's color. States 1 and 3 and any unlisted value, for example 0,
        // use #FF4747; states 2, 4 and 5 use textColorSecond.
        val statusStr = when (data.combineState) {
            1 -> {
                statusView.setTextColor(Color.parseColor("#FF4747"))
                "待付款"
            }
            2 -> {
                statusView.setTextColor(mContext.getColor(R.color.textColorSecond))
                "已完成"
            }
            3 -> {
                statusView.setTextColor(Color.parseColor("#FF4747"))
                "支付失败"
            }
            4 -> {
                statusView.setTextColor(mContext.getColor(R.color.textColorSecond))
                "已退款"
            }
            5 -> {
                statusView.setTextColor(mContext.getColor(R.color.textColorSecond))
                "已取消"
            }
            else -> {
                statusView.setTextColor(Color.parseColor("#FF4747"))
                "订单异常"
            }
        }
        statusView.text = statusStr
        holder.setText(R.id.io_name, data.productName ?: "")
        holder.setText(R.id.io_time, "预定时间：${data.createTime}")
        // When totalAmount is null the fallback Double 0.00 is rendered by the template as 0.0.
        holder.setText(R.id.io_price, "总价：￥${data.totalAmount ?: 0.00}")
        val co = holder.getView(R.id.io_cover) as ImageView
        val photo = data.photoVo?.photoUrl ?: ""
        val radius = SizeUtils.dp2px(8f)
        val transformations = MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
        )

        // The placeholder is a rounded shape with the same radius as the cover, sized from the
        // ImageView's layout params; those are raw layout values, which can be MATCH_PARENT or
        // WRAP_CONTENT constants rather than pixel sizes.
        val drawable = ShapeUtils.getShapeDrawable(
            radius, getPlaceholderColor(),
            co.layoutParams.width, co.layoutParams.height
        )
        // CenterCrop runs before the rounding so the corners are cut on the cropped bitmap; the
        // same drawable serves as placeholder and error image, and the 500 ms cross-fade blends
        // from it to the loaded cover.
        Glide.with(co.context)
            .load(photo)
            .apply(RequestOptions.bitmapTransform(transformations))
            .transition(DrawableTransitionOptions().crossFade(500))
            .error(drawable)
            .placeholder(drawable)
            .into(co)

        // INVISIBLE rather than GONE keeps the button's space, so every row keeps the same layout;
        // setting it on each bind also resets recycled rows.
        val payBtn = holder.getView<View>(R.id.io_pay_btn)
        payBtn.visibility =
            if (data.combineState == 1) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Fills the coupon row the same way as fillOrganize, but shows a quantity instead of a product
     * name. The status mapping and cover loading are duplicated, so a change to one must be made
     * in both.
     */
    private fun fillCoupon(holder: BaseViewHolder, data: OrderListBean) {
        holder.setText(R.id.io_store, data.shopName ?: "")

        val statusView = holder.getView(R.id.io_status) as TextView
        val statusStr = when (data.combineState) {
            1 -> {
                statusView.setTextColor(Color.parseColor("#FF4747"))
                "待付款"
            }
            2 -> {
                statusView.setTextColor(mContext.getColor(R.color.textColorSecond))
                "已完成"
            }
            3 -> {
                statusView.setTextColor(Color.parseColor("#FF4747"))
                "支付失败"
            }
            4 -> {
                statusView.setTextColor(mContext.getColor(R.color.textColorSecond))
                "已退款"
            }
            5 -> {
                statusView.setTextColor(mContext.getColor(R.color.textColorSecond))
                "已取消"
            }
            else -> {
                statusView.setTextColor(Color.parseColor("#FF4747"))
                "订单异常"
            }
        }
        statusView.text = statusStr
        holder.setText(R.id.io_time, "预定时间：${data.createTime}")
        // A null orderNumber is shown as 1.
        holder.setText(R.id.io_count, "数量：${data.orderNumber ?: 1}")
        holder.setText(R.id.io_price, "总价：￥${data.totalAmount ?: 0.00}")
        val co = holder.getView(R.id.io_cover) as ImageView
        val photo = data.photoVo?.photoUrl ?: ""
        val radius = SizeUtils.dp2px(8f)
        val transformations = MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
        )

        val drawable = ShapeUtils.getShapeDrawable(
            radius, getPlaceholderColor(),
            co.layoutParams.width, co.layoutParams.height
        )
        Glide.with(co.context)
            .load(photo)
            .apply(RequestOptions.bitmapTransform(transformations))
            .transition(DrawableTransitionOptions().crossFade(500))
            .error(drawable)
            .placeholder(drawable)
            .into(co)

        val payBtn = holder.getView<View>(R.id.io_pay_btn)
        payBtn.visibility =
            if (data.combineState == 1) View.VISIBLE else View.INVISIBLE
    }

}
