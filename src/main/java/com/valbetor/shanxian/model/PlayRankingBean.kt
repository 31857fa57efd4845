package com.valbetor.shanxian.model

/**
 * A script of a ranking.
 */
data class PlayRankingBean(
        val id: Long? = null,
        val name: String? = null,
        val photoVo: PhotoVoBean? = null,
        val tagsVo: List<TagBean>? = null,
        val score: String? = null,
        val heat: String? = null,
        val orders: String? = null,
        val manNum: String? = null,
        val womenNum: String? = null,
        val times: String? = null,
        val diff: String? = null
)
