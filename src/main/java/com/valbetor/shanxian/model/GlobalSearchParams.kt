package com.valbetor.shanxian.model

/**
 * A search of everything: type is the result tab (SearchResListFragment.Type code).
 */
data class GlobalSearchParams(
        val keywords: String = "",
        val lng: String = "",
        val lat: String = "",
        val type: Int = 0,
        val pageIndex: Int = 1,
        val pageSize: Int = 20
)
