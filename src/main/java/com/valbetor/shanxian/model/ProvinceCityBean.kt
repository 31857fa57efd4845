package com.valbetor.shanxian.model

/**
 * A province with its cities (childList).
 */
data class ProvinceCityBean(
        val id: String? = null,
        val name: String? = null,
        val childList: List<ProvinceCityBean>? = null
)
