/*
 * Serves evaluation data through EvaRepository. getData feeds BaseViewModel's paging with the
 * user's evaluations at 20 per page. The other methods fetch filtered lists, type lists, a single
 * detail and edit info for an id.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import com.valbetor.core.base.BaseViewModel
import com.valbetor.shanxian.model.EvaDetailBean
import com.valbetor.shanxian.model.EvaListBean
import com.valbetor.shanxian.model.EvaTyBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.repository.EvaRepository
import javax.inject.Inject

class EvaVM @Inject constructor(private val repository: EvaRepository) : BaseViewModel<EvaListBean, Int>() {

    /**
     * page is used as the page index, and the size is fixed at 20, whereas getEvaListV2 lets the
     * caller choose pageSize.
     */
    override fun getData(page: Int): LiveData<BaseModel<Page<EvaListBean>>> {
        return repository.getUserEvaList(page, 20)
    }

    fun getEvaListV2(
        bodyId: String,
        sourceType: Int,
        pageIndex: Int,
        pageSize: Int,
        type: Int
    ): LiveData<BaseModel<Page<EvaListBean>>> {
        return repository.getEvaListV2(bodyId, sourceType, pageIndex, pageSize, type)
    }

    fun getEvaTypeList(bodyId: String, sourceType: Int): LiveData<BaseModel<List<EvaTyBean>>> {
        return repository.getEvaTypeList(bodyId, sourceType)
    }

    fun getEvaDetail(id: String): LiveData<BaseModel<EvaDetailBean>> {
        return repository.getEvaDetail(id)
    }

    /**
     * Returns the same EvaDetailBean type as getEvaDetail, but through a separate repository call.
     */
    fun getEvaEditInfo(id: String): LiveData<BaseModel<EvaDetailBean>> {
        return repository.getEvaEditInfo(id)
    }
}
