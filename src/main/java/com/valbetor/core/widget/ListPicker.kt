/*
 * Keeps the column data and the weights in fields and rebuilds every wheel from them in
 * setColumns, so setListData and setWeights work in either order. Each confirm reports one
 * selected index per column, in the order the lists were given.
 */
package com.valbetor.core.widget

import android.content.Context
import android.widget.NumberPicker

/**
 * Picks one value from each of one or more independent lists: the confirm listener gets the
 * chosen index of every column.
 */
class ListPicker(context: Context) : PickerDialog(context) {

    private var pickers: List<NumberPicker> = emptyList()

    private var weights: FloatArray = FloatArray(0)

    private var data: List<List<String>> = emptyList()

    private var confirmListener: ((IntArray) -> Unit)? = null

    fun builder(): ListPicker = this

    fun setTitle(title: String): ListPicker {
        setTitleText(title)
        return this
    }

    fun setListData(data: List<String>): ListPicker = setColumns(listOf(data))

    fun setListData(first: List<String>, second: List<String>): ListPicker = setColumns(listOf(first, second))

    fun setListData(data: Array<out List<String>>): ListPicker = setColumns(data.toList())

    /**
     * Relative widths of the columns, left to right.
     */
    fun setWeights(vararg weights: Float): ListPicker {
        // Weights change nothing visible until the columns are rebuilt, so the current data is
        // laid out again.
        this.weights = weights
        setColumns(data)
        return this
    }

    fun setConfirmListener(listener: (IntArray) -> Unit): ListPicker {
        confirmListener = listener
        return this
    }

    private fun setColumns(data: List<List<String>>): ListPicker {
        this.data = data
        // Old wheels are removed first; otherwise each call would add new columns beside the
        // previous ones.
        columns.removeAllViews()
        // A column without its own weight gets 1: setWeights(2f) over three lists gives 2, 1, 1.
        pickers = data.mapIndexed { index, values ->
            newColumn(weights.getOrElse(index) { 1f }).apply { showValues(values) }
        }
        return this
    }

    override fun onConfirm() {
        // Sized from pickers, so the array is empty when no data was set.
        confirmListener?.invoke(IntArray(pickers.size) { pickers[it].value })
    }
}
