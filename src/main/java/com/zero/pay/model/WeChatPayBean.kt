package com.zero.pay.model

/**
 * 微信支付bean
 */
data class WeChatPayBean(

    var appid: String? = "",

    var noncestr: String? = "",

    var `package`: String? = "Sign=WXPay",

    var partnerid: String? = "",

    var prepayid: String? = "",

    var sign: String? = "",

    var timestamp: String? = ""

)
