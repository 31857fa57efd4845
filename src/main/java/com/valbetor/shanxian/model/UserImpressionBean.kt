package com.valbetor.shanxian.model

/**
 * What a user thought of the current user (tagsName) after a game.
 */
data class UserImpressionBean(
        val name: String? = null,
        val gender: Int? = null,
        val photoVo: PhotoVoBean? = null,
        val tagsName: List<String>? = null
)
