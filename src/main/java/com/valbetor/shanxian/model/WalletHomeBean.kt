package com.valbetor.shanxian.model

/**
 * The wallet: balance and income.
 */
data class WalletHomeBean(
        val balance: String? = null,
        val income: String? = null
)
