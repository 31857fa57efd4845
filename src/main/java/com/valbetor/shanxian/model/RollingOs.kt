package com.valbetor.shanxian.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A banner item of a store: a picture (photoType 0) or a video.
 */
@Parcelize
data class RollingOs(
        val photoType: Int? = null,
        val photoVo: PhotoVoBean? = null,
        val videoVo: VideoVoBean? = null
) : Parcelable
