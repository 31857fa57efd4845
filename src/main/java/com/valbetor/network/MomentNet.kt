/*
 * Wraps each moment and evaluation endpoint as a suspend function. Each function hands post the
 * group name in NET, the endpoint name and its arguments as name-to-value pairs, and returns
 * post's answer typed as a BaseModel of the expected bean, or a Page of it for lists. No state is
 * kept beyond the constant, so every id, page and filter is whatever the caller passes. The moment
 * lists and getMomentDetail answer the same MomentLiBeanV2 type, and the comment lists and the two
 * send calls share CommentServerBean.
 */
package com.valbetor.network

import com.valbetor.shanxian.model.CommentServerBean
import com.valbetor.shanxian.model.EvaDetailBean
import com.valbetor.shanxian.model.EvaListBean
import com.valbetor.shanxian.model.EvaTyBean
import com.valbetor.shanxian.model.MomentLiBeanV2
import com.valbetor.shanxian.model.PublishEvaParams
import com.valbetor.shanxian.model.PublishMomentParams
import com.valbetor.shanxian.model.PublishMomentParamsV2
import com.valbetor.shanxian.model.RecommendFollowBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page

/**
 * Moments and evaluations (of scripts and stores), their comments and likes. Paging starts at pageIndex 1.
 */
object MomentNet {

    /**
     * Group name passed first to every post call in this object; all calls below share it, so
     * changing it moves every endpoint at once.
     */
    private const val NET = "moment"

    // ---------------- publish ----------------

    /** Media already uploaded (ids from FileNet). */
    suspend fun publishMoment(params: PublishMomentParams): BaseModel<Any> =
        post(NET, "publishMoment", "params" to params)

    /**
     * Same shape as publishMoment but with PublishMomentParamsV2 and the endpoint name
     * publishMomentV2; the whole object goes under the single key "params" rather than as separate
     * pairs.
     */
    suspend fun publishMomentV2(params: PublishMomentParamsV2): BaseModel<Any> =
        post(NET, "publishMomentV2", "params" to params)

    /**
     * The evaluation travels as one object under "params"; getEvaEditInfo and getEvaDetail both
     * answer the EvaDetailBean type for an existing one.
     */
    suspend fun publishEva(params: PublishEvaParams): BaseModel<Any> =
        post(NET, "publishEva", "params" to params)

    /** One's own evaluation, to edit it. */
    suspend fun getEvaEditInfo(id: String): BaseModel<EvaDetailBean> =
        post(NET, "getEvaEditInfo", "id" to id)

    /** Only the author deletes. */
    suspend fun deleteEvaOrMoment(id: String, isEva: Boolean): BaseModel<Any> =
        post(NET, "deleteEvaOrMoment", "id" to id, "isEva" to isEva)

    // ---------------- lists ----------------

    suspend fun getRecommendMomentList(pageIndex: Int, pageSize: Int): BaseModel<Page<MomentLiBeanV2>> =
        post(NET, "getRecommendMomentList", "pageIndex" to pageIndex, "pageSize" to pageSize)

    /** Moments of the users one follows. */
    suspend fun getMomentListByFocus(pageIndex: Int, pageSize: Int): BaseModel<Page<MomentLiBeanV2>> =
        post(NET, "getMomentListByFocus", "pageIndex" to pageIndex, "pageSize" to pageSize)

    /**
     * Adds topicId to the same pageIndex and pageSize pairs as the other moment lists, and answers
     * the same Page of MomentLiBeanV2.
     */
    suspend fun getMomentByTopic(pageIndex: Int, pageSize: Int, topicId: String): BaseModel<Page<MomentLiBeanV2>> =
        post(NET, "getMomentByTopic", "pageIndex" to pageIndex, "pageSize" to pageSize, "topicId" to topicId)

    /** type 0: posted by the user, 1: liked by the user. */
    suspend fun getUserMomentList(pageIndex: Int, pageSize: Int, type: Int, userId: String): BaseModel<Page<MomentLiBeanV2>> =
        post(NET, "getUserMomentList", "pageIndex" to pageIndex, "pageSize" to pageSize, "type" to type, "userId" to userId)

    /** The signed-in user's evaluations. */
    suspend fun getUserEvaList(pageIndex: Int, pageSize: Int): BaseModel<Page<EvaListBean>> =
        post(NET, "getUserEvaList", "pageIndex" to pageIndex, "pageSize" to pageSize)

    /** Evaluations of a script (sourceType 0) or store (1), filtered by type (see getEvaTypeList). */
    suspend fun getEvaListV2(
        bodyId: String?, sourceType: Int, pageIndex: Int, pageSize: Int, type: Int
    ): BaseModel<Page<EvaListBean>> =
        post(
            NET, "getEvaListV2", "bodyId" to bodyId, "sourceType" to sourceType, "pageIndex" to pageIndex,
            "pageSize" to pageSize, "type" to type
        )

    /**
     * bodyId is non-null here, while getEvaListV2 accepts a null one; sourceType is paired as
     * given, and the answers are the types whose values getEvaListV2 filters by.
     */
    suspend fun getEvaTypeList(bodyId: String, sourceType: Int): BaseModel<List<EvaTyBean>> =
        post(NET, "getEvaTypeList", "bodyId" to bodyId, "sourceType" to sourceType)

    /**
     * Answers a single MomentLiBeanV2, the same type the moment lists page through.
     */
    suspend fun getMomentDetail(id: String): BaseModel<MomentLiBeanV2> =
        post(NET, "getMomentDetail", "id" to id)

    /**
     * Answers EvaDetailBean, the same type getEvaEditInfo answers, keyed only by the evaluation
     * id.
     */
    suspend fun getEvaDetail(id: String): BaseModel<EvaDetailBean> =
        post(NET, "getEvaDetail", "id" to id)

    /** People one may follow. */
    suspend fun getInterestThree(pageIndex: Int, pageSize: Int): BaseModel<Page<RecommendFollowBean>> =
        post(NET, "getInterestThree", "pageIndex" to pageIndex, "pageSize" to pageSize)

    // ---------------- likes and comments ----------------

    /** Likes or unlikes (toggles) a moment, evaluation or comment. */
    suspend fun thumb(type: Int, refId: String, passiveUserId: String): BaseModel<Any> =
        post(NET, "thumb", "type" to type, "refId" to refId, "passiveUserId" to passiveUserId)

    /**
     * type, refId and passiveUserId are the same three arguments thumb and sendComment take, so a
     * screen can use one set of them for liking, listing and sending; paging is added after them.
     */
    suspend fun getCommentList(
        type: Int, refId: String, passiveUserId: String, pageIndex: Int, pageSize: Int
    ): BaseModel<Page<CommentServerBean>> =
        post(
            NET, "getCommentList", "type" to type, "refId" to refId, "passiveUserId" to passiveUserId,
            "pageIndex" to pageIndex, "pageSize" to pageSize
        )

    /** The replies of a comment after lastAnswerId. */
    suspend fun getCommentReplayList(
        commentId: String, passiveUserId: String, lastAnswerId: String, pageSize: Int
    ): BaseModel<Page<CommentServerBean>> =
        post(
            NET, "getCommentReplayList", "commentId" to commentId, "passiveUserId" to passiveUserId,
            "lastAnswerId" to lastAnswerId, "pageSize" to pageSize
        )

    /**
     * Answers the created comment as a CommentServerBean, the same type getCommentList and
     * getCommentReplayList page, so it has the shape of the listed ones.
     */
    suspend fun sendComment(type: Int, refId: String, passiveUserId: String, content: String): BaseModel<CommentServerBean> =
        post(NET, "sendComment", "type" to type, "refId" to refId, "passiveUserId" to passiveUserId, "content" to content)

    /**
     * Unlike the other comment calls, commentId and parentId are Long while passiveUserId and
     * refUserId are String; the answer is a CommentServerBean like the replies
     * getCommentReplayList pages.
     */
    suspend fun replyComment(
        commentId: Long, content: String, parentId: Long, passiveUserId: String, refUserId: String
    ): BaseModel<CommentServerBean> =
        post(
            NET, "replyComment", "commentId" to commentId, "content" to content, "parentId" to parentId,
            "passiveUserId" to passiveUserId, "refUserId" to refUserId
        )
}
