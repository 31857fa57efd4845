/*
 * Receives WeChat SDK responses and turns a payment result into a call on the callback of the
 * payment held by SxPayment. onCreate builds the SDK API object and passes it the launching
 * intent, and onNewIntent does the same for a reused instance, so onResp runs for each delivered
 * intent. A pay response is dispatched by error code, and then the activity finishes itself.
 */
package com.zero.pay.wechat

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zero.pay.SxPayment
import com.valbetor.core.widget.showToast

/**
 * 微信支付结果回调
 */
open class WeChatPayActivity : AppCompatActivity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent first, so that getIntent() matches what is handled.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        // Ignore
    }

    /**
     * 处理支付结果
     */
    override fun onResp(resp: BaseResp) {
        // A non-pay response is toasted and reported as a failure with its own error code, and it
        // returns before finish().
        if (resp.type != ConstantsAPI.COMMAND_PAY_BY_WX) {
            showToast(resp.errStr)
            SxPayment.getInstance().payment?.callback?.onPayFailed(resp.errCode)
            return
        }

        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {// 支付成功
                SxPayment.getInstance().payment?.callback?.onPaySuccess()
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {// cancel
                SxPayment.getInstance().payment?.callback?.onPayCancel()
            }
            BaseResp.ErrCode.ERR_COMM -> {
                showToast("支付错误" + resp.errCode)
                SxPayment.getInstance().payment?.callback?.onPayFailed(resp.errCode)
            }
        }
        // Every pay response reaches this line, including error codes not matched above, and those
        // get no callback.
        finish()
    }

}
