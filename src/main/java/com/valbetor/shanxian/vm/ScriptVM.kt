/*
 * Supplies script (play) data to the UI. Most methods pass straight through to ScriptRepository
 * and return its LiveData. getPlayDetailInfo instead builds the whole detail screen on an IO
 * coroutine: it posts Loading to state, then calls several repository fetches one after another.
 * Each usable result is wrapped in a ScriptDetailInfoBean keyed by a layout resource, and the
 * assembled list is posted as Success, so sections appear in fetch order.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbetor.core.provider.Provider
import com.valbetor.network.utils.Loading
import com.valbetor.network.utils.State
import com.valbetor.network.utils.Success
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.GetScriptLibParams
import com.valbetor.shanxian.model.PlayDetailBean
import com.valbetor.shanxian.model.PlayLibBean
import com.valbetor.shanxian.model.PlayRankingBean
import com.valbetor.shanxian.model.PlayRankingParams
import com.valbetor.shanxian.model.ScriptCategoryBean
import com.valbetor.shanxian.model.ScriptDetailCommentHeadBean
import com.valbetor.shanxian.model.ScriptDetailInfoBean
import com.valbetor.shanxian.model.ScriptTagBean
import com.valbetor.shanxian.model.SelectPlayLibraryParams
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.repository.ScriptRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

class ScriptVM @Inject constructor(
    private val repository: ScriptRepository,
) : ViewModel() {

    fun getPlayRankingList(params: PlayRankingParams): LiveData<BaseModel<Page<PlayRankingBean>>> =
        repository.getPlayRankingList(params)

    fun getPlayDetailById(playId: String): LiveData<BaseModel<PlayDetailBean>> =
        repository.getPlayDetailById(playId)

    fun getPlayList(params: SelectPlayLibraryParams): LiveData<BaseModel<ArrayList<ScriptCategoryBean>>> =
        repository.getPlayList(params)

    fun getScriptLib(params: GetScriptLibParams): LiveData<BaseModel<Page<PlayLibBean>>> =
        repository.getScriptLibrary(params)

    fun getPlayTagList(): LiveData<BaseModel<ArrayList<ScriptTagBean>>> =
        repository.getPlayTagList()

    fun getRelatedScripts(
        id: String,
        pageIndex: Int,
        pageSize: Int,
        sort: Int
    ): LiveData<BaseModel<Page<PlayRankingBean>>> =
        repository.getRelatedScripts(id, pageIndex, pageSize, sort)

    /**
     * Only this class writes the backing state. It uses postValue because the writes come from an
     * IO-dispatcher coroutine rather than the main thread.
     */
    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state

    /**
     * Sections are added in a fixed order: info, score, description, role list, comment head with
     * reviews, guess-like, then shop recommendations. Fetches that return null or an empty list
     * drop their sections, and Success is still posted.
     */
    fun getPlayDetailInfo(playId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _state.postValue(Loading)
            val list = arrayListOf<ScriptDetailInfoBean>()
            val merge = repository.getPlayDetailInfoMerge(playId)
            // detail is null when the merged fetch returns null. In that case the first four
            // sections are skipped, and the later recommendation calls fall back to empty tags and
            // the raw playId.
            val detail = merge?.run {
                // The info, score and description rows are added whenever merge is non-null, even
                // if their own payload is null.
                list.add(
                    ScriptDetailInfoBean(
                        R.layout.item_script_detail_info,
                        merge.playDetailVo
                    )
                )
                list.add(
                    ScriptDetailInfoBean(
                        R.layout.item_script_detail_score,
                        merge.playReportVo
                    )
                )
                list.add(
                    ScriptDetailInfoBean(
                        R.layout.item_script_detail_des,
                        merge.playDetailVo?.details
                    )
                )
                merge.playDetailVo?.let { detailVo ->
                    detailVo.playRoleInfoResList?.takeIf { it.isNotEmpty() }?.let {
                        // The third argument separates the sections that share item_guess: 0 here,
                        // 1 for guess-like and 2 for shop recommendations.
                        list.add(ScriptDetailInfoBean(R.layout.item_guess, it, 0))
                    }
                }
                merge.playDetailVo
            }

            // The comment section needs the select tags. If that fetch returns null, evaluations
            // are never requested.
            repository.getPlaySelectTags(playId)?.let {
                val comments = repository.getPlayEvaluation(playId, 1, 1, 1, 3)
                // A head row carrying the total and the tags is added only when the returned list
                // is non-empty. One review row per item follows it.
                comments?.takeIf { c -> c.nonNullList.isNotEmpty() }?.let { c ->
                    list.add(
                        ScriptDetailInfoBean(
                            R.layout.item_store_detail_comment_head,
                            ScriptDetailCommentHeadBean(c.total, it)
                        )
                    )
                    c.nonNullList.forEach { item ->
                        list.add(ScriptDetailInfoBean(R.layout.item_reviews, item))
                    }
                }
            }

            val location = Provider.getCacheLocation()
            // Null tag ids become empty strings, so the list keeps one entry per tag ref. For
            // example, ids ["a", null] give ["a", ""].
            val tags = detail?.playTagsRefList?.map { it.tagsId ?: "" }.orEmpty()
            repository.getScriptGuessLike(2, location.lng, location.lat, location.cityCode, tags)
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    list.add(
                        ScriptDetailInfoBean(R.layout.item_guess, it, 1)
                    )
                }

            // The id comes from the merged detail when available; otherwise the requested playId
            // is used.
            repository.getShopRecommend(
                detail?.id?.toString() ?: playId,
                location.cityCode,
                location.lat,
                location.lng
            )
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    list.add(
                        ScriptDetailInfoBean(R.layout.item_guess, it, 2)
                    )
                }
            // If every fetch fails, this still posts Success with an empty list.
            _state.postValue(Success(list))
        }
    }
}
