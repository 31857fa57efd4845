package com.valbetor.shanxian.model

/**
 * A tab of the evaluation list: its type and how many evaluations it holds.
 */
data class EvaTyBean(
        val type: Int? = null,
        val name: String? = null,
        val num: Int? = null
)
