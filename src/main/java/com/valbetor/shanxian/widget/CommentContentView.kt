/*
 * Renders one comment as a single spannable text: an optional reply prefix whose user name is a
 * link, then the content, two spaces, and the creation time, drawn smaller in the secondary text
 * color. Tapping the name opens the replied user's profile on the top activity. One shared
 * movement method makes the link work and, when a tap misses every link, passes the click on to
 * the parent view so the whole row stays tappable.
 */
package com.valbetor.shanxian.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.CommentBean
import com.valbetor.shanxian.view.user.UserProfile

class CommentContentView : AppCompatTextView {
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(
        context, attr, defStyle
    )

    init {
        // Without a LinkMovementMethod the ClickableSpan on the name would never receive taps.
        movementMethod = CommentLinkMovementMethod.get()
    }

    fun setContent(comment: CommentBean) {
        val replyUserName = comment.replyUserName
        val prefix = if (replyUserName.isNullOrEmpty()) "" else "回复 $replyUserName："
        val creationStr = comment.commentCreationStr ?: ""
        val content = comment.content ?: ""
        val spannable: Spannable = SpannableString(prefix + content + "  " + creationStr)

        if (!prefix.isEmpty()) {
            // The span runs from 3, just past the two-character word and its space, to
            // prefix.length - 1, which leaves out the trailing colon; a null replyUserId becomes
            // the id "0".
            spannable.setSpan(
                TextClick((comment.replyUserId ?: 0L).toString()), 3, prefix.length - 1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        if (creationStr.isNotEmpty()) {
            // The time sits at the end, so its start is the total length minus its own: content
            // "hi" and time "1h" give "hi  1h", styled from 4 to 6 at 10dp.
            spannable.setSpan(
                ForegroundColorSpan(context.getColor(R.color.textColorSecond)),
                spannable.length - creationStr.length, spannable.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(10, true),
                spannable.length - creationStr.length, spannable.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        text = spannable
    }

    // 单例；未被链接消费的抬起事件转交给父布局处理点击
    class CommentLinkMovementMethod : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val result = super.onTouchEvent(widget, buffer, event)
            // Only an ACTION_UP that no link consumed is forwarded, so a tap on a link does not
            // also click the parent.
            if (event.action == MotionEvent.ACTION_UP && !result) {
                val viewGroup = widget.parent
                if (viewGroup is ViewGroup) {
                    viewGroup.performClick()
                }
            }
            return result
        }

        companion object {
            private var instance: CommentLinkMovementMethod? = null
                get() {
                    if (field == null) {
                        field = CommentLinkMovementMethod()
                    }
                    return field
                }

            fun get(): CommentLinkMovementMethod {
                return instance!!
            }
        }
    }

    private inner class TextClick(private val userId: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            val topActivity = ActivityUtils.getTopActivity()
            // For any other activity type no profile is shown and the tap does nothing.
            if (topActivity is FragmentActivity) {
                UserProfile().show(topActivity, userId)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#4F8CE5")
            ds.isUnderlineText = false
            ds.bgColor = Color.TRANSPARENT
        }
    }
}
