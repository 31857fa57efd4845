package com.valbetor.shanxian.model

/**
 * A child order: its code and state (1 unused, so refundable).
 */
data class OrderDetailChildBean(
        val code: String? = null,
        val state: Int? = null
)
