package com.valbetor.shanxian.model

/**
 * A store found by a search.
 */
data class StoreSearchBean(
        val id: Long? = null,
        val name: String? = null,
        val address: String? = null,
        val distance: String? = null,
        val avgscore: String? = null,
        val photoVo: PhotoVoBean? = null,
        val tags: List<String>? = null
)
