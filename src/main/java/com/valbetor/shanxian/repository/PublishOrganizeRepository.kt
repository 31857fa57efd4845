/*
 * Wraps the requests a publishing flow needs, namely finding shops, their time slots, team counts,
 * prices and the final create call. Each method hands one UserNet call to fire and returns the
 * LiveData it yields. Callers observe that LiveData for the BaseModel result, and the class keeps
 * no state between calls.
 */
package com.valbetor.shanxian.repository

import androidx.lifecycle.LiveData
import com.valbetor.core.network.fire
import com.valbetor.network.UserNet
import com.valbetor.shanxian.model.CreateOrganizeParams
import com.valbetor.shanxian.model.CreateOrganizeResBean
import com.valbetor.shanxian.model.GetShopListByPlayIdParams
import com.valbetor.shanxian.model.StoreNearBean
import com.valbetor.shanxian.model.StoreTimesBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import javax.inject.Inject

class PublishOrganizeRepository @Inject constructor(){

    fun getShopListByPlayId(params:GetShopListByPlayIdParams):LiveData<BaseModel<Page<StoreNearBean>>> = fire {
        UserNet.getShopListByPlayId(params)
    }

    /**
     * The date and week go to UserNet as separate strings, and nothing here checks that they
     * agree.
     */
    fun getShopTimes(shopId:String, date:String, week:String):LiveData<BaseModel<StoreTimesBean>> = fire {
        UserNet.getShopTimes(shopId, date, week)
    }

    fun createOrganize(params: CreateOrganizeParams):LiveData<BaseModel<CreateOrganizeResBean>> = fire {
        UserNet.createOrganize(params)
    }

    fun selectTeamNum(playId: String, city: String):LiveData<BaseModel<Int>> = fire {
        UserNet.selectTeamNum(playId, city)
    }

    /**
     * Prices arrive as a string-to-string map inside BaseModel.
     */
    fun selectPlayPrice(playId: String, shopId: String, startTime: String): LiveData<BaseModel<Map<String, String>>> = fire {
        UserNet.selectPlayPrice(playId, shopId, startTime)
    }
}
