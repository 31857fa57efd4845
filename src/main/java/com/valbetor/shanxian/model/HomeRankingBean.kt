package com.valbetor.shanxian.model

/**
 * The rankings of the home page: box office, new, popular and best rated.
 */
data class HomeRankingBean(
        val salesList: List<PlayRankingBean>? = null,
        val newList: List<PlayRankingBean>? = null,
        val ordersList: List<PlayRankingBean>? = null,
        val scoreList: List<PlayRankingBean>? = null
)
