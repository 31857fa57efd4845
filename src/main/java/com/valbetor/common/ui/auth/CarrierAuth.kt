/*
 * STAND-IN for the carrier one-click sign-in service (the mobile operators' number authentication
 * SDK that reads this phone's number from the network and issues a one-time sign-in token). That
 * service is not rebuilt here: no operator answers on this machine, so the stand-in always reports
 * the number as unavailable, and the screens fall back to signing in with an SMS code.
 */
package com.valbetor.common.ui.auth

import android.content.Context

/**
 * Carrier number authentication, as PhoneAuthActivity and PhoneAuthDialog use it.
 */
object CarrierAuth {

    /**
     * What the operator reports before sign-in: whether this phone's number can be used, the
     * number masked for showing (138****5678), or why not.
     */
    class PreLogin(val available: Boolean, val maskedNumber: String, val message: String)

    fun preLogin(context: Context, callback: (PreLogin) -> Unit) {
        callback(PreLogin(false, "", "未能获取本机号码，请使用验证码登录"))
    }

    /**
     * The operator's one-time token for the number preLogin reported, or null when it gave none.
     */
    fun loginToken(context: Context, callback: (token: String?) -> Unit) {
        callback(null)
    }
}
