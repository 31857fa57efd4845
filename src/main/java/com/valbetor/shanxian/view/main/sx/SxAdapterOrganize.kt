/*
 * Binds each organize card by building two nested horizontal lists inside it: overlapping avatars
 * and tabs.
 */
package com.valbetor.shanxian.view.main.sx

import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.R

class SxAdapterOrganize(private val rv: RecyclerView) : BaseRvAdapter<Any>(rv) {

    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_main_organize
    }

    /**
     * The bound data is ignored. Every bind creates new adapters, filling the avatar list with
     * five placeholder integers (0–4) and the tabs with four (0–3). Each adapter gets its
     * RecyclerView at construction and is then attached to it.
     */
    override fun bindData(holder: BaseViewHolder, position: Int, data: Any) {
        val avatarAdapter = SxAdapterAvatar(
            holder.getView<RecyclerView>(R.id.imo_avatars)
        )
        for (i in 0 until 5) {
            avatarAdapter.data.add(i)
        }
        holder.getView<RecyclerView>(R.id.imo_avatars).also {
            it.adapter = avatarAdapter
        }

        val adapterTabs = SxAdapterOrganizeTabs(
            holder.getView<RecyclerView>(R.id.imo_tabs)
        )
        for (i in 0 until 4) {
            adapterTabs.data.add(i)
        }
        holder.getView<RecyclerView>(R.id.imo_tabs).also {
            it.adapter = adapterTabs
        }
    }
}
