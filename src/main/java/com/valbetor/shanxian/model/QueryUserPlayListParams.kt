package com.valbetor.shanxian.model

/**
 * A user's scripts: a page of the ones they want to play (like*) and of the ones they played
 * (played*).
 */
data class QueryUserPlayListParams(
        val userId: String = "",
        val likePageIndex: Int = 1,
        val likePageSize: Int = 20,
        val playedPageIndex: Int = 1,
        val playedPageSize: Int = 20
)
