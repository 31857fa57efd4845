package com.valbetor.shanxian.model

/**
 * Registers a WeChat user by phone: the SMS code, the phone number, and the WeChat account.
 */
data class RegParams(
        val code: String = "",
        val tel: String = "",
        val openId: String = "",
        val avatar: String = "",
        val name: String = "",
        val unionId: String = ""
)
