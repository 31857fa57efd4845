/*
 * Shows a store's reviews in a RecyclerView, optionally preceded by a header row of tag counts.
 * The tags set through setTags decide both the layout chosen for position 0 and what that row
 * shows, so they should be set before the list is bound. Every other row shows a circular avatar,
 * name, rating, text, a nine-grid of media and a relative timestamp built from creationTime. One
 * lazily created MomentMediaAdapter is shared by every row's image grid.
 */
package com.valbetor.shanxian.view.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.chip.ChipGroup
import com.valbetor.common.ui.adapter.MomentMediaAdapter
import com.valbetor.common.ui.adapter.SxScriptDetailAdapter
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.EvaListBean
import com.valbetor.shanxian.model.MomentMedia
import com.valbetor.shanxian.model.SelectTagBean
import com.valbetor.shanxian.resource.nineimg.NineGridImageView

import java.util.Calendar
import java.util.Date

class EvaluationAdapter(rv: RecyclerView) : BaseRvAdapter<EvaListBean>(rv) {

    /**
     * Null or empty means no header row, and position 0 is then an ordinary review.
     */
    private var tags:List<SelectTagBean>? = null
    /**
     * A single instance is handed to every NineGridImageView bound by this adapter.
     */
    private val imageAdapter: MomentMediaAdapter by lazy { MomentMediaAdapter() }
    fun setTags(l:List<SelectTagBean>) {
        tags = l
    }

    /**
     * With non-empty tags, position 0 uses the header layout and its EvaListBean is not displayed.
     */
    override fun onLayoutRes(position: Int): Int {
        if (position == 0 && tags.isNullOrEmpty().not()) {
            return R.layout.item_store_detail_comment_head
        }
        return R.layout.item_reviews
    }

    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        if (viewType == R.layout.item_store_detail_comment_head) {
            // In the header row the "more" control is hidden and the tag group gets 24dp side and
            // 22dp top padding; onInitViewHolder runs once per holder, so this is not repeated on
            // rebinds.
            holder.getView<View>(R.id.isc_more).visibility = View.GONE
            holder.getView<View>(R.id.isc_tag).setPadding(
                SizeUtils.dp2px(24f),
                SizeUtils.dp2px(22f),
                SizeUtils.dp2px(24f),
                0
            )
        }
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: EvaListBean) {
        if (position == 0 && tags.isNullOrEmpty().not()) {
            val chipGroup = holder.getView<ChipGroup>(R.id.isc_tag)
            // Chips are added only while the group is empty, so a reused header holder keeps its
            // first set of chips and the bind returns early.
            if (chipGroup.childCount == 0) {
                tags?.forEach {
                    val textView = TextView(mContext)
                    textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(30f))
                    textView.background = ShapeUtils.getShapeDrawable(SizeUtils.dp2px(15f), Color.parseColor("#F6F7F9"))
                    textView.gravity = Gravity.CENTER_VERTICAL
                    textView.setPadding(SizeUtils.dp2px(10f), 0 , SizeUtils.dp2px(10f), 0)
                    textView.setTextColor(mContext.getColor(R.color.textColor))
                    textView.textSize = 12f
                    // Each chip reads as content plus count in parentheses, e.g. "服务(12)"; an
                    // unparsable num shows 0.
                    textView.text = "${it.content}(${it.num?.toIntOrNull() ?: 0})"
                    chipGroup.addView(textView)
                }
            }else {
                return
            }
        }else {
            val imageView = holder.getView<ImageView>(R.id.ir_avatar)
            val url = data.avatarVo?.photoUrl ?: ""
            // The corner radius is half the width, so the placeholder is a circle matching the
            // CircleCrop result.
            val shapeDrawable = ShapeUtils.getShapeDrawable(
                imageView.layoutParams.width/2,
                placeholderColor,
                imageView.layoutParams.width,
                imageView.layoutParams.height
            )
            Glide.with(imageView.context).load(url)
                .transition(DrawableTransitionOptions().crossFade(500))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(shapeDrawable)
                .error(shapeDrawable)
                .into(imageView)
            // A missing name, or the string "null", is shown as the anonymous label.
            val name = data.name?.takeIf { it.isNullOrEmpty().not() && it != "null" } ?: "匿名"
            holder.setText(R.id.ir_nick, name)
            holder.getView<RatingBar>(R.id.ir_rating).rating = data.myScore?.toFloatOrNull() ?: 0f
            holder.setText(R.id.ir_score, "${data.myScore?.toFloatOrNull() ?: 0f}")
            holder.setText(R.id.ir_content, "${data.title}  ${data.body}")
            val gridImageView = holder.getView<NineGridImageView>(R.id.ir_pics)
            gridImageView.setAdapter(imageAdapter)
            gridImageView.setImagesData(data.medias)
            // Any exception while formatting falls back to the fixed text "1970.01.01"; a null
            // creationTime is treated as epoch 0, which lands in the full-date branch.
            val time = try {
                val longTime = data.creationTime
                val date = Date(longTime ?: 0L)
                val instance = Calendar.getInstance().apply {
                    time = date
                }
                val formatHourString = if (instance.get(Calendar.HOUR_OF_DAY) < 10) {
                    "0${instance.get(Calendar.HOUR_OF_DAY)}"
                } else {
                    "${instance.get(Calendar.HOUR_OF_DAY)}"
                }
                val formatMiniString = if (instance.get(Calendar.MINUTE) < 10) {
                    "0${instance.get(Calendar.MINUTE)}"
                } else {
                    "${instance.get(Calendar.MINUTE)}"
                }
                val formatTime = "${formatHourString}:${formatMiniString}"
                var timeText = formatTime
                // diff is now minus creation time in milliseconds, so a future timestamp gives a
                // negative diffMinute and shows the just-now label.
                val diff = System.currentTimeMillis() - instance.time.time
                val diffSecond = diff / 1000
                val diffMinute = diffSecond / 60
                // Branches are tried in order, so shared bounds go to the earlier one: 1 minute
                // shows just-now, 30 shows "30分钟前", 31 to 39 show the half-hour label, 40 to 60
                // show minutes again, and 60 shows "60分钟前".
                if (diffMinute < 2) {
                    timeText = "刚刚"
                } else if ((1 <= diffMinute && diffMinute < 31) || (40 <= diffMinute && diffMinute < 61)) {
                    timeText = "${diffMinute}分钟前"
                } else if (30 <= diffMinute && diffMinute < 41) {
                    timeText = "半小时前"
                }else if (60 <= diffMinute && diffMinute <= 300) {
                    timeText = "${(diffMinute / 60)}小时前"
                } else if (300 <= diffMinute && diffMinute <= 1440) {
                    timeText = formatTime
                } else if (1440 <= diffMinute && diffMinute <= 2880) {
                    timeText = "昨天$formatTime"
                } else if (2880 <= diffMinute && diffMinute <= 4320) {
                    timeText = "前天$formatTime"
                } else if (4320 <= diffMinute && diffMinute <= 43200) {
                    timeText = "${((diffMinute / 60) / 24)}天前"
                } else if (43200 <= diffMinute && diffMinute <= 525600) {
                    timeText = "${((diffMinute / 60) / 24) / 30}月前"
                } else {
                    // Calendar months are zero-based, hence the +1; month and day are zero-padded,
                    // giving e.g. "2021.03.07".
                    val year = instance.get(Calendar.YEAR)
                    val formatMonthString = if ((1 + instance.get(Calendar.MONTH)) < 10) {
                        "0${1 + instance.get(Calendar.MONTH)}"
                    } else {
                        "${1 + instance.get(Calendar.MONTH)}"
                    }

                    val formatDayString = if (instance.get(Calendar.DAY_OF_MONTH) < 10) {
                        "0${instance.get(Calendar.DAY_OF_MONTH)}"
                    } else {
                        "${instance.get(Calendar.DAY_OF_MONTH)}"
                    }
                    timeText = "$year.$formatMonthString.$formatDayString"
                }
                timeText

        }catch (e:Exception) {
            "1970.01.01"
        }
            holder.setText(R.id.ir_time_address, "${time} ${data.place}")
            // The divider is hidden only when at least two more rows follow this one and the next
            // row's view type differs from ITEM_SCRIPT_DETAIL_REVIEWS; in every other case it is
            // visible.
            holder.getView<View>(R.id.ir_divider).visibility = if (position + 1 < mData.lastIndex && getItemViewType(position + 1) != SxScriptDetailAdapter.ITEM_SCRIPT_DETAIL_REVIEWS) View.INVISIBLE else View.VISIBLE
        }
    }
}
