package com.valbetor.core.network

/**
 * Codes of the server's answer (BaseModel.code) that the app tells apart.
 */
enum class ServerDataStatus(val code: Int, val message: String) {
    /** 成功 */
    CODE_200(200, "成功"),

    /** 微信未绑定手机号，去绑定 */
    CODE_7005(7005, "该微信还未绑定手机号"),

    /** 头像审核未通过 */
    CODE_7015(7015, "头像审核未通过，请重新上传"),

    /** No answer from the server (no connection, timeout, an answer that is not the envelope). */
    CODE_NETWORK_ERROR(-1, "网络连接失败，请稍后重试")
}
