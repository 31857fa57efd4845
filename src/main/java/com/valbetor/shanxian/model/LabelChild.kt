package com.valbetor.shanxian.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A label the user can pick.
 */
@Parcelize
data class LabelChild(
        val id: Long? = null,
        val name: String? = null,
        var isChecked: Boolean = false
) : Parcelable
