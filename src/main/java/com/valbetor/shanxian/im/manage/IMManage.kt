package com.valbetor.shanxian.im.manage

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.valbetor.core.network.ServerDataStatus
import com.valbetor.core.network.original
import com.valbetor.shanxian.im.IMHelper
import com.valbetor.shanxian.im.model.IMAccount
import com.valbetor.shanxian.im.model.IMConversation
import com.valbetor.shanxian.im.net.IMNet
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.view.main.MainActivity
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The signed-in account's conversations and unread count, and the profiles of IM accounts seen so far. [refresh]
 * (run by MsgReceiveService while it runs, and by the screens of the im package) fetches the conversations and
 * updates the unread badge of MainActivity.
 */
object IMManage {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val mainHandler = Handler(Looper.getMainLooper())

    private val users = ConcurrentHashMap<String, IMAccount>()

    private val _conversations = MutableLiveData<List<IMConversation>>()

    /** The conversations, latest first, as last fetched. */
    val conversations: LiveData<List<IMConversation>> get() = _conversations

    /** Messages not read yet, over all conversations, as last fetched. */
    @Volatile
    var unreadMessageCount: Int = 0
        private set

    /**
     * Fetches the conversations; on success updates [conversations], [unreadMessageCount] and the badge.
     */
    suspend fun refresh(): BaseModel<List<IMConversation>> {
        if (!IMHelper.isLogin) {
            clear()
            return BaseModel(ServerDataStatus.CODE_200.code, null, emptyList())
        }
        val res = original { IMNet.conversationList(IMHelper.session) }
        if (res.code == ServerDataStatus.CODE_200.code) {
            val list = res.data ?: emptyList()
            unreadMessageCount = list.sumOf { it.unreadCount }
            _conversations.postValue(list)
            updateBadge()
        }
        return res
    }

    /**
     * Marks every message of the conversation read, then fetches the conversations again.
     */
    fun markRead(conversationId: String) {
        if (!IMHelper.isLogin) return
        scope.launch {
            original { IMNet.markRead(IMHelper.session, conversationId) }
            refresh()
        }
    }

    /**
     * Fetches the profile (name, avatar) of an IM account again, e.g. the user's own after a new avatar.
     */
    fun fetchUserInfo(cMsgId: String?) {
        if (cMsgId.isNullOrEmpty() || !IMHelper.isLogin) return
        scope.launch {
            original { IMNet.getUserInfo(IMHelper.session, cMsgId) }.data?.let { cacheUserInfo(it) }
        }
    }

    /** The profile of an IM account as last fetched, or null. */
    fun getUserInfo(imId: String): IMAccount? = users[imId]

    fun cacheUserInfo(account: IMAccount) {
        if (account.imId.isNotEmpty()) users[account.imId] = account
    }

    /** Forgets everything of the signed-out account. */
    fun clear() {
        users.clear()
        unreadMessageCount = 0
        _conversations.postValue(emptyList())
        updateBadge()
    }

    private fun updateBadge() {
        mainHandler.post {
            ActivityUtils.getActivityList().filterIsInstance<MainActivity>()
                .filter { !it.isFinishing && !it.isDestroyed }
                .forEach { it.updateMsgUnreadCount() }
        }
    }
}
