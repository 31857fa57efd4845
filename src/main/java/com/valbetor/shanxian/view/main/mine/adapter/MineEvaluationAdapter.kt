/*
 * Binds each EvaListBean to one row of the item_mine_evaluation layout through the bindData and
 * onLayoutRes hooks of BaseRvAdapter. The bodyScore string feeds several views at once: the emoji
 * picked from emojiArr, two rating bars and the score text. creationTime becomes a relative
 * Chinese time label, and older entries fall back to a plain date. sourceType sets both the cover
 * height and whether the address shows. The cover is loaded with Glide using center crop, rounded
 * corners and a placeholder of matching shape.
 */
package com.valbetor.shanxian.view.main.mine.adapter

import android.view.View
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
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.EvaListBean
import com.valbetor.shanxian.resource.TagView
import com.valbetor.shanxian.resource.rating.AndRatingBar
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.util.Calendar
import java.util.Date

class MineEvaluationAdapter(
    rv: RecyclerView
) : BaseRvAdapter<EvaListBean>(rv) {

    override fun bindData(holder: BaseViewHolder, position: Int, data: EvaListBean) {
        //emoji
        val emoji = holder.getView<ImageView>(R.id.ime_emoji)
        // bodyScore is clamped to 0..4 to index the five emojis; null or a decimal like "4.5"
        // fails toIntOrNull and falls back to index 0.
        emoji.setImageResource(emojiArr[(data.bodyScore?.toIntOrNull() ?: 0).coerceIn(0, emojiArr.size - 1)])
        val rating = holder.getView<AndRatingBar>(R.id.ime_rating)
        rating.setRating((data.bodyScore?.toFloatOrNull() ?: 0F))
        val cf = holder.getView<CheckBox>(R.id.ime_shop_collect)
        // The collect box is set checked on every bind, whatever the data holds.
        cf.isChecked = true

        //Date
        val dateStr = (try {
            val calendar = Calendar.getInstance()
            // A null creationTime becomes epoch 0, so disMin is very large and the final
            // yyyy.MM.dd branch is taken.
            calendar.time = Date(data.creationTime ?: 0)
            var time = ""
            // 时
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            // Hour and minute are zero-padded into HH:mm, e.g. 9:05 gives "09:05"; later branches
            // either replace this string or prefix it.
            time += if (hour < 10) "0$hour" else "$hour"
            // 分
            time += ":"
            val minute = calendar.get(Calendar.MINUTE)
            time += if (minute < 10) "0$minute" else "$minute"
            //时间差
            val disMin = (System.currentTimeMillis() - calendar.time.time) / 1000 / 60
            //日期替换
            if (disMin < 2) {
                time = "刚刚"
            } else if (disMin in 1..30 || disMin in 40..60) {
                // Branches are tested in order, so shared bounds go to the first match: 30 and 40
                // stay here as "30分钟前" and "40分钟前", 半小时前 covers only 31..39, and 60 shows "60分钟前".
                time = "${disMin}分钟前"
            } else if (disMin in 30..40) {
                time = "半小时前"
            } else if (disMin in 60..300) {
                // Covers 61..300 minutes with integer division, e.g. 90 gives 90/60 = 1, so
                // "1小时前"; 301..1440 keeps the bare HH:mm.
                time = "${disMin / 60}小时前"
            } else if (disMin in 300..1440) {
                //直接显示
            } else if (disMin in 1440..2880) {
                // Covers 1441..2880 minutes and keeps the HH:mm built above, e.g. "昨天09:05".
                time = "昨天$time"
            } else if (disMin in 2881..4320) {
                // Covers 2881..4320; after it 4321..43200 shows days as disMin/1440 (5000 gives
                // "3天前") and 43201..525600 shows 30-day months (100000/43200 gives "2月前").
                time = "前天$time"
            } else if (disMin in 1441..43200) {
                //30天天前
                time = "${disMin / 60 / 24}天前"
            } else if (disMin in 43201..525600) {
                //12个月-天前
                time = "${disMin / 60 / 24 / 30}月前"
            } else {
                //日期
                val month = calendar.get(Calendar.MONTH) + 1
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val month2 = if (month < 10) "0$month" else month.toString()
                val day2 = if (day < 10) "0$day" else day.toString()
                // Past 525600 minutes (365 days) the full date is shown with padded month and day,
                // e.g. "2021.03.07".
                time = "${calendar.get(Calendar.YEAR)}.${month2}.${day2}"
            }
            // The try expression yields this label; any exception gives the fixed fallback date
            // instead.
            time
        } catch (e: Exception) {
            "1970.01.01"
        })
        holder.setText(R.id.ime_date, dateStr)
        holder.setText(R.id.ime_content, "${data.title}  ${data.body}")

        //封面图
        val photoView = holder.getView<ImageView>(R.id.ime_shop_cover)
        //高度
        photoView.layoutParams.height = SizeUtils.dp2px(if (data.sourceType == 1) 60f else 80f)
        val url = data.bodyOssVo?.photoUrl ?: ""
        val cornerSize = SizeUtils.dp2px(8f)
        val trans = MultiTransformation(
            CenterCrop(), RoundedCornersTransformation(
                cornerSize,
                0, RoundedCornersTransformation.CornerType.ALL
            )
        )
        // The placeholder is sized from layoutParams after the height was set for sourceType, so
        // it matches the final cover height.
        val drawable = ShapeUtils.getShapeDrawable(
            cornerSize, placeholderColor,
            photoView.layoutParams.width, photoView.layoutParams.height
        )
        // The same rounded drawable serves as both placeholder and error image, and loaded images
        // fade in over 500 ms.
        Glide.with(photoView.context).load(url).apply(
            RequestOptions.bitmapTransform(trans)
        ).transition(
            DrawableTransitionOptions().crossFade(500)
        )
            .error(drawable)
            .placeholder(drawable)
            .into(photoView)
        //评论分
        val scoreRating = holder.getView<AndRatingBar>(R.id.ime_score_rating)
        scoreRating.setRating((data.bodyScore?.toFloatOrNull() ?: 0F))
        // A missing score, an empty string or the literal text "null" all show "0.0"; any other
        // string is shown as it is.
        val score = data.bodyScore
        holder.setText(
            R.id.ime_score,
            if (score.isNullOrEmpty() || score == "null") "0.0" else score
        )
        //名称
        holder.setText(R.id.ime_shop_name, data.bodyName ?: "")
        val addressView = holder.getView<TextView>(R.id.ime_address)
        // INVISIBLE rather than GONE keeps the address space in the layout for rows whose
        // sourceType is not 1.
        addressView.visibility = if (data.sourceType == 1) View.VISIBLE else View.INVISIBLE
        addressView.text = data.shopAddress ?: ""
        //地址
        holder.setText(R.id.ime_address, data.shopAddress ?: "")
        //标签
        val tagList = mutableListOf<TagView.Tag>()
        // Null or empty playTags leave tagList empty, and setTags is still called with the
        // two-space separator.
        data.playTags?.takeIf{
            it.isNotEmpty()
        }?.let{ list->
            tagList.addAll(list.map { tag ->
                return@map TagView.Tag(tag)
            })
        }
        val tagView = holder.getView<TagView>(R.id.ime_tags)
        tagView.setTags(tagList, "  ")
    }

    //emoji
    private val emojiArr = arrayOf(
        R.mipmap.ic_emoji_fn,
        R.mipmap.ic_emoji_yb,
        R.mipmap.ic_emoji_wx,
        R.mipmap.ic_emoji_kx,
        R.mipmap.ic_emoji_gx
    )

    /**
     * Every position uses the same row layout.
     */
    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_mine_evaluation
    }
}
