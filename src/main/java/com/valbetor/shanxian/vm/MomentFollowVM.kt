/*
 * Supplies the followed-moments feed to BaseViewModel through getData and adds two direct queries.
 * Both read from MomentFollowRepository, with fixed page sizes chosen here.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import com.valbetor.core.base.BaseViewModel
import com.valbetor.shanxian.model.MomentLiBeanV2
import com.valbetor.shanxian.model.RecommendFollowBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.repository.MomentFollowRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MomentFollowVM @Inject constructor(private val repository: MomentFollowRepository) : BaseViewModel<MomentLiBeanV2, Int>() {

    protected override fun getData(page: Int): LiveData<BaseModel<Page<MomentLiBeanV2>>> =
        repository.getMomentListByFocus(page, 10)

    fun getInterestThree(pageIndex: Int): LiveData<BaseModel<Page<RecommendFollowBean>>> {
        // Page size is fixed at 10.
        return repository.getInterestThree(pageIndex, 10)
    }

    fun getFollowMomentList(pageIndex: Int): LiveData<BaseModel<Page<MomentLiBeanV2>>> {
        // Requests 20 items per page, so page numbers here do not line up with those used by
        // getData.
        return repository.getMomentListByFocus(pageIndex, 20)
    }
}
