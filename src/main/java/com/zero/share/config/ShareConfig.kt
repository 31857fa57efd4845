package com.zero.share.config

import android.content.Context
import com.umeng.socialize.UMShareAPI

/**
 * 友盟分享初始化. UMeng is a stand-in here (stubs/libs, com.umeng.socialize).
 */
object ShareConfig {

    /**
     * Before the user has agreed to the privacy terms (may run off the main thread): binds the share service to
     * the application and collects nothing.
     */
    fun preInit(context: Context) {
        UMShareAPI.get(context)
    }

    /**
     * After consent. The stand-in has nothing to start beyond what preInit set up.
     */
    fun init(context: Context) {
        preInit(context)
    }
}
