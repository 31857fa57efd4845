package com.valbetor.shanxian.model

/**
 * A menu button of the home page; id says where it goes.
 */
data class SxHomeMenuBean(
        val id: Long? = null,
        val menu: String? = null,
        val icon: String? = null
)
