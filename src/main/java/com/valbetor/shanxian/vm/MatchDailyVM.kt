/*
 * Forwards daily-best recommendations, swipes, super likes and VIP info requests from the UI to
 * MatchDailyRepository. Each method returns the repository's LiveData unchanged and holds no
 * state.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.valbetor.shanxian.model.MatchDailyBean
import com.valbetor.shanxian.model.MatchResBean
import com.valbetor.shanxian.model.QueryUserHomeBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.repository.MatchDailyRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MatchDailyVM @Inject constructor(
    private val repository: MatchDailyRepository
) : ViewModel() {

    fun dailyBest(lat: String, lng: String): LiveData<BaseModel<List<MatchDailyBean>>> {
        return repository.dailyBest(lat, lng)
    }

    fun slidUser(userId: String): LiveData<BaseModel<MatchResBean>> {
        // The swipe type is fixed at 1 here, while MatchVM.slideUser lets the caller choose it.
        return repository.slideUser(userId, 1)
    }

    fun superLike(userId:String,msg:String):LiveData<BaseModel<Any>>{
        return repository.superLike(userId,msg)
    }

    fun getUserVipInfo(): LiveData<BaseModel<QueryUserHomeBean>> {
        return repository.getUserVipInfo()
    }
}
