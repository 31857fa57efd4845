package com.valbetor.shanxian.model

/**
 * A user's tags: a page of each kind (self, play and impression tags).
 */
data class QueryUserTagsDetailPramas(
        val userId: String = "",
        val selfPageIndex: Int = 1,
        val selfPageSize: Int = 20,
        val playPageIndex: Int = 1,
        val playPageSize: Int = 20,
        val impressPageIndex: Int = 1,
        val impressPageSize: Int = 20
)
