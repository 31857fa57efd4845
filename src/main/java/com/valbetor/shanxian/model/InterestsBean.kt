package com.valbetor.shanxian.model

/**
 * The user's membership at a store: level, balance and discount.
 */
data class InterestsBean(
        val shopId: Long? = null,
        val name: String? = null,
        val source: String? = null,
        val levelName: String? = null,
        val balance: String? = null,
        val discount: String? = null,
        val photoVo: PhotoVoBean? = null
)
