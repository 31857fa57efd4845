package com.valbetor.shanxian.model

/**
 * The head of a script's reviews: how many there are and the tags they carry.
 */
data class ScriptDetailCommentHeadBean(
        val commentTotalCount: Int = 0,
        val tags: List<SelectTagBean> = emptyList()
)
