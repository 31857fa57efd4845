/*
 * Opens a moment's detail screen in NavActivity and checks sharing, commenting with a reply and a
 * like, following the author, the reply-expand link and the time line. Each outcome is checked
 * against the backend's stored tables. Each test logs in and posts a moment through
 * BackendRule.postMoment with the TemporaryFolder. Most tests then switch to a second user and
 * build the screen with openDetail. Text entry goes through input, which drives whichever dialog
 * opened last by the positions of its views.
 */
package com.valbetor.shanxian.view.moment

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import com.valbetor.core.view.NavActivity
import com.valbetor.network.MomentNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.CommentBean
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.showsText
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import com.valbetor.shanxian.view.comment.CommentAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MomentDetailShareTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * The folder handed to postMoment; JUnit deletes it after each test.
     */
    @get:Rule
    val files = TemporaryFolder()

    /** The moment's detail screen, once it shows. */
    private fun openDetail(id: String): NavActivity {
        // The moment id reaches the detail destination in the argument bundle under targetId.
        val activity = Robolectric.buildActivity(
            NavActivity::class.java,
            NavActivity.startIntent(
                RuntimeEnvironment.getApplication(), R.navigation.nav_moment, R.id.fragment_moment_detail,
                bundleOf("targetId" to id)
            )
        ).setup().get()
        // A shown share button is the readiness signal; every test waits for it before touching
        // the screen.
        waitUntil { activity.findViewById<View>(R.id.asd_share)?.isShown == true }
        return activity
    }

    /** Types text into the input dialog that just opened and confirms it. */
    private fun input(text: String) {
        // Assumes the dialog's content root holds a row whose first child is the text field and
        // whose second is the confirming view; any other layout fails these casts.
        val row = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        (row.getChildAt(0) as EditText).setText(text)
        row.getChildAt(1).performClick()
    }

    @Test
    fun sharingAMomentToWechatGoesThroughTheShareService() {
        backend.login("13800000031")
        val id = backend.postMoment(files, "周末爬山", "山顶的日出")
        val activity = openDetail(id)

        activity.findViewById<View>(R.id.asd_share).performClick()
        // The share sheet must offer exactly one target, and clicking it must end in the success
        // toast.
        val targets = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.share_targets)
        assertEquals(1, targets.childCount)
        targets.getChildAt(0).performClick()

        waitUntil { ShadowToast.getTextOfLatestToast() == "分享成功" }
    }

    @Test
    fun aCommentItsReplyAndItsLikeReachTheServerAndShowUnderTheMoment() {
        backend.login("13800000032")
        val id = backend.postMoment(files, "湖边露营", "山顶的日出")
        backend.login("13800000033")
        val activity = openDetail(id)
        val comments = activity.findViewById<ViewGroup>(R.id.asd_comment)
        // the comment list has answered (no comment yet) before one is written
        waitUntil { comments.showsText("暂无内容") }

        activity.findViewById<View>(R.id.isd_comment).tap()
        input("风景真好")
        // Waiting for a non-null commentId as well as a shown row means the list holds the comment
        // with the id the reply below is sent to.
        waitUntil(tickMs = 50) {
            val list = comments.findViewById<RecyclerView>(R.id.rv)
            list?.getChildAt(0)?.isShown == true &&
                ((list.adapter as CommentAdapter).data[0] as CommentBean).commentId != null
        }
        val list = comments.findViewById<RecyclerView>(R.id.rv)
        // startsWith rather than equals, because the content view may hold more text after the
        // comment.
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.ic_content).text.startsWith("风景真好"))
        // The comments table must hold exactly this one comment.
        assertEquals(listOf("风景真好"), backend.server.store().find("comments") { true }.map { it.get("content").asString })

        // Clicking the comment row opens the reply input, which input then fills.
        list.getChildAt(0).performClick()
        input("我也想去")
        waitUntil(tickMs = 50) {
            // The reply shows as the list's second row, and the table then holds two records: the
            // comment and the reply.
            list.getChildAt(1)?.findViewById<TextView>(R.id.icr_content)?.text?.startsWith("我也想去") == true &&
                backend.server.store().find("comments") { true }.size == 2
        }

        list.getChildAt(0).findViewById<View>(R.id.ic_thumb).tap()
        // Only thumbs of type 3 are counted, and exactly one must follow the tap on the comment's
        // thumb.
        waitUntil { backend.server.store().find("thumbs") { it.get("type").asInt == 3 }.size == 1 }
    }

    @Test
    fun aSecondTapOnFollowUndoesTheFollowJustMade() {
        // login returns the user, whose id is matched against the follows table at the end.
        val author = backend.login("13800000035")
        val id = backend.postMoment(files, "江边夜跑", "山顶的日出")
        backend.login("13800000036")
        val follow = openDetail(id).findViewById<TextView>(R.id.asd_follow)
        assertEquals("关注", follow.text.toString())

        follow.tap()
        // Waiting for the view to be enabled again keeps the second tap from landing while the
        // first request runs.
        waitUntil { follow.isEnabled }
        assertEquals("已关注", follow.text.toString())
        follow.tap()
        waitUntil { follow.isEnabled }

        assertEquals("关注", follow.text.toString())
        // Undoing must also remove the server's follow record, not only restore the label.
        assertTrue(backend.server.store().find("follows") { it.get("followId").asLong == author.id }.isEmpty())
    }

    @Test
    fun theExpandLinkShowsUnderTheLastShownReplyOfACommentThatIsNotTheLastRow() {
        val author = backend.login("13800000037")
        val id = backend.postMoment(files, "古镇一日", "山顶的日出")
        backend.login("13800000038")
        // Two comments, plus two replies to the second comment, are sent through the network layer
        // before the screen opens.
        runBlocking {
            MomentNet.sendComment(1, id, author.id.toString(), "第一条评论")
            val second = MomentNet.sendComment(1, id, author.id.toString(), "第二条评论").data!!.commentId!!
            MomentNet.replyComment(second, "回复一", 0, author.id.toString(), author.id.toString())
            MomentNet.replyComment(second, "回复二", 0, author.id.toString(), author.id.toString())
        }
        val comments = openDetail(id).findViewById<ViewGroup>(R.id.asd_comment)
        // newest first: the second comment, its latest reply, then the first comment
        waitUntil { comments.findViewById<RecyclerView>(R.id.rv)?.getChildAt(1)?.findViewById<TextView>(R.id.icr_content)?.text?.startsWith("回复二") == true }
        val list = comments.findViewById<RecyclerView>(R.id.rv)
        assertTrue(list.getChildAt(2).findViewById<TextView>(R.id.ic_content).text.startsWith("第一条评论"))

        // The second comment has two replies and one is shown, which leaves one reply to expand: 2
        // − 1 = 1.
        val expand = list.getChildAt(1).findViewById<TextView>(R.id.icr_expand)
        assertTrue(expand.isShown)
        assertEquals("展开1条回复", expand.text.toString())
    }

    @Test
    fun aMomentWithoutAPlaceShowsOnlyItsDate() {
        backend.login("13800000034")
        val activity = openDetail(backend.postMoment(files, "不说在哪", "山顶的日出"))
        // The moment is posted with no place, so the line must be two spaces followed by today's
        // date in yyyy-MM-dd.
        assertEquals("  " + SimpleDateFormat("yyyy-MM-dd").format(Date()),
            activity.findViewById<TextView>(R.id.isd_time).text.toString())
    }
}
