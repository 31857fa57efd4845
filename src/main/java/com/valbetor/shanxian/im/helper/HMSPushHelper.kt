package com.valbetor.shanxian.im.helper

import android.app.Activity
import android.util.Log

/**
 * Stand-in for Huawei HMS push, which can't be had (push services are not rebuilt): there is no push token to fetch,
 * so messages arrive only through MsgReceiveService while the app runs.
 */
object HMSPushHelper {

    private const val TAG = "HMSPushHelper"

    fun getHMSToken(activity: Activity) {
        Log.i(TAG, "HMS push is not available in ${activity.javaClass.simpleName}; no token")
    }
}
