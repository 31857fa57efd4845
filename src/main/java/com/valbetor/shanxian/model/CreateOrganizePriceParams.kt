package com.valbetor.shanxian.model

/**
 * Asks the price of a group-up game order, with the same choices as CreateOrganizeOrderParams.
 */
data class CreateOrganizePriceParams(
        var orderId: String = "",
        var createType: Int = 0,
        var member: Int? = null,
        var coupon: String? = null,
        var rio: String? = null
)
