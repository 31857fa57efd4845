/*
 * Fills banner pages with coupon cards, each showing a cover image, a shortened name, a price line
 * and a tappable strip whose clicks go to an outside listener. The card, strip and cover sizes
 * come lazily from the screen width and are set once in createViewHolder. bindData then reads the
 * cover's layout params to size the placeholder. The click callback is optional and is only called
 * after setOnItemChildClickListener has set it.
 */
package com.valbetor.shanxian.view.main.sx

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.SxHomeCouponBean
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SxHomeCouponAdapter : BaseBannerAdapter<SxHomeCouponBean>() {
    private lateinit var itemChildClick: (view: View, ivChild: View, pos: Int) -> Unit
    private val itemWidth: Int by lazy {
        // The card spans the screen minus 36dp, e.g. 1080 - 108 = 972px.
        ScreenUtils.getScreenWidth() - SizeUtils.dp2px(36f)
    }
    /**
     * Keeps a 340:110 shape: 972 / 340 * 110 = 314px.
     */
    private val itemHeight: Int by lazy {
        (itemWidth / 340F * 110F).toInt()
    }
    private val hbgHeight: Int by lazy {
        // Integer math gives the strip 12/55 of the card: 314 * 12 / 55 = 68px.
        itemHeight * 12 / 55
    }
    private val coverHeight: Int by lazy {
        // The cover gets the rest of the height after the strip and 36dp, e.g. 314 - 68 - 108 =
        // 138px.
        itemHeight - hbgHeight - SizeUtils.dp2px(36f)
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_home_coupon_item

    /**
     * Exposes the card height so the banner container can match it.
     */
    fun getHeight(): Int = itemHeight

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<SxHomeCouponBean> {
        val holder = super.createViewHolder(parent, itemView, viewType)
        val bgImg = holder.findViewById<View>(R.id.ici_bg_img)
        bgImg.layoutParams.height = itemHeight
        val hbgImg = holder.findViewById<View>(R.id.ici_hbg)
        hbgImg.layoutParams.height = hbgHeight
        val cover = holder.findViewById<View>(R.id.ici_cover)
        cover.layoutParams.height = coverHeight
        // The cover is 1.44 times wider than tall, e.g. 138 * 1.44 = 198px.
        cover.layoutParams.width = (coverHeight * 1.44F).toInt()
        return holder
    }

    override fun bindData(
        holder: BaseViewHolder<SxHomeCouponBean>,
        data: SxHomeCouponBean,
        position: Int,
        pageSize: Int,
    ) {
        val cover = holder.findViewById<ImageView>(R.id.ici_cover)
        val coverPath = data.photoVo?.photoUrl ?: ""

        val corner = SizeUtils.dp2px(4f)
        val multi = MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.ALL)
        )
        val drawable =
            ShapeUtils.getShapeDrawable(
                corner,
                placeholderColor,
                cover.layoutParams.width,
                cover.layoutParams.height
            )
        Glide.with(cover.context)
            .load(coverPath)
            .apply(RequestOptions.bitmapTransform(multi))
            .transition(DrawableTransitionOptions().crossFade(500))//配置过渡动画
            .error(drawable)
            .placeholder(drawable)
            .into(cover)

        var name = data.name
        // The literal text "null" is treated like a missing name.
        if (name.isNullOrEmpty() || name == "null") name = ""
        // Only names longer than 10 characters are shortened; otherwise the cleaned name is shown
        holder.findViewById<TextView>(R.id.ici_name).text =
            name.takeIf { it.length > 10 }?.let { it.substring(0, 10) + "..." } ?: name
        // Payment and pledge are printed as they come, so null values appear as "null" in the
        // text.
        val payment = data.payment
        val pledge = data.pledge
        holder.setText(R.id.ici_value, "${payment}元抵${pledge}元券")

        val hbg = holder.findViewById<View>(R.id.ici_hbg)
        // This timestamp is new on each bind, so the 500ms guard only covers repeated taps on the
        // current binding.
        var lastClickTime: Long = 0L
        hbg.setOnClickListener {
            val diff = System.currentTimeMillis() - lastClickTime
            lastClickTime = System.currentTimeMillis()
            // The first tap always passes, because diff is measured from 0; a second tap within
            // 500ms of the one before is ignored.
            if (diff < 500) return@setOnClickListener
            if (this::itemChildClick.isInitialized) {
                // The index bound at the time of the tap is passed to the listener.
                itemChildClick(holder.itemView, it, position)
            }
        }
    }


    fun setOnItemChildClickListener(click: (view: View, ivChild: View, pos: Int) -> Unit) {
        itemChildClick = click
    }
}
