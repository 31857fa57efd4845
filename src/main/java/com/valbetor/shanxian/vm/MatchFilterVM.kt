/*
 * Lets the UI read and update the current user's match filter, passing both calls straight to
 * MatchFilterRepository and returning its LiveData.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.valbetor.shanxian.model.MatchFilterBean
import com.valbetor.shanxian.model.UpdateMatchFilterParams
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.repository.MatchFilterRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MatchFilterVM @Inject constructor(
    private val repository: MatchFilterRepository
) : ViewModel() {

    fun updateUserMatchFilter(
        params: UpdateMatchFilterParams
    ): LiveData<BaseModel<Any>> {
        return repository.updateUserMatchFilter(params)
    }

    fun selectUserMatchFilter(): LiveData<BaseModel<MatchFilterBean>> {
        return repository.selectUserMatchFilter()
    }
}
