package com.valbetor.shanxian.model

/**
 * A profession, grouped under its field (childList).
 */
data class ProfessionalBean(
        val id: String? = null,
        val name: String? = null,
        val childList: List<ProfessionalBean>? = null
)
