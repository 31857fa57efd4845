/*
 * Binds moment items of type MomentLiBeanV2 into the single item_moment row layout of a
 * RecyclerView. Each row shows a circular avatar, a nickname, a relative publish time with the
 * place, the title and body, a nine-grid of media, topic tags, and the comment and like counts.
 * Per-holder setup runs once in onInitViewHolder: it hides the author views in MINE mode and
 * attaches the shared media adapter. bindData then fills the views for each position, and
 * setItemChildListener registers which child views report clicks.
 */
package com.valbetor.shanxian.view.main.ground.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valbetor.common.ui.adapter.MomentMediaAdapter
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.getPlaceholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.MomentLiBeanV2
import com.valbetor.shanxian.resource.TagView
import com.valbetor.shanxian.resource.nineimg.NineGridImageView

import java.util.Calendar
import java.util.Date

/**
 * type is read only while a holder is created, so changing layouts per mode happens there rather
 * than on each bind.
 */
open class MomentAdapter constructor(
    rv: RecyclerView,
    private val type: Int = NORMAL
) : BaseRvAdapter<MomentLiBeanV2>(rv) {

    /**
     * One MomentMediaAdapter instance is shared by the nine-grid view of every row, and it is
     * created when the first holder is set up.
     */
    private val imgAdapter by lazy { MomentMediaAdapter() }

    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        // onLayoutRes returns item_moment for every position, so this branch runs for each holder.
        if (viewType == R.layout.item_moment) {
            if (type == MINE) {
                holder.getView<View>(R.id.igr_avatar).isVisible = false
                holder.getView<View>(R.id.igr_nick).isVisible = false
            }
            (holder.getView(R.id.igr_pics) as NineGridImageView).apply {
                this.adapter = imgAdapter
            }
        }
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: MomentLiBeanV2) {
        // 头像
        val iv = holder.getView(R.id.igr_avatar) as ImageView
        // The corner radius is half the avatar's layout width, so a square avatar gets a round
        // placeholder that matches the CircleCrop result; for example, an 80 px width gives a
        // radius of 40.
        val placeholder = ShapeUtils.getShapeDrawable(
            iv.layoutParams.width / 2,
            getPlaceholderColor(),
            iv.layoutParams.width,
            iv.layoutParams.height
        )
        // A missing avatar URL loads an empty string, which makes Glide show the error drawable,
        // the same round placeholder.
        Glide.with(iv.context)
            .load(data.avatarVo?.photoUrl ?: "")
            .transition(DrawableTransitionOptions().crossFade(500))
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(placeholder)
            .error(placeholder)
            .into(iv)
        // 昵称
        val n = data.name
        // The literal text "null" counts as missing too, so the row shows 匿名.
        holder.setText(R.id.igr_nick, if (n.isNullOrEmpty() || n == "null") "匿名" else n)
        // 时间、地理位置
        var timeString: String
        try {
            // A null creation time becomes epoch 0, which is more than a year old and so lands in
            // the full-date branch.
            val createTime = data.creationTime ?: 0L
            val calendar = Calendar.getInstance()
            val release = Date(createTime)
            calendar.time = release
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)
            // This zero-padded HH:mm in the default time zone is kept as the text for the
            // same-day, yesterday and day-before-yesterday cases.
            timeString = "${if (hour < 10) "0$hour" else "$hour"}:${
                if (minute < 10) "0$minute" else "$minute"
            }"
            val diffMin =
                (System.currentTimeMillis() - calendar.time.time) / 1000 / 60
            // Ranges overlap, and when takes the first match: 1 gives 刚刚, 30 gives 30分钟前, 35 gives
            // 半小时前, 60 gives 60分钟前, 90 gives 1小时前 by integer division, 1440 gives just the time,
            // and 4320 gives 前天. A future timestamp gives a negative diffMin and shows 刚刚.
            timeString = when (diffMin) {
                in Long.MIN_VALUE..1L -> "刚刚"
                in 1L..<31L, in 40L..<61L ->
                    "${diffMin}分钟前"

                in 30L..<41L -> "半小时前"
                in 60L..300L ->
                    "${diffMin / 60}小时前"

                in 300L..1440L -> timeString
                in 1440L..2880L ->
                    "昨天$timeString"

                in 2880L..4320L ->
                    "前天$timeString"

                in 4320L..43200L ->
                    "${diffMin / 60 / 24}天前"

                in 43200L..525600L -> {
                    "${diffMin / 60 / 24 / 30}月前"
                }

                else -> {
                    // Past 525600 minutes (365 days) the date shows as yyyy.MM.dd; Calendar months
                    // are zero-based, hence the +1.
                    val year = calendar.get(Calendar.YEAR)
                    val month = calendar.get(Calendar.MONTH) + 1
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    "${year}.${if (month < 10) "0$month" else "$month"}.${
                        if (day < 10) "0$day" else "$day"
                    }"
                }
            }
        } catch (e: Exception) {
            // If any step above throws, the row shows this fixed date instead.
            timeString = "1970.01.01"
        }
        holder.setText(R.id.igr_time_location, "${timeString}  ${data.place}")
        //文本内容：标题+内容
        holder.setText(R.id.igr_content, "${data.title}  ${data.body}")
        //图片集
        val ngl = holder.getView(R.id.igr_pics) as NineGridImageView
        // A null media list binds as an empty list.
        ngl.setImagesData(data.medias ?: listOf<Any>())
        // 话题
        (holder.getView(R.id.igr_topic) as TagView).apply {
            // Each topic becomes a tag prefixed with "# " on a fixed pink background, and null
            // topics give no tags.
            setTags(data.topics?.map {
                TagView.Tag(
                    text = "# ${it.name}",
                    backgroundColor = Color.parseColor("#FFEDF2")
                )
            } ?: listOf(), "  ")
        }
        // 评论数
        holder.setText(R.id.igr_comment, when (data.commentNum) {
            // Counts of 10000 and up are scaled and formatted with one decimal using the default
            // locale: 12345 shows as 1.2w and 150000000 as 1.5亿. Int.MAX_VALUE falls through to
            // the raw number.
            null -> "0"
            in Int.Companion.MIN_VALUE..9999 -> "${data.commentNum}"
            in 10000..99999999 -> "${String.format("%.1f", data.commentNum!! / 10000f)}w"
            in 100000000..<Int.Companion.MAX_VALUE -> "${String.format("%.1f", data.commentNum!! / 100000000f)}亿"
            else -> "${data.commentNum}"
        })
        // 点赞数
        holder.setText(R.id.igr_thumb, when (data.likeNum) {
            null -> "0"
            in Int.Companion.MIN_VALUE..9999 -> "${data.likeNum}"
            in 10000..99999999 -> "${String.format("%.1f", data.likeNum!! / 10000f)}w"
            in 100000000..<Int.Companion.MAX_VALUE -> "${String.format("%.1f", data.likeNum!! / 100000000f)}亿"
            else -> "${data.likeNum}"
        })
        // 是否点赞
        (holder.getView(R.id.igr_thumb) as TextView).apply {
            text = when (data.likeNum) {
                null -> "0"
                in Int.Companion.MIN_VALUE..9999 -> "${data.likeNum}"
                in 10000..99999999 -> "${String.format("%.1f", data.likeNum!! / 10000f)}w"
                in 100000000..<Int.Companion.MAX_VALUE -> "${
                    String.format(
                        "%.1f",
                        data.likeNum!! / 100000000f
                    )
                }亿"

                else -> "${data.likeNum}"
            }    //点赞
            // Only isLike == 1 marks the thumb as selected; null or any other value leaves it
            // unselected.
            isSelected = data.isLike == 1
        }
    }

    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        if (viewType == R.layout.item_moment) {
            // Clicks on these five child views go through the base adapter's child-click handling.
            holder.setOnItemChildClickById(
                R.id.igr_thumb,
                R.id.igr_share,
                R.id.igr_avatar,
                R.id.igr_time_location,
                R.id.igr_nick
            )
        }
    }

    override fun onLayoutRes(position: Int) = R.layout.item_moment

    companion object {

        /**
         * NORMAL keeps the avatar and nickname visible, while MINE hides them.
         */
        const val NORMAL = 0x0
        const val MINE = 0x1
    }
}
