package com.valbetor.shanxian.model

/**
 * A tag.
 */
data class TagBean(
        val tagName: String? = null
)
