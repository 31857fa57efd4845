package com.valbetor.shanxian.model

/**
 * A coupon of the coupon centre: pay payment, get pledge off.
 */
data class CouponCenterBean(
        val id: Long? = null,
        val shopId: Long? = null,
        val name: String? = null,
        val address: String? = null,
        val avgscore: String? = null,
        val distance: String? = null,
        val payment: Double? = null,
        val pledge: Double? = null,
        val isWorkday: Int? = null,
        val photoVo: PhotoVoBean? = null
)
