package com.valbetor.shanxian.model

/**
 * A group-up game of a store's schedule: startDate the day, startTime "HH:mm", duration in hours,
 * lack the players still missing, price per person. No teamId: a free slot to start one.
 */
data class TeamBean(
        val teamId: Long? = null,
        val playName: String? = null,
        val startDate: String? = null,
        val startTime: String? = null,
        val duration: String? = null,
        val lack: String? = null,
        val price: String? = null
)
