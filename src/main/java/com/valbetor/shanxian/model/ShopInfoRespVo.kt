package com.valbetor.shanxian.model

/**
 * A store the user keeps; isCollect "1" while kept.
 */
data class ShopInfoRespVo(
        val shopId: Long? = null,
        val name: String? = null,
        val address: String? = null,
        val distance: String? = null,
        val score: String? = null,
        val photoVo: PhotoVoBean? = null,
        val tagName: List<String>? = null,
        var isCollect: String? = null
)
