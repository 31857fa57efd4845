package com.valbetor.shanxian.model

/**
 * A comment as the server sends it, with its latest reply (answer*) when there is one.
 * laveAnswerNum is the number of replies not sent yet.
 */
data class CommentServerBean(
        val commentId: Long? = null,
        val commentContent: String? = null,
        val commentUserName: String? = null,
        val commentUserAvatarVo: PhotoVoBean? = null,
        val commentUserId: Long? = null,
        val commentLikeNum: Int? = null,
        val commentSelf: Int? = null,
        val cLikeStatus: Int? = null,
        val commentCreationStr: String? = null,
        val answerId: Long? = null,
        val answerContent: String? = null,
        val answerUserName: String? = null,
        val answerUserAvatarVo: PhotoVoBean? = null,
        val answerUserId: Long? = null,
        val answerLikeNum: Int? = null,
        val answerSelf: Int? = null,
        val aLikeStatus: Int? = null,
        val answerCreationStr: String? = null,
        val answeredUserName: String? = null,
        val answeredUserId: Long? = null,
        val laveAnswerNum: Int? = null
)
