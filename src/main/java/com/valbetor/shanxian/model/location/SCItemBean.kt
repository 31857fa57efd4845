package com.valbetor.shanxian.model.location

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A city picked in the city list: id is the city code.
 */
@Parcelize
data class SCItemBean(
        val id: String = "",
        val name: String = ""
) : Parcelable
