/*
 * Shows IMManage's shared conversations LiveData and asks IMManage to refresh it whenever the tab
 * becomes visible, on resume or when unhidden. The observer, not the refresh call, redraws the
 * list. Taps are routed by conversation id: the fans id opens the follow page on its fans tab, the
 * interaction and notify ids open their pages in im_navigation, and any other id opens
 * ChatActivity with the conversation's avatar and name.
 */
package com.valbetor.shanxian.im.view.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.im.IMHelper
import com.valbetor.shanxian.im.manage.IMManage
import com.valbetor.shanxian.im.model.ConversationType
import com.valbetor.shanxian.im.model.IMConversation
import com.valbetor.shanxian.im.view.adapter.ConversationAdapter
import com.valbetor.shanxian.im.view.chat.ChatActivity
import com.valbetor.shanxian.view.personal.PFollowFragment
import kotlinx.coroutines.launch

/**
 * The messages tab: the conversations of the signed-in account, latest first, each with its last message and unread
 * count. A chat opens ChatActivity; the system conversations open their own pages.
 */
open class ConversationFragment : Fragment() {

    /**
     * Nullable and cleared in onDestroyView, so the fragment holds no views while it has none;
     * showList then does nothing.
     */
    private var adapter: ConversationAdapter? = null

    private var emptyView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.im_fragment_conversation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyView = view.findViewById(R.id.im_conv_empty)
        val rv = view.findViewById<RecyclerView>(R.id.im_conv_rv)
        rv.layoutManager = LinearLayoutManager(requireContext())
        adapter = ConversationAdapter(rv).apply {
            setOnItemClickListener { _, _, position -> open(getItemData(position)) }
        }
        rv.adapter = adapter
        view.findViewById<View>(R.id.im_conv_create_group).setOnClickListener {
            NavActivity.startUp(requireContext(), R.navigation.im_navigation, null, R.id.im_fragment_create_group)
        }
        // The observer follows the view lifecycle, so it is dropped with the view and added again
        // when the view is recreated.
        IMManage.conversations.observe(viewLifecycleOwner) { showList(it) }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * Showing a hidden fragment doesn't call onResume, so becoming visible again refreshes here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        emptyView = null
    }

    private fun refresh() {
        // view is null before onViewCreated and after onDestroyView, when viewLifecycleOwner would
        // throw.
        if (view == null) return
        if (!IMHelper.isLogin) {
            // When logged out, the list is emptied directly and the empty view shows the not-login
            // text.
            showList(emptyList())
            return
        }
        // Launched in the view's scope, so leaving the view cancels a refresh that is still
        // running.
        viewLifecycleOwner.lifecycleScope.launch { IMManage.refresh() }
    }

    private fun showList(list: List<IMConversation>) {
        adapter?.setData(list)
        emptyView?.apply {
            visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            // The text follows the login state at each call, so the same view can read either the
            // no-message or the not-login string.
            setText(if (IMHelper.isLogin) R.string.im_no_message else R.string.im_not_login)
        }
    }

    private fun open(conversation: IMConversation) {
        when (conversation.conversationId) {
            ConversationType.MSG_EXT_FANS.id -> NavActivity.startUp(
                requireContext(),
                R.navigation.mine_navigation,
                bundleOf(PFollowFragment.ARGUMENT_KEY to PFollowFragment.PAGE_FANS),
                R.id.fragment_mine_follow
            )
            IMConversation.ID_INTERACTION -> NavActivity.startUp(
                requireContext(), R.navigation.im_navigation, null, R.id.im_fragment_interaction
            )
            IMConversation.ID_NOTIFY -> NavActivity.startUp(
                requireContext(), R.navigation.im_navigation, null, R.id.im_fragment_notify
            )
            else -> ChatActivity.startChat(
                requireContext(), conversation.conversationId, conversation.avatar, conversation.name
            )
        }
    }
}
