/*
 * Wraps the global search call: globalSearch passes its params to UserNet.globalSearch inside fire
 * and returns the resulting LiveData, keeping no state.
 */
package com.valbetor.shanxian.repository

import androidx.lifecycle.LiveData
import com.valbetor.core.network.fire
import com.valbetor.network.UserNet
import com.valbetor.shanxian.model.GlobalSearchParams
import com.valbetor.shanxian.model.GlobalSearchResBean
import com.valbetor.shanxian.model.base.BaseModel
import javax.inject.Inject

class GlobalSearchRepository @Inject constructor() {

    fun globalSearch(params: GlobalSearchParams): LiveData<BaseModel<GlobalSearchResBean>> {
        return fire {
            UserNet.globalSearch(params = params)
        }
    }

}
