package com.valbetor.core.utils

import android.content.Context
import android.content.pm.PackageManager

object SxAppUtils {

    /**
     * The value of the manifest meta-data key of the application ("" when there is none).
     */
    fun getAppMetaData(context: Context, key: String): String {
        return try {
            context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.get(key)?.toString() ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
