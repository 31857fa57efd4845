package com.valbetor.shanxian.model

/**
 * Filters of the home script tab: players, difficulty index, cityLimits; null is not applied.
 */
data class SelectPlayLibraryParams(
        var preNum: Int? = null,
        var difficulty: Int? = null,
        var cityLimits: Int? = null,
        var pageIndex: Int = 1
)
