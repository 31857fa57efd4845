package com.valbetor.shanxian.im.view.adapter

import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.shanxian.R
import com.valbetor.shanxian.im.model.IMConversation

/**
 * The people one can put into a new group (the user conversations); a tap checks or unchecks one.
 */
class GroupMemberAdapter(rv: RecyclerView) : BaseRvAdapter<IMConversation>(rv) {

    /** IM ids of the checked people. */
    val checked = LinkedHashSet<String>()

    init {
        showFooterView = false
        setOnItemClickListener { _, _, position ->
            val id = getItemData(position).conversationId
            if (!checked.remove(id)) checked.add(id)
            notifyItemChanged(position)
        }
    }

    override fun onLayoutRes(position: Int): Int = R.layout.im_item_group_member

    override fun bindData(holder: BaseViewHolder, position: Int, data: IMConversation) {
        holder.setText(R.id.im_gm_name, data.name)
        holder.getView<CheckBox>(R.id.im_gm_check).isChecked = checked.contains(data.conversationId)
        loadAvatar(holder.getView(R.id.im_gm_avatar), data.avatar)
    }
}
