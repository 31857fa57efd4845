package com.valbetor.shanxian.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An order waiting for payment: expirationTime in seconds.
 */
@Parcelize
data class CreateOrderBean(
        val shopId: Long? = null,
        val combineCode: String? = null,
        val totalAmount: Double? = null,
        val expirationTime: Int? = null,
        val payWay: List<PayWay>? = null
) : Parcelable
