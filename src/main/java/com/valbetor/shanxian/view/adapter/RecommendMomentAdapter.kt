/*
 * Shows moments, and when the first item has a null or zero id it instead shows a row of clickable
 * topic chips. onLayoutRes picks the layout for each position, bindData fills chips only for that
 * layout, and every other row falls through to MomentAdapter. Topic clicks go to a listener set
 * with setOnTopicClickListener.
 */
package com.valbetor.shanxian.view.adapter

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.chip.ChipGroup
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.MomentLiBeanV2
import com.valbetor.shanxian.model.TopicBean
import com.valbetor.shanxian.resource.DrawableTextView
import com.valbetor.shanxian.view.main.ground.adapter.MomentAdapter

class RecommendMomentAdapter(
    rv: RecyclerView
) : MomentAdapter(rv) {

    private var onTopicClick: ((View, TopicBean) -> Unit)? = null
    /**
     * Screen width minus 88dp, split in half so two chips fit per row; on a 1080px screen at
     * density 3 this is (1080 - 264) / 2 = 408px.
     */
    private val topicWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(88f)) / 2

    override fun onLayoutRes(position: Int): Int {
        if (position == 0 && (getItemData(position).id ?: 0L) == 0L) {
            return R.layout.item_moment_topic
        }
        return super.onLayoutRes(position)
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: MomentLiBeanV2) {
        // The comparison relies on the view type being the layout id that onLayoutRes returned.
        if (getItemViewType(position) == R.layout.item_moment_topic) {
            holder.getView<ChipGroup>(R.id.imt_topics).run {
                // Chips are added only while the group is empty, so later binds of the same holder
                // keep the chips from its first bind.
                if (childCount == 0) {
                    data.topics?.forEach {
                        addView(getTopicView(it))
                    }
                }

            }
            return
        }
        super.bindData(holder, position, data)
    }

    /**
     * Builds one fixed-size, single-line chip with a tinted leading icon that ellipsizes long
     * names at the end.
     */
    private fun getTopicView(topic: TopicBean): View {
        val maxLinesValue = 1
        return DrawableTextView(mContext).apply {
            layoutParams = ViewGroup.LayoutParams(topicWidth, SizeUtils.dp2px(32f))
            gravity = Gravity.CENTER_VERTICAL
            setDrawableSize(SizeUtils.dp2px(16f))
            setDrawableResource(R.mipmap.ic_jh, DrawableTextView.DrawablePosition.LEFT)
            text = topic.name ?: ""
            setTextColor(mContext.getColor(R.color.textColor))
            setLines(maxLinesValue)
            ellipsize = TextUtils.TruncateAt.END
            compoundDrawableTintList =
                ColorStateList.valueOf(context.getColor(R.color.colorMain))
            compoundDrawablePadding = SizeUtils.dp2px(8f)
            setPadding(SizeUtils.dp2px(12f), 0, SizeUtils.dp2px(12f), 0)
            background = context.getDrawable(R.drawable.sp_oval_f7f8fc)
            // Each chip keeps its own last-click time, starting at 0, so the first tap always
            // passes.
            var lastClick = 0L
            setOnClickListener {
                val interval = System.currentTimeMillis() - lastClick
                // The time is updated even for ignored taps, so taps that keep arriving less than
                // 500ms apart are all dropped.
                lastClick = System.currentTimeMillis()
                if (interval < 500) {
                    return@setOnClickListener
                }
                // The listener is read when the tap happens, so one set after the chips are built
                // still receives clicks.
                onTopicClick?.invoke(it, topic)
            }
        }
    }

    fun setOnTopicClickListener(l: (View, TopicBean) -> Unit) {
        this.onTopicClick = l
    }
}
