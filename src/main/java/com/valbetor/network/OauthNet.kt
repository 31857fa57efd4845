package com.valbetor.network

import com.valbetor.shanxian.model.RegParams
import com.valbetor.shanxian.model.UserBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Token

/**
 * Sign-in: SMS codes, phone + code, WeChat, the carrier's one-click token, token refresh.
 */
object OauthNet {

    private const val NET = "oauth"

    /** Sends a sign-in code to the phone. */
    suspend fun sendSMS(tel: String): BaseModel<Any> =
        post(NET, "sendSMS", "tel" to tel)

    /** Phone + the code sent to it: signs in, creating the account on first use. */
    suspend fun authorizationPhone(tel: String, code: String, device: String, source: String): BaseModel<UserBean> =
        post(NET, "authorizationPhone", "tel" to tel, "code" to code, "device" to device, "source" to source)

    /** The carrier's one-click token. */
    suspend fun loginByPhoneNumber(token: String, device: String, source: String): BaseModel<UserBean> =
        post(NET, "loginByPhoneNumber", "token" to token, "device" to device, "source" to source)

    /** WeChat unionId; ServerDataStatus.CODE_7005 when no phone is bound to it yet. */
    suspend fun loginByWechat(unionId: String, device: String, source: String): BaseModel<UserBean> =
        post(NET, "loginByWechat", "unionId" to unionId, "device" to device, "source" to source)

    /** Binds a WeChat account to a phone (with the code sent to it) and signs in. */
    suspend fun registerByWechatPhone(params: RegParams): BaseModel<UserBean> =
        post(NET, "registerByWechatPhone", "params" to params)

    /** New tokens for the refresh token kept in Config. */
    suspend fun refreshToken(refreshToken: String?): BaseModel<Token> =
        post(NET, "refreshToken", "refreshToken" to refreshToken)
}
