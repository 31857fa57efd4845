/*
 * Hilt application class. At start it initializes IM and sharing only if the cached PROTOCOL_AGREE
 * flag is true, and it does this work off the main thread.
 */
package com.valbetor.shanxian

import com.zero.share.config.ShareConfig
import com.valbetor.core.provider.Provider
import com.valbetor.shanxian.im.IMHelper
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@HiltAndroidApp
class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()

        //初始化
        initData()
    }

    private fun initData() {
        // onCreate returns without waiting. Both inits run later on an IO thread, in a scope that
        // nothing cancels.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            //如果同意了协议将直接初始化
            if(Provider.cacheData.getBoolean("PROTOCOL_AGREE")){
                //IM初始化
                initIM()
                //友盟分享
                initUM()
            }
        }
    }

    /**
     * 初始化im
     */
    private fun initIM(){
        IMHelper.init(this)
    }

    /**
     * 友盟初始化
     */
    private fun initUM() {
        ShareConfig.preInit(this)
    }

}
