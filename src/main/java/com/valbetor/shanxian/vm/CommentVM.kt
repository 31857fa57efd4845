/*
 * Handles comments on a referenced item: liking, paging top-level comments and their replies,
 * posting a comment and replying to one. Each method hands its arguments unchanged to
 * CommentRepository and returns that LiveData of a BaseModel wrapper. The ViewModel keeps no state
 * of its own, so callers must track page indices and reply positions themselves.
 */
package com.valbetor.shanxian.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.valbetor.shanxian.model.CommentServerBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.repository.CommentRepository
import javax.inject.Inject

class CommentVM @Inject constructor(private val repository: CommentRepository) : ViewModel() {

    /**
     * The payload is typed as Any, so callers can only check the BaseModel wrapper, not a typed
     * result.
     */
    fun thumb(type: Int, refId: String, passiveUserId: String): LiveData<BaseModel<Any>> {
        return repository.thumb(type, refId, passiveUserId)
    }


    // 父评
    fun getCommentList(
        type: Int,
        refId: String,
        passiveUserId: String,
        pageIndex: Int,
        pageSize: Int = 20
    ): LiveData<BaseModel<Page<CommentServerBean>>> {
        // Pages by pageIndex, with 20 comments per page unless the caller passes another pageSize.
        return repository.getCommentList(type, refId, passiveUserId, pageIndex, pageSize)
    }

    // 子评
    fun getCommentReplyList(
        commentId: String,
        passiveUserId: String,
        lastAnswerId: String,
        pageSize: Int = 10
    ): LiveData<BaseModel<Page<CommentServerBean>>> {
        // Unlike getCommentList, this takes lastAnswerId instead of a page index, and its default
        // pageSize is 10.
        return repository.getCommentReplyList(commentId, passiveUserId, lastAnswerId, pageSize)
    }


    // 发表评论
    fun sendComment(
        type: Int,
        refId: String,
        passiveUserId: String,
        content: String
    ): LiveData<BaseModel<CommentServerBean>> {
        return repository.sendComment(type, refId, passiveUserId, content)
    }


    /**
     * commentId and parentId are Long here, while every other id in this class is a String, so
     * callers must convert before calling.
     */
    fun replyComment(
        commentId: Long,
        content: String,
        parentId: Long,
        passiveUserId: String,
        refUserId: String
    ): LiveData<BaseModel<CommentServerBean>> {
        return repository.replyComment(commentId, content, parentId, passiveUserId, refUserId)
    }
}
