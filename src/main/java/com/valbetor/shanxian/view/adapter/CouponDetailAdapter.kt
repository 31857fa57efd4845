/*
 * Renders a coupon detail screen as one RecyclerView of mixed rows, where each MultiItemBean's
 * itemType is both its layout resource and its view type. onInitViewHolder does setup once per
 * created holder: it sizes image rows, adds a play icon and attaches the nine-grid image adapter.
 * bindData casts each row's payload and hands it to a matching fill method, and
 * setItemChildListener registers the buy button click. Store rows build a nested adapter for their
 * play list. Images go through the private loadImage extension, which center-crops, rounds corners
 * and shows a rounded placeholder sized from the view's layout params.
 */
package com.valbetor.shanxian.view.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.chip.ChipGroup
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.getPlaceholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.CouponDetailBean
import com.valbetor.shanxian.model.MultiItemBean
import com.valbetor.shanxian.model.PhotoInCoupons
import com.valbetor.shanxian.model.PlayInCoupons
import com.valbetor.shanxian.resource.TagView
import com.valbetor.shanxian.resource.nineimg.NineGridImageView
import com.valbetor.shanxian.resource.nineimg.NineGridImageViewAdapter

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class CouponDetailAdapter(rv: RecyclerView) :
    BaseRvAdapter<MultiItemBean>(rv) {

    /**
     * Turns off the base adapter's load-more and footer, so the list shows only the rows placed in
     * data.
     */
    init {
        setNeedLoadMore(false)
        setShowFooterView(false)
    }

    /**
     * These are layout resource ids, so a row's itemType picks its layout through onLayoutRes. The
     * same value then arrives as viewType in onInitViewHolder and setItemChildListener.
     */
    companion object {
        const val ITEM_IMAGE = R.layout.item_image_pre
        const val ITEM_COUPON = R.layout.item_coupon_detail
        const val ITEM_STORE = R.layout.item_home_store
        const val ITEM_TAGS = R.layout.item_coupon_tag
        const val ITEM_REVIEWS = R.layout.item_reviews
    }

    /**
     * Image rows span the full screen width and are 0.6 of it tall, e.g. a 1080 px screen gives
     * 1080 x 648.
     */
    private val itemImgWidth = ScreenUtils.getScreenWidth()
    private val itemImgHeight = (itemImgWidth * 0.6).toInt()

    /**
     * Holds store type names indexed by the numeric codes in shopType. The array is read from
     * resources once, on first use.
     */
    private val storeType by lazy {
        mContext.resources.getStringArray(R.array.store_type)
    }

    /**
     * The itemType is returned unchanged as the view type, so it must be one of the ITEM_
     * constants for bindData to fill the row.
     */
    override fun onLayoutRes(position: Int): Int {
        return data[position].itemType
    }

    /**
     * Runs once per created holder, so the sizing, padding and added views persist across every
     * later rebind of that holder.
     */
    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        when (viewType) {
            ITEM_IMAGE -> {
                val itemView = holder.itemView
                itemView.apply {
                    layoutParams.width = itemImgWidth
                    layoutParams.height = itemImgHeight
                    setPadding(SizeUtils.dp2px(24f), SizeUtils.dp2px(10f), SizeUtils.dp2px(24f), 0)
                    // The lookup stops a second play icon from being added if the layout already
                    // has ii_play. fillImageItem later finds this view by id. The cast requires
                    // the item root to be a ConstraintLayout.
                    if (findViewById<View>(R.id.ii_play) == null) {
                        (this as ConstraintLayout).run {
                            val view = ImageView(mContext).apply {
                                id = R.id.ii_play
                                setImageResource(R.mipmap.ic_play_t)
                                imageTintList = ColorStateList.valueOf(Color.WHITE)
                                // Pins the 24dp icon to the top-right corner of ii_img, inset 12dp
                                // from the top and the right.
                                layoutParams =
                                    ConstraintLayout.LayoutParams(SizeUtils.dp2px(24f), SizeUtils.dp2px(24f)).apply {
                                        rightToRight = R.id.ii_img
                                        topToTop = R.id.ii_img
                                        setMargins(0, SizeUtils.dp2px(12f), SizeUtils.dp2px(12f), 0)
                                    }
                            }
                            addView(view)
                        }
                    }
                }
            }
            ITEM_REVIEWS -> {
                // The grid adapter is attached once per holder; fillItemReviews only supplies the
                // URL list on each bind. A null url is passed on as an empty string.
                holder.getView<NineGridImageView>(R.id.ir_pics)
                    .setAdapter(object : NineGridImageViewAdapter<String>() {
                        override fun onDisplayImage(context: Context?, imageView: ImageView?, url: String?) {
                            imageView?.apply {
                                loadImage(url ?: "", SizeUtils.dp2px(8f), getPlaceholderColor())
                            }
                        }
                    })
            }
        }
    }

    /**
     * Coupon, store, tags and reviews rows all carry the same CouponDetailBean, while image rows
     * carry a PhotoInCoupons. A payload of the wrong type throws ClassCastException, and an
     * unknown itemType binds nothing.
     */
    override fun bindData(holder: BaseViewHolder, position: Int, data: MultiItemBean) {
        when (data.itemType) {
            ITEM_COUPON -> {
                fillItemCoupon(holder, position, data.data as CouponDetailBean)
            }
            ITEM_STORE -> {
                fillItemStore(holder, position, data.data as CouponDetailBean)
            }
            ITEM_IMAGE -> {
                fillImageItem(holder, position, data.data as PhotoInCoupons)
            }
            ITEM_TAGS -> {
                fillItemTags(holder, position, data.data as CouponDetailBean)
            }
            ITEM_REVIEWS -> {
                fillItemReviews(holder, position, data.data as CouponDetailBean)
            }
        }
    }

    private fun fillImageItem(holder: BaseViewHolder, position: Int, data: PhotoInCoupons) {
        when (data.photoType) {
            // photoType 1 loads the video cover and shows ii_play. Any other value loads photoVo
            // and hides it.
            1 -> {
                holder.getView<ImageView>(R.id.ii_img).apply {
                    loadImage(data.videoVo?.coverUrl ?: "", SizeUtils.dp2px(8f), getPlaceholderColor())
                }
                // Visibility is set in both branches, so a recycled holder that last showed a
                // video is reset to the right state.
                holder.getView<View>(R.id.ii_play).setVisibility(View.VISIBLE)
            }
            else -> {
                holder.getView<ImageView>(R.id.ii_img).apply {
                    loadImage(data.photoVo?.photoUrl ?: "", SizeUtils.dp2px(8f), getPlaceholderColor())
                }
                holder.getView<View>(R.id.ii_play).setVisibility(View.INVISIBLE)
            }
        }
    }

    private fun fillItemCoupon(holder: BaseViewHolder, position: Int, data: CouponDetailBean) {
        // A name is treated as missing when it is null, empty or the literal text "null", and "--"
        // is shown instead.
        holder.setText(R.id.icd_store, if (data.name.isNullOrEmpty() || data.name == "null") {
            "--"
        } else {
            data.name
        })
        // The title joins payment and pledge, e.g. payment 9.9 and pledge 20 give "9.9元代20元券".
        holder.setText(R.id.icd_name, data.payment.toString() + "元代" + data.pledge.toString() + "元券")
        val showTime = if (data.isWorkday == 1) {
            "周一至周五"
        } else {
            "周一至周日"
        }
        // isWorkday 1 picks the weekday label and any other value the all-week label. The dashes
        // in endTime become dots.
        holder.setText(R.id.icd_valid, showTime + "可用 | 截止日期：" + data.endTime?.replace("-", "."))

        // The span shrinks only the first character, the currency sign, to 10sp. A null payment
        // prints as 0.0.
        holder.getView<TextView>(R.id.icd_amount).text = SpannableString("￥${data.payment ?: 0.0}").apply {
            setSpan(AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        holder.getView<TextView>(R.id.icd_buy_text).apply {
            // A null or zero payment shows the claim label, and any other amount shows the
            // purchase label.
            text = if ((data.payment ?: 0.0) == 0.0) {
                "立即领取"
            } else {
                "立即购买"
            }
        }

        // Stock is gross minus soldOut, with a null soldOut counted as 0; a null gross makes the
        // stock 0. E.g. gross 100 and soldOut 30 give 库存70.
        val count = data.gross?.let { it - (data.soldOut ?: 0) } ?: 0
        holder.setText(R.id.icd_count, "库存${count}  已售${data.soldOut ?: 0}")

        // validState 1 shows validDay unchanged. Any other state wraps it as days after claiming,
        // e.g. validDay 7 gives "领取后7天有效".
        val validTime = if (data.validState == 1) {
            "${data.validDay}"
        } else {
            "领取后" + "${data.validDay}" + "天有效"
        }

        val num = data.limitGross
        // isCommon 1 leaves the prefix empty; any other value inserts the negation before the
        // sharing rule.
        val buyTag = if (data.isCommon == 1) {
            ""
        } else {
            "不可"
        }

        // trimIndent removes the 12-space common indent and the blank closing line. The value
        // lines therefore keep a one-space offset under their headings.
        holder.setText(
            R.id.icd_content, """
            使用规则
            ·有效期：
             $validTime（周末、法定节假日通用）
            ·限领取：
             ${num}张
            ·使用要求：
             ${buyTag}与专属会员优惠同享

            详细规则
            ·${data.rulesContent}
        """.trimIndent()
        )
    }

    /**
     * Fills the shared home store layout from the coupon's bean. The collected box is always
     * forced checked and ihs_line is always hidden.
     */
    private fun fillItemStore(holder: BaseViewHolder, position: Int, data: CouponDetailBean) {
        // 图片
        holder.getView<ImageView>(R.id.ihs_cover)
            .loadImage(data.photoOss?.photoUrl ?: "", SizeUtils.dp2px(8f), getPlaceholderColor())

        holder.getView<CheckBox>(R.id.ihs_collected).isChecked = true

        // 标题
        holder.setText(R.id.ihs_title, if (data.name.isNullOrEmpty() || data.name == "null") {
            "--"
        } else {
            data.name
        })

        // 位置
        holder.setText(
            R.id.ihs_address, if (data.address.isNullOrEmpty() || data.address == "null") {
                "--"
            } else {
                data.address
            }
        )

        // 距离
        holder.setText(
            R.id.ihs_distance, mContext.getString(R.string.distance_u, if (data.distance.isNullOrEmpty() || data.distance == "null") {
                "0.0"
            } else {
                data.distance
            })
        )

        // 店铺类型
        holder.setText(R.id.ihs_type, buildString {
            // Each element of shopType is converted with toInt() and used as an index into
            // store_type. The names are joined with no separator, and an index outside the array
            // throws.
            data.shopType?.forEach {
                append(
                    storeType[it.toInt()]
                )
            }
        })

        // 评分、星数
        holder.getView<RatingBar>(R.id.ihs_rating).rating = (data.score?.toFloatOrNull() ?: 0F).div(2)
        // The parsed score is halved for the rating bar but shown in full as text, e.g. "8.6"
        // gives 4.3 stars and "8.6". An unparsable or null score gives 0.
        holder.setText(R.id.ihs_score, (data.score?.toFloatOrNull() ?: 0F).toString())
        holder.setText(R.id.ihs_score_count, " | ${data.scoreNum}条")

        // 人均价格
        holder.getView<TextView>(R.id.ihs_price).text =
            SpannableString("${data.averagePrice ?: 0.0}元/人").apply {
                // The last three characters, "元/人", are drawn at 9sp, and the number before them
                // is bold and red. E.g. 58.0 gives "58.0元/人", with spans over 0..4 and 4..7.
                setSpan(AbsoluteSizeSpan(9, true), length - 3, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), 0, length - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF4747")),
                    0,
                    length - 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }


        // 状态行
        holder.getView<View>(R.id.ihs_line).visibility = View.INVISIBLE

        // 标签
        holder.getView<TagView>(R.id.ihs_tags)
            .setTags(ArrayList(data.tagName?.map { TagView.Tag(it) } ?: emptyList()), "  ")

        // 剧本
        holder.getView<RecyclerView>(R.id.ihs_scripts).apply {
            // A new nested adapter is created on every bind. Inside the object, a bare data refers
            // to the outer CouponDetailBean parameter, while this.data is the nested adapter's own
            // list.
            adapter = object : BaseRvAdapter<PlayInCoupons>(this) {
                init {
                    setShowFooterView(false)
                    setNeedLoadMore(false)
                    data?.plays?.forEach { this.data.add(it) }
                }

                // Every play uses the same layout, so there is a single view type.
                override fun onLayoutRes(position: Int): Int {
                    return R.layout.item_main_sx_src
                }

                override fun bindData(holder: BaseViewHolder, position: Int, pic: PlayInCoupons) {
                    holder.getView<ImageView>(R.id.item_sx_cover)
                        .loadImage(pic.photoVo?.photoUrl ?: "", SizeUtils.dp2px(8f), getPlaceholderColor())

                    holder.getView<ImageView>(R.id.item_sx_tag).apply {
                        setImageResource(
                            when (pic.isLimit) {
                                1 -> R.mipmap.ic_tcx
                                2 -> R.mipmap.ic_tdj
                                else -> R.mipmap.ic_thz
                            }
                        )
                    }

                    holder.getView<ImageView>(R.id.item_sx_tag).setVisibility(
                        if (pic.isLimit == 0)
                            View.INVISIBLE
                        else
                            View.VISIBLE
                    )

                    holder.setText(
                        R.id.item_sx_name, if (pic.name.isNullOrEmpty() || pic.name == "null") {
                            "--"
                        } else {
                            pic.name
                        }
                    )
                }
            }
        }
    }


    private fun fillItemTags(holder: BaseViewHolder, position: Int, data: CouponDetailBean) {
        // Fills featured_reviews with a fixed count argument rather than a value from data.
        holder.setText(R.id.ict_count, mContext.getString(R.string.featured_reviews, "155"))

        holder.getView<ChipGroup>(R.id.ict_tags).apply {
            // The return leaves fillItemTags itself, because apply is inline. A group already
            // holding six chips is left alone on rebind, and any other count is cleared and
            // rebuilt.
            if (childCount == 6) return
            removeAllViews()
            repeat(6) {
                CheckBox(mContext).apply {
                    layoutParams = ChipGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(30f))
                    setPadding(SizeUtils.dp2px(10f), 0, SizeUtils.dp2px(10f), 0)
                    setTextColor(mContext.getColor(R.color.textColor))
                    textSize = 12f
                    // Removing the button drawable and using the oval border selector makes each
                    // CheckBox look and toggle like a chip.
                    setButtonDrawable(null)
                    background = mContext.getDrawable(R.drawable.selector_oval_check_border)
                    text = "剧情精彩(2)"
                    // CheckBox has no addView, so this call resolves to the enclosing ChipGroup
                    // and adds the box to it.
                    addView(this)
                }
            }
        }
    }

    private fun fillItemReviews(holder: BaseViewHolder, position: Int, data: CouponDetailBean) {
        // The corner radius is half the width, so the placeholder is round to match CircleCrop. It
        // reads the width and height from layoutParams, so these must be fixed pixel sizes.
        holder.getView<ImageView>(R.id.ir_avatar).apply {
            val placeholder = ShapeUtils.getShapeDrawable(
                layoutParams.width / 2,
                getPlaceholderColor(),
                layoutParams.width,
                layoutParams.height
            )
            Glide.with(context)
                .load("http://up.enterdesk.com/edpic/84/9d/fb/849dfb1f39ca18356489b1c12e62dbc6.jpg")
                .transition(DrawableTransitionOptions().crossFade(500))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(placeholder)
                .error(placeholder)
                .into(this)
        }

        holder.setText(R.id.ir_nick, "示例用户")
        holder.getView<RatingBar>(R.id.ir_rating).rating = 4F
        holder.setText(R.id.ir_score, "8.0")
        holder.setText(R.id.ir_content, "这个房间是新开的，有七个，挺宽敞的，装修得很漂亮，每个房间都有不同的主题~")
        holder.getView<NineGridImageView>(R.id.ir_pics).setImagesData(buildList {
            // The picture count is position % 9, so it ranges from 0 to 8 images, e.g. position 11
            // shows 2.
            repeat(position % 9) {
                add("https://mmbiz.qpic.cn/mmbiz_jpg/4SvIedib8MRo453kfVypqn5oHoke257h5DqicNuu9jqOs08U3o6oMtl7SpsHNFnOxJbuOU3QQicjw4C3A1hUtgA1A/640?wx_fmt=jpeg&tp=webp&wxfrom=5&wx_lazy=1&wx_co=1")
            }
        })

        holder.setText(R.id.ir_time_address, "38分钟前 北京市")
        holder.setText(R.id.ir_comment, "55825")
        holder.setText(R.id.ir_thumb, "56856")
    }

    /**
     * Only the coupon row registers a child click, on icd_buy. The click reaches whatever listener
     * the base adapter exposes.
     */
    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        when (viewType) {
            ITEM_COUPON -> {
                holder.setOnItemChildClickById(R.id.icd_buy)
            }
        }
    }

}

// Center-crops the image with rounded corners and shows a rounded placeholder while loading or on error.
private fun ImageView.loadImage(url: String, radius: Int, placeholderColor: Int) {
    // The radius is in pixels (callers pass dp2px(8f)) and is shared by the crop transformation
    // and the placeholder. The placeholder's size comes from layoutParams, not from the measured
    // view.
    val placeholder = ShapeUtils.getShapeDrawable(radius, placeholderColor, layoutParams.width, layoutParams.height)
    Glide.with(context)
        .load(url)
        .apply(
            RequestOptions.bitmapTransform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
                )
            )
        )
        .transition(DrawableTransitionOptions().crossFade(500))
        .error(placeholder)
        .placeholder(placeholder)
        .into(this)
}
