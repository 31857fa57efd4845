package com.valbetor.shanxian.resource.filter.typeview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ListView
import com.valbetor.shanxian.resource.filter.adapter.SimpleTextAdapter

/**
 * A one-column filter panel: a single-choice list whose rows come from a SimpleTextAdapter.
 */
class SingleListView<T>(context: Context) : ListView(context) {

    fun interface OnItemClickListener {
        /**
         * text is the clicked row's text; id is the list's item id, which for SimpleTextAdapter is the position.
         */
        fun onItemClick(text: String, id: Long)
    }

    private var textAdapter: SimpleTextAdapter<*>? = null

    init {
        choiceMode = CHOICE_MODE_SINGLE
        divider = ColorDrawable(Color.parseColor("#F2F3F5"))
        dividerHeight = 1
        selector = ColorDrawable(Color.TRANSPARENT)
    }

    /**
     * Generic in its own item type, so that Java callers may build the view with a diamond
     * (`new SingleListView<>(context).adapter(...)`) and get the adapter's item type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <D> adapter(adapter: SimpleTextAdapter<D>): SingleListView<D> {
        textAdapter = adapter
        setAdapter(adapter)
        return this as SingleListView<D>
    }

    fun onItemClick(listener: OnItemClickListener): SingleListView<T> {
        setOnItemClickListener { _, _, position, id ->
            @Suppress("UNCHECKED_CAST")
            val adapter = textAdapter as SimpleTextAdapter<Any?>
            listener.onItemClick(adapter.provideText(adapter.getItem(position)), id)
        }
        return this
    }

    /**
     * Shows list with row checkedPosition checked; -1 checks none.
     */
    fun setList(list: List<T>?, checkedPosition: Int) {
        @Suppress("UNCHECKED_CAST")
        (textAdapter as SimpleTextAdapter<T>?)?.setList(list)
        clearChoices()
        if (checkedPosition >= 0) setItemChecked(checkedPosition, true)
    }
}
