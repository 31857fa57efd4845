package com.valbetor.shanxian.model

/**
 * A script's detail: players per gender, times in hours, diff the difficulty index, isLimit "1"
 * city-limited, "2" exclusive, isChange 1 when players change clothes, avgPrice per person.
 */
data class PlayDetailBean(
        val id: Long? = null,
        val name: String? = null,
        val photoVo: PhotoVoBean? = null,
        val writer: String? = null,
        val issuer: String? = null,
        val details: String? = null,
        val score: String? = null,
        val heat: String? = null,
        val orders: String? = null,
        val diff: String? = null,
        val times: Double? = null,
        val roleMaleNum: Int? = null,
        val roleFemaleNum: Int? = null,
        val isLimit: String? = null,
        val isChange: Int? = null,
        val avgPrice: String? = null,
        val playTagsRefList: List<PlayTag>? = null,
        val playRoleInfoResList: List<PlayRoleBean>? = null
) {
    data class PlayTag(
            val tagsId: String? = null,
            val name: String? = null
    )
}
