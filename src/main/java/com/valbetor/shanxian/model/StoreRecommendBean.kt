package com.valbetor.shanxian.model

/**
 * A store recommended with a script.
 */
data class StoreRecommendBean(
        val id: Long? = null,
        val name: String? = null,
        val photoVo: PhotoVoBean? = null
)
