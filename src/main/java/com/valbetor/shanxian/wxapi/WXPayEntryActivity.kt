/*
 * Exposes WeChatPayActivity's behavior unchanged, under this package and class name.
 */
package com.valbetor.shanxian.wxapi

import com.zero.pay.wechat.WeChatPayActivity

class WXPayEntryActivity : WeChatPayActivity() {
}
