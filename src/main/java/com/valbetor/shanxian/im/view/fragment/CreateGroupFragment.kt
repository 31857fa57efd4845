/*
 * Offers the user-type conversations from IMManage as group members and keeps the checked
 * conversation ids in GroupMemberAdapter.checked. Because the set is keyed by id, it survives list
 * refreshes. The title bar's action sends the name and checked ids to createGroup. On success the
 * new group's chat opens and the hosting activity finishes.
 */
package com.valbetor.shanxian.im.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.core.widget.TitleBar
import com.valbetor.core.widget.showToast
import com.valbetor.shanxian.R
import com.valbetor.shanxian.im.IMHelper
import com.valbetor.shanxian.im.manage.IMManage
import com.valbetor.shanxian.im.model.IMAccount
import com.valbetor.shanxian.im.model.IMConversation
import com.valbetor.shanxian.im.net.IMNet
import com.valbetor.shanxian.im.view.adapter.GroupMemberAdapter
import com.valbetor.shanxian.im.view.chat.ChatActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Makes a group chat: a name and people checked among the users one has chats with; the new group's chat opens.
 */
@AndroidEntryPoint
class CreateGroupFragment : Hilt_CreateGroupFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.im_fragment_create_group, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val name = view.findViewById<EditText>(R.id.im_cg_name)
        val empty = view.findViewById<TextView>(R.id.im_cg_empty)
        val rv = view.findViewById<RecyclerView>(R.id.im_cg_rv)
        rv.layoutManager = LinearLayoutManager(requireContext())
        // The checked set lives in this adapter, so data reloads keep it, but a recreated view
        // starts with none checked.
        val adapter = GroupMemberAdapter(rv)
        rv.adapter = adapter
        IMManage.conversations.observe(viewLifecycleOwner) { list ->
            val users = list.filter { it.type == IMConversation.TYPE_USER }
            adapter.setData(users)
            empty.visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
        }
        // Refreshing on open fills the list even if no other screen has loaded conversations yet.
        viewLifecycleOwner.lifecycleScope.launch { IMManage.refresh() }
        view.findViewById<TitleBar>(R.id.im_cg_title).setOnActionTextClick {
            // The name is trimmed, so a name of only spaces counts as empty.
            create(name.text.toString().trim(), adapter.checked.toList())
        }
    }

    private fun create(name: String, members: List<String>) {
        // Checks run in order and only the first failing one shows its toast; nothing is sent
        // then. For example, with no name and no members, only the name hint appears.
        when {
            !IMHelper.isLogin -> showToast(getString(R.string.im_not_login))
            name.isEmpty() -> showToast(getString(R.string.im_group_name_hint))
            members.isEmpty() -> showToast(getString(R.string.im_pick_member))
            else -> fire { IMNet.createGroup(IMHelper.session, name, members) }
                .observe(viewLifecycleOwner, object : StateObserver<IMAccount>() {
                    override fun onDataChanged(data: IMAccount) {
                        // The returned account's imId becomes the peer id of the group chat.
                        ChatActivity.startChat(requireContext(), data.imId, data.avatar, data.name)
                        // Finishing the hosting activity also closes this screen, so going back
                        // from the chat doesn't return here.
                        requireActivity().finish()
                    }
                })
        }
    }
}
