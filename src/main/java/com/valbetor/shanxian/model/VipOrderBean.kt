package com.valbetor.shanxian.model

/**
 * A membership or super exposure order; code is passed on to pay it.
 */
data class VipOrderBean(
        val code: String? = null
)
