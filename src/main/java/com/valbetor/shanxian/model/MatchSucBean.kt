package com.valbetor.shanxian.model

/**
 * A matched user of the match list; msgId is their chat account.
 */
data class MatchSucBean(
        val userId: Long? = null,
        val name: String? = null,
        val description: String? = null,
        val avatarOss: PhotoVoBean? = null,
        val msgId: String? = null
)
