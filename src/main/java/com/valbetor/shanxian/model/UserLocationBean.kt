package com.valbetor.shanxian.model

/**
 * A place the user can roam to: a district (area*) in its city (parentArea*).
 */
data class UserLocationBean(
        val areaId: Long? = null,
        val areaName: String? = null,
        val parentAreaId: Long? = null,
        val parentAreaName: String? = null,
        val lat: String? = null,
        val lng: String? = null
)
