package com.valbetor.shanxian.map.net

import com.valbetor.network.post
import com.valbetor.shanxian.map.model.MapDistrict
import com.valbetor.shanxian.map.model.MapPoi
import com.valbetor.shanxian.model.base.BaseModel

/**
 * Calls of the map stand-in on the backend replacement (the map service itself can't be had): POST
 * {API_HOST}/map/{method} with the parameters as JSON, as the app's other *Net objects.
 */
object MapNet {

    private const val NET = "map"

    /** The district a point lies in (the nearest known district centre). */
    suspend fun geo2Address(lat: Double, lng: Double): BaseModel<MapDistrict> =
        post(NET, "geo2Address", "lat" to lat, "lng" to lng)

    /** Every known district with its centre. */
    suspend fun queryDistricts(): BaseModel<List<MapDistrict>> =
        post(NET, "queryDistricts")

    /** Places whose name or address holds the keyword ("" for all), nearest to the point first. */
    suspend fun searchPoi(lat: Double, lng: Double, keyword: String): BaseModel<List<MapPoi>> =
        post(NET, "searchPoi", "lat" to lat, "lng" to lng, "keyword" to keyword)
}
