package com.valbetor.shanxian.model

/**
 * One page of the wallet bill of a month ("yyyy-M"); type: which bills (index of the choice).
 */
data class QueryWalletBillListParams(
        var month: String = "",
        var type: Int = 0,
        var pageIndex: Int = 1
)
