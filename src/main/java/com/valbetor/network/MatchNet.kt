package com.valbetor.network

import com.valbetor.shanxian.model.MatchBean
import com.valbetor.shanxian.model.MatchDailyBean
import com.valbetor.shanxian.model.MatchFilterBean
import com.valbetor.shanxian.model.MatchResBean
import com.valbetor.shanxian.model.MatchSucBean
import com.valbetor.shanxian.model.PriceListBean
import com.valbetor.shanxian.model.UpdateMatchFilterParams
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page

/**
 * Swipe-match: candidates, likes, matches, the daily picks, the match filter and the membership prices.
 */
object MatchNet {

    private const val NET = "match"

    /** Candidates near the point (or the roaming place), without users already slid, within the saved filter. */
    suspend fun getMatchList(lng: String, lat: String, place: String): BaseModel<MatchBean> =
        post(NET, "getMatchList", "lng" to lng, "lat" to lat, "place" to place)

    /** Like or pass; a like both ways is a match. */
    suspend fun slideUser(userId: String, type: Int): BaseModel<MatchResBean> =
        post(NET, "slideUser", "userId" to userId, "type" to type)

    suspend fun superLikeUser(userId: String, msg: String): BaseModel<Any> =
        post(NET, "superLikeUser", "userId" to userId, "msg" to msg)

    suspend fun sayHello(userId: String, gender: Int, msg: String): BaseModel<Any> =
        post(NET, "sayHello", "userId" to userId, "gender" to gender, "msg" to msg)

    suspend fun dailyBest(lat: String, lng: String): BaseModel<List<MatchDailyBean>> =
        post(NET, "dailyBest", "lat" to lat, "lng" to lng)

    /** The signed-in user's matches. */
    suspend fun selectAllMatch(pageIndex: Int): BaseModel<Page<MatchSucBean>> =
        post(NET, "selectAllMatch", "pageIndex" to pageIndex)

    /** The membership price plans. */
    suspend fun memberPrice(): BaseModel<List<PriceListBean>> =
        post(NET, "memberPrice")

    suspend fun selectUserMatchFilter(): BaseModel<MatchFilterBean> =
        post(NET, "selectUserMatchFilter")

    suspend fun updateUserMatchFilter(params: UpdateMatchFilterParams): BaseModel<Any> =
        post(NET, "updateUserMatchFilter", "params" to params)
}
