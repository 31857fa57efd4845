package com.valbetor.shanxian.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A coupon of the user (id) that can pay part of a group-up game; couponInfo the coupon itself,
 * expirationTime "yyyy-MM-dd HH:mm:ss".
 */
@Parcelize
data class CreateOrganizeCouponInfoBean(
        val id: Long? = null,
        val couponInfo: CouponInfo? = null,
        val expirationTime: String? = null,
        var isChecked: Boolean = false
) : Parcelable {

    @Parcelize
    data class CouponInfo(
            val id: Long? = null,
            val couponsName: String? = null,
            val pledge: Double? = null
    ) : Parcelable
}
