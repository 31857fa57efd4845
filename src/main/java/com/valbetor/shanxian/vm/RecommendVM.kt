/*
 * Builds the recommendation home feed by starting six network requests at once on the IO
 * dispatcher, then awaiting them in a fixed order and appending one SxHomeModel for each
 * successful, non-empty section, keyed by a layout resource. The feed order is banner, menu,
 * coupon, team, match, then leaderboard, following the await order rather than the order in which
 * responses arrive. Progress and results go out through the state LiveData: Loading is posted
 * first, and Success carrying whatever was collected is posted when the coroutine finishes. Ad
 * lists can also be fetched on their own through the repository.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valbetor.core.network.ServerDataStatus
import com.valbetor.network.PublicNet
import com.valbetor.network.UserNet
import com.valbetor.network.utils.Loading
import com.valbetor.network.utils.State
import com.valbetor.network.utils.Success
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.AdBean
import com.valbetor.shanxian.model.PlayRankingBean
import com.valbetor.shanxian.model.SxHomeModel
import com.valbetor.shanxian.model.SxHomeRankingUiBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.repository.RecommendRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class RecommendVM @Inject constructor(private val repository: RecommendRepository) : ViewModel()  {
    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state
    /**
     * Hands the request straight to the repository and returns its LiveData without touching
     * state.
     */
    fun getAdList(spaceIdArr: MutableList<String>, areaId: String): LiveData<BaseModel<List<AdBean>>> {
        return repository.getAdList(spaceIdArr,areaId)
    }

    fun getRecommendData(spaceIdArr: MutableList<String>, areaId: String,lat: Double, lng: Double) {
        // The launched coroutine and the completion handler share this list, so sections added
        // before a failure survive. If the coupon await throws, for example, Success carries only
        // the banner and menu.
        val list: MutableList<SxHomeModel> = mutableListOf()
        // Loading is posted from the caller and again inside the coroutine. Because postValue
        // coalesces pending values, observers may see it only once.
        _state.postValue(Loading)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _state.postValue(Loading)
                // Each async starts as a child of the launch right away, so awaiting one response
                // never delays the other requests.
                val adList = async {
                    PublicNet.queryAdListBySpaceId(spaceIdArr,areaId)
                }
                val menu = async {
                    UserNet.homePageMenuList()
                }

                //优惠券
                val coupon = async{
                    UserNet.homeCouponsList(lat,lng)
                }

                //拼团列表
                val team = async {
                    UserNet.homeTeamList(lat,lng)
                }

                //赛事数据
                val match = async {
                    UserNet.homeMatchList(lat,lng)
                }

                //排行榜
                val ranking = async {
                    UserNet.homeRankingList()
                }

                val adBean = adList.await()

                // A section is added only when the code equals CODE_200's code and the data is
                // non-empty, so the !! that follows runs after this null check.
                if (adBean.code == ServerDataStatus.CODE_200.code&&!adBean.data.isNullOrEmpty()){
                    list.add(SxHomeModel(R.layout.item_home_banner,adBean.data!!))
                }
                val menuBean = menu.await()
                if (menuBean.code == ServerDataStatus.CODE_200.code&&!menuBean.data.isNullOrEmpty()){
                    list.add(SxHomeModel(R.layout.item_home_menu,menuBean.data!!))
                }

                //处理优惠券
                val couponBean = coupon.await()
                if (couponBean.code == ServerDataStatus.CODE_200.code&&!couponBean.data.isNullOrEmpty()){
                    list.add(SxHomeModel(R.layout.item_home_coupon,couponBean.data!!))
                }

                //处理拼团
                val teamBean = team.await()
                // The emptiness test looks at the nested teamList, but the whole data object is
                // passed to the model.
                if (teamBean.code == ServerDataStatus.CODE_200.code&&!teamBean.data?.teamList.isNullOrEmpty()){
                    list.add(SxHomeModel(R.layout.item_home_organize,teamBean.data!!))
                }

                //赛事数据
                val matchBean = match.await()
                if (matchBean.code == ServerDataStatus.CODE_200.code&&!matchBean.data.isNullOrEmpty()){
                    list.add(SxHomeModel(R.layout.item_home_match, matchBean.data!!))
                }

                val rankingBean = ranking.await()
                // Here only non-null data is required. Each of the four sub-lists becomes a UI
                // item only if it is non-empty, and the leaderboard is added only when at least
                // one item results.
                if (rankingBean.code == ServerDataStatus.CODE_200.code&&rankingBean.data != null){
                    val rankUiList = mutableListOf<SxHomeRankingUiBean>()

                    //票房榜
                    val salesRanking = rankingBean.data?.salesList
                    if (!salesRanking.isNullOrEmpty()){
                        // Each label holds an English line and a Chinese line separated by a
                        // newline.
                        rankUiList.add(buildRankingItem("box office\n票房榜",R.mipmap.ic_pbg,salesRanking))
                    }
                    //NEW
                    val newRanking = rankingBean.data?.newList
                    if (!newRanking.isNullOrEmpty()){
                        rankUiList.add(buildRankingItem("NEW\n新品榜",R.mipmap.ic_nbg,newRanking))
                    }
                    //人气榜
                    val ordersRanking = rankingBean.data?.ordersList
                    if (!ordersRanking.isNullOrEmpty()){
                        rankUiList.add(buildRankingItem("POPULARITY\n人气榜",R.mipmap.ic_qbg,ordersRanking))
                    }
                    //口碑榜
                    val scoreRanking = rankingBean.data?.scoreList
                    if (!scoreRanking.isNullOrEmpty()){
                        rankUiList.add(buildRankingItem("PUBLIC PRAISE\n口碑榜",R.mipmap.ic_kbg,scoreRanking))
                    }
                    if (rankUiList.isNotEmpty()){
                        list.add(SxHomeModel(R.layout.item_home_leaderboard,rankUiList))
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        }.invokeOnCompletion {
            _state.postValue(Success(data = list))
        }
    }

    // Keeps only the first three entries of a ranking list
    private fun buildRankingItem(text: String, icon: Int, l: List<PlayRankingBean>): SxHomeRankingUiBean {
        val items = ArrayList<PlayRankingBean>()
        // The whole list is walked even though only indices 0 to 2 are kept. Five entries yield
        // three items, while two entries yield both.
        l.forEachIndexed { index, rankBean ->
            if (index<3){
                items.add(rankBean)
            }
        }
        return SxHomeRankingUiBean(text,icon,items)
    }

}
