package com.valbetor.shanxian.model

/**
 * One page of the group-up games of a script near a place.
 */
data class SelectPlayTeamListParams(
        val city: String = "",
        val lat: String = "",
        val lng: String = "",
        val pageIndex: Int = 1,
        val pageSize: Int = 20,
        val playId: String = ""
)
