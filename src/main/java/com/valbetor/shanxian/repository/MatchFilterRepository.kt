/*
 * Reads and updates the current user's match filter settings by handing each call straight to
 * MatchNet inside fire and returning the BaseModel result as LiveData.
 */
package com.valbetor.shanxian.repository

import androidx.lifecycle.LiveData
import com.valbetor.core.network.fire
import com.valbetor.network.MatchNet
import com.valbetor.shanxian.model.MatchFilterBean
import com.valbetor.shanxian.model.UpdateMatchFilterParams
import com.valbetor.shanxian.model.base.BaseModel
import javax.inject.Inject

/**
 * Keeps no state and takes no dependencies, so any injected instance behaves the same.
 */
class MatchFilterRepository @Inject constructor() {

    /**
     * 查询当前用户匹配过滤设置值
     */
    fun selectUserMatchFilter(): LiveData<BaseModel<MatchFilterBean>> = fire {
        MatchNet.selectUserMatchFilter()
    }

    /**
     * 更新当前用户匹配过滤设置值
     */
    fun updateUserMatchFilter(params: UpdateMatchFilterParams): LiveData<BaseModel<Any>> = fire {
        MatchNet.updateUserMatchFilter(params)
    }
}
