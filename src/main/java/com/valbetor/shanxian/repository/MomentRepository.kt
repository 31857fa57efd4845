/*
 * Serves moment lists, single moment and Eva details, thumbs and deletes by handing each call to
 * MomentNet inside fire, which returns the reply to callers as LiveData; the class holds no state,
 * so calls need no set order.
 */
package com.valbetor.shanxian.repository

import androidx.lifecycle.LiveData
import com.valbetor.core.network.fire
import com.valbetor.network.MomentNet
import com.valbetor.shanxian.model.EvaDetailBean
import com.valbetor.shanxian.model.MomentLiBeanV2
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import javax.inject.Inject

class MomentRepository @Inject constructor() {

    /**
     * Paging values go to MomentNet unchanged; nothing here checks their ranges.
     */
    fun getUserMomentList(
        pageIndex: Int,
        pageSize: Int,
        type: Int,
        userId: String
    ): LiveData<BaseModel<Page<MomentLiBeanV2>>> = fire {
        MomentNet.getUserMomentList(pageIndex, pageSize, type, userId)
    }

    fun getRecommendMomentList(pageIndex: Int, pageSize: Int): LiveData<BaseModel<Page<MomentLiBeanV2>>> = fire {
        MomentNet.getRecommendMomentList(pageIndex, pageSize)
    }

    fun getMomentDetail(id: String): LiveData<BaseModel<MomentLiBeanV2>> = fire {
        MomentNet.getMomentDetail(id)
    }

    fun getEvaDetail(id: String): LiveData<BaseModel<EvaDetailBean>> = fire {
        MomentNet.getEvaDetail(id)
    }

    /**
     * BaseModel<Any> gives callers the wrapped reply without a typed payload.
     */
    fun thumb(type: Int, refId: String, passiveUserId: String): LiveData<BaseModel<Any>> = fire {
        MomentNet.thumb(type, refId, passiveUserId)
    }

    /**
     * The id and isEva flag pass unchanged to deleteEvaOrMoment.
     */
    fun delete(id: String, isEva: Boolean): LiveData<BaseModel<Any>> = fire {
        MomentNet.deleteEvaOrMoment(id, isEva)
    }

    fun getMomentByTopic(
        pageIndex: Int,
        pageSize: Int,
        topicId: String
    ): LiveData<BaseModel<Page<MomentLiBeanV2>>> = fire {
        MomentNet.getMomentByTopic(pageIndex, pageSize, topicId)
    }
}
