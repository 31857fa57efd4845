/*
 * Displays a flat list of comments in which top-level comments and their replies sit side by side,
 * each row drawn with one of two layouts chosen from the item's isReply flag. The layout id picked
 * in onLayoutRes is also what the other methods compare against as the view type, so the holder
 * setup, data binding and click wiring all branch on it in step. Rows of both kinds show an
 * avatar, a nick, an author tag, a formatted like count and the comment body. Reply rows also
 * decide whether to show an expand link, and they look at the following item in mData to do so.
 */
package com.valbetor.shanxian.view.comment

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.BaseViewHolder
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.CommentBean
import com.valbetor.shanxian.widget.CommentContentView

class CommentAdapter(rv: RecyclerView) : BaseRvAdapter<CommentBean>(rv) {

    /**
     * Returns the layout id for a row, and the other methods compare view types against these same
     * ids. Any isReply value other than 1, including a missing one, falls back to the top-level
     * layout.
     */
    override fun onLayoutRes(position: Int): Int {
        return if (getItemData(position).isReply == 1) {
            R.layout.item_comment_reply
        } else {
            R.layout.item_comment
        }
    }

    /**
     * Runs once when a holder is created, not on each bind. So the thumb icon is attached once and
     * later binds only change the count text and checked state.
     */
    override fun onInitViewHolder(holder: BaseViewHolder, viewType: Int) {
        super.onInitViewHolder(holder, viewType)

        //设置点赞图标
        val cbView = holder.getView<CheckBox>(
            if (viewType == R.layout.item_comment) R.id.ic_thumb
            else R.id.icr_thumb
        )
        // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized to 12dp
        // here and placed above the count text.
        val drawable = ContextCompat.getDrawable(mContext, R.drawable.selector_thumb)
        drawable?.setBounds(
            0,
            0,
            SizeUtils.dp2px(12f),
            SizeUtils.dp2px(12f)
        )
        cbView.setCompoundDrawables(null, drawable, null, null)
    }

    override fun bindData(holder: BaseViewHolder, position: Int, data: CommentBean) {

        if (getItemViewType(position) == R.layout.item_comment_reply) {

            bindReply(holder, data, position)

        } else {

            bindComment(holder, data, position)
        }
    }

    /**
     * Fills a top-level comment row; the divider is hidden at position 0 so the list does not open
     * with a line.
     */
    private fun bindComment(holder: BaseViewHolder, data: CommentBean, position: Int) {

        //是否显示分隔线
        holder.getView<View>(R.id.ic_divider)
            .visibility = if (position > 0) View.VISIBLE else View.GONE


        //头像
        val ivAvatar = holder.getView<ImageView>(R.id.ic_avatar)
        // A null avatar becomes an empty string, and the same size-matched shape serves as both
        // placeholder and error image, so the circle area never changes size.
        val avatar = data.userAvatar?.photoUrl ?: ""
        val shape = ShapeUtils.getShapeDrawable(
            ivAvatar.layoutParams.width / 2,
            placeholderColor,
            ivAvatar.layoutParams.width,
            ivAvatar.layoutParams.height
        )
        Glide.with(ivAvatar.context)
            .load(avatar)
            .transition(DrawableTransitionOptions().crossFade(500))
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(shape)
            .error(shape)
            .into(ivAvatar)


        //用户名
        val nick = data.userName ?: ""
        // A null userName shows as empty text.
        holder.setText(R.id.ic_nick, nick)


        //作者标签
        holder.getView<View>(R.id.ic_author)
            .visibility = if (data.isAuthor == 1) View.VISIBLE else View.INVISIBLE

        //点赞数
        val thumbCount = when (val total = data.likeNum) {
            null -> {
                "0"
            }

            in Int.MIN_VALUE until 10000 -> {
                total.toString()
            }

            in 10000 until 100000000 -> {
                String.format("%.1f", total / 10000.0f) + "w"
            }

            in 100000000 until Int.MAX_VALUE -> {
                String.format("%.1f", total / 100000000f) + "亿"
            }

            else -> {
                total.toString()
            }
        }
        // The text and the checked state sit on the same CheckBox, so the count renders beside the
        // icon that was set in onInitViewHolder.
        holder.setText(R.id.ic_thumb, thumbCount)

        //是否点赞
        holder.getView<CheckBox>(R.id.ic_thumb)
            .isChecked = (data.isLike == 1)

        //设置评论子视图
        val twfContent = holder.getView<CommentContentView>(R.id.ic_content)
        twfContent.setContent(data)
    }

    /**
     * Mirrors bindComment using the icr_ ids, minus the divider and plus the expand link.
     */
    private fun bindReply(holder: BaseViewHolder, data: CommentBean, position: Int) {

        //头像
        val ivAvatar = holder.getView<ImageView>(R.id.icr_avatar)
        val avatar = data.userAvatar?.photoUrl ?: ""
        val shape = ShapeUtils.getShapeDrawable(
            ivAvatar.layoutParams.width / 2,
            placeholderColor,
            ivAvatar.layoutParams.width,
            ivAvatar.layoutParams.height
        )
        Glide.with(ivAvatar.context)
            .load(avatar)
            .transition(DrawableTransitionOptions().crossFade(500))
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(shape)
            .error(shape)
            .into(ivAvatar)

        //用户名
        val nick = data.userName ?: ""
        holder.setText(R.id.icr_nick, nick)


        //作者标签
        holder.getView<View>(R.id.icr_author)
            .visibility = if (data.isAuthor == 1) View.VISIBLE else View.INVISIBLE


        //点赞数
        val thumbCount = when (val total = data.likeNum) {
            null -> {
                "0"
            }

            in Int.MIN_VALUE until 10000 -> {
                total.toString()
            }

            in 10000 until 100000000 -> {
                String.format("%.1f", total / 10000.0f) + "w"
            }

            in 100000000 until Int.MAX_VALUE -> {
                String.format("%.1f", total / 100000000f) + "亿"
            }

            else -> {
                total.toString()
            }
        }
        holder.setText(R.id.icr_thumb, thumbCount)

        //是否点赞
        holder.getView<CheckBox>(R.id.icr_thumb)
            .isChecked = (data.isLike == 1)

        //设置评论子视图
        val twfContent = holder.getView<CommentContentView>(R.id.icr_content)
        twfContent.setContent(data)

        //设置展开回复
        val twfExpand = holder.getView<TextView>(R.id.icr_expand)
        // Shows the expand link only on the last reply of a group, and only while replies remain.
        // Since && binds before ||, this holds when the next item is not a reply or this is the
        // final item. For example, a reply at position 3 that is followed by a comment at position
        // 4 qualifies.
        if (data.replyRemainCount > 0 && (position < mData.lastIndex && mData[position + 1].isReply != 1 || position == mData.lastIndex)) {
            twfExpand.visibility = View.VISIBLE
            // Before any reply page has been loaded (replyPageIndex below 1), the text includes
            // the remaining count; after that it switches to the generic "more" string.
            twfExpand.text = if (data.replyPageIndex < 1) {
                twfExpand.context.getString(
                    R.string.expand_reply,
                    data.replyRemainCount
                )
            } else {
                twfExpand.context.getString(R.string.expand_more)
            }
        } else {
            twfExpand.visibility = View.GONE
        }
    }


    /**
     * Registers child clicks per layout, and only reply rows expose the expand link as a click
     * target.
     */
    override fun setItemChildListener(holder: BaseViewHolder, viewType: Int) {
        super.setItemChildListener(holder, viewType)
        if (viewType == R.layout.item_comment_reply) {
            holder.setOnItemChildClickById(
                R.id.icr_avatar,
                R.id.icr_nick,
                R.id.icr_thumb,
                R.id.icr_expand
            )
        } else {
            holder.setOnItemChildClickById(
                R.id.ic_avatar,
                R.id.ic_nick,
                R.id.ic_thumb
            )
        }
    }

}
