/*
 * Lists topics for selection. Position 0 is a fixed "no topic" entry with no icon, and every later
 * position shows the topic's name with a 24dp icon on the left. One layout is used for all rows,
 * and its text is centred vertically when the holder is created.
 */
package com.valbetor.shanxian.view.adapter

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.TopicBean

class TopicAdapter(rv: RecyclerView) : BaseRvAdapter<TopicBean>(rv) {
    override fun onLayoutRes(position: Int): Int {
        return R.layout.item_text_line
    }

    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)
        // The view type is checked against the layout id, which is the only type this adapter
        // returns.
        if (viewType == R.layout.item_text_line) {
            val tvText = holder.getView(R.id.itl_text) as TextView
            tvText.gravity = Gravity.CENTER_VERTICAL
        }
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: TopicBean) {
        val tvTopic = holder.getView(R.id.itl_text) as TextView

        // setCompoundDrawables draws nothing unless bounds are set, so the icon gets explicit 24dp
        // bounds; position 0 passes null, which also clears an icon left by a recycled row.
        val drawable: Drawable? = if (position > 0){
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_topic_drawable)
            drawable?.setBounds(0, 0, SizeUtils.dp2px(24f), SizeUtils.dp2px(24f))
            drawable
        }else null
        tvTopic.setCompoundDrawables(drawable,null, null, null)
        tvTopic.compoundDrawablePadding = SizeUtils.dp2px(8f)
        // At position 0 the item's own name is ignored and the fixed label is shown, so the first
        // element in the data acts only as a slot for the "no topic" choice.
        val name = if (position >0) data.name ?: "" else "不选择话题"
        tvTopic.text = name
    }
}
