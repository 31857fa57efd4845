/*
 * Binds one group-listing row: rounded cover, limit badge, gender ratio, score, title, costume
 * flag, tags, a member-avatar strip, the shop block and the price, all read from the
 * OrganizeListBean passed to bindData. Null or unparsable fields fall back to empty text or zero.
 * The avatar strip gets a new SxAdapterAvatarV2 on every bind, so nothing carries over when a
 * holder is recycled. Mixed-style text is built as SpannableString, with span ranges found from
 * the newline and the first space in the composed text.
 */
package com.valbetor.shanxian.view.main.sx

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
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
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.OrganizeListBean
import com.valbetor.shanxian.model.UserInfoBean
import com.valbetor.shanxian.resource.DMSTextView
import com.valbetor.shanxian.resource.TagView

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SxAdapterOrganizeV3(rv: RecyclerView) : BaseRvAdapter<OrganizeListBean>(rv) {
    private val diffArr by lazy { mContext.resources.getStringArray(R.array.play_difficulty) }

    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_main_organize_v3
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: OrganizeListBean) {
        holder.itemView.background = ShapeUtils.getShapeDrawable(SizeUtils.dp2px(8f), Color.WHITE)
        holder.getView<ImageView>(R.id.is_cover).apply {
            val mTransformation = MultiTransformation(
                CenterCrop(),
                RoundedCornersTransformation(
                    SizeUtils.dp2px(8f), 0, RoundedCornersTransformation.CornerType.ALL
                )
            )
            // One rounded drawable, sized from the ImageView's layout params, is used as both the
            // placeholder and the error image, and a null photoUrl is passed as an empty string.
            val errorPlaceDrawable = ShapeUtils.getShapeDrawable(
                SizeUtils.dp2px(8f), placeholderColor, layoutParams.width, layoutParams.height
            )
            Glide.with(context).load(data.playPhotoVo?.photoUrl ?: "").apply(
                RequestOptions.bitmapTransform(mTransformation)
            ).transition(DrawableTransitionOptions().crossFade(500))
                .error(errorPlaceDrawable)
                .placeholder(errorPlaceDrawable).into(this)
        }
        holder.getView<TextView>(R.id.is_city_limit).apply {
            // isLimit 0 hides the badge but keeps its space. Null or any other value shows it: 1
            // and 2 get their own labels, everything else gets the last label, and only 2 uses the
            // exclusive background.
            if (data.isLimit != null && data.isLimit == 0) {
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
                text = when (data.isLimit) {
                    1 -> "城限"
                    2 -> "独家"
                    else -> "不限"
                }
                setBackgroundResource(
                    if (data.isLimit != null && data.isLimit == 2) R.drawable.ic_bg_exclusive
                    else R.drawable.ic_bg_limit
                )
            }
        }
        //性别比例
        val m = data.male?.toIntOrNull() ?: 0
        // Null or non-numeric counts become 0. When both are 0 the fixed label is shown;
        // otherwise, for example, male "3" and female "2" format R.string.boy_girl with 3 and 2.
        val f = data.female?.toIntOrNull() ?: 0
        val bg: String = if (m + f <= 0) {
            "反串"
        } else {
            mContext.getString(R.string.boy_girl, m, f)
        }
        holder.setText(R.id.is_role_score, bg)

        // A null, empty or literal "null" score shows the no-score text.
        holder.setText(
            R.id.is_score,
            if (data.score.isNullOrEmpty() || "null" == data.score) "暂无评分" else data.score
        )
        //标题
        holder.getView<TextView>(R.id.is_name).apply { text = data.playName }
        //是否换装
        holder.getView<View>(R.id.is_clothing).apply {
            // Only changeClothes == 1 shows the marker, and INVISIBLE keeps its layout space.
            visibility = if (data.changeClothes != null && data.changeClothes == 1) View.VISIBLE
            else View.INVISIBLE
        }
        //标签
        val mt = ArrayList<TagView.Tag>()
        data.tags?.forEach {
            mt.add(TagView.Tag(it))
        }
        // A null tag list passes an empty list, and tags are joined with two spaces.
        holder.getView<TagView>(R.id.is_tagview).setTags(mt, "  ")
        //组队信息
        holder.getView<RecyclerView>(R.id.iso_members).apply {
            val notShowCount = data.notShowNum?.toIntOrNull() ?: 0
            val adapter = SxAdapterAvatarV2(this, notShowCount)
            //多余显示数量
            val remainCount = if ((data.totalNum ?: 0) > 4) (data.totalNum ?: 0) - 4 else 0
            adapter.remainCount = remainCount
            // Users past index 4 are ignored, so at most five real users are added.
            data.userList?.forEachIndexed { index, responseUserInfoBean ->
                if (index < 5) adapter.data.add(responseUserInfoBean)
            }
            // Pads with blank UserInfoBean entries up to min(totalNum, 5). For example, totalNum 3
            // with one user adds two blanks, giving three. One pass reaches the target, so the
            // body runs at most once.
            while (adapter.data.size < 5 && adapter.data.size < (data.totalNum ?: 0)) {//补全图标,最多5个
                val num = if ((data.totalNum ?: 0) < 5) (data.totalNum ?: 0) else 5
                val added = num - adapter.data.size
                for (i in 0 until added) {
                    adapter.data.add(UserInfoBean())
                }
            }
            this.adapter = adapter
        }
        //剩余几人
        holder.setText(R.id.iso_remain, data.lack ?: "")
        //开局时间
        holder.setText(R.id.aod_open_time, data.startTime ?: "")
        holder.getView<DMSTextView>(R.id.aod_remain).apply {
            // poorDate is parsed as a Long, and null or non-numeric gives 0.
            this.setText(data.poorDate?.toLongOrNull() ?: 0L)
        }

        //店铺门店
        holder.setText(R.id.iso_shop_name, data.shopName ?: "")
        //地址
        val addr = data.shopAddr?.run {
            // Addresses longer than 12 characters are cut to their first 12 plus "...".
            if (length > 12) {
                substring(0, 12) + "..."
            } else {
                this
            }
        }
        holder.getView<TextView>(R.id.iso_shop_name).apply {
            // Replaces the plain shop name set above with two lines: the name, then the address
            // and distance. A null distance prints 0.0.
            val text = "${data.shopName ?: ""}\n${addr ?: ""}  距您${data.distance ?: 0.0}km"
            val spannableString = SpannableString(text)
            val colorSpan = ForegroundColorSpan(mContext.getColor(R.color.textColor))
            // The literal newline is always present, so the name before it gets the text color,
            // and everything from the newline to the end is drawn at 10dp.
            spannableString.setSpan(colorSpan, 0, spannableString.indexOf("\n"), 17)
            spannableString.setSpan(
                AbsoluteSizeSpan(10, true),
                spannableString.indexOf("\n"),
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            this.text = spannableString
        }

        //价格
        holder.getView<TextView>(R.id.iso_price).apply {
            // Status "3" shows two lines: the full price struck through, then the half price.
            // Example: price "88" gives "￥88.0" then "￥44.0 元/人". Unparsable or null price falls
            // back to 0.0.
            if (data.status == "3") {
                val sptext =
                    "￥${(((data.price?.toDoubleOrNull() ?: 0.0) * 100) / 100)}\n￥${((((data.price?.toDoubleOrNull() ?: 0.0)) * 100) / 100) / 2} 元/人"
                val spannableString = SpannableString(sptext)
                //中划线
                val colorSpan = StrikethroughSpan()
                // The first line, the full price up to the newline, is struck through, shrunk to
                // 10dp and given the secondary color.
                spannableString.setSpan(colorSpan, 0, spannableString.indexOf("\n"), 17)
                spannableString.setSpan(
                    AbsoluteSizeSpan(10, true),
                    0,
                    spannableString.indexOf("\n"),
                    17
                )
                spannableString.setSpan(
                    ForegroundColorSpan(mContext.getColor(R.color.textColorSecond)),
                    0,
                    spannableString.indexOf("\n"),
                    17
                )
                // The first line has no space, so indexOf(" ") lands just before the unit, and
                // this span covers only the half price.
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF4747")),
                    spannableString.indexOf("\n"),
                    spannableString.indexOf(" "),
                    18
                )
                text = spannableString
            } else {
                val sptext = "￥${(((data.price?.toDoubleOrNull() ?: 0.0) * 100) / 100)} 元/人"
                val spannableString = SpannableString(sptext)
                // Colors only the price, from the start up to the space before the unit.
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF4747")),
                    0,
                    spannableString.indexOf(" "),
                    18
                )
                text = spannableString
            }
        }
    }
}
