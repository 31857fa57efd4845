package com.valbetor.shanxian.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A tag a user can pick.
 */
@Parcelize
data class PlayTagBean(
        val tagId: Long = 0L,
        val tagName: String? = null,
        val ossPhotoVo: PhotoVoBean? = null,
        var isChecked: Boolean = false
) : Parcelable
