package com.valbetor.shanxian.model

/**
 * An invited user and when they joined.
 */
data class IncomeRecordBean(
        val name: String? = null,
        val creation: String? = null
)
