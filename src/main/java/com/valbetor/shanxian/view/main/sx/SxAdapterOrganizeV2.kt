/*
 * Binds one OrganizeListBean per row into the item_main_organize_v2 card. The card shows the cover
 * image, name, tags, rating, player counts, difficulty, member avatars, price, status badges,
 * countdown and shop details. Every nullable or string-typed field falls back to a default, so a
 * sparse bean still binds without nulls. Numeric strings are parsed on the spot with toIntOrNull
 * or toFloatOrNull. The member avatars use a nested RecyclerView whose adapter is rebuilt on every
 * bind.
 */
package com.valbetor.shanxian.view.main.sx

import android.annotation.SuppressLint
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
import com.valbetor.shanxian.model.UserInfoBean
import com.valbetor.shanxian.resource.DMSTextView
import com.valbetor.shanxian.resource.TagView
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SxAdapterOrganizeV2(rv: RecyclerView) : BaseRvAdapter<OrganizeListBean>(rv) {
    /**
     * The difficulty labels are read from resources once, on the first bind, and then reused for
     * every row.
     */
    private val diffArr: Array<String> by lazy {
        mContext.resources.getStringArray(R.array.play_difficulty)
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder, position: Int, data: OrganizeListBean) {
        holder.itemView.background = ShapeUtils.getShapeDrawable(SizeUtils.dp2px(8f), -1)
        // The same rounded placeholder drawable is used while loading and on error. It is sized to
        // the image's layout params so the slot keeps its shape. A missing photo URL becomes an
        // empty string rather than null.
        holder.getView<ImageView>(R.id.is_cover).let { image ->
            val url = data.playPhotoVo?.photoUrl ?: ""
            val px = SizeUtils.dp2px(8f)
            val tx = MultiTransformation(
                CenterCrop(), RoundedCornersTransformation(px, 0, RoundedCornersTransformation.CornerType.ALL)
            )
            val ph = ShapeUtils.getShapeDrawable(px, getPlaceholderColor(), image.layoutParams.width, image.layoutParams.height)
            Glide.with(image.context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(tx))
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .error(ph)
                .placeholder(ph)
                .into(image)
        }
        holder.getView<TextView>(R.id.is_name).text = data.playName
        // INVISIBLE, not GONE, keeps the badge's space, so the other views in a recycled row do
        // not shift.
        holder.getView<View>(R.id.is_clothing).visibility = if (data.dressUp == "1") View.VISIBLE else View.INVISIBLE
        val tags = mutableListOf<TagView.Tag>()
        data.tags?.forEach {
            tags.add(TagView.Tag(it))
        }
        holder.getView<TagView>(R.id.is_tagview).setTags(tags, "  ")
        // The score is halved to fit the rating bar. For example, "8.6" gives 4.3 stars, and a
        // null or non-numeric score gives 0.
        holder.getView<RatingBar>(R.id.is_rating).rating = (data.score?.toFloatOrNull() ?: 0f) / 2
        holder.setText(R.id.is_score, "${data.score ?: "0.0"}")
        holder.setText(R.id.is_count, mContext.resources.getString(R.string.boy_girl, data.male?.toIntOrNull() ?: 0, data.female?.toIntOrNull() ?: 0))
        holder.setText(R.id.is_duration, mContext.resources.getString(R.string.hour, "${data.duration ?: "0"}"))
        // The parsed diff value is used directly as an index into the difficulty labels. A null or
        // unparsable diff selects the first label.
        holder.setText(R.id.is_diff, diffArr[data.diff?.toIntOrNull() ?: 0])
        // A new SxAdapterAvatarV2 is built for each bind, so a recycled row never keeps the
        // previous row's users. A null userList becomes an empty list.
        holder.getView<RecyclerView>(R.id.iso_members).let {
            val next = data.notShowNum?.toIntOrNull() ?: 0
            val adapter = SxAdapterAvatarV2(it, next)
            adapter.setData((data.userList ?: ArrayList<UserInfoBean>()) as ArrayList<UserInfoBean>)
            it.adapter = adapter
        }
        holder.setText(R.id.iso_remain, data.lack ?: "")
        holder.setText(R.id.aod_open_time, data.startTime ?: "")
        holder.getView<TextView>(R.id.aod_price).let {
            val string = "￥${data.price ?: "0.0"} 元/人"
            val ss = SpannableString(string).apply {
                // The spans are cut at indexOf("/") - 1. For "￥25 元/人" that index is 4, so "￥25 "
                // is red and bold, the sign is 12sp, "25 " is 16sp, and "元/人" is 12sp.
                setSpan(ForegroundColorSpan(Color.parseColor("#FF4747")), 0, string.indexOf("/") - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(16, true), 1, string.indexOf("/") - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), 0, string.indexOf("/") - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(12, true), string.indexOf("/") - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            it.text = ss
        }
        holder.getView<View>(R.id.aod_half_tag).visibility = if (data.status == "3") View.VISIBLE else View.INVISIBLE
        // This view is shown only when status is "3", together with the half tag. The
        // strikethrough starts at index 1, so the currency sign is not struck out.
        holder.getView<TextView>(R.id.aod_price_old).let {
            it.visibility = if (data.status == "3") View.VISIBLE else View.INVISIBLE
            val string = "¥${data.price ?: "0.0"}"
            val ss = SpannableString(string).apply {
                setSpan(StrikethroughSpan(), 1, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            it.text = ss
        }
        // The boarding badge is shown only for status "1". Like the other status badges, it stays
        // INVISIBLE otherwise to keep the row's layout fixed.
        holder.getView<View>(R.id.aod_boarding).visibility = if (data.status == "1") View.VISIBLE else View.INVISIBLE
        holder.getView<DMSTextView>(R.id.aod_remain).let {
            // poorDate is parsed to a Long, with 0 when it is missing or non-numeric, before it is
            // handed to the DMSTextView.
            val date = data.poorDate?.toLongOrNull() ?: 0L
            it.setText(date)
        }

        holder.setText(R.id.iso_shop_name, data.shopName ?: "")
        holder.setText(R.id.iso_shop_address, data.shopAddr ?: "")
        // A missing distance is shown as "0.0" through the distance_u format string.
        holder.setText(R.id.iso_shop_distance, mContext.resources.getString(R.string.distance_u, data.distance ?: "0.0"))
    }

    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_main_organize_v2
    }
}
