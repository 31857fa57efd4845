/*
 * Shows nearby stores from StoreNearBean data. Each row carries a rounded cover, a collect
 * checkbox, name, address, a formatted distance, a shop-type text, a rating and score, a styled
 * price, tags, and a nested horizontal list of scripts. bindData maps string fields with
 * fallbacks: unparseable numbers become 0, and null text becomes empty. Each bind creates a fresh
 * SxAdapterScriptChild for the inner RecyclerView. Clicks on that inner list reach the optional
 * listener with both the outer and inner positions. The listener must be set before rows are
 * bound, because it is only captured when the child adapter is created.
 */
package com.valbetor.shanxian.view.main.sx

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RatingBar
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
import com.valbetor.shanxian.model.StoreNearBean
import com.valbetor.shanxian.resource.TagView

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SxAdapterStore(rv: RecyclerView) : BaseRvAdapter<StoreNearBean>(rv) {

    /**
     * Each entry of data.shopclass is parsed to an Int and used as an index here, so it must be 0,
     * 1 or 2.
     */
    private val shopClass = arrayOf("圆桌", "密室", "沉浸式")
    /**
     * Optional: bindData checks isInitialized before using it, so leaving it unset just means
     * inner clicks are not forwarded.
     */
    private lateinit var childRvItemClick: (View, View, Int, Int) -> Unit

    fun setChildRvItemClickListener(listener: (View, View, Int, Int) -> Unit) {
        childRvItemClick = listener
    }

    override fun onLayoutRes(position: Int): Int = R.layout.item_home_store

    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        // Registers the collect checkbox for the base adapter's item-child click handling.
        holder.setOnItemChildClickById(R.id.ihs_collected)
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: StoreNearBean) {
        val coverView = holder.getView<ImageView>(R.id.ihs_cover)
        val coverUrl = data.photoVo?.photoUrl ?: ""
        val cornersSize = SizeUtils.dp2px(8f)
        val mTransformation = MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(
                cornersSize,
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        )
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

        holder.getView<CheckBox>(R.id.ihs_collected).let {
            // A null or non-numeric isCollect becomes 0; "1" and also "01" (parsed to 1) check the
            // box, and anything else leaves it unchecked.
            val collect = (data.isCollect?.toIntOrNull() ?: 0).toString()
            it.isChecked = collect == "1"
        }
        holder.setText(R.id.ihs_title, data.name ?: "")
        holder.setText(R.id.ihs_address, data.address ?: "")

        // A null or unparseable distance becomes 0.0; the two-decimal rounding comes from the
        // "%.2f" format, e.g. 1.236 gives "1.24".
        val distance = (data.distance?.toDoubleOrNull() ?: 0.00) * 100.00 / 100.00
        val str = mContext.getString(R.string.distance_u, "%.2f".format(distance))
        holder.setText(R.id.ihs_distance, str)

        // Each label gets two trailing spaces, e.g. shopclass ["0","2"] gives "圆桌  沉浸式  ",
        // including the trailing gap.
        val type = data.shopclass?.joinToString("") { shopClass[it.toInt()] + "  " } ?: ""
        holder.setText(R.id.ihs_type, type)

        holder.getView<RatingBar>(R.id.ihs_rating).let {
            val score = data.avgscore?.toFloatOrNull() ?: 0f
            // The score is halved for the bar, e.g. avgscore "8.6" shows 4.3 stars; a null or
            // unparseable score shows 0.
            it.rating = score / 2
        }

        holder.setText(R.id.ihs_score, "${data.avgscore?.toFloatOrNull() ?: 0f}")
        holder.setText(R.id.ihs_score_count, " | ${data.sumScore}条")

        holder.getView<TextView>(R.id.ihs_price).let {
            // The last three characters are the unit suffix "元/人". It is drawn at 9dp, while the
            // amount before it is bold and red, e.g. "88元/人" has a bold red "88".
            val price = SpannableString("${(data.playPrice)}元/人")
            price.setSpan(
                AbsoluteSizeSpan(9, true),
                price.length - 3,
                price.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            price.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                price.length - 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            price.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF4747")),
                0,
                price.length - 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.text = price
        }

        holder.getView<TagView>(R.id.ihs_tags).let {
            val color = Color.parseColor("#EEEEEE")
            val tags = mutableListOf<TagView.Tag>().apply {
                data.tags?.forEach { item ->
                    add(
                        TagView.Tag(item, color)
                    )
                }
            }
            // All tags share one light grey colour and are passed with a two-space string.
            it.setTags(tags, "  ")
        }

        holder.getView<RecyclerView>(R.id.ihs_scripts).let {
            // A new child adapter is built on every bind, so the inner list always reflects this
            // row's plays; null plays gives an empty list.
            val child = SxAdapterScriptChild(it)
            child.setData(data.plays ?: arrayListOf())
            if (::childRvItemClick.isInitialized) {
                // The outer position is captured at bind time and forwarded together with the
                // row's itemView, the clicked inner view and the inner position.
                child.setOnItemClickListener { _, v, subPos ->
                    childRvItemClick.invoke(holder.itemView, v, position, subPos)
                }
            }
            it.adapter = child
        }
    }
}
