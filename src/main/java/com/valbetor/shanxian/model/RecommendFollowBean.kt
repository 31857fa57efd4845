package com.valbetor.shanxian.model

/**
 * A user recommended to follow, with how many they follow (ativeCou) and are followed by
 * (passivityCou); isFollow 1 once followed.
 */
data class RecommendFollowBean(
        val id: Long? = null,
        val name: String? = null,
        val photoVo: PhotoVoBean? = null,
        val ativeCou: Int? = null,
        val passivityCou: Int? = null,
        var isFollow: Int? = null
)
