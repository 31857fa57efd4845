/*
 * Renders a store's group list as three row kinds chosen by each item's type, which holds a layout
 * resource id: one shop header, date separator rows and group rows with a pay button. The host
 * calls setShopInfo(info, collection) to store the shop and its collected flag, and the header
 * reads them each time it binds. onLayoutRes passes the type to view creation, where the sticky
 * type is mapped to the plain text layout. onInitViewHolder styles that text row once per holder,
 * and bindData picks a binder by type. The paging footer and load-more are switched off at
 * construction.
 */
package com.valbetor.common.ui.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valbetor.common.R
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.model.ShopInfoBean
import com.valbetor.shanxian.model.TeamBean
import com.valbetor.shanxian.model.TeamModelBean

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 组局 商家信息
 */
class SxStoreOrganizingAdapter(rv: RecyclerView) : BaseRvAdapter<TeamModelBean>(rv) {

    /**
     * Shop shown in the header row; while it is null the header shows empty text and a distance of
     * 0.0.
     */
    private var shopInfo: ShopInfoBean? = null

    private var isCollection = false


    init {
        setShowFooterView(false)
        setNeedLoadMore(false)
    }


    companion object {
        val ITEM_HEAD = R.layout.item_store_organizing_head
        val ITEM_STICKY = R.layout.item_text
        val ITEM_DEFAULT = R.layout.item_store_organizing
    }


    /**
     * Only stores the values and does not notify the adapter, so the header shows them only after
     * the caller refreshes that row.
     */
    fun setShopInfo(info: ShopInfoBean, collection: Boolean = false) {
        this.shopInfo = info
        this.isCollection = collection
    }


    /**
     * Because the type is a layout id, the base class can use it both as the view type and as the
     * layout to inflate.
     */
    override fun onLayoutRes(position: Int): Int {
        return mData[position].type
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // 11259375 is the sticky header view type, rendered with the plain text layout
        return super.onCreateViewHolder(parent, if (viewType == 11259375) ITEM_STICKY else viewType)
    }


    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        // Runs once per created holder, not per bind, so the 50dp height, vertical centering,
        // colour and 24dp left padding carry over to every reuse of a separator row.
        if (viewType == ITEM_STICKY) {
            holder.getView<TextView>(R.id.it_text).apply {
                layoutParams.height = SizeUtils.dp2px(50F)
                gravity = Gravity.CENTER_VERTICAL
                setTextColor(mContext.getColor(R.color.textColor))
                setPadding(SizeUtils.dp2px(24F), 0, 0, 0)
            }
        }
    }


    override fun bindData(holder: BaseViewHolder, position: Int, data: TeamModelBean) {
        when (data.type) {
            ITEM_HEAD -> {
                setShopInfo(holder)
            }
            ITEM_STICKY -> {
                // A group with no startDate shows a fixed fallback label instead.
                holder.setText(R.id.it_text, data.data.startDate ?: "未知时间")
            }
            ITEM_DEFAULT -> {
                setDefaultItem(holder, data.data)
            }
        }
    }


    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        if (viewType == ITEM_DEFAULT) {
            // Only group rows have the pay view, so only they register it for child-click
            // callbacks.
            holder.setOnItemChildClickById(R.id.iso_pay)
        }
    }


    private fun setShopInfo(holder: BaseViewHolder) {
        holder.getView<ImageView>(R.id.iso_pic).apply {
            val radius = SizeUtils.dp2px(8F)
            // Center-crops first, then rounds all four corners with an 8dp radius and no margin.
            val option = RequestOptions.bitmapTransform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransformation(
                        radius,
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                )
            )
            // The same rounded shape, sized from the view's layout params, serves as placeholder
            // and error image; a null shop or photo URL loads an empty string and so ends on it.
            val placeHolder = ShapeUtils.getShapeDrawable(
                radius,
                placeholderColor,
                this.layoutParams.width,
                this.layoutParams.height
            )
            Glide.with(context)
                .load(shopInfo?.photoVo?.photoUrl ?: "")
                .apply(option)
                .transition(DrawableTransitionOptions().crossFade(500))
                .error(placeHolder)
                .placeholder(placeHolder)
                .into(this)
        }
        holder.setText(R.id.iso_name, shopInfo?.name ?: "")
        holder.setText(R.id.iso_address, shopInfo?.address ?: "")
        // The distance string is rounded to two decimals, e.g. "1.236" gives 123.6, which rounds
        // to 124 and then 1.24; a null or unparsable value gives 0.0.
        holder.setText(R.id.iso_distance, mContext.getString(R.string.distance_u, (Math.round((shopInfo?.distance?.toDoubleOrNull() ?: 0.00)*100.00) / 100.00).toString()))
        val isc = holder.getView<CheckBox>(R.id.iso_collect)
        // The checkbox is set from the stored flag on every bind, so it reflects the last value
        // passed to setShopInfo.
        isc.isChecked = isCollection
    }


    private fun setDefaultItem(holder: BaseViewHolder, data: TeamBean) {
        holder.setText(R.id.iso_name, data.playName ?: "")
        holder.getView<TextView>(R.id.iso_time_num).apply {
            // A lack of "3" gives a count of 3, and a null or non-numeric lack gives 0; a missing
            // start time shows "--".
            val str = (data.startTime ?: "--") + "    等" + (data.lack?.toIntOrNull() ?: 0).toString() + "人"
            val result = SpannableString(str)
            val foregroundColorSpan = ForegroundColorSpan(mContext.getColor(R.color.textColor))
            // Only the text before the first space is coloured, which is the start time unless the
            // time itself contains a space.
            result.setSpan(foregroundColorSpan, 0, result.indexOf(" "), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            text = result
        }
        holder.getView<TextView>(R.id.iso_price).apply {
            // A price of "25.00" builds "￥25.00 元/人", and a null price shows "0.00".
            val str = "￥" + (data.price ?: "0.00") + " 元/人"
            val result = SpannableString(str)
            val absoluteSizeSpan = AbsoluteSizeSpan(15, true)
            // The size span starts at index 1 to skip the currency sign, so only the amount is
            // 15dp, while the bold span also covers the sign; both spans stop at the first space.
            result.setSpan(absoluteSizeSpan, 1, result.indexOf(" "), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            val styleSpan = StyleSpan(Typeface.BOLD)
            result.setSpan(styleSpan, 0, result.indexOf(" "), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            text = result
        }
    }
}
