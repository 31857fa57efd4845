/*
 * Runs one chat screen. onInitView builds the list and the send button. onInitData checks the peer
 * id and login, then loads the whole message list, and reloads it whenever IMManage reports this
 * peer's conversation with a lastTime newer than shownTime. loadMessages and send both advance
 * shownTime, so messages already on screen don't trigger another load. After each load the
 * conversation is marked read, and after each send IMManage is refreshed.
 */
package com.valbetor.shanxian.im.view.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.base.BaseActivity
import com.valbetor.core.network.ServerDataStatus
import com.valbetor.core.network.original
import com.valbetor.core.widget.TitleBar
import com.valbetor.core.widget.showToast
import com.valbetor.shanxian.R
import com.valbetor.shanxian.im.IMHelper
import com.valbetor.shanxian.im.manage.IMManage
import com.valbetor.shanxian.im.model.IMConversation
import com.valbetor.shanxian.im.net.IMNet
import com.valbetor.shanxian.im.view.adapter.ChatAdapter
import kotlinx.coroutines.launch

/**
 * A chat with one peer (a user or a store) or a group: the messages, oldest first, and a box to send text. New
 * messages show up when IMManage's conversations say the chat has changed (MsgReceiveService fetches them).
 */
class ChatActivity : BaseActivity() {

    /**
     * Empty when the intent lacks the extra; onInitData then closes the screen.
     */
    private val peerId by lazy { intent.getStringExtra(KEY_ID) ?: "" }

    private lateinit var adapter: ChatAdapter

    private lateinit var rv: RecyclerView

    private lateinit var input: EditText

    /** Time of the latest message shown. */
    private var shownTime = 0L

    /**
     * True while a messageList request runs. Observer updates that arrive meanwhile are dropped,
     * not queued.
     */
    private var loading = false

    override fun onInitView() {
        setContentView(R.layout.im_activity_chat)
        findViewById<TitleBar>(R.id.im_chat_title).setTitle(intent.getStringExtra(KEY_NAME))
        rv = findViewById(R.id.im_chat_rv)
        // stackFromEnd keeps the list anchored at the bottom, where the newest message sits.
        rv.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        // The self-avatar lambda runs at each bind, so it uses whatever account info IMManage
        // holds then. A null or empty result falls back to the message's own avatar.
        adapter = ChatAdapter(
            rv,
            peerId,
            intent.getStringExtra(KEY_AVATAR) ?: ""
        ) { IMManage.getUserInfo(IMHelper.imId)?.avatar }
        rv.adapter = adapter
        input = findViewById(R.id.im_chat_input)
        findViewById<View>(R.id.im_chat_send).setOnClickListener { send() }
    }

    override fun onInitData() {
        if (peerId.isEmpty()) {
            showToast(getString(R.string.im_peer_missing))
            finish()
            return
        }
        // Without a session the screen stays open but empty and observes nothing.
        if (!IMHelper.isLogin) {
            showToast(getString(R.string.im_not_login))
            return
        }
        IMManage.conversations.observe(this) { list ->
            list.find { it.conversationId == peerId }?.let {
                // Only a newer time reloads: with shownTime 1000, a lastTime of 1200 reloads,
                // while an update still at 1000 does not.
                if (it.lastTime > shownTime) loadMessages()
            }
        }
        loadMessages()
    }

    private fun loadMessages() {
        if (loading) return
        loading = true
        lifecycleScope.launch {
            val res = original { IMNet.messageList(IMHelper.session, peerId) }
            // Cleared before the code check, so a failed load doesn't block later ones.
            loading = false
            if (res.code != ServerDataStatus.CODE_200.code) {
                showToast(res.msg)
                return@launch
            }
            val list = res.data ?: emptyList()
            // An empty list keeps the previous shownTime.
            shownTime = list.lastOrNull()?.time ?: shownTime
            adapter.setData(list)
            if (list.isNotEmpty()) rv.scrollToPosition(list.lastIndex)
            val conversation: IMConversation? = IMManage.conversations.value?.find { it.conversationId == peerId }
            // Marks read when IMManage doesn't know the conversation or it has unread messages.
            // The call is skipped when the count is already 0.
            if (conversation == null || conversation.unreadCount > 0) IMManage.markRead(peerId)
        }
    }

    private fun send() {
        val text = input.text.toString().trim()
        if (text.isEmpty()) return
        if (!IMHelper.isLogin) {
            showToast(getString(R.string.im_not_login))
            return
        }
        lifecycleScope.launch {
            val res = original { IMNet.sendMessage(IMHelper.session, peerId, text) }
            val message = res.data
            // A 200 response without a message body is also treated as a failure.
            if (res.code != ServerDataStatus.CODE_200.code || message == null) {
                showToast(res.msg)
                return@launch
            }
            input.setText("")
            // maxOf stops shownTime from moving back if a load already showed a newer message.
            shownTime = maxOf(shownTime, message.time)
            // The sent message is appended locally instead of reloading. Because shownTime now
            // covers its time, a conversation update with that same lastTime won't reload.
            adapter.data.add(message)
            adapter.notifyItemInserted(adapter.data.lastIndex)
            rv.scrollToPosition(adapter.data.lastIndex)
            IMManage.refresh()
        }
    }

    companion object {
        private const val KEY_ID = "IM_ID"
        private const val KEY_AVATAR = "AVATAR"
        private const val KEY_NAME = "NAME"

        /**
         * Opens the chat with the IM account peerId (a user's cMsgId, a store's IM id or a group id), showing avatar
         * and name for it.
         */
        fun startChat(context: Context, peerId: String, avatar: String, name: String) {
            val intent = Intent(context, ChatActivity::class.java)
                .putExtra(KEY_ID, peerId)
                .putExtra(KEY_AVATAR, avatar)
                .putExtra(KEY_NAME, name)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
