package com.valbetor.shanxian.im.model

/**
 * A text message; self is true for the signed-in account's own messages, fromName/fromAvatar describe the sender.
 */
data class IMMessage(
        val id: Long = 0L,
        val from: String = "",
        val to: String = "",
        val text: String = "",
        val time: Long = 0L,
        val self: Boolean = false,
        val fromName: String = "",
        val fromAvatar: String = ""
)
