/*
 * Runs a global search by passing a GlobalSearchParams object unchanged to GlobalSearchRepository
 * and returning its LiveData. The ViewModel holds no state, so any query state must travel inside
 * the params.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.valbetor.shanxian.model.GlobalSearchParams
import com.valbetor.shanxian.model.GlobalSearchResBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.repository.GlobalSearchRepository
import javax.inject.Inject

class GlobalSearchVM @Inject constructor(private val repository: GlobalSearchRepository) :
    ViewModel() {

    fun getSearchRes(page: GlobalSearchParams): LiveData<BaseModel<GlobalSearchResBean>> = repository.globalSearch(page)
}
