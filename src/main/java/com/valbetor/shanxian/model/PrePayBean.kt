package com.valbetor.shanxian.model

/**
 * What the payment SDK needs to start paying, as JSON.
 */
data class PrePayBean(
        val callJson: String? = null
)
