/*
 * Drives the default search screen, where a list mixes one head entry with ranked rows. An element
 * that is itself a List is shown as the head, and its strings become tap-able chips inside a
 * FlowLayout. Any other element is a numbered row whose rank is its adapter position. The layout
 * resource ids in the companion object also serve as view types, so onLayoutRes, onInitViewHolder,
 * bindData and setItemChildListener all branch on the same values. Chip taps reach the callback
 * stored by setOnHistoryTabClick, and the delete-record button is wired only on head holders.
 */
package com.valbetor.shanxian.view.search.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.widget.FlowLayout

class SearchDefaultAdapter(rv: RecyclerView) : BaseRvAdapter<Any>(rv) {

    private var historyClickListener: ((View, Int) -> Unit)? = null

    init {
        needLoadMore = (false)
        showFooterView = false
    }

    override fun onLayoutRes(position: Int): Int {
        // The choice depends on the element's type, not its index, so a List anywhere is given the
        // head layout.
        return if (data[position] is List<*>) SEARCH_DEFAULT_HEAD else SEARCH_DEFAULT_ITEM
    }

    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        if (viewType == SEARCH_DEFAULT_HEAD) {
            // Hidden once, when the holder is created rather than on each bind, so it stays
            // invisible however often that head holder is reused.
            holder.getView<View>(R.id.isd_hot).visibility = View.INVISIBLE
        }
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: Any) {
        // The head must be the List at index 0, which puts ranked rows at positions 1, 2, 3 and so
        // on, and those positions become their displayed ranks.
        if (position == 0 && data is List<*>) {
            // This cast is unchecked, so every element must be a String or building a chip will
            // throw.
            setHead(holder, data as List<String>)
        } else {
            setItem(holder, position, data)
        }
    }

    private fun setHead(holder: BaseViewHolder, data: List<String>) {
        // An empty history hides the delete-record button but keeps its space, because the code
        // uses INVISIBLE rather than GONE.
        holder.getView<View>(R.id.isd_delete_record).visibility =
            if (data.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

        val flowRecord = holder.getView<FlowLayout>(R.id.isd_flow_record)
        flowRecord?.run {
            // Bound head holders are rebound, so old chips are cleared first; without this each
            // bind would append a second set.
            removeAllViews()

            // Each chip keeps its own index in the history list, and its click listener passes
            // that index back to the callback.
            var index = 0
            data.forEach {
                addView(getFlowItem(it,index++))
            }
        }
    }

    private fun setItem(holder: BaseViewHolder, position: Int, data: Any) {
        val tv = holder.getView<TextView>(R.id.isd_ranking)
        // Only ranks 1 to 3 get a badge drawable; for example, position 2 gets ic_lb_sec and
        // position 5 gets none.
        val bg: Drawable? = when (position) {
            1 -> mContext.getDrawable(R.mipmap.ic_lb_fir)
            2 -> mContext.getDrawable(R.mipmap.ic_lb_sec)
            3 -> mContext.getDrawable(R.mipmap.ic_lb_th)
            else -> null
        }
        // Assigning null also clears a badge left behind when a holder from a top-three row is
        // reused for a lower row.
        tv.background = bg
        // Rows at position 1 to 3 get white text over their badge, and every later row gets grey
        // text with no background.
        tv.setTextColor(if (position < 4) Color.WHITE else Color.parseColor("#A2A8BA"))
        tv.text = position.toString()

        holder.setText(R.id.isd_title, "示例门店")
    }

    private fun getRankingViewBg(vararg colors: Int): GradientDrawable {
        return GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply {
            cornerRadii = floatArrayOf(
                SizeUtils.dp2px(9f).toFloat(), SizeUtils.dp2px(9f).toFloat(),
                SizeUtils.dp2px(9f).toFloat(), SizeUtils.dp2px(9f).toFloat(),
                SizeUtils.dp2px(9f).toFloat(), SizeUtils.dp2px(9f).toFloat(),
                SizeUtils.dp2px(0f).toFloat(), SizeUtils.dp2px(0f).toFloat()
            )
        }
    }

    /**
     * Builds one history chip 34dp tall, with 12dp of right and bottom margin that space the chips
     * in the flow; the 17dp corner radius is half the height, so the ends are fully rounded.
     */
    private fun getFlowItem(data: String,index: Int): TextView {
        return TextView(mContext).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                SizeUtils.dp2px(34f)
            ).apply {
                setMargins(0, 0, SizeUtils.dp2px(12f), SizeUtils.dp2px(12f))
            }
            gravity = Gravity.CENTER_VERTICAL
            setPadding(SizeUtils.dp2px(18f), 0, SizeUtils.dp2px(19f), 0)
            background =
                ShapeUtils.getShapeDrawable(SizeUtils.dp2px(17f), Color.parseColor("#EEEEEE"))
            setTextColor(Color.parseColor("#272727"))
            textSize = 12f
            text = data

            // Each chip has its own timestamp, held in the listener's closure. It starts at 0, so
            // the first tap always passes.
            var lastClick = 0L
            setOnClickListener {
                // ignore taps repeated within 500 ms
                val interval = System.currentTimeMillis() - lastClick
                // The time is updated even when a tap is dropped, so a steady run of taps under
                // 500 ms apart is dropped completely.
                lastClick = System.currentTimeMillis()
                if (interval < 500L) return@setOnClickListener
                // The listener is read at tap time, so it may be set after the chips are built;
                // with none set, taps do nothing.
                historyClickListener?.invoke(it, index)
            }
        }
    }

    fun setOnHistoryTabClick(callback: (View, Int) -> Unit) {
        historyClickListener = callback
    }

    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        holder.run {
            if (viewType == SEARCH_DEFAULT_HEAD) {
                // Only head holders register the delete-record button with the base adapter's
                // child-click handling.
                setOnItemChildClickById(R.id.isd_delete_record)
            }
        }
    }

    companion object {
        const val SEARCH_DEFAULT_HEAD = R.layout.item_sarch_default_head
        const val SEARCH_DEFAULT_ITEM = R.layout.item_search_default
    }
}
