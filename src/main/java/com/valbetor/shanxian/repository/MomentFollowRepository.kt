/*
 * Serves the follow and recommendation feeds as LiveData. Each method passes pageIndex and
 * pageSize unchanged to the same-named MomentNet call inside fire, and no state is kept between
 * calls.
 */
package com.valbetor.shanxian.repository

import androidx.lifecycle.LiveData
import com.valbetor.core.network.fire
import com.valbetor.network.MomentNet
import com.valbetor.shanxian.model.MomentLiBeanV2
import com.valbetor.shanxian.model.RecommendFollowBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import javax.inject.Inject

/**
 * <pre>
 *     desc   : 关注、推荐
 * </pre>
 */
class MomentFollowRepository @Inject constructor() {

    /**
     * Gives a Page of RecommendFollowBean; paging values are not checked here.
     */
    fun getInterestThree(pageIndex: Int, pageSize: Int): LiveData<BaseModel<Page<RecommendFollowBean>>> = fire {
        MomentNet.getInterestThree(pageIndex, pageSize)
    }

    fun getMomentListByFocus(pageIndex: Int, pageSize: Int): LiveData<BaseModel<Page<MomentLiBeanV2>>> = fire {
        MomentNet.getMomentListByFocus(pageIndex, pageSize)
    }
}
