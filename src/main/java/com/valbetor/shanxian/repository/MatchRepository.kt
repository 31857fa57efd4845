/*
 * Exposes the matching endpoints of MatchNet to callers as LiveData, with each method passing its
 * arguments unchanged into fire. The class keeps no state between calls, so callers observe each
 * returned LiveData for the result.
 */
package com.valbetor.shanxian.repository

import androidx.lifecycle.LiveData
import com.valbetor.core.network.fire
import com.valbetor.network.MatchNet
import com.valbetor.shanxian.model.MatchBean
import com.valbetor.shanxian.model.MatchResBean
import com.valbetor.shanxian.model.MatchSucBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import javax.inject.Inject

class MatchRepository @Inject constructor() {

    /**
     * 开始匹配
     */
    fun getMatchList(lng: String, lat: String, place: String): LiveData<BaseModel<MatchBean>> = fire {
        // Coordinates and place go through as strings unchanged, and this class does not parse or
        // check them.
        MatchNet.getMatchList(lng, lat, place)
    }

    /**
     * 向左/右滑动
     */
    fun slideUser(userId: String, type: Int): LiveData<BaseModel<MatchResBean>> = fire {
        // The type value is forwarded as is, and the allowed values are not checked here.
        MatchNet.slideUser(userId, type)
    }

    /**
     * 打招呼
     */
    fun sayHello(userId: String, gender: Int, msg: String): LiveData<BaseModel<Any>> = fire {
        MatchNet.sayHello(userId, gender, msg)
    }

    /**
     * 特别喜欢
     */
    fun superLikeUser(userId: String, msg: String): LiveData<BaseModel<Any>> = fire {
        MatchNet.superLikeUser(userId, msg)
    }

    /**
     * 查询匹配到对方用户信息
     */
    fun selectAllMatch(pageIndex: Int): LiveData<BaseModel<Page<MatchSucBean>>> = fire {
        // The page index passes through unchanged, and the rows come back wrapped in Page.
        MatchNet.selectAllMatch(pageIndex)
    }
}
