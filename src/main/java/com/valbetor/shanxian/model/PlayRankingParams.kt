package com.valbetor.shanxian.model

/**
 * One page of a ranking (rules: which one) in a city.
 */
data class PlayRankingParams(
        var city: String = "",
        var rules: Int = 0,
        var pageIndex: Int = 1
)
