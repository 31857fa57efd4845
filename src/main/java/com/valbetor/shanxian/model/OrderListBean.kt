package com.valbetor.shanxian.model

/**
 * An order in the order list. type 2: a group-up game, else a coupon.
 */
data class OrderListBean(
        val code: String? = null,
        val type: Int? = null,
        var combineState: Int? = null,
        val shopId: Long? = null,
        val shopName: String? = null,
        val productName: String? = null,
        val photoVo: PhotoVoBean? = null,
        val createTime: String? = null,
        val orderNumber: Int? = null,
        val totalAmount: Double? = null
)
