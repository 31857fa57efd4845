/*
 * ViewModel that forwards moment and evaluation queries and actions to MomentRepository and
 * returns the repository's LiveData unchanged. It holds no state of its own, so its methods can be
 * called in any order, and each one returns whatever LiveData the repository gives for that
 * request.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.valbetor.shanxian.model.EvaDetailBean
import com.valbetor.shanxian.model.MomentLiBeanV2
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.repository.MomentRepository

import javax.inject.Inject

class MomentVM @Inject constructor(private val repository: MomentRepository) : ViewModel() {

    fun getUserMomentList(
        pageIndex: Int,
        type: Int,
        userId: String
    ): LiveData<BaseModel<Page<MomentLiBeanV2>>> {
        // The page size is fixed at 20, so paging callers only move pageIndex forward, for example
        // from 1 to 2.
        return repository.getUserMomentList(pageIndex, 20, type, userId)
    }

    fun getRecommendMomentList(
        pageIndex: Int
    ): LiveData<BaseModel<Page<MomentLiBeanV2>>> {
        // The page size here is also 20.
        return repository.getRecommendMomentList(pageIndex, 20)
    }

    fun getMomentDetail(
        id: String
    ): LiveData<BaseModel<MomentLiBeanV2>> {
        return repository.getMomentDetail(id)
    }

    fun getEvaDetail(
        id: String
    ): LiveData<BaseModel<EvaDetailBean>> {
        return repository.getEvaDetail(id)
    }

    fun thumb(
        type: Int,
        refId: String,
        passiveUserId: String
    ): LiveData<BaseModel<Any>> {
        return repository.thumb(type, refId, passiveUserId)
    }

    fun delete(
        id: String,
        isEva: Boolean
    ): LiveData<BaseModel<Any>> {
        return repository.delete(id, isEva)
    }

    fun getMomentByTopic(
        pageIndex: Int,
        topicId: String
    ): LiveData<BaseModel<Page<MomentLiBeanV2>>> {
        // Topic pages also use a fixed size of 20.
        return repository.getMomentByTopic(pageIndex, 20, topicId)
    }

}
