/*
 * Copies the given items into a private list, replaced on each setList, and shows each item as one
 * checkable text row. A row handed back by the list is reused, so initCheckedTextView runs once
 * for each created row, not on every bind.
 */
package com.valbetor.shanxian.resource.filter.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import com.valbetor.shanxian.resource.filter.FilterCheckedTextView

/**
 * A list adapter that shows each item as one FilterCheckedTextView with the text provideText
 * gives. Subclasses may style the rows in initCheckedTextView.
 */
abstract class SimpleTextAdapter<T>(list: List<T>?, private val context: Context) : BaseAdapter() {

    /**
     * A private copy: later changes to the caller's list are not seen until setList, and a null
     * list gives an empty adapter.
     */
    private val list = ArrayList<T>().apply { list?.let { addAll(it) } }

    abstract fun provideText(t: T): String

    protected open fun initCheckedTextView(checkedTextView: FilterCheckedTextView) {
    }

    fun setList(list: List<T>?) {
        this.list.clear()
        list?.let { this.list.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): T = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view of another type is dropped and a new row is built. initCheckedTextView
        // only styles new rows, so anything that depends on the item must be set after this.
        val view = convertView as? FilterCheckedTextView ?: FilterCheckedTextView(context).also {
            it.layoutParams = AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            initCheckedTextView(it)
        }
        view.text = provideText(list[position])
        return view
    }
}
