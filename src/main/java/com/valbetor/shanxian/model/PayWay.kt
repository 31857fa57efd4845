package com.valbetor.shanxian.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A payment method a store accepts; payType is sent back when paying.
 */
@Parcelize
data class PayWay(
        val payType: Int? = null,
        val name: String? = null,
        val iconUrl: String? = null
) : Parcelable
