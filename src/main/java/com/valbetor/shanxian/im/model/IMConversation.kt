package com.valbetor.shanxian.im.model

/**
 * One conversation of the signed-in account: conversationId is the other side (a peer's IM id, a group id or a
 * system conversation id), with its last message and the count of messages not read yet.
 */
data class IMConversation(
        val conversationId: String = "",
        val name: String = "",
        val avatar: String = "",
        val type: Int = TYPE_USER,
        val lastMessage: String = "",
        val lastTime: Long = 0L,
        val unreadCount: Int = 0
) {
    companion object {
        const val TYPE_USER = 1
        const val TYPE_STORE = 2
        const val TYPE_GROUP = 3
        const val TYPE_SYSTEM = 4

        /**
         * System conversations of the interaction and notification lists (the fans one is ConversationType.MSG_EXT_FANS).
         */
        const val ID_INTERACTION = "msg_ext_interaction"
        const val ID_NOTIFY = "msg_ext_notify"
    }
}
