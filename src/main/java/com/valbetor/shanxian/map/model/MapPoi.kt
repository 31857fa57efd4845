package com.valbetor.shanxian.map.model

/**
 * A place near a point; distance in metres, -1 when no point was given.
 */
data class MapPoi(
        val name: String = "",
        val address: String = "",
        val lat: Double = 0.0,
        val lng: Double = 0.0,
        val distance: Long = -1L
)
