/*
 * Forwards coupon-order creation, prepay and organize payment calls to PayRepository. orderParams
 * is a mutable body held for the ViewModel's lifetime; the screen fills it before calling
 * appCreateCouponsOrder, which sends it as it then stands.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.valbetor.shanxian.model.CreateOrderBean
import com.valbetor.shanxian.model.PrePayBean
import com.valbetor.shanxian.model.PrepayCouponsOrderParams
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.repository.PayRepository

import javax.inject.Inject

class PayVM @Inject constructor(private val repository: PayRepository) : ViewModel() {

    //创建卡券订单 post params
    val orderParams: PrepayCouponsOrderParams = PrepayCouponsOrderParams()

    fun appCreateCouponsOrder(): LiveData<BaseModel<CreateOrderBean>> {
        return repository.appCreateCouponsOrder(orderParams)
    }

    //调起支付 post params
    fun appPrepayCouponsOrder(shopId: String, combineCode: String, payType: Int): LiveData<BaseModel<PrePayBean>> {
        return repository.appPrepayCouponsOrder(shopId, combineCode, payType)
    }
    /**
     * Organize payments take the order id and pay type directly; nothing is read from orderParams.
     */
    fun organizePay(orderId: String, payType: Int): LiveData<BaseModel<Any>> {
        return repository.organizePay(orderId, payType)
    }

    /**
     * 预支付
     */
    fun appToPrepay(shopId: String, combineCode: String, type: Int): LiveData<BaseModel<CreateOrderBean>> {
        // Takes the same arguments as appPrepayCouponsOrder, but goes through
        // repository.appToPrepay and yields a CreateOrderBean.
        return repository.appToPrepay(shopId, combineCode, type)
    }

    fun getOrganizePayInfo(orderId: String): LiveData<BaseModel<Any>> {
        return repository.getOrganizePayInfo(orderId)
    }

}
