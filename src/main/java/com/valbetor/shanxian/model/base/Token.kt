package com.valbetor.shanxian.model.base

import com.valbetor.shanxian.model.UserBean

/**
 * Answer of a token refresh. refresToken keeps the server's spelling.
 */
data class Token(
        val token: String = "",
        val refresToken: String = "",
        val user: UserBean? = null
)
