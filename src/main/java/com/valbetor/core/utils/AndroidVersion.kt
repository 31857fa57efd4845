/*
 * Tells whether the device runs Android 6.0 (API 23) or later.
 */
package com.valbetor.core.utils

import android.os.Build

object AndroidVersion {

    fun hasMarshmallow(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
