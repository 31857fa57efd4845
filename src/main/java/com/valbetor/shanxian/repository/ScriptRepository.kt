/*
 * Exposes script and play data calls on UserNet in two styles. Methods returning LiveData pass the
 * UserNet call to fire and yield observable BaseModel wrappers. Suspend methods pass it to request
 * and return the payload type directly, so they must be called from a coroutine. No state is kept
 * between calls, and each method forwards its arguments unchanged.
 */
package com.valbetor.shanxian.repository

import androidx.lifecycle.LiveData
import com.valbetor.core.network.fire
import com.valbetor.core.network.request
import com.valbetor.network.UserNet
import com.valbetor.shanxian.model.GetScriptLibParams
import com.valbetor.shanxian.model.PlayDetailBean
import com.valbetor.shanxian.model.PlayDetailResBean
import com.valbetor.shanxian.model.PlayLibBean
import com.valbetor.shanxian.model.PlayRankingBean
import com.valbetor.shanxian.model.PlayRankingParams
import com.valbetor.shanxian.model.ScriptCategoryBean
import com.valbetor.shanxian.model.ScriptTagBean
import com.valbetor.shanxian.model.SelectPlayLibraryParams
import com.valbetor.shanxian.model.SelectTagBean
import com.valbetor.shanxian.model.StoreRecommendBean
import com.valbetor.shanxian.model.UserPlayBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import javax.inject.Inject

class ScriptRepository @Inject constructor() {

    /**
     * Observers receive a Page of PlayRankingBean inside BaseModel.
     */
    fun getPlayRankingList(params: PlayRankingParams): LiveData<BaseModel<Page<PlayRankingBean>>> =
        fire { UserNet.getPlayRankingList(params) }

    fun getPlayDetailById(playId: String): LiveData<BaseModel<PlayDetailBean>> =
        fire { UserNet.getPlayDetailById(playId) }

    fun getPlayTagList(): LiveData<BaseModel<ArrayList<ScriptTagBean>>> = fire { UserNet.getPlayTagList() }

    fun getPlayList(params: SelectPlayLibraryParams): LiveData<BaseModel<ArrayList<ScriptCategoryBean>>> =
        fire { UserNet.getPlayList(params) }

    fun getRelatedScripts(id: String, pageIndex: Int, pageSize: Int, sort: Int): LiveData<BaseModel<Page<PlayRankingBean>>> =
        fire { UserNet.getRelatedScripts(id, pageIndex, pageSize, sort) }

    /**
     * Calls the same UserNet.getPlayDetailById as getPlayDetailById, but through request, so it
     * yields the bare PlayDetailBean; playId may be null here and is forwarded as is.
     */
    suspend fun getPlayDetailInfo(playId: String?): PlayDetailBean =
        request { UserNet.getPlayDetailById(playId) }

    suspend fun getPlayDetailInfoMerge(playId: String?): PlayDetailResBean =
        request { UserNet.getPlayDetailInfo(playId) }

    suspend fun getPlaySelectTags(playId: String?): List<SelectTagBean> =
        request { UserNet.getPlaySelectTags(playId) }

    /**
     * Forwards to UserNet.getHandpickEva with all five arguments in the same order.
     */
    suspend fun getCommentList(id: String?, type: Int, pageIndex: Int, pageSize: Int, search: String?): Page<Any> =
        request {
            UserNet.getHandpickEva(id, type, pageIndex, pageSize, search)
        }

    suspend fun getPlayEvaluation(playId: String?, isGoods: Int, isMultipleSort: Int, pageIndex: Int, pageSize: Int): Page<Any> =
        request { UserNet.getPlayEvaluation(playId, isGoods, isMultipleSort, pageIndex, pageSize) }

    suspend fun getScriptGuessLike(type: Int, lon: String?, lat: String?, cityCode: String?, tagIds: List<String>?): List<UserPlayBean> =
        request { UserNet.getScriptGuessLike(type, lon, lat, cityCode, tagIds) }

    /**
     * Names request by its full package path; this is the same function imported at the top.
     */
    suspend fun getShopRecommend(playId: String?, cityCode: String?, lat: String?, lng: String?): List<StoreRecommendBean> =
        com.valbetor.core.network.request { UserNet.getShopRecommend(playId, cityCode, lat, lng) }

    /**
     * Observers receive a paged PlayLibBean list, and params reach UserNet.getScriptLibrary
     * unchanged.
     */
    fun getScriptLibrary(params: GetScriptLibParams): LiveData<BaseModel<Page<PlayLibBean>>> =
        fire { UserNet.getScriptLibrary(params) }

}
