/*
 * Extends the moment feed so that, while recommended users are set, position 0 shows a nested list
 * of them instead of a moment. bindData builds a FollowRecommendAdapter for that row and forwards
 * its clicks to the OnFollowItemListener.
 */
package com.valbetor.shanxian.view.main.ground.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.MomentLiBeanV2
import com.valbetor.shanxian.model.RecommendFollowBean

class GroundFollowAdapter(rv: RecyclerView) : MomentAdapter(rv) {

    private val recommendUsers: ArrayList<RecommendFollowBean> = ArrayList()
    private var followListener: OnFollowItemListener? = null

    /**
     * Only replaces the stored list; rows pick up the change the next time they are bound.
     */
    fun setRecommendUsers(users: List<RecommendFollowBean>) {
        recommendUsers.clear()
        recommendUsers.addAll(users)
    }

    override fun onLayoutRes(position: Int): Int {
        return if (position == 0 && recommendUsers.isNotEmpty()) {
            R.layout.item_follow_recommend
        } else R.layout.item_moment
    }

    override fun bindData(holder: BaseViewHolder, position: Int, itemData: MomentLiBeanV2) {
        val type = getItemViewType(position)
        // The view type is checked against the same layout id that onLayoutRes returns for the
        // recommendation row.
        if (type == R.layout.item_follow_recommend) {
            val rv = holder.getView(R.id.ifr_rv) as RecyclerView
            // A new inner adapter and a fresh copy of the users are made on every bind of this
            // row.
            val adapter = FollowRecommendAdapter(rv)
            adapter.data.addAll(recommendUsers)
            // Listeners are attached only if setOnFollowItemListener was called before this row
            // was bound.
            followListener?.let {
                adapter.setOnItemClickListener { _, iv, pos ->
                    it.onItemClick(adapter, iv, pos)
                }
                adapter.setOnItemChildClickListener { _, v, pos ->
                    it.onItemChildClick(adapter, v, pos)
                }
            }
            rv.adapter = adapter
        } else super.bindData(holder, position, itemData)
    }

    fun setOnFollowItemListener(l: OnFollowItemListener) {
        followListener = l
    }

    interface OnFollowItemListener {
        fun onItemClick(adapter: FollowRecommendAdapter, iv: View, position: Int)
        fun onItemChildClick(adapter: FollowRecommendAdapter, v: View, position: Int)
    }
}
