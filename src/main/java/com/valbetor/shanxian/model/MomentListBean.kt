package com.valbetor.shanxian.model

/**
 * A moment on the ground page. flashType 1 carries a video.
 */
data class MomentListBean(
        val id: Long? = null,
        val name: String? = null,
        val photoVo: PhotoVoBean? = null,
        val title: String? = null,
        val likeNum: Int? = null,
        val flashType: Int? = null,
        val flashPhotoVo: PhotoVoBean? = null,
        val flashVideoVo: VideoVoBean? = null
)
