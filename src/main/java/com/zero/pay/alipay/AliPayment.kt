package com.zero.pay.alipay

/**
 * 支付宝支付
 */
class AliPayment
