package com.valbetor.shanxian.model

/**
 * A user who liked the current user.
 */
data class AmbiguousBean(
        val userId: Long? = null,
        val name: String? = null,
        val age: Int? = null,
        var isMembers: String? = null,
        val photoVo: PhotoVoBean? = null
)
