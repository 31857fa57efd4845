package com.valbetor.shanxian.model

/**
 * A day of a store's schedule: its title, its midnight in milliseconds and the games that day.
 */
data class ShopScheduleBean(
        val startTime: String? = null,
        val startTimestamp: Long = 0L,
        val teamList: List<TeamBean>? = null
)
