/*
 * Binds each OrganizeListBean of the user's organize list to a rounded card from
 * item_mine_organize. onInitViewHolder styles a holder with a white 8dp rounded background and
 * hides is_dfp; bindData never touches either, so that styling holds across binds. bindData fills
 * the cover, title, tags, rating, score, duration, difficulty, start time, remaining time and
 * price. A status of "3" switches the card to a halved price with the original price struck
 * through beside it, and the constructor's type only decides whether aod_boarding shows. Missing
 * or unparsable fields fall back to empty text or zero instead of failing.
 */
package com.valbetor.shanxian.view.main.mine.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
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
import com.valbetor.core.expand.getPlaceholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.OrganizeListBean
import com.valbetor.shanxian.resource.DMSTextView
import com.valbetor.shanxian.resource.TagView

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 *@Description 用户组局列表
 */
class MineOrganizeAdapter(rv: RecyclerView,
                          private val type: Int = 0) :
        BaseRvAdapter<OrganizeListBean>(rv) {
    /**
     * Difficulty labels from R.array.play_difficulty, read on first access; bindData indexes the
     * array with diff parsed as an Int, and a null or non-numeric diff picks index 0.
     */
    private val diffArr: Array<String> by lazy {
        mContext.resources.getStringArray(R.array.play_difficulty)
    }

    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        holder.itemView.background = ShapeUtils.getShapeDrawable(SizeUtils.dp2px(8f), Color.WHITE)
        holder.getView<View>(R.id.is_dfp).visibility = View.INVISIBLE
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: OrganizeListBean) {
        // 背景
        val background = holder.getView<ImageView>(R.id.is_cover)
        val coverUrl = data.playPhotoVo?.photoUrl ?: ""
        val radius = SizeUtils.dp2px(8f)
        // CenterCrop runs before the rounding, so the 8dp corners are cut from the cropped image
        // rather than from the source bitmap.
        val transform = MultiTransformation(CenterCrop(), RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL))
        // One drawable, sized from the ImageView's layout params and rounded with the same radius,
        // serves as both placeholder and error image, so a loading or failed cover keeps the
        // card's shape.
        val drawable = ShapeUtils.getShapeDrawable(radius, getPlaceholderColor(),
                background.layoutParams.width, background.layoutParams.height)
        Glide.with(background.context).load(coverUrl)
                .apply(RequestOptions.bitmapTransform(transform))
                .transition(DrawableTransitionOptions().crossFade(500))
                .error(drawable).placeholder(drawable)
                .into(background)
        // 标题
        val title = data.playName
        // The literal string "null" is treated the same as a missing or empty name.
        val name = if (title.isNullOrEmpty() || title == "null") "未知剧本" else title
        holder.setText(R.id.is_name, name)
        // 标签
        val tags = data.tags ?: emptyList()
        val tagView = holder.getView<TagView>(R.id.is_tagview)
        val tagList = mutableListOf<TagView.Tag>()
        tags.forEach {
            // Every tag gets the same light grey background, and a null tag list yields an empty
            // list passed to setTags.
            var backgroundColor = Color.parseColor("#EEEEEE")
            tagList.add(TagView.Tag(it, backgroundColor))
        }
        tagView.setTags(tagList, "   ")
        // 评分
        val rating = holder.getView<RatingBar>(R.id.is_rating)
        val score = data.score
        val ratingScore = score?.toFloatOrNull() ?: 0f
        // The bar gets half the parsed score, e.g. "8.6" gives 4.3; a null or unparsable score
        // gives 0.
        rating.rating = ratingScore / 2
        // 分数
        holder.getView<TextView>(R.id.is_score).text = data.score ?: "0.0"
        // 设置人数
        val boy = 3
        val girl = 4
        val countStr = mContext.resources.getString(R.string.boy_girl, boy, girl)
        holder.setText(R.id.is_count, countStr)
        // 时长
        val duration = mContext.resources.getString(R.string.hour, data.duration ?: "0")
        holder.setText(R.id.is_duration, duration)
        // 难度
        holder.setText(R.id.is_diff, diffArr[data.diff?.toIntOrNull() ?: 0])
        // 开团时间
        val startTime = data.startTime
        holder.setText(R.id.aod_open_time, startTime ?: "")
        // 剩余时间
        val remainView = holder.getView<DMSTextView>(R.id.aod_remain)
        // poorDate is parsed to a Long, and a null or non-numeric value becomes 0 before
        // DMSTextView receives it.
        val remainMillis = data.poorDate?.toLongOrNull() ?: 0L
        remainView.setText(remainMillis)
        // 价格
        val priceView = holder.getView<TextView>(R.id.aod_price)
        var price = data.price?.toFloatOrNull() ?: 0f
        // Status "3" halves the parsed price, e.g. "98" becomes 49.0; the old-price view below
        // still uses the unhalved string.
        if (data.status == "3") {
            price /= 2
        }
        // Float formatting always adds a decimal, so a price of "98" with another status is shown
        // as "￥98.0元/人".
        val des = "￥${price}元/人"
        val spanString: SpannableString = SpannableString(des)
        // indexOf("/") - 1 is the index of 元, so for "￥98.0元/人" the red span covers 0 to 5, which
        // is "￥98.0".
        spanString.setSpan(ForegroundColorSpan(Color.parseColor("#FF4747")), 0, spanString.indexOf("/") - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The currency sign is 12sp and the digits 16sp, and both are bold through the span on the
        // next lines.
        spanString.setSpan(AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(AbsoluteSizeSpan(16, true), 1, spanString.indexOf("/") - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(StyleSpan(Typeface.BOLD), 0, spanString.indexOf("/") - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // From 元 to the end, "元/人" stays at 12sp with no colour or bold.
        spanString.setSpan(AbsoluteSizeSpan(12, true), spanString.indexOf("/") - 1, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        priceView.text = spanString
        // 半价标志
        holder.getView<View>(R.id.aod_half_tag).visibility = if (data.status == "3") View.VISIBLE else View.INVISIBLE
        // 原价
        val oldPriceView = holder.getView<TextView>(R.id.aod_price_old)
        // The struck-through original price shows only under the same status "3" check that shows
        // aod_half_tag.
        oldPriceView.visibility = if (data.status == "3") View.VISIBLE else View.INVISIBLE
        val oldPriceText = "\u00A5" + (data.price ?: "0.0")
        val spanPrice: SpannableString = SpannableString(oldPriceText)
        // The strikethrough starts at index 1 and leaves the ¥ sign unstruck, e.g. "¥98" strikes
        // only "98".
        spanPrice.setSpan(StrikethroughSpan(), 1, spanPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        oldPriceView.text = spanPrice
        // 拼团
        holder.getView<View>(R.id.aod_boarding).visibility = if (type < 2) View.INVISIBLE else View.VISIBLE

    }

    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_mine_organize
    }
}
