package com.valbetor.shanxian.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A picture on the server: id, address and size.
 */
@Parcelize
data class PhotoVoBean(
        var photoId: String? = null,
        val photoUrl: String? = null,
        val width: Int? = null,
        val height: Int? = null,
        val storage: Int? = null
) : Parcelable
