package com.valbetor.shanxian.im.model

/**
 * System conversations of the message centre, by conversation id.
 */
enum class ConversationType(val id: String) {
    MSG_EXT_FANS("msg_ext_fans")
}
