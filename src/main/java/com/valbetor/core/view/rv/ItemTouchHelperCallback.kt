/*
 * Maps ItemTouchHelper gestures onto OnMoveAndSwipedListener: each move step calls onItemMove with
 * adapter positions, and a swipe calls onItemDismiss. When a dragged item is released,
 * onDragFinish gets its final position. The dragging flag links onSelectedChanged, which sets it
 * when a drag starts, to clearView, which reports the drag end once and resets the flag, so a
 * swipe ends without an onDragFinish call.
 */
package com.valbetor.core.view.rv

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.listener.OnMoveAndSwipedListener

/**
 * Drag (after a long press) to reorder, in every direction in a grid and up and down in a list, and
 * swipe sideways to remove: reported to the listener, with the end of each drag.
 */
class ItemTouchHelperCallback(private val listener: OnMoveAndSwipedListener) : ItemTouchHelper.Callback() {

    private var dragging = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = if (recyclerView.layoutManager is GridLayoutManager) {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        // START and END follow the layout direction, so the sideways swipe works the same in
        // right-to-left layouts.
        return makeMovementFlags(dragFlags, ItemTouchHelper.START or ItemTouchHelper.END)
    }

    /**
     * The listener's Boolean is returned as is: true tells ItemTouchHelper the item now sits at
     * target's position.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = listener.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        listener.onItemDismiss(viewHolder.bindingAdapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) dragging = true
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (dragging) {
            dragging = false
            listener.onDragFinish(viewHolder.bindingAdapterPosition)
        }
    }
}
