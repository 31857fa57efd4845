package com.valbetor.shanxian.model

/**
 * Asks the price of joining a group-up game, with the same choices as CreateOrganizeOrderParams.
 */
data class JoinPriceParams(
        var orderId: String = "",
        var member: Int = 0,
        var coupon: String = "",
        var rio: String = ""
)
