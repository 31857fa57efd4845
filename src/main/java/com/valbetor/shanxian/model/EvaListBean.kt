package com.valbetor.shanxian.model

/**
 * One evaluation in a list. medias is filled in by the screen from videoVo (type 1) or photoVos.
 */
data class EvaListBean(
        val id: Long? = null,
        val name: String? = null,
        val avatarVo: PhotoVoBean? = null,
        val title: String? = null,
        val body: String? = null,
        val place: String? = null,
        val creationTime: Long? = null,
        val myScore: String? = null,
        val type: Int? = null,
        val sourceType: Int? = null,
        val photoVos: List<PhotoVoBean>? = null,
        val videoVo: VideoVoBean? = null,
        var medias: List<MediaBean>? = null,
        val bodyName: String? = null,
        val bodyOssVo: PhotoVoBean? = null,
        val bodyScore: String? = null,
        val shopAddress: String? = null,
        val playTags: List<String>? = null
)
