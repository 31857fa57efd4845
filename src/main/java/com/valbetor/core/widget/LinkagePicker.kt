package com.valbetor.core.widget

import android.content.Context

/**
 * Picks a value and then one of its children (e.g. a province and one of its cities): the second
 * column follows the first. The confirm listener gets both indexes.
 */
class LinkagePicker(context: Context) : PickerDialog(context) {

    private val first = newColumn()

    private val second = newColumn()

    private var children: List<List<String>> = emptyList()

    private var confirmListener: ((IntArray) -> Unit)? = null

    init {
        first.setOnValueChangedListener { _, _, index -> second.showValues(children.getOrElse(index) { emptyList() }) }
    }

    fun builder(): LinkagePicker = this

    fun setListData(parents: List<String>, children: List<List<String>>): LinkagePicker {
        this.children = children
        first.showValues(parents)
        second.showValues(children.getOrElse(0) { emptyList() })
        return this
    }

    fun setConfirmListener(listener: (IntArray) -> Unit): LinkagePicker {
        confirmListener = listener
        return this
    }

    override fun onConfirm() {
        confirmListener?.invoke(intArrayOf(first.value, second.value))
    }
}
