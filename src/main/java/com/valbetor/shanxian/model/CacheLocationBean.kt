package com.valbetor.shanxian.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A located or chosen place. cityCode is the district code rounded down to hundreds.
 */
@Parcelize
data class CacheLocationBean(
        val city: String = "",
        val cityCode: String = "",
        val lat: String = "",
        val lng: String = "",
        val district: String = "",
        val districtCode: String = ""
) : Parcelable
