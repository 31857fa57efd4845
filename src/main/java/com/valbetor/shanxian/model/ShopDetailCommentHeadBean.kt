package com.valbetor.shanxian.model

/**
 * The head of a store's reviews: how many there are and the tags they carry.
 */
data class ShopDetailCommentHeadBean(
        val commentTotalCount: Int = 0,
        val tags: List<SelectTagBean> = emptyList()
)
