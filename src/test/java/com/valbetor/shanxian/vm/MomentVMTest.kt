/*
 * Robolectric tests that run moment publishing, listing, liking, deleting, following and
 * commenting end to end against the backend that BackendRule serves. Each test logs in as one user
 * with backend.login and publishes through publish(). publish() runs SxPublishService by hand and
 * polls the backend store until a moment with that title exists. The test then logs in as other
 * users to check what they see. View-model results are read through await(), while the screen
 * tests poll views with waitUntil. Titles serve as keys into the store, so each test uses its own.
 */
package com.valbetor.shanxian.vm

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.valbetor.core.view.NavActivity
import com.valbetor.server.UserEndpoints
import com.valbetor.shanxian.R
import com.valbetor.shanxian.album.models.album.entity.Photo
import com.valbetor.shanxian.model.PublishMomentParamsV2
import com.valbetor.shanxian.repository.CommentRepository
import com.valbetor.shanxian.repository.MomentFollowRepository
import com.valbetor.shanxian.repository.MomentRepository
import com.valbetor.shanxian.repository.UserRepository
import com.valbetor.shanxian.service.SxPublishService
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.await
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import com.valbetor.shanxian.view.main.MainActivity
import com.valbetor.shanxian.view.main.ground.GroundFollowFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.Serializable
import java.net.URL
import java.util.Base64

/** Moments: published in the background by SxPublishService, then listed, liked, commented, deleted. */
@RunWith(RobolectricTestRunner::class)
class MomentVMTest {
    /**
     * The rule gives each test its backend. Every later request runs as whichever user
     * backend.login last signed in, which is how the tests switch between author and reader.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own MomentVM.
     */
    private val vm = MomentVM(MomentRepository())

    /**
     * These are the picture bytes every test uploads; the first test downloads the uploaded
     * picture and compares it with these byte for byte.
     */
    private val png = Base64.getDecoder()
        .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==")

    /** A picture from the album, published as the publish screen hands it to SxPublishService; the moment's id. */
    private fun publish(title: String): String {
        // deleteOnExit keeps the file for the upload, which may outlast this call, and removes it
        // only when the JVM ends.
        val photo = File.createTempFile("album", ".png").apply { writeBytes(png); deleteOnExit() }
        val params = PublishMomentParamsV2().apply {
            this.title = title
            body = "六个人，五个小时"
            place = "杭州市 · 西湖区"
            topicIds = listOf("501")
            mediaLocalPath = listOf(photo.path)
        }
        val context = RuntimeEnvironment.getApplication()
        // The cast to Serializable picks the putExtra overload that stores the params object under
        // "data". create() then startCommand(0, 1) run the service's onCreate and onStartCommand
        // with no flags and start id 1, as a first start by the system would.
        Robolectric.buildService(
            SxPublishService::class.java,
            Intent(context, SxPublishService::class.java).putExtra("data", params as Serializable)
        ).create().startCommand(0, 1)
        // The upload finishes off this thread, so the store is polled until a moment with this
        // title is saved, then looked up again for its id.
        waitUntil { backend.server.store().find("moments") { it.get("title").asString == title }.isNotEmpty() }
        return backend.server.store().find("moments") { it.get("title").asString == title }[0].get("id").asString
    }

    @Test
    fun aPublishedMomentListsForOthersWithItsUploadedPictureAndALikeToggles() {
        // login returns the signed-in user, whose id is later checked as the moment's userId.
        val author = backend.login("13800000011")
        val id = publish("雾港来信第一次")

        backend.login("13800000012")
        // Listing as a second user shows that the moment reaches others; single() also fails the
        // test if page 1 holds any other moment.
        val listed = vm.getRecommendMomentList(1).await().data!!.nonNullList.single()
        assertEquals(id, listed.id.toString())
        assertEquals(author.id, listed.userId)
        assertEquals("雾港来信第一次", listed.title)
        assertEquals("杭州市 · 西湖区", listed.place)
        // The topic name comes from the backend's data for topic id "501", which publish sets.
        assertEquals("我的第一次剧本杀", listed.topics!!.single().name)
        // Downloading photoUrl and comparing it with the source bytes proves the picture was
        // uploaded unchanged.
        assertArrayEquals(png, URL(listed.photoVos!!.single().photoUrl).readBytes())

        // thumb toggles: the first call answers 1 and raises likeNum to 1, and the same call again
        // answers 0 and brings likeNum back to 0.
        assertEquals(1, vm.thumb(1, id, author.id.toString()).await().data)
        val liked = vm.getMomentDetail(id).await().data!!
        assertEquals(1, liked.isLike)
        assertEquals(1, liked.likeNum)

        assertEquals(0, vm.thumb(1, id, author.id.toString()).await().data)
        assertEquals(0, vm.getMomentDetail(id).await().data!!.likeNum)
    }

    @Test
    fun onlyTheAuthorDeletesAMoment() {
        backend.login("13800000013")
        val id = publish("只有我能删")

        backend.login("13800000014")
        // A non-author's delete is refused with a code other than 200, and the moment still loads.
        assertNotEquals(200, vm.delete(id, false).await().code)
        assertEquals(200, vm.getMomentDetail(id).await().code)

        backend.login("13800000013")
        // The author's delete succeeds, after which the detail request no longer answers 200.
        assertEquals(200, vm.delete(id, false).await().code)
        assertNotEquals(200, vm.getMomentDetail(id).await().code)
    }

    @Test
    fun theFollowFeedShowsMomentsOfFollowedUsersOnly() {
        val followed = backend.login("13800000017")
        // Two authors publish, and the reader below follows only the first, so the feed must list
        // exactly one title.
        publish("关注的人发的")
        backend.login("13800000018")
        publish("没关注的人发的")

        backend.login("13800000019")
        assertEquals(200, FollowVM(UserRepository()).followUser(followed.id.toString(), true, "").await().code)
        val feed = MomentFollowVM(MomentFollowRepository())
        // getListData returns nothing itself; its page arrives on dataLiveData, which await reads.
        feed.getListData(1)
        assertEquals(listOf("关注的人发的"), feed.dataLiveData.await().data!!.nonNullList.map { it.title })
    }

    @Test
    fun aCommentWithAReplyListsUnderTheMoment() {
        val author = backend.login("13800000015")
        val id = publish("来评论吧")
        val comments = CommentVM(CommentRepository())

        val reader = backend.login("13800000016")
        // The reader comments on the author's moment, and the returned comment's id is what the
        // reply below targets.
        val comment = comments.sendComment(1, id, author.id.toString(), "好看").await().data!!

        backend.login("13800000015")
        val reply = comments.replyComment(comment.commentId!!, "谢谢", 0, reader.id.toString(), author.id.toString())
            .await().data!!
        // A reply reports the id of the comment it answers.
        assertEquals(comment.commentId, reply.commentId)

        // The listed comment carries the author's reply inline, as well as in the separate reply
        // list checked below.
        val listed = comments.getCommentList(1, id, author.id.toString(), 1).await().data!!.nonNullList.single()
        assertEquals("好看", listed.commentContent)
        assertEquals(reader.id, listed.commentUserId)
        assertEquals("谢谢", listed.answerContent)
        assertEquals(1, listed.answerSelf)
        val replies = comments.getCommentReplyList(comment.commentId.toString(), reader.id.toString(), "0")
            .await().data!!.nonNullList
        assertEquals(listOf(reply.answerId), replies.map { it.answerId })
    }

    private fun openMain(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // setup() takes the activity through create, start and resume until visible, so its views
        // can be found and tapped.
        return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
    }

    @Test
    fun aMomentStartedFromThePlusMenuGoesOutWithTheVisibilityChosen() {
        backend.login("13800000020")
        val main = openMain()
        // The plus button opens a dialog, and its shoot entry starts the publish screen. That
        // screen's intent is read from the started-activities queue and launched as a NavActivity.
        main.findViewById<View>(R.id.ll_add).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.lma_shoot).performClick()
        val publish = Robolectric.buildActivity(NavActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val images = publish.findViewById<RecyclerView>(R.id.fp_img_rv)
        // The image list first holds one cell. Clicking it starts the album picker, and
        // receiveResult answers that request with RESULT_OK and one Photo under "DATA", as the
        // picker would.
        waitUntil(tickMs = 50) { images.childCount == 1 && images.getChildAt(0).isShown }
        images.getChildAt(0).performClick()
        val photo = File.createTempFile("album", ".png").apply { writeBytes(png); deleteOnExit() }
        shadowOf(publish).receiveResult(shadowOf(publish).nextStartedActivity, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("DATA", arrayListOf(Photo(path = photo.path, type = "image/png"))))
        // The picked photo adds a second cell to the list.
        waitUntil(tickMs = 50) { images.childCount == 2 }
        publish.findViewById<EditText>(R.id.fp_input_title).setText("只给自己看")

        publish.findViewById<View>(R.id.fp_permission_btn).tap()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The third radio button is the choice under test, and picking it must copy its label onto
        // the permission button.
        val onlyMe = dialog.findViewById<RadioGroup>(R.id.dpp_radio_group).getChildAt(2) as RadioButton
        onlyMe.performClick()
        assertEquals(onlyMe.text.toString(), publish.findViewById<TextView>(R.id.fp_permission_btn).text.toString())

        publish.findViewById<View>(R.id.fp_publish_btn).tap()
        // Publishing finishes the screen and starts SxPublishService, which Robolectric does not
        // run, so the test takes that intent from the started-services queue and runs the service
        // itself. generateSequence stops at the end of the queue, and first() throws if no such
        // intent was sent.
        waitUntil(tickMs = 100) { publish.isFinishing }
        val started = generateSequence { shadowOf(publish).nextStartedService }
            .first { it.component?.className == SxPublishService::class.java.name }
        Robolectric.buildService(SxPublishService::class.java, started).create().startCommand(0, 1)
        waitUntil { backend.server.store().find("moments") { it.get("title").asString == "只给自己看" }.isNotEmpty() }
        // visible 2 is what the store holds for this choice.
        assertEquals(2, backend.server.store().find("moments") { it.get("title").asString == "只给自己看" }[0]
            .get("visible").asInt)
    }

    @Test
    fun aPersonFollowedFromTheFollowFeedsRecommendationsBringsTheirMomentIntoIt() {
        val author = backend.login("13800000021")
        // The author is named in the store directly so that the recommended row can be matched by
        // its nickname.
        backend.server.store().user(author.id!!).addProperty("name", "雾港作者")
        publish("关注后看得到")
        val reader = backend.login("13800000022")
        val main = openMain()
        main.findViewById<View>(R.id.ll_gc).tap()
        // The ground page's views exist only after its fragment is shown, hence the null-safe
        // lookups while polling; tab index 2 then opens the recommendations that are checked
        // below.
        waitUntil(tickMs = 50) { main.findViewById<TabLayout>(R.id.fg_tab)?.tabCount == 3 }
        main.findViewById<TabLayout>(R.id.fg_tab).getTabAt(2)!!.select()
        // Exactly one person is recommended: the author above.
        waitUntil(tickMs = 50) { main.findViewById<RecyclerView>(R.id.ifr_rv)?.run { childCount == 1 && isShown } == true }
        val person = main.findViewById<RecyclerView>(R.id.ifr_rv).getChildAt(0)
        assertEquals("雾港作者", person.findViewById<TextView>(R.id.ifr_nick).text.toString())

        person.findViewById<View>(R.id.ifr_follow_btn).tap()
        // Following reaches the backend asynchronously, so the store's follow state is polled
        // until it reads 1.
        waitUntil { UserEndpoints.focusType(backend.server.store(), reader.id!!, author.id!!) == 1 }
        val follow = main.supportFragmentManager.fragments.filterIsInstance<GroundFollowFragment>().single()
        // refreshData reloads the feed so that the newly followed author's moment appears; the
        // poll passes once the first row's text begins with that moment's title.
        follow.refreshData()
        val feed = follow.requireView().findViewById<RecyclerView>(R.id.rv)
        waitUntil(tickMs = 50) {
            feed.childCount > 0 && feed.getChildAt(0).isShown &&
                feed.getChildAt(0).findViewById<TextView>(R.id.igr_content)?.text?.startsWith("关注后看得到") == true
        }
    }
}
