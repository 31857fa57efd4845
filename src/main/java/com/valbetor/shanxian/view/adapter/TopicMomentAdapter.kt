/*
 * Extends MomentAdapter so that position 0 becomes a topic header showing the topic name and
 * moment count. Every other position is laid out and bound by MomentAdapter unchanged.
 */
package com.valbetor.shanxian.view.adapter

import androidx.recyclerview.widget.RecyclerView

import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.MomentLiBeanV2
import com.valbetor.shanxian.view.main.ground.adapter.MomentAdapter

class TopicMomentAdapter(rv: RecyclerView): MomentAdapter(rv) {
    override fun onLayoutRes(position: Int): Int {
        return if (position == 0){
            R.layout.item_topic_moment
        }else super.onLayoutRes(position)
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: MomentLiBeanV2) {
        // The header is recognised by its view type rather than by position, so it stays
        // consistent with onLayoutRes; a null ext shows a count of 0.
        if (getItemViewType(position)  ==  R.layout.item_topic_moment){
            val name = data.name ?:""
            holder.setText(R.id.itm_name, if (name.isNullOrEmpty() || name == "null") "未知话题" else name)
            holder.setText(R.id.itm_count, "${data.ext ?:0}条动态")
            return
        }
        super.bindData(holder, position, data)
    }
}
