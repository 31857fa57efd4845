package com.valbetor.shanxian.model

/**
 * A coupon on the home page: pay payment, get pledge off.
 */
data class SxHomeCouponBean(
        val id: Long? = null,
        val name: String? = null,
        val photoVo: PhotoVoBean? = null,
        val payment: Double? = null,
        val pledge: Double? = null
)
