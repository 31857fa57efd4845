package com.valbetor.shanxian.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A review tag and how many reviews carry it.
 */
@Parcelize
data class SelectTagBean(
        val content: String? = null,
        val num: String? = null
) : Parcelable
