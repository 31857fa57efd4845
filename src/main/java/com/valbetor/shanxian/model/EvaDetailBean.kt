package com.valbetor.shanxian.model

/**
 * One evaluation of a script or store (sourceType 1), as the detail and edit screens show it.
 * body* describe the evaluated script or store; type 1 carries a video, else photos; isAtt 1 when
 * the user follows the author.
 */
data class EvaDetailBean(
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
        val sourceType: Int? = null,
        val photoVos: List<PhotoVoBean>? = null,
        val videoVo: VideoVoBean? = null,
        val topics: List<Topic>? = null,
        val bodyId: Long? = null,
        val bodyName: String? = null,
        val bodyOssVo: PhotoVoBean? = null,
        val bodyScore: Float? = null,
        val shopAddress: String? = null,
        val playTags: List<String>? = null,
        val multipleScore: Float? = null,
        val playScore: Float? = null,
        val dmScore: Float? = null,
        val sideScore: Float? = null,
        val serverScore: Float? = null,
        var likeNum: Int? = null,
        var commentNum: Int? = null,
        val isLike: Int? = null,
        var isEvaLike: Int? = null
) {

    /** A topic the evaluation is filed under. */
    data class Topic(
            val topicId: Long? = null,
            val name: String? = null
    )
}
