package com.valbetor.shanxian.model

/**
 * Stores that run a script on a day: day/date "yyyy-MM-dd", week the weekday.
 */
data class GetShopListByPlayIdParams(
        var playId: Long? = null,
        var lng: String = "",
        var lat: String = "",
        var day: String = "",
        var date: String = "",
        var week: String = "",
        var pageIndex: Int = 1
)
