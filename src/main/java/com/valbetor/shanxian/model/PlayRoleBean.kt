package com.valbetor.shanxian.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A role of a script.
 */
@Parcelize
data class PlayRoleBean(
        val roleName: String? = null,
        val ossPhotoVo: PhotoVoBean? = null
) : Parcelable
