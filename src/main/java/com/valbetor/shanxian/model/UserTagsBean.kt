package com.valbetor.shanxian.model

/**
 * A user's own tags and what others thought of them.
 */
data class UserTagsBean(
        val selfTagList: List<TagBean>? = null,
        val impressTagList: List<TagBean>? = null
)
