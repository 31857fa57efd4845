/*
 * Binds system messages as text plus a time formatted by imTime. showSystemMessages creates it and
 * passes the list already reversed, so it shows rows in the order given.
 */
package com.valbetor.shanxian.im.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.R
import com.valbetor.shanxian.im.model.IMMessage

/**
 * The messages of a system conversation (interaction, notifications): text and time, latest first.
 */
class IMSystemMsgAdapter(rv: RecyclerView) : BaseRvAdapter<IMMessage>(rv) {

    init {
        showFooterView = false
    }

    override fun onLayoutRes(position: Int): Int = R.layout.im_item_system_msg

    override fun bindData(holder: BaseViewHolder, position: Int, data: IMMessage) {
        holder.setText(R.id.im_sys_text, data.text)
            .setText(R.id.im_sys_time, imTime(data.time))
    }
}
