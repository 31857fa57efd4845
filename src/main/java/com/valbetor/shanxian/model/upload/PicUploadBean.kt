package com.valbetor.shanxian.model.upload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Answer of a picture upload; also carried in a Bundle as "avatarInfo".
 */
@Parcelize
data class PicUploadBean(
        var photoId: Long? = null,
        var photoUrl: String? = null,
        var avatarUrl: String? = null
) : Parcelable
