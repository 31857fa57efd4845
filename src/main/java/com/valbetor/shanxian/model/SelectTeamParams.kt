package com.valbetor.shanxian.model

/**
 * Filters of the group-up game list; an empty filter is not applied.
 */
data class SelectTeamParams(
        var city: String = "",
        var distance: String = "",
        var businessArea: String = "",
        var classification: String = "",
        var priority: String = "",
        var price: String = "",
        var peopleNum: String = "",
        var startTime: String? = null,
        var pageIndex: Int = 1
)
