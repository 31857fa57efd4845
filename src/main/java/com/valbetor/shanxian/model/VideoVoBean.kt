package com.valbetor.shanxian.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A video or voice clip on the server. path is a local file not yet uploaded. duration is in
 * seconds, as text; auditStatus "0" waiting, "1" passed, "2" refused.
 */
@Parcelize
data class VideoVoBean(
        val videoId: String = "",
        val videoUrl: String? = null,
        val coverUrl: String? = null,
        val path: String? = null,
        val width: Int? = null,
        val height: Int? = null,
        val storage: Int? = null,
        val duration: String? = null,
        val auditStatus: String? = null
) : Parcelable
