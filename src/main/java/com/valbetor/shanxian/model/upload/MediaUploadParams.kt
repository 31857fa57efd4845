package com.valbetor.shanxian.model.upload

/**
 * A local file to upload. type: 0 image, 1 video, 2 audio. source: where the file is used
 * (ImageSource / VideoSource codes, 3 for profile photos). audit: whether the server reviews it.
 */
data class MediaUploadParams(
        val path: String = "",
        val source: Int = 0,
        val type: Int = 0,
        val audit: Boolean = true
) {
    enum class ImageSource(val code: Int) {
        MOMENT(1),
        REPORT(2)
    }

    enum class VideoSource(val code: Int) {
        MOMENT(1)
    }
}
