package com.valbetor.shanxian.model

/**
 * The price to pay for a group-up game order.
 */
data class OrganizePriceBean(
        val price: Double? = null
)
