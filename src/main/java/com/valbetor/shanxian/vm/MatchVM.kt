/*
 * Serves the matching screen from two repositories. Match list, swipe, greeting and super-like
 * calls go to MatchRepository, while the liked-users page comes from MineRepository. Each call
 * returns the repository's LiveData unchanged.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.valbetor.shanxian.model.AmbiguousBean
import com.valbetor.shanxian.model.MatchBean
import com.valbetor.shanxian.model.MatchResBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.repository.MatchRepository
import com.valbetor.shanxian.repository.MineRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MatchVM @Inject constructor(
    private val repository: MatchRepository,
    private val userRepository: MineRepository
) : ViewModel() {

    fun getMatchList(lng: String, lat: String, place: String): LiveData<BaseModel<MatchBean>> {
        return repository.getMatchList(lng, lat, place)
    }

    fun selectMyLike(
        type: Int,
        pageIndex: Int,
        pageSize: Int
    ): LiveData<BaseModel<Page<AmbiguousBean>>> {
        // This call is the only one routed to MineRepository rather than MatchRepository.
        return userRepository.selectMyLike(type, pageIndex, pageSize)
    }

    /**
     * Unlike MatchDailyVM.slidUser, the caller supplies the swipe type.
     */
    fun slideUser(userId: String, type: Int): LiveData<BaseModel<MatchResBean>> = repository.slideUser(userId, type)

    fun sayHello(userId: String, gender: Int, msg: String): LiveData<BaseModel<Any>> =
        repository.sayHello(userId, gender, msg)

    fun superLikeUser(userId: String, msg: String): LiveData<BaseModel<Any>> =
        repository.superLikeUser(userId, msg)
}
