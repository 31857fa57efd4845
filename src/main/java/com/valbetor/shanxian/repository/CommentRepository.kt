/*
 * Exposes comment actions (thumb, paged comment and reply lists, sending comments and replies) as
 * LiveData of BaseModel results. Each method forwards its arguments unchanged to one MomentNet
 * call inside a fire block and returns the LiveData that fire builds; callers observe it for the
 * response. No state is kept between calls.
 */
package com.valbetor.shanxian.repository

import androidx.lifecycle.LiveData
import com.valbetor.core.network.fire
import com.valbetor.network.MomentNet
import com.valbetor.shanxian.model.CommentServerBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import javax.inject.Inject

/**
 * Has no fields and an empty injectable constructor, so any instance behaves the same.
 */
class CommentRepository @Inject constructor() {

    fun thumb(
        type: Int,
        refId: String,
        passiveUserId: String
    ): LiveData<BaseModel<Any>> = fire {
        MomentNet.thumb(type, refId, passiveUserId)
    }

    fun getCommentList(
        type: Int,
        refId: String,
        passiveUserId: String,
        pageIndex: Int,
        pageSize: Int
    ): LiveData<BaseModel<Page<CommentServerBean>>> = fire {
        MomentNet.getCommentList(type, refId, passiveUserId, pageIndex, pageSize)
    }

    /**
     * Replies are paged from the last reply id seen (lastAnswerId) instead of a page index as in
     * getCommentList.
     */
    fun getCommentReplyList(
        commentId: String,
        passiveUserId: String,
        lastAnswerId: String,
        pageSize: Int
    ): LiveData<BaseModel<Page<CommentServerBean>>> = fire {
        MomentNet.getCommentReplayList(commentId, passiveUserId, lastAnswerId, pageSize)
    }

    fun sendComment(
        type: Int,
        refId: String,
        passiveUserId: String,
        content: String
    ): LiveData<BaseModel<CommentServerBean>> = fire {
        MomentNet.sendComment(type, refId, passiveUserId, content)
    }

    /**
     * Comment and parent ids are Long here, while the other methods take String ids.
     */
    fun replyComment(
        commentId: Long,
        content: String,
        parentId: Long,
        passiveUserId: String,
        refUserId: String
    ): LiveData<BaseModel<CommentServerBean>> = fire {
        MomentNet.replyComment(commentId, content, parentId, passiveUserId, refUserId)
    }
}
