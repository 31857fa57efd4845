package com.valbetor.shanxian.album.models.album.entity

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A picked image or video. type is a mime type ("image/...", "video/..."); thumbnail, when set,
 * is shown in place of path.
 */
@Parcelize
data class Photo(
        val name: String? = null,
        val uri: Uri? = null,
        val path: String = "",
        val time: Long = 0L,
        var width: Int = 0,
        var height: Int = 0,
        val orientation: Int = 0,
        val size: Long = 0L,
        val duration: Long = 0L,
        val type: String = "",
        var thumbnail: String? = null
) : Parcelable
