package com.valbetor.shanxian.model

/**
 * A school.
 */
data class SchoolBean(
        val id: String? = null,
        val name: String? = null
)
