/*
 * Gives callers Eva data as LiveData: each method hands fire a block that makes one MomentNet
 * call, then returns the LiveData that fire produces. The class holds no state, so its methods can
 * be called in any order.
 */
package com.valbetor.shanxian.repository

import androidx.lifecycle.LiveData
import com.valbetor.core.network.fire
import com.valbetor.network.MomentNet
import com.valbetor.shanxian.model.EvaDetailBean
import com.valbetor.shanxian.model.EvaListBean
import com.valbetor.shanxian.model.EvaTyBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import javax.inject.Inject

/**
 *<pre>
 * desc   : 评价模块API
 *</pre>
 */
class EvaRepository @Inject constructor() {

    fun getUserEvaList(
        pageIndex: Int,
        pageSize: Int
    ): LiveData<BaseModel<Page<EvaListBean>>> {
        return fire {
            MomentNet.getUserEvaList(pageIndex, pageSize)
        }
    }

    /**
     * Passes all five arguments unchanged and in the same order to MomentNet.getEvaListV2.
     */
    fun getEvaListV2(
        bodyId: String,
        sourceType: Int,
        pageIndex: Int,
        pageSize: Int,
        type: Int
    ): LiveData<BaseModel<Page<EvaListBean>>> {
        return fire {
            MomentNet.getEvaListV2(bodyId, sourceType, pageIndex, pageSize, type)
        }
    }

    /**
     * Returns a plain List rather than a Page, so it takes no paging arguments.
     */
    fun getEvaTypeList(bodyId: String, sourceType: Int): LiveData<BaseModel<List<EvaTyBean>>> {
        return fire {
            MomentNet.getEvaTypeList(bodyId, sourceType)
        }
    }

    fun getEvaDetail(id: String): LiveData<BaseModel<EvaDetailBean>> {
        return fire {
            MomentNet.getEvaDetail(id)
        }
    }

    /**
     * Returns the same EvaDetailBean type as getEvaDetail but calls a different MomentNet method.
     */
    fun getEvaEditInfo(id: String): LiveData<BaseModel<EvaDetailBean>> {
        return fire {
            MomentNet.getEvaEditInfo(id)
        }
    }

}
