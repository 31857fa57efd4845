package com.valbetor.shanxian.model

/**
 * A reason to report.
 */
data class ReportBean(
        val id: Long? = null,
        val name: String? = null
)
