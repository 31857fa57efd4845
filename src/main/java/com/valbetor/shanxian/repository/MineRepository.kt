/*
 * Serves the user's home page info and several paged lists to callers as LiveData. Each method
 * passes its arguments unchanged to the same-named UserNet call inside fire and returns the
 * LiveData that fire builds. No state is kept, so the calls can be made in any order.
 */
package com.valbetor.shanxian.repository

import androidx.lifecycle.LiveData
import com.valbetor.core.network.fire
import com.valbetor.network.UserNet
import com.valbetor.shanxian.model.AmbiguousBean
import com.valbetor.shanxian.model.InterestsBean
import com.valbetor.shanxian.model.OrganizeListBean
import com.valbetor.shanxian.model.QueryUserHomeBean
import com.valbetor.shanxian.model.ShopInfoRespVo
import com.valbetor.shanxian.model.UserPlayBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import javax.inject.Inject

class MineRepository @Inject constructor() {

    fun queryHomePageInfo(): LiveData<BaseModel<QueryUserHomeBean>> = fire {
        UserNet.queryHomePageInfo()
    }

    /**
     * Paged queries pass pageIndex and pageSize through and get a Page wrapped in BaseModel. type
     * is not checked here, so the values it accepts are set by UserNet.
     */
    fun selectMyLike(type: Int, pageIndex: Int, pageSize: Int): LiveData<BaseModel<Page<AmbiguousBean>>> = fire {
        UserNet.selectMyLike(type, pageIndex, pageSize)
    }

    fun getUserOrganizeList(type: Int, pageIndex: Int, pageSize: Int): LiveData<BaseModel<Page<OrganizeListBean>>> = fire {
        UserNet.getUserOrganizeList(type, pageIndex, pageSize)
    }

    fun getUserPlayList(userId: String, type: Int, pageIndex: Int, pageSize: Int): LiveData<BaseModel<Page<UserPlayBean>>> = fire {
        UserNet.getUserPlayList(userId, type, pageIndex, pageSize)
    }

    /**
     * Longitude and latitude stay strings and are forwarded as given, with no parsing or range
     * check.
     */
    fun getUserShopList(
        userId: String,
        type: Int,
        longitude: String,
        latitude: String,
        pageIndex: Int,
        pageSize: Int
    ): LiveData<BaseModel<Page<ShopInfoRespVo>>> = fire {
        UserNet.getUserShopList(userId, type, longitude, latitude, pageIndex, pageSize)
    }

    fun getUserInterests(pageIndex: Int, pageSize: Int): LiveData<BaseModel<Page<InterestsBean>>> = fire {
        UserNet.getUserInterests(pageIndex, pageSize)
    }
}
