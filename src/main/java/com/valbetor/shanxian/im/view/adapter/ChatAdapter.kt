package com.valbetor.shanxian.im.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.R
import com.valbetor.shanxian.im.model.IMMessage

/**
 * The messages of a chat: the peer's on the left, one's own on the right. peerAvatar and selfAvatar, when not empty,
 * take the place of the sender's avatar of the message. In a group (peerId a group: others' messages are addressed to
 * it) the sender's name and avatar are shown.
 */
class ChatAdapter(
    rv: RecyclerView,
    private val peerId: String,
    private val peerAvatar: String,
    private val selfAvatar: () -> String?
) : BaseRvAdapter<IMMessage>(rv) {

    init {
        showFooterView = false
    }

    override fun onLayoutRes(position: Int): Int =
        if (getItemData(position).self) R.layout.im_item_chat_right else R.layout.im_item_chat_left

    override fun bindData(holder: BaseViewHolder, position: Int, data: IMMessage) {
        holder.setText(R.id.im_chat_text, data.text)
        if (data.self) {
            loadAvatar(holder.getView(R.id.im_chat_avatar), selfAvatar()?.takeIf { it.isNotEmpty() } ?: data.fromAvatar)
        } else {
            val isGroup = data.to == peerId
            holder.getView<View>(R.id.im_chat_name).visibility = if (isGroup) View.VISIBLE else View.GONE
            holder.setText(R.id.im_chat_name, data.fromName)
            loadAvatar(holder.getView(R.id.im_chat_avatar),
                if (isGroup || peerAvatar.isEmpty()) data.fromAvatar else peerAvatar)
        }
    }
}
