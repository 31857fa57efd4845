/*
 * Wraps order queries and actions (prepay, cancel, refund) as LiveData, with each method passing
 * its arguments unchanged to the matching UserNet call inside a fire block. No state is held, so
 * calls need no order.
 */
package com.valbetor.shanxian.repository

import androidx.lifecycle.LiveData
import com.valbetor.core.network.fire
import com.valbetor.network.UserNet
import com.valbetor.shanxian.model.CreateOrderBean
import com.valbetor.shanxian.model.OrderDetailBean
import com.valbetor.shanxian.model.OrderListBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import javax.inject.Inject

class OrderRepository @Inject constructor() {

    /**
     * state defaults to null and is forwarded as is; no filtering happens here.
     */
    fun queryOrderListByPage(pageIndex: Int, pageSize: Int, state: String? = null): LiveData<BaseModel<Page<OrderListBean>>> = fire {
        UserNet.queryOrderListByPage(pageIndex, pageSize, state)
    }

    fun queryOrderDetail(type: Int, combineCode: String): LiveData<BaseModel<OrderDetailBean>> = fire {
        UserNet.queryOrderDetail(type, combineCode)
    }

    fun appToPrepay(shopId: String,combineCode: String, type: Int): LiveData<BaseModel<CreateOrderBean>> = fire {
        UserNet.appToPrepay(shopId, combineCode, type)
    }

    fun cancelCouponOrder(combineCode: String): LiveData<BaseModel<Any>> = fire {
        UserNet.cancelCouponOrder(combineCode)
    }

    /**
     * Unlike refundOrganizeOrders, coupon refunds also take a type; both forward codeArr as given,
     * even if empty.
     */
    fun refundCouponOrders(type: Int, codeArr: List<String>): LiveData<BaseModel<Any>> = fire {
        UserNet.refundCouponOrders(type, codeArr)
    }

    fun refundOrganizeOrders(codeArr: List<String>): LiveData<BaseModel<Any>> = fire {
        UserNet.refundOrganizeOrders(codeArr)
    }

    fun cancelOrganizeOrder(orderId: String): LiveData<BaseModel<Any>> = fire {
        UserNet.cancelOrganizeOrder(orderId)
    }

}
