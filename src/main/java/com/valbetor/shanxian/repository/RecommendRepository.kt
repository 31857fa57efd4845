/*
 * Loads ads for a list of ad spaces in one area by passing the PublicNet query to fire, which
 * yields LiveData for callers to observe.
 */
package com.valbetor.shanxian.repository

import androidx.lifecycle.LiveData
import com.valbetor.core.network.fire
import com.valbetor.network.PublicNet
import com.valbetor.shanxian.model.AdBean
import com.valbetor.shanxian.model.base.BaseModel
import javax.inject.Inject

class RecommendRepository @Inject constructor() {

    fun getAdList(spaceIdArr:List<String>, areaId:String):LiveData<BaseModel<List<AdBean>>> = fire {
        PublicNet.queryAdListBySpaceId(spaceIdArr, areaId)
    }
}
