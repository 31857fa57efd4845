/*
 * Launches a WeChat in-app payment from a WeChatPayBean. Builder collects the activity and the
 * bean, given directly or parsed from JSON, and create() copies them into a new payment. pay()
 * checks that WeChat is installed and that no bean field is empty, then registers the app id and
 * sends a PayReq; the outcome arrives later through WeChatPayActivity.
 */
package com.zero.pay.wechat

import android.app.Activity

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zero.pay.base.BasePayment
import com.zero.pay.model.WeChatPayBean
import com.valbetor.core.widget.showToast

import kotlin.reflect.full.memberProperties

/**
 * 微信支付配置
 */
class WeChatPayment : BasePayment() {

    private var wechatPay: WeChatPayBean? = null
    private var activity: Activity? = null

    override fun pay() {
        // If WeChat is not installed, only a toast is shown and the callback is not invoked.
        if (!AppUtils.isAppInstalled("com.tencent.mm")) {
            showToast("未安装微信")
            return
        }
        // A missing bean throws, whereas empty fields are reported through the callback.
        val wechatPay = wechatPay ?: throw IllegalStateException("微信支付配置错误")
        var hasEmptyValue = false
        // Stops at the first property whose string form is empty and names it in the toast, then
        // code -10010 goes to the callback.
        for (prop in WeChatPayBean::class.memberProperties) {
            if (prop.get(wechatPay).toString().isEmpty()) {
                hasEmptyValue = true
            }
            if (hasEmptyValue) {
                showToast("支付失败：${prop.name.uppercase()} 为空")
                break
            }
        }
        if (hasEmptyValue) {
            callback?.onPayFailed(-10010)
            return
        }
        // Uses the builder's activity, or the top activity when none is set.
        val api = WXAPIFactory.createWXAPI(activity ?: ActivityUtils.getTopActivity(), null)
        // 注册到微信
        api.registerApp(wechatPay.appid)
        // 请求微信支付
        val req = PayReq()
        req.appId = wechatPay.appid
        req.partnerId = wechatPay.partnerid
        req.prepayId = wechatPay.prepayid
        req.packageValue = wechatPay.`package`
        req.nonceStr = wechatPay.noncestr
        req.timeStamp = wechatPay.timestamp
        req.sign = wechatPay.sign
        api.sendReq(req)
    }

    class Builder {
        /**
         * Both lateinit fields must be set through with() and setParams() before create(), or
         * create() throws.
         */
        private lateinit var payBean: WeChatPayBean
        private lateinit var context: Activity

        fun with(context: Activity): Builder {
            this.context = context
            return this
        }

        fun setParams(wx: WeChatPayBean): Builder {
            payBean = wx
            return this
        }

        /**
         * 从JSON中转化为WeChatPayBean，为空值或转化失败得到空的 WeChatPayBean。
         */
        @Suppress("unused", "MemberVisibilityCanBePrivate")
        fun setParams(json: String): Builder {
            // Empty input, a null parse result or a parse exception each yield a default bean,
            // whose empty fields pay() then rejects.
            val wx: WeChatPayBean = try {
                if (json.isEmpty()) {
                    WeChatPayBean()
                } else {
                    GsonUtils.fromJson(json, WeChatPayBean::class.java) ?: WeChatPayBean()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                WeChatPayBean()
            }
            payBean = wx
            return this
        }

        fun create(): WeChatPayment {
            val weChatPayment = WeChatPayment()
            weChatPayment.wechatPay = payBean
            weChatPayment.activity = context
            return weChatPayment
        }
    }
}
