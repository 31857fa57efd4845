package com.valbetor.shanxian.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A created (or joined) group-up game waiting for payment: price per person, memberNum seats
 * left, member the user's balance and discount, mycoupons the coupons that apply.
 */
@Parcelize
data class CreateOrganizeResBean(
        val orderId: Long? = null,
        val isFree: Int? = null,
        val price: Double? = null,
        val memberNum: Int? = null,
        val tel: String? = null,
        val team: Team? = null,
        val member: Member? = null,
        val mycoupons: List<CreateOrganizeCouponInfoBean>? = null
) : Parcelable {

    /** The game: times "yyyy-MM-dd HH:mm", duration in hours. */
    @Parcelize
    data class Team(
            val id: Long? = null,
            val playName: String? = null,
            val shopName: String? = null,
            val startTime: String? = null,
            val endTime: String? = null,
            val duration: Int? = null
    ) : Parcelable

    /** The user's membership at the store: balance, discount rio ("8.5" means 85%). */
    @Parcelize
    data class Member(
            val userId: String? = null,
            val balance: String? = null,
            val rio: String? = null
    ) : Parcelable
}
