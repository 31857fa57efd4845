/*
 * Exposes order requests from OrderRepository as LiveData: list, detail, prepay, refund and
 * cancel. The only logic added is routing on an order type code. Refund and the combined cancel
 * send type 1 to the organize-order endpoints and every other value to the coupon-order ones. No
 * state is kept between calls.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.valbetor.shanxian.model.CreateOrderBean
import com.valbetor.shanxian.model.OrderDetailBean
import com.valbetor.shanxian.model.OrderListBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.repository.OrderRepository

import javax.inject.Inject

class OrderVm @Inject constructor(private val repository: OrderRepository) : ViewModel() {

    /**
     * 查询订单列表
     */
    fun queryOrderListByPage(
        pageIndex: Int,
        pageSize: Int,
        state: String? = null,
    ): LiveData<BaseModel<Page<OrderListBean>>> {
        // A null state is passed to the repository as it is.
        return repository.queryOrderListByPage(pageIndex, pageSize, state)
    }

    /**
     * 订单查询
     */
    fun queryOrderDetail(type: Int, combineCode: String): LiveData<BaseModel<OrderDetailBean>> {
        return repository.queryOrderDetail(type, combineCode)
    }

    /**
     * 预支付
     */
    fun appToPrepay(
        shopId: String,
        combineCode: String,
        type: Int
    ): LiveData<BaseModel<CreateOrderBean>> {
        return repository.appToPrepay(shopId, combineCode, type)
    }

    /**
     * 退款
     */
    fun refundOrders(type: Int, codeArr: List<String>): LiveData<BaseModel<Any>> {
        // Type 1 goes to the organize refund, which takes only the codes. For example, type 2
        // falls through to refundCouponOrders with the type passed along.
        if (type == 1) {
            return repository.refundOrganizeOrders(codeArr)
        }
        return repository.refundCouponOrders(type, codeArr)
    }

    /**
     * 取消订单
     */
    fun cancelCouponOrder(combineCode: String): LiveData<BaseModel<Any>> {
        return repository.cancelCouponOrder(combineCode)
    }

    fun cancelOrganizeOrder(orderId: String): LiveData<BaseModel<Any>> {
        return repository.cancelOrganizeOrder(orderId)
    }

    /**
     * 取消订单
     */
    fun cancelOrder(combineCode: String, orderType: Int): LiveData<BaseModel<Any>> {
        // This uses the same split as refundOrders. orderType 1 cancels an organize order and
        // passes combineCode as its order id; any other value cancels a coupon order.
        if (orderType == 1) {
            return repository.cancelOrganizeOrder(combineCode)
        }

        return repository.cancelCouponOrder(combineCode)
    }

}
