/*
 * Shows a paged list of comments and replies for one target named by the fragment arguments, and
 * lets the user like, reply to and post comments. Each server entry becomes a top-level row, plus
 * a reply row when it carries an answer. Expanding a reply row fetches more replies and inserts
 * them right after it. Posting, replying and liking change the local rows and the adapter first,
 * then call CommentVM; when the server answers, ids or like state are written into the CommentBean
 * objects captured before the request. Listener positions index the shared data list, so its order
 * must match what the adapter shows.
 */
package com.valbetor.shanxian.view.comment

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.dialog.InputDialog
import com.valbetor.core.network.StateObserver
import com.valbetor.core.provider.Provider
import com.valbetor.core.widget.showToast
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.CommentBean
import com.valbetor.shanxian.model.CommentServerBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.resource.databinding.LayoutRvBinding
import com.valbetor.shanxian.vm.CommentVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CommentFragment : Hilt_CommentFragment<LayoutRvBinding, CommentBean, CommentVM>() {

    private val vm: CommentVM by viewModels()

    /**
     * Read lazily, after the arguments are attached; it falls back to 0 when the arguments or the
     * key are missing.
     */
    private val targetType: Int by lazy { arguments?.getInt("targetType", 0) ?: 0 }

    private val targetId: String by lazy { arguments?.getString("targetId") ?: "" }

    /**
     * An empty value makes toLongOrNull() return null, so the self checks below compare against 0.
     */
    private val targetUserId: String by lazy { arguments?.getString("targetUserId") ?: "" }

    override fun onRvAdapter(): BaseRvAdapter<CommentBean> {
        // Item clicks open the reply dialog, while child clicks handle expanding replies and
        // likes.
        return CommentAdapter(viewBinding.rv).apply {
            setOnItemChildClickListener(::onItemChildClick)
            setOnItemClickListener(::onItemClick)
        }
    }

    override fun onInitView() {
        super.onInitView()
        viewBinding.rv.layoutParams.height = MATCH_PARENT
        viewBinding.rv.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
    }

    /**
     * Uses the base class pageNo. Page 1 or lower replaces the current rows; later pages append.
     * For example, a page of 3 entries where one has answerId 5 appends 4 rows.
     */
    override fun getListData() {
        vm.getCommentList(targetType, targetId, targetUserId, pageNo).observe(this,
            object : StateObserver<Page<CommentServerBean>>(this) {
                override fun onDataChanged(data: Page<CommentServerBean>?) {
                    super.onDataChanged(data)
                    data?.apply {
                        val list = ArrayList<CommentBean>()
                        nonNullList.forEach {
                            list.add(getCommentBean(it, false))
                            // a comment entry may carry its latest reply as well
                            if ((it.answerId ?: 0) > 0) {
                                // The reply row is built from the answer fields and gets this
                                // entry's commentId.
                                list.add(getCommentBean(it, true, replyedCommentId = it.commentId))
                            }
                        }
                        if (this@CommentFragment.pageNo <= 1) {
                            this@CommentFragment.data.clear()
                        }
                        if (list.isNotEmpty()) {
                            this@CommentFragment.data.addAll(list)
                        }
                        // A full refresh is used because the list may have been cleared as well as
                        // appended.
                        adapter.notifyDataSetChanged()
                    }
                }
            })
    }

    /**
     * The dialog caps input at 300 characters and addresses the clicked row's author. The finished
     * text is inserted as a reply directly below that row.
     */
    private fun onItemClick(rv: View, iv: View, position: Int) {
        val item = getItemData(position) as CommentBean
        requireActivity().apply {
            InputDialog(this).build()
                .setMaxLength(300)
                .setHint("回复 ${item.userName}：")
                .onComplete {
                    replyComment(position, it, item)
                }
                .show()
        }
    }

    private fun onItemChildClick(iv: View, v: View, position: Int) {
        val item = getItemData(position) as CommentBean
        when (v.id) {
            R.id.icr_expand -> {
                var passiveUserId = 0L
                val lastAnswerReplyId = item.parentCommentId
                // walk upwards to the parent comment to find whose replies are being expanded
                for (i in position downTo 0) {
                    val item = getItemData(i) as CommentBean
                    if (item.commentId == lastAnswerReplyId) {
                        passiveUserId = item.userId ?: 0
                        break
                    }
                }
                // When no row matched, or its userId was null or 0, no request is sent.
                if (passiveUserId <= 0) {
                    activity?.showToast("获取回复信息发生错误")
                    return
                }
                // Null ids are sent as "0".
                getCommentReplyList(position, "${lastAnswerReplyId ?: 0}", "$passiveUserId", "${item.commentId ?: 0}")
            }
            R.id.ic_thumb, R.id.icr_thumb -> {
                // The like is shown before the server replies: isLike and likeNum follow the
                // checkbox state, and a negative count is displayed as 0.
                if (v is CheckBox) {
                    item.isLike = if (v.isChecked) 1 else 0
                    item.likeNum = if (v.isChecked) (item.likeNum ?: 0) + 1 else (item.likeNum ?: 0) - 1
                    val likeNumFormat = (item.likeNum ?: 0).let {
                        if (it < 0) {
                            0
                        } else {
                            it
                        }
                    }
                    // For example, 12,345 becomes "1.2w" and 150,000,000 becomes "1.5亿".
                    // Int.MAX_VALUE is excluded by the last until range and falls to the plain
                    // else branch.
                    val formatNum = when (likeNumFormat) {
                        in Int.MIN_VALUE until 10_000 -> {
                            likeNumFormat.toString()
                        }
                        in 10_000 until 100_000_000 -> {
                            String.format("%.1f", likeNumFormat.div(10_000f)) + "w"
                        }
                        in 100_000_000 until Int.MAX_VALUE -> {
                            String.format("%.1f", likeNumFormat.div(100_000_000f)) + "亿"
                        }
                        else -> {
                            likeNumFormat.toString()
                        }
                    }
                    v.text = formatNum
                }
                // Type 4 is sent for reply rows and 3 for top-level rows, paired with the id as a
                // string (null becomes "0").
                val commentId = (if (item.isReply == 1) 4 else 3) to (item.commentId ?: 0L).toString()
                thumb(commentId.first, commentId.second, position)
            }
        }
    }

    /**
     * Maps either the answer fields (isReply, with the given replyedCommentId) or the comment
     * fields. Both carry laveAnswerNum, defaulting to 0. A top-level row gets its own commentId as
     * parentCommentId, which the expand scan matches.
     */
    fun getCommentBean(it: CommentServerBean, isReply: Boolean,
                       replyedCommentId: Long? = null): CommentBean {
        return if (isReply) {
            CommentBean(it.answerId, it.answerContent, it.answerUserName,
                it.answerUserAvatarVo, it.answerUserId, it.answerLikeNum,
                it.answerSelf, it.aLikeStatus, it.answerCreationStr,
                1, replyedCommentId, it.answeredUserName, it.answeredUserId,
                replyRemainCount = it.laveAnswerNum ?: 0)
        } else {
            CommentBean(it.commentId, it.commentContent, it.commentUserName,
                it.commentUserAvatarVo, it.commentUserId, it.commentLikeNum,
                it.commentSelf, it.cLikeStatus, it.commentCreationStr,
                replyRemainCount = it.laveAnswerNum ?: 0, parentCommentId = it.commentId)
        }
    }

    private fun getCommentReplyList(position: Int, commentId: String,
                                    passiveUserId: String, lastAnswerId: String) {
        // Only a row that is currently laid out is changed; an off-screen position yields null and
        // skips this.
        viewBinding.rv.layoutManager?.findViewByPosition(position)?.apply {
            findViewById<TextView>(R.id.icr_expand)?.visibility = View.GONE
            findViewById<View>(R.id.icr_loading)?.visibility = View.VISIBLE
        }
        vm.getCommentReplyList(commentId, passiveUserId, lastAnswerId)
            .observe(this, object : StateObserver<Page<CommentServerBean>>() {

                // Once the request completes, both the expand link and the loading view are hidden
                // on that row.
                override fun onComplete(res: BaseModel<Page<CommentServerBean>>) {
                    super.onComplete(res)
                    viewBinding.rv.layoutManager?.findViewByPosition(position)?.apply {
                        findViewById<TextView>(R.id.icr_expand)?.visibility = View.GONE
                        findViewById<View>(R.id.icr_loading)?.visibility = View.GONE
                    }
                }

                override fun onDataChanged(data: Page<CommentServerBean>?) {
                    super.onDataChanged(data)
                    val list = ArrayList<CommentBean>().apply {
                        data?.nonNullList?.forEach {
                            // Every fetched reply gets the commentId argument as its
                            // replyedCommentId, or 0 if that string is not a number.
                            add(getCommentBean(it, true, commentId.toLongOrNull() ?: 0L))
                        }
                    }
                    // New replies go right after the expanded row, using the position captured at
                    // click time.
                    this@CommentFragment.data.addAll(position + 1, list)
                    adapter.notifyItemRangeInserted(position + 1, list.size)
                }
            })
    }

    /**
     * Adds the new comment at the top with a null id and "刚刚" as its time. The self flag is 1 only
     * when the user id is nonzero and equals targetUserId.
     */
    fun sendComment(content: String) {
        startLoading()
        val user = Provider.getUser()
        data.add(0, CommentBean(null, content, user.name,
            user.avatarVo, user.userId, 0, if (user.userId != 0L
            && user.userId == targetUserId.toLongOrNull() ?: 0L) 1 else 0, 0, "刚刚"))
        // With older rows present, the view at position 0 (the previous first row) gets its
        // divider shown and a single insertion is animated. A list that was empty is fully
        // refreshed instead.
        if (data.size > 1) {
            viewBinding.rv.layoutManager?.findViewByPosition(0)?.apply {
                findViewById<View>(R.id.ic_divider)?.visibility = View.VISIBLE
            }
            adapter.notifyItemInserted(0)
        } else {
            adapter.notifyDataSetChanged()
        }
        // Captured before the request, so the callback writes into this bean even if the list
        // shifts meanwhile.
        val sentComment = getItemData(0) as CommentBean
        vm.sendComment(targetType, targetId, targetUserId, content)
            .observe(this, object : StateObserver<CommentServerBean>() {
                override fun onDataChanged(data: CommentServerBean?) {
                    super.onDataChanged(data)
                    data?.apply {
                        // The server id is written into the row added for this comment.
                        sentComment.commentId = commentId
                        sentComment.parentCommentId = commentId
                    }
                }
            })
    }

    /**
     * Inserts the reply below the clicked row. When that row is itself a reply, its author is
     * recorded as the reply target. The new row inherits parentCommentId and replyRemainCount.
     */
    private fun replyComment(position: Int, content: String, repliedComment: CommentBean) {
        val user = Provider.getUser()
        data.add(position + 1, CommentBean(null, content, user.name,
            user.avatarVo, user.userId, 0, if (user.userId != 0L && user.userId == targetUserId.toLongOrNull() ?: 0L) 1 else 0, 0, "刚刚",
            isReply = 1,
            replyUserName = if (repliedComment.isReply == 1) {
                repliedComment.userName
            } else {
                null
            }, replyUserId = if (repliedComment.isReply == 1) {
                repliedComment.userId
            } else {
                null
            },
            parentCommentId = repliedComment.parentCommentId,
            replyRemainCount = repliedComment.replyRemainCount))
        adapter.notifyItemInserted(position + 1)
        val insertedReply = getItemData(position + 1) as CommentBean
        // Sends the parent comment id and the replied reply's id, or 0 when replying to a
        // top-level row, along with the replied user's id and targetUserId.
        vm.replyComment(repliedComment.parentCommentId ?: 0L, content,
            if (repliedComment.isReply == 1) {
                repliedComment.commentId ?: 0L
            } else {
                0L
            }, (repliedComment.userId ?: 0).toString(), targetUserId)
            .observe(this, object : StateObserver<CommentServerBean>() {
                override fun onDataChanged(bean: CommentServerBean?) {
                    super.onDataChanged(bean)
                    bean?.apply {
                        // The assigned answerId is written into the row inserted for this reply.
                        insertedReply.isReply = 1
                        insertedReply.commentId = answerId
                    }
                }
            })
    }

    private fun thumb(type: Int, commentId: String, position: Int) {
        // The row is captured when the request starts. A server result equal to 1 sets isLike to 1
        // and anything else sets 0, replacing the value set from the checkbox; likeNum is left
        // unchanged.
        val item = getItemData(position) as CommentBean
        vm.thumb(type, commentId, targetUserId)
            .observe(this, object : StateObserver<Any>() {
                override fun onDataChanged(data: Any?) {
                    super.onDataChanged(data)
                    item.isLike = if (data == 1) 1 else 0
                }
            })
    }
}
