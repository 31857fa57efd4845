/*
 * Chains three side-by-side single-choice lists. A left click records leftPosition and resets
 * rightPosition to -1. It then fills the right column from the left listener, with nothing
 * checked, and empties the third column. A right click, only once a valid left row is recorded,
 * records rightPosition and fills the third column from the right listener with its checks
 * cleared. A third click reports the three items looked up by the stored positions, and any click
 * is ignored while an adapter it reads is unset.
 */
package com.valbetor.shanxian.resource.filter.typeview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import com.valbetor.shanxian.resource.filter.adapter.SimpleTextAdapter

/**
 * A filter panel of up to three linked columns. Choosing a left item asks the left listener for
 * the right column's items; choosing a right item asks the right listener for the third column's
 * items (null or empty: the right item is final); choosing a third item is reported to the third
 * listener. switchLvCount shows two or three columns.
 */
class DoubleListView<L, R, T>(context: Context) : LinearLayout(context) {

    enum class CountMode { DOUBLE, THREE }

    /*
     * The two providers return List<*> (Java: List<?>) because the Java menus return the raw
     * FilterType.child; with List<R> that return would be an unchecked conversion, and javac then
     * erases the type of the whole call chain. The lists must hold R and T items.
     */
    fun interface OnLeftItemClickListener<L, R, T> {
        fun provideRightList(view: DoubleListView<L, R, T>, item: L, position: Int): List<*>?
    }

    fun interface OnRightItemClickListener<L, R, T> {
        fun provideThirdList(view: DoubleListView<L, R, T>, leftItem: L, rightItem: R): List<*>?
    }

    fun interface OnThirdItemClickListener<L, R, T> {
        fun onThirdItemClick(view: DoubleListView<L, R, T>, leftItem: L, rightItem: R, thirdItem: T)
    }

    val leftListView: ListView = createListView()
    private val rightListView: ListView = createListView()
    private val thirdListView: ListView = createListView()

    private var leftAdapter: SimpleTextAdapter<L>? = null
    private var rightAdapter: SimpleTextAdapter<R>? = null
    private var thirdAdapter: SimpleTextAdapter<T>? = null

    private var onLeftItemClickListener: OnLeftItemClickListener<L, R, T>? = null
    private var onRightItemClickListener: OnRightItemClickListener<L, R, T>? = null
    private var onThirdItemClickListener: OnThirdItemClickListener<L, R, T>? = null

    /**
     * These are the indices of the checked left and right rows, and clicks look up items by them;
     * -1 means none. They are set by clicks and by setLeftList/setRightList.
     */
    private var leftPosition = -1
    private var rightPosition = -1

    init {
        orientation = HORIZONTAL
        setBackgroundColor(Color.WHITE)
        // Equal weights over zero width split the row evenly: thirds, or halves while the third
        // column is GONE.
        addView(leftListView, LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        addView(rightListView, LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        addView(thirdListView, LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        thirdListView.visibility = View.GONE

        leftListView.setOnItemClickListener { _, _, position, _ ->
            val adapter = leftAdapter ?: return@setOnItemClickListener
            leftPosition = position
            // A new left choice voids the old right choice, so a third click cannot pair the new
            // left item with a stale right row.
            rightPosition = -1
            val rightList = onLeftItemClickListener?.provideRightList(this, adapter.getItem(position), position)
            // The provider's List<*> is taken as List<R> without a runtime check, so items of
            // another type are not caught here.
            @Suppress("UNCHECKED_CAST")
            setRightList(rightList as List<R>?, -1)
            // The column is emptied, not hidden: it keeps its visibility but shows no rows until a
            // right item is chosen.
            thirdAdapter?.setList(null)
        }
        rightListView.setOnItemClickListener { _, _, position, _ ->
            val left = leftAdapter ?: return@setOnItemClickListener
            val right = rightAdapter ?: return@setOnItemClickListener
            // After setLeftList(list, -1), leftPosition is -1, so right clicks do nothing until a
            // left row is clicked. The count check also skips a position left over from a longer
            // list.
            if (leftPosition < 0 || leftPosition >= left.count) return@setOnItemClickListener
            rightPosition = position
            val thirdList = onRightItemClickListener?.provideThirdList(
                this, left.getItem(leftPosition), right.getItem(position)
            )
            @Suppress("UNCHECKED_CAST")
            thirdAdapter?.setList(thirdList as List<T>?)
            // New third rows start unchecked; without this, the old checked index would carry over
            // to the new list.
            thirdListView.clearChoices()
        }
        thirdListView.setOnItemClickListener { _, _, position, _ ->
            val left = leftAdapter ?: return@setOnItemClickListener
            val right = rightAdapter ?: return@setOnItemClickListener
            val third = thirdAdapter ?: return@setOnItemClickListener
            // rightPosition is -1 after any left click until a right row is clicked, so a third
            // click with no right choice is ignored.
            if (leftPosition < 0 || rightPosition < 0) return@setOnItemClickListener
            onThirdItemClickListener?.onThirdItemClick(
                this, left.getItem(leftPosition), right.getItem(rightPosition), third.getItem(position)
            )
        }
    }

    private fun createListView() = ListView(context).apply {
        // Each column keeps one checked row, which FilterCheckedTextView shows in the accent
        // colour.
        choiceMode = ListView.CHOICE_MODE_SINGLE
        divider = ColorDrawable(Color.parseColor("#F2F3F5"))
        dividerHeight = 1
        selector = ColorDrawable(Color.TRANSPARENT)
    }

    fun leftAdapter(adapter: SimpleTextAdapter<L>): DoubleListView<L, R, T> {
        leftAdapter = adapter
        leftListView.adapter = adapter
        return this
    }

    fun rightAdapter(adapter: SimpleTextAdapter<R>): DoubleListView<L, R, T> {
        rightAdapter = adapter
        rightListView.adapter = adapter
        return this
    }

    fun thirdAdapter(adapter: SimpleTextAdapter<T>): DoubleListView<L, R, T> {
        thirdAdapter = adapter
        thirdListView.adapter = adapter
        return this
    }

    fun onLeftItemClickListener(listener: OnLeftItemClickListener<L, R, T>): DoubleListView<L, R, T> {
        onLeftItemClickListener = listener
        return this
    }

    fun onRightItemClickListener(listener: OnRightItemClickListener<L, R, T>): DoubleListView<L, R, T> {
        onRightItemClickListener = listener
        return this
    }

    fun onThirdItemClickListener(listener: OnThirdItemClickListener<L, R, T>): DoubleListView<L, R, T> {
        onThirdItemClickListener = listener
        return this
    }

    /**
     * Only visibility changes; the third column's items and the stored positions stay as they are.
     */
    fun switchLvCount(mode: CountMode) {
        thirdListView.visibility = if (mode == CountMode.THREE) View.VISIBLE else View.GONE
    }

    /**
     * Shows list in the left column with row checkedPosition checked (-1: none).
     */
    fun setLeftList(list: List<L>?, checkedPosition: Int) {
        leftAdapter?.setList(list)
        leftListView.clearChoices()
        // The given index is stored as is, and rightPosition is not touched, so to set both, call
        // this and then setRightList.
        leftPosition = checkedPosition
        if (checkedPosition >= 0) leftListView.setItemChecked(checkedPosition, true)
    }

    fun setRightList(list: List<R>?, checkedPosition: Int) {
        rightAdapter?.setList(list)
        rightListView.clearChoices()
        // Unlike a left click, this does not empty the third column.
        rightPosition = checkedPosition
        if (checkedPosition >= 0) rightListView.setItemChecked(checkedPosition, true)
    }
}
