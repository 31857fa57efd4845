package com.valbetor.shanxian.model

/**
 * Pays for a group-up game. createType 0: a seat, 3: the whole session. member 1: pay with the
 * balance; coupon: a coupon id; rio: the member discount.
 */
data class CreateOrganizeOrderParams(
        var orderId: String = "",
        var createType: Int = 0,
        var member: Int? = null,
        var coupon: String? = null,
        var rio: String? = null,
        var price: String? = null,
        var tel: String? = null
)
