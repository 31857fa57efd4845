package com.valbetor.network

import com.valbetor.shanxian.model.AdBean
import com.valbetor.shanxian.model.base.BaseModel

/**
 * Calls open to guests: ad slots, SMS codes.
 */
object PublicNet {

    private const val NET = "public"

    /** The ads of the given slots (e.g. "AD001") for a city code. */
    suspend fun queryAdListBySpaceId(spaceIdArr: List<String>, areaId: String): BaseModel<List<AdBean>> =
        post(NET, "queryAdListBySpaceId", "spaceIdArr" to spaceIdArr, "areaId" to areaId)

    /** Sends a code to the phone; type says what it is for. */
    suspend fun sendSms(tel: String, type: Int): BaseModel<Any> =
        post(NET, "sendSms", "tel" to tel, "type" to type)
}
