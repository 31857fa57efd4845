package com.valbetor.shanxian.model

import com.valbetor.shanxian.model.base.Token

/**
 * The signed-in user as login and token refresh return it: ids, tokens (oauth), the IM account
 * (cMsgId) and the profile (info).
 */
data class UserBean(
        val id: Long? = null,
        val sxId: String? = null,
        val name: String? = null,
        val tel: String? = null,
        val cMsgId: String? = null,
        val oauth: Token? = null,
        val info: Info? = null
) {

    /** The profile: gender 0 unknown, 1 male, 2 female. */
    data class Info(
            val userId: Long? = null,
            val name: String? = null,
            val avatar: String? = null,
            val avatarVo: PhotoVoBean? = null,
            val gender: Int? = null
    )
}
