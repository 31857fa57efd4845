package com.valbetor.shanxian.model

/**
 * One row of the comment list, a comment or a reply (isReply 1). isAuthor 1 marks the author of
 * the commented item; replyUserName/replyUserId name the user a reply answers.
 */
data class CommentBean(
        var commentId: Long? = null,
        val content: String? = null,
        val userName: String? = null,
        val userAvatar: PhotoVoBean? = null,
        val userId: Long? = null,
        var likeNum: Int? = null,
        val isAuthor: Int? = null,
        var isLike: Int? = null,
        val commentCreationStr: String? = null,
        var isReply: Int? = null,
        var parentCommentId: Long? = null,
        val replyUserName: String? = null,
        val replyUserId: Long? = null,
        var replyRemainCount: Int = 0,
        var replyPageIndex: Int = 0
)
