/*
 * Payment repository: each method passes its arguments unchanged to the matching UserNet call
 * inside fire and returns the LiveData that fire yields, so callers observe the result rather than
 * receive it directly.
 */
package com.valbetor.shanxian.repository

import androidx.lifecycle.LiveData
import com.valbetor.core.network.fire
import com.valbetor.network.UserNet
import com.valbetor.shanxian.model.CreateOrderBean
import com.valbetor.shanxian.model.PrePayBean
import com.valbetor.shanxian.model.PrepayCouponsOrderParams
import com.valbetor.shanxian.model.base.BaseModel
import javax.inject.Inject

/**
 * 支付方式仓库
 */
class PayRepository @Inject constructor() {

    fun appCreateCouponsOrder(params: PrepayCouponsOrderParams): LiveData<BaseModel<CreateOrderBean>> =
        fire { UserNet.appCreateCouponsOrder(params) }

    /**
     * Returns PrePayBean, unlike appToPrepay, which takes the same three kinds of arguments but
     * yields CreateOrderBean.
     */
    fun appPrepayCouponsOrder(
        shopId: String, combineCode: String, payType: Int
    ): LiveData<BaseModel<PrePayBean>> = fire { UserNet.appPrepayCouponsOrder(shopId, combineCode, payType) }

    /**
     * The payload type is Any, so callers must cast or ignore the body.
     */
    fun organizePay(orderId: String, payType: Int): LiveData<BaseModel<Any>> =
        fire { UserNet.organizePay(orderId, payType) }

    fun appToPrepay(
        shopId: String, combineCode: String, type: Int
    ): LiveData<BaseModel<CreateOrderBean>> = fire { UserNet.appToPrepay(shopId, combineCode, type) }

    fun getOrganizePayInfo(orderId: String): LiveData<BaseModel<Any>> =
        fire { UserNet.getOrganizePayInfo(orderId) }
}
