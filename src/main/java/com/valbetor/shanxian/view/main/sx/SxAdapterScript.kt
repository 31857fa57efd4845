/*
 * Shows a vertical list of script categories, and each row holds a horizontal RecyclerView of
 * SxAdapterScriptChild items. bindData stores the row position in the holder's tPosition. On
 * detach, the child list's first visible item and its pixel offset are saved under that position,
 * and on attach the list scrolls back to them, so each category keeps its horizontal scroll
 * through recycling. Child clicks go through one listener that gets the outer row view, the
 * clicked child view and both positions.
 */
package com.valbetor.shanxian.view.main.sx

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.ScriptCategoryBean

import org.apache.commons.lang3.tuple.ImmutablePair

class SxAdapterScript(private val rv: RecyclerView) : BaseRvAdapter<ScriptCategoryBean>(rv) {
    /**
     * Keyed by outer row position. left is the first visible child index, and right is that
     * child's left-edge offset in pixels.
     */
    private val positionMap = HashMap<Int, ImmutablePair<Int, Int>>()
    private var scriptItemClick: ((View, View, Int, Int) -> Unit)? = null
    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_main_sx_sr
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view: View = inflater.inflate(viewType, parent, false)
        val viewHolder: BaseViewHolder =
            if (viewType == getFooter()) BaseViewHolder(rv, view) else SxViewHolder(rv, view)
        initViewHolder(viewHolder, viewType)
        return viewHolder
    }

    override fun bindData(bh: BaseViewHolder, position: Int, scb: ScriptCategoryBean) {
        val holder = bh as SxViewHolder
        holder.setText(R.id.item_sx_tag, scb.tagName ?: "")
        holder.recyclerView.run {
            adapter = SxAdapterScriptChild(this).apply {
                setData(scb.list ?: ArrayList())
                // position is captured at bind time, so the callback reports the outer index the
                // row was bound with.
                setOnItemClickListener { iv, _, childPosition ->
                    scriptItemClick?.invoke(bh.itemView, iv, position, childPosition)
                }
            }
        }
        holder.tPosition = position
    }

    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        holder.setOnItemChildClickById(R.id.item_sx_more)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is SxViewHolder) {
            // The cast needs the inner RecyclerView to use a LinearLayoutManager. A row with no
            // saved entry scrolls to (0, 0), the start.
            val layoutManager = holder.recyclerView.layoutManager as LinearLayoutManager
            // Restore the scroll position saved when the row was detached
            layoutManager.scrollToPositionWithOffset(
                positionMap[holder.tPosition]?.left ?: 0,
                positionMap[holder.tPosition]?.right ?: 0
            )
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is SxViewHolder) {
            val layoutManager = holder.recyclerView.layoutManager as LinearLayoutManager
            val position = layoutManager.findFirstVisibleItemPosition()
            val firstItem = layoutManager.findViewByPosition(position)
            // For example, if child 3 is first with its left edge at -40px, the pair (3, -40) is
            // saved and later passed to scrollToPositionWithOffset. A missing view gives offset 0.
            val offset = firstItem?.left ?: 0
            positionMap[holder.tPosition] = ImmutablePair(position, offset)
        }
    }

    fun setScriptItemClickListener(listener: (View, View, Int, Int) -> Unit) {
        scriptItemClick = listener
    }


    inner class SxViewHolder(rv: RecyclerView, itemView: View) : BaseViewHolder(rv, itemView) {
        val recyclerView by lazy { itemView.findViewById<RecyclerView>(R.id.item_sx_rv) }
        var tPosition = 0

    }

}
