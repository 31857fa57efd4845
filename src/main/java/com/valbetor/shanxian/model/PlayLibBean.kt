package com.valbetor.shanxian.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A script of the library: players per gender, times in hours, diff the difficulty index,
 * isLimit 1 city-limited, 2 exclusive, price per person.
 */
@Parcelize
data class PlayLibBean(
        val id: Long? = null,
        val name: String? = null,
        val photoVo: PhotoVoBean? = null,
        val tags: List<String>? = null,
        val manNum: Int? = null,
        val womenNum: Int? = null,
        val times: Double? = null,
        val diff: Int? = null,
        val score: Double? = null,
        val isLimit: Int? = null,
        val price: String? = null
) : Parcelable
