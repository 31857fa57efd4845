package com.zero.pay.listener

/**
 * 支付结果回调
 */
interface OnPayCallback {

    /**
     * 支付成功
     */
    fun onPaySuccess()

    /**
     * 支付失败
     */
    fun onPayFailed(code :Int)

    /**
     * 用户主动取消支付
     */
    fun onPayCancel()
}
