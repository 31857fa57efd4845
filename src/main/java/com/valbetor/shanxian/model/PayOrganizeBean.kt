package com.valbetor.shanxian.model

/**
 * A group-up game order to pay and the payment methods of the store.
 */
data class PayOrganizeBean(
        val orderId: String? = null,
        val shopPayInfo: ArrayList<PayWay>? = null
)
