/*
 * Forwards shop queries to the UserNet and MomentNet endpoints, one method per remote call,
 * passing arguments through unchanged. The suspend methods wrap the call in request and return its
 * result as the declared type, so they must run inside a coroutine. selectNearShop and getShopInfo
 * wrap it in fire instead and are not suspend functions. The class holds no fields, so calls may
 * be made in any order.
 */
package com.valbetor.shanxian.repository

import com.valbetor.core.network.fire
import com.valbetor.core.network.request
import com.valbetor.network.MomentNet
import com.valbetor.network.UserNet
import com.valbetor.shanxian.model.EvaListBean
import com.valbetor.shanxian.model.SelectNearShopParams
import com.valbetor.shanxian.model.SelectTagBean
import com.valbetor.shanxian.model.ShopInfoBean
import com.valbetor.shanxian.model.ShopOrganizeBean
import com.valbetor.shanxian.model.ShopOrganizingBean
import com.valbetor.shanxian.model.ShopScheduleBean
import com.valbetor.shanxian.model.StoreNearBean
import com.valbetor.shanxian.model.StoreRecommendBean
import com.valbetor.shanxian.model.UserPlayBean
import com.valbetor.shanxian.model.base.Page
import javax.inject.Inject

class StoreRepository @Inject constructor() {

    fun selectNearShop(params: SelectNearShopParams) =
        fire { UserNet.selectNearShop(params) }

    suspend fun getShopInfoById(shopId: String?): ShopInfoBean {
        return request { UserNet.getShopInfoById(shopId) }
    }

    /**
     * Hits the same endpoint as getShopInfoById, but goes through fire and requires a non-null
     * shopId.
     */
    fun getShopInfo(shopId: String) = fire { UserNet.getShopInfoById(shopId) }
    suspend fun getPlaysByShopId(shopId: String?): MutableList<ShopOrganizeBean> {
        return request { UserNet.getPlaysByShopId(shopId) }
    }
    suspend fun getAllTeamList(shopId: String?): MutableList<ShopScheduleBean> {
        return request { UserNet.getAllTeamList(shopId) }
    }
    suspend fun getShopTags(shopId: String?): MutableList<String> {
        return request { UserNet.getShopTags(shopId) }
    }
    suspend fun getShopSelectTags(shopId: String?): MutableList<SelectTagBean> {
        return request { UserNet.getShopSelectTags(shopId) }
    }

    /**
     * Looks up by coordinates only, with no shop id; lat and lng stay strings and may be null.
     */
    suspend fun getShopGuessLike(lat: String?, lng: String?): MutableList<UserPlayBean> {
        return request { UserNet.getShopGuessLike(lat, lng) }
    }

    suspend fun getShopRecommend(shopId: String?, city: String?, lat: String?, lng: String?): MutableList<StoreRecommendBean> {
        return request { UserNet.getShopRecommend(shopId, city, lat, lng) }
    }

    suspend fun getShopOrganizing(shopId: String?): ShopOrganizingBean {
        return request { UserNet.getShopOrganizing(shopId) }
    }

    suspend fun getCommentList(
        id: String?,
        type: Int,
        pageIndex: Int,
        pageSize: Int,
        search: String?
    ): Page<Any> {
        // Calls the handpick evaluation endpoint and returns a page of untyped items, so callers
        // must cast each element.
        return request { UserNet.getHandpickEva(id, type, pageIndex, pageSize, search) }
    }

    /**
     * The second argument to getEvaListV2 is always 1 and cannot be changed by callers; type
     * defaults to 0 when omitted.
     */
    suspend fun getEvaList(
        playId: String?,
        pageIndex: Int,
        pageSize: Int,
        type: Int = 0
    ): Page<EvaListBean> =
        request { MomentNet.getEvaListV2(playId, 1, pageIndex, pageSize, type) }

}
