/*
 * Base for payment methods: it holds an optional result callback, set fluently, which subclasses
 * use once pay() runs.
 */
package com.zero.pay.base

import com.zero.pay.listener.OnPayCallback

/**
 * 支付基类
 */
abstract class BasePayment {
    var callback: OnPayCallback? = null

    fun setOnCallback(c: OnPayCallback): BasePayment {
        this.callback = c
        return this
    }

    /**
     * 去支付
     */
    abstract fun pay()
}
