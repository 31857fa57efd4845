package com.valbetor.shanxian.model

/**
 * A price of the membership or super exposure: for chargeMonth months or chargeNum uses.
 */
data class PriceListBean(
        val id: Long? = null,
        val price: String? = null,
        val avgPrice: String? = null,
        val chargeMonth: String? = null,
        val chargeNum: String? = null,
        var isChecked: Boolean = false
)
