package com.valbetor.shanxian.model

/**
 * A moment. type 1 carries a video, else photos; medias is filled in by the screen. A row with
 * only topics is the hot-topic header of the recommend list; one with only name and ext the
 * header of a topic (ext: its number of moments).
 */
data class MomentLiBeanV2(
        val id: Long? = null,
        val userId: Long? = null,
        val name: String? = null,
        val avatarVo: PhotoVoBean? = null,
        val isCurrentUser: Int? = null,
        val isAtt: Int? = null,
        val title: String? = null,
        val body: String? = null,
        val place: String? = null,
        val creationTime: Long? = null,
        val type: Int? = null,
        val photoVos: List<PhotoVoBean>? = null,
        val videoVo: VideoVoBean? = null,
        var medias: List<MediaBean>? = null,
        var topics: List<TopicBean>? = null,
        var likeNum: Int? = null,
        var commentNum: Int? = null,
        var isLike: Int? = null,
        val ext: Int? = null
)
