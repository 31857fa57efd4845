package com.valbetor.shanxian.model

/**
 * Scripts under one tag.
 */
data class ScriptCategoryBean(
        val tagId: Long? = null,
        val tagName: String? = null,
        val list: List<PlayListBean>? = null
)
