package com.valbetor.core.listener

/**
 * Receives the drags and swipes of [com.valbetor.core.view.rv.ItemTouchHelperCallback].
 */
interface OnMoveAndSwipedListener {

    /**
     * A row was dragged from fromPosition onto toPosition; returns whether it moved.
     */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    /**
     * The row at position was swiped away.
     */
    fun onItemDismiss(position: Int)

    /**
     * A drag ended with the row at position.
     */
    fun onDragFinish(position: Int)
}
