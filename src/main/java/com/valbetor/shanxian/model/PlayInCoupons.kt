package com.valbetor.shanxian.model

/**
 * A script a coupon can be used for; isLimit 1 city-limited, 2 exclusive.
 */
data class PlayInCoupons(
        val name: String? = null,
        val isLimit: Int? = null,
        val photoVo: PhotoVoBean? = null
)
