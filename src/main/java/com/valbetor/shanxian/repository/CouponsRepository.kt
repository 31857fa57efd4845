/*
 * Forwards each coupon request to one UserNet call, passing its arguments through unchanged, and
 * keeps no state of its own. Six of the seven methods wrap their call in fire and return a
 * LiveData of the whole BaseModel answer, so callers observe code, msg and data together.
 * getCouponDetail differs: it suspends and, through request, returns only the data.
 */
package com.valbetor.shanxian.repository

import androidx.lifecycle.LiveData
import com.valbetor.core.network.fire
import com.valbetor.core.network.request
import com.valbetor.network.UserNet
import com.valbetor.shanxian.model.CouponCenterBean
import com.valbetor.shanxian.model.CouponDetailBean
import com.valbetor.shanxian.model.CouponOrderDetail
import com.valbetor.shanxian.model.CreateOrderBean
import com.valbetor.shanxian.model.PrePayBean
import com.valbetor.shanxian.model.PrepayCouponsOrderParams
import com.valbetor.shanxian.model.UserCouponsBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import javax.inject.Inject

/**
 * Coupons: the user's coupons, the coupon centre, a coupon's detail, claiming and buying one.
 */
class CouponsRepository @Inject constructor() {

    /**
     * pageIndex and pageSize reach the server as given; the Page in the answer holds that page's
     * list and the total count.
     */
    fun getUserCoupons(type: Int, pageIndex: Int, pageSize: Int): LiveData<BaseModel<Page<UserCouponsBean>>> = fire {
        UserNet.getUserCoupons(type, pageIndex, pageSize)
    }

    fun getCouponCenterList(
        pageIndex: Int, pageSize: Int, lat: String, lng: String
    ): LiveData<BaseModel<Page<CouponCenterBean>>> = fire {
        UserNet.getCouponCenterList(pageIndex, pageSize, lat, lng)
    }

    fun getCouponOrderDetail(shopId: String, couponId: String): LiveData<BaseModel<CouponOrderDetail>> = fire {
        UserNet.getCouponOrderDetail(shopId, couponId)
    }

    fun appCreateCouponsOrder(params: PrepayCouponsOrderParams): LiveData<BaseModel<CreateOrderBean>> = fire {
        UserNet.appCreateCouponsOrder(params)
    }

    /**
     * shopId, combineCode and payType pass straight to the prepay call, and the PrePayBean answer
     * comes back wrapped in a BaseModel like the others.
     */
    fun appPrepayCouponsOrder(shopId: String, combineCode: String, payType: Int): LiveData<BaseModel<PrePayBean>> =
        fire { UserNet.appPrepayCouponsOrder(shopId, combineCode, payType) }

    /**
     * The answer's data is typed Any, so callers can rely only on its code and msg.
     */
    fun getFreeCoupon(shopId: String, couponId: String): LiveData<BaseModel<Any>> = fire {
        UserNet.getFreeCoupon(shopId, couponId)
    }

    /** null when the coupon can't be had. */
    suspend fun getCouponDetail(couponId: String, lat: String, lng: String): CouponDetailBean? =
        request { UserNet.getCouponDetail(couponId, lat, lng) }
}
