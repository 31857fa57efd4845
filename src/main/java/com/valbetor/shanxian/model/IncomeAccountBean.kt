package com.valbetor.shanxian.model

/**
 * The invitation income: earned in all and not yet withdrawable.
 */
data class IncomeAccountBean(
        val totalAmount: Double? = null,
        val nonWithdrawAmount: Double? = null
)
