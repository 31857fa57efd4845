package com.valbetor.shanxian.model

/**
 * A user's photo wall and the tags they picked: scripts they like (playTagList) and about
 * themselves (selfTagList).
 */
data class PhotoAndTagBean(
        val photoListVo: List<PhotoVoBean>? = null,
        val playTagList: List<PlayTagBean>? = null,
        val selfTagList: List<PlayTagBean>? = null
)
