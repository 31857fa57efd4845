package com.valbetor.shanxian.model

/**
 * The coupon about to be bought; paySource the payment platform codes the store accepts.
 */
data class CouponOrderDetail(
        val shopName: String? = null,
        val shopPhoto: PhotoVoBean? = null,
        val tel: String? = null,
        val payment: Double? = null,
        val limitGross: Int? = null,
        val isCommon: Int? = null,
        val isWorkday: Int? = null,
        val endTime: String? = null,
        val paySource: List<Int>? = null
)
