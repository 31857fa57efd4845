/*
 * Runs WeChat payments through one process-wide instance that holds the current payment object
 * until that payment reports a result. Each wechatPay call builds a payment against the top
 * activity, attaches a callback and starts it. Any result first calls the caller's lambda, then
 * removeCallback clears both the callback and the stored payment.
 */
package com.zero.pay

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.zero.pay.base.BasePayment
import com.zero.pay.listener.OnPayCallback
import com.zero.pay.model.WeChatPayBean
import com.zero.pay.wechat.WeChatPayment

class SxPayment private constructor() {
    companion object {
        /**
         * Passed to fail when the user cancels, so callers can tell a cancel apart from the
         * failure codes the payment reports.
         */
        const val PAYMENT_CANCEL = 11250603

        /**
         * Created once, on first access, under a lock.
         */
        private val sInstance: SxPayment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SxPayment() }

        @JvmStatic
        fun getInstance(): SxPayment = sInstance
    }

    var payment: BasePayment? = null
        private set

    /**
     * The callback is cleared first so the old payment can no longer report results, then the
     * reference is dropped.
     */
    fun removeCallback() {
        payment?.callback = null
        payment = null
    }

    fun wechatPay(json: String, success: () -> Unit, fail: (Int) -> Unit = {}) {
        payment = WeChatPayment.Builder()
            .with(ActivityUtils.getTopActivity())
            .setParams(json)
            .create()
        payment?.setOnCallback(object : OnPayCallback {
            override fun onPaySuccess() {
                // The caller's lambda runs before cleanup, so it can still read payment.
                success()
                removeCallback()
            }

            override fun onPayFailed(code: Int) {
                fail(code)
                removeCallback()
            }

            override fun onPayCancel() {
                fail(PAYMENT_CANCEL)
                removeCallback()
            }
        })?.pay()
    }

    fun wechatPay(config: WeChatPayBean, success: () -> Unit, fail: (Int) -> Unit) {
        // If Gson serialization throws, the config falls back to a placeholder JSON string instead
        // of propagating the exception.
        val json = try {
            GsonUtils.toJson(config)
        } catch (e: Exception) {
            if ((config as Any) is Array<*>) "[]"
            else "{}"
        }
        wechatPay(json, success, fail)
    }

    fun alipay() {

    }
}
