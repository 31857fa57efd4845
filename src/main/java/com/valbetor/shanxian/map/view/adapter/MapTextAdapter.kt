/*
 * Binds rows of any item type through two functions supplied by the caller, one for the title and
 * one for an optional second line. The same row layout therefore serves cities and places alike.
 */
package com.valbetor.shanxian.map.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.R

/**
 * A list of places: a title and, when not empty, a second line.
 */
class MapTextAdapter<T>(
    rv: RecyclerView,
    private val title: (T) -> String,
    private val subtitle: (T) -> String
) : BaseRvAdapter<T>(rv) {

    init {
        // Turns off the base adapter's footer row for these lists.
        showFooterView = false
    }

    override fun onLayoutRes(position: Int): Int = R.layout.map_item_text

    override fun bindData(holder: BaseViewHolder, position: Int, data: T) {
        val sub = subtitle(data)
        holder.setText(R.id.map_item_title, title(data))
            .setText(R.id.map_item_sub, sub)
        // An empty subtitle collapses the second line with GONE. Because rows are reused, VISIBLE
        // must be set back explicitly for items that have one.
        holder.getView<View>(R.id.map_item_sub).visibility = if (sub.isEmpty()) View.GONE else View.VISIBLE
    }
}
