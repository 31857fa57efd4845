package com.valbetor.shanxian.model

/**
 * A user to meet on the home page.
 */
data class SxHomeMatchBean(
        val userId: Long? = null,
        val name: String? = null,
        val age: Int? = null,
        val distance: String? = null,
        val photoVo: PhotoVoBean? = null
)
