package com.valbetor.shanxian.model

/**
 * A wallet bill: changeType 1 money in, else out; tradeState 0 failed; payMethod how it was paid.
 */
data class WalletBillBean(
        val id: Long? = null,
        val tradeName: String? = null,
        val createTime: String? = null,
        val money: String? = null,
        val changeType: Int? = null,
        val tradeState: Int? = null,
        val payMethod: Int? = null,
        val tradeOrder: String? = null,
        val shopOrder: String? = null
)
