package com.valbetor.shanxian.model

/**
 * A coupon with its store: pay payment, get pledge off; gross coupons in all, soldOut sold,
 * limitGross per user. validState 1: validDay is a date, else a number of days.
 */
data class CouponDetailBean(
        val id: Long? = null,
        val shopId: Long? = null,
        val name: String? = null,
        val address: String? = null,
        val tel: String? = null,
        val distance: String? = null,
        val averagePrice: Double? = null,
        val score: String? = null,
        val scoreNum: Int? = null,
        val photoOss: PhotoVoBean? = null,
        val shopType: List<String>? = null,
        val tagName: List<String>? = null,
        val plays: List<PlayInCoupons>? = null,
        val photos: List<PhotoInCoupons>? = null,
        val payment: Double? = null,
        val pledge: Double? = null,
        val gross: Int? = null,
        val soldOut: Int? = null,
        val limitGross: Int? = null,
        val isCommon: Int? = null,
        val isWorkday: Int? = null,
        val validState: Int? = null,
        val validDay: String? = null,
        val endTime: String? = null,
        val rulesContent: String? = null
)
