package com.valbetor.shanxian.map.model

/**
 * A district of the server's area data with its centre; address is set in the answer of geo2Address
 * (province + city + district).
 */
data class MapDistrict(
        val province: String = "",
        val city: String = "",
        val cityCode: String = "",
        val district: String = "",
        val districtCode: String = "",
        val lat: Double = 0.0,
        val lng: Double = 0.0,
        val address: String = ""
)
