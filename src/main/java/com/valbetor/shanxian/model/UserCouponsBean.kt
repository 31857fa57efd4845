package com.valbetor.shanxian.model

/**
 * A coupon the user owns: pledge off, isWorkday 1 weekdays only, isCommon 1 together with the
 * member discount.
 */
data class UserCouponsBean(
        val id: Long? = null,
        val shopId: Long? = null,
        val name: String? = null,
        val photoOss: PhotoVoBean? = null,
        val pledge: Double? = null,
        val isWorkday: Int? = null,
        val isCommon: Int? = null,
        val endTime: String? = null
)
