/*
 * Binds one row per conversation, with name, last message, time and an unread badge. It also holds
 * loadAvatar, which ChatAdapter and GroupMemberAdapter call too.
 */
package com.valbetor.shanxian.im.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.R
import com.valbetor.shanxian.im.model.IMConversation

/**
 * The conversation list: avatar with the unread count, name, last message and its time.
 */
class ConversationAdapter(rv: RecyclerView) : BaseRvAdapter<IMConversation>(rv) {

    init {
        showFooterView = false
    }

    override fun onLayoutRes(position: Int): Int = R.layout.im_item_conversation

    override fun bindData(holder: BaseViewHolder, position: Int, data: IMConversation) {
        // imTime returns "" for a time of 0 or less, so a conversation without a last message
        // shows no time.
        holder.setText(R.id.im_ic_name, data.name)
            .setText(R.id.im_ic_msg, data.lastMessage)
            .setText(R.id.im_ic_time, imTime(data.lastTime))
        holder.getView<TextView>(R.id.im_ic_unread).apply {
            visibility = if (data.unreadCount > 0) View.VISIBLE else View.GONE
            // The count is capped as text: 150 shows "99+" and 7 shows "7". A count of 0 is hidden
            // by the line above.
            text = if (data.unreadCount > 99) "99+" else data.unreadCount.toString()
        }
        loadAvatar(holder.getView(R.id.im_ic_avatar), data.avatar)
    }
}

/**
 * Loads an avatar, or shows the default one for an empty URL.
 */
internal fun loadAvatar(view: ImageView, url: String?) {
    // An empty URL becomes null, so Glide shows the default avatar instead of trying to load "".
    Glide.with(view.context).load(url?.takeIf { it.isNotEmpty() })
        .placeholder(R.mipmap.ic_default_avatar)
        .error(R.mipmap.ic_default_avatar)
        .into(view)
}
