package com.valbetor.shanxian.model

/**
 * The WeChat account bound for withdrawals.
 */
data class UserInfoAboutWxBean(
        val accountOpenId: String? = null,
        val avatarVo: PhotoVoBean? = null
)
