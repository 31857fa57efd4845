package com.valbetor.shanxian.im.model

/**
 * An account of the IM stand-in: a user (imId = cMsgId), a store, a group or a system conversation (type, see
 * [IMConversation]). session is set only in the answer of login.
 */
data class IMAccount(
        val imId: String = "",
        val name: String = "",
        val avatar: String = "",
        val type: Int = 0,
        val session: String = ""
)
