package com.valbetor.shanxian.map.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A place picked on the map.
 */
@Parcelize
data class PoiInfo(
        val name: String = ""
) : Parcelable
