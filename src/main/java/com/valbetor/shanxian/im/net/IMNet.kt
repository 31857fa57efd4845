package com.valbetor.shanxian.im.net

import com.valbetor.network.post
import com.valbetor.shanxian.im.model.IMAccount
import com.valbetor.shanxian.im.model.IMConversation
import com.valbetor.shanxian.im.model.IMMessage
import com.valbetor.shanxian.model.base.BaseModel

/**
 * Calls of the IM stand-in on the backend replacement (the IM service itself can't be had): POST {API_HOST}/im/{method}
 * with the parameters as JSON, as the app's other *Net objects. Every call but login names the session login gave.
 */
object IMNet {

    private const val NET = "im"

    /** userId: the user's cMsgId; password: its Base64. */
    suspend fun login(userId: String, password: String): BaseModel<IMAccount> =
        post(NET, "login", "userId" to userId, "password" to password)

    suspend fun logout(session: String): BaseModel<Any> =
        post(NET, "logout", "session" to session)

    suspend fun getUserInfo(session: String, imId: String): BaseModel<IMAccount> =
        post(NET, "getUserInfo", "session" to session, "imId" to imId)

    /** The conversations, latest first. */
    suspend fun conversationList(session: String): BaseModel<List<IMConversation>> =
        post(NET, "conversationList", "session" to session)

    /** The messages of a conversation, oldest first. */
    suspend fun messageList(session: String, conversationId: String): BaseModel<List<IMMessage>> =
        post(NET, "messageList", "session" to session, "conversationId" to conversationId)

    /** Sends a text to a peer or a group. */
    suspend fun sendMessage(session: String, to: String, text: String): BaseModel<IMMessage> =
        post(NET, "sendMessage", "session" to session, "to" to to, "text" to text)

    suspend fun markRead(session: String, conversationId: String): BaseModel<Any> =
        post(NET, "markRead", "session" to session, "conversationId" to conversationId)

    /** A group of the signed-in account and members (IM ids of users). */
    suspend fun createGroup(session: String, name: String, members: List<String>): BaseModel<IMAccount> =
        post(NET, "createGroup", "session" to session, "name" to name, "members" to members)
}
