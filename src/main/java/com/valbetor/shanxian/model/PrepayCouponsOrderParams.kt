package com.valbetor.shanxian.model

/**
 * Buys number coupons id of store shopId; payType 1 WeChat.
 */
data class PrepayCouponsOrderParams(
        var id: String = "",
        var shopId: String = "",
        var number: Int = 0,
        var totalAmount: String = "",
        var payType: Int = 1,
        var tel: String? = null
)
