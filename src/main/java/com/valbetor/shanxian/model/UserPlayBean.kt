package com.valbetor.shanxian.model

/**
 * A script in a user's lists and in search results: players per gender, times in hours, diff the
 * difficulty index, isLimit 1 city-limited.
 */
data class UserPlayBean(
        val id: Long? = null,
        val name: String? = null,
        val photoVo: PhotoVoBean? = null,
        val tags: List<String>? = null,
        val score: String? = null,
        val heat: String? = null,
        val orders: String? = null,
        val manNum: Int? = null,
        val womenNum: Int? = null,
        val times: String? = null,
        val diff: Int? = null,
        val isLimit: Int? = null
)
