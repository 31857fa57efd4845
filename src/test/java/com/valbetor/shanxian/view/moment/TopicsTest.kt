/*
 * Exercises topics in three places: the ground page's recommend tab, the publish page's topic
 * picker and a topic's own page. Each test checks both what the screen shows and what the server
 * stores. Moments are seeded through BackendRule.postMoment with topicIds. Publishing goes through
 * pickTopic and then publishWithAPicture. publishWithAPicture answers the picture picker with a
 * result, taps publish, and then builds and starts the SxPublishService that the finishing page
 * started, because Robolectric records started services without running them.
 */
package com.valbetor.shanxian.view.moment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.album.models.album.entity.Photo
import com.valbetor.shanxian.model.TopicBean
import com.valbetor.shanxian.service.SxPublishService
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.openNav
import com.valbetor.shanxian.testing.showsText
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import com.valbetor.shanxian.view.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Topics: hot topics on the ground's 推荐 tab, a topic picked for a moment, a topic's moments. */
@RunWith(RobolectricTestRunner::class)
class TopicsTest {
    @get:Rule
    val backend = BackendRule()

    @get:Rule
    val files = TemporaryFolder()

    @Test
    fun theRecommendTabShowsHotTopicsAboveTheMomentsAndATopicOpensItsPage() {
        backend.login("13800000041")
        // The moment carries topic 501, whose name is later looked up as a chip's text.
        backend.postMoment(files, "推荐里的动态", topicIds = listOf("501"))
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup().get()
        // Switches MainActivity to the section whose tab layouts appear only once loaded, hence
        // the waits on their tab counts.
        main.findViewById<View>(R.id.ll_gc).tap()
        waitUntil(tickMs = 50) { main.findViewById<TabLayout>(R.id.fg_tab)?.tabCount == 3 }
        // Index 2 of the outer tabs, then index 1 of the inner tabs, leads to the recommend list.
        main.findViewById<TabLayout>(R.id.fg_tab).getTabAt(2)!!.select()
        waitUntil(tickMs = 50) { main.findViewById<TabLayout>(R.id.fgv_tab)?.tabCount == 2 }
        main.findViewById<TabLayout>(R.id.fgv_tab).getTabAt(1)!!.select()
        waitUntil(tickMs = 50) {
            main.window.decorView.showsText("本格推理爱好者") && main.window.decorView.showsText("推荐里的动态")
        }

        // The topic name can match several views; only a shown one with a click listener is
        // tapped.
        val chips = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "我的第一次剧本杀", View.FIND_VIEWS_WITH_TEXT) }
        chips.first { it.isShown && it.hasOnClickListeners() }.tap()
        // The chip starts a new activity whose intent carries the destination id, plus the topic
        // parcelable inside the ARGS bundle.
        val topic = shadowOf(main).nextStartedActivity
        assertEquals(R.id.fragment_topic_moement, topic.getIntExtra("DESTINATION_ID", 0))
        assertEquals(501L, topic.getBundleExtra("ARGS")!!.getParcelable<TopicBean>("topic")!!.id)
    }

    /** Picks the topic list's row on the publish page's topic page, then waits until the publish page shows again. */
    private fun pickTopic(publish: Activity, row: Int) {
        publish.findViewById<View>(R.id.fp_top_btn).tap()
        // 不选择话题, the seed's six topics and the list's footer
        waitUntil(tickMs = 50) { publish.findViewById<RecyclerView>(R.id.rv)?.run { childCount == 8 && isShown } == true }
        // Row 0 takes back any topic chosen earlier; later rows are topics, and row 2 is topic
        // 502, as the publish test asserts.
        publish.findViewById<RecyclerView>(R.id.rv).getChildAt(row).tap()
        // The publish button showing again marks the return from the topic page.
        waitUntil(tickMs = 50) { publish.findViewById<View>(R.id.fp_publish_btn)?.isShown == true }
    }

    /** Adds one picture, publishes the moment under title and runs the publish service it starts, till the server has it. */
    private fun publishWithAPicture(publish: Activity, title: String): JsonObject {
        val images = publish.findViewById<RecyclerView>(R.id.fp_img_rv)
        // The image list starts with one child, which is clicked to start the picture picker;
        // after the result it holds two.
        waitUntil(tickMs = 50) { images.childCount == 1 && images.getChildAt(0).isShown }
        images.getChildAt(0).performClick()
        // The Base64 literal is written to a file, so the picker result can name a real path.
        val photo = files.newFile("photo.png").apply { writeBytes(java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==")) }
        // The picker's recorded intent is answered directly with RESULT_OK and a DATA list holding
        // one Photo.
        shadowOf(publish).receiveResult(shadowOf(publish).nextStartedActivity, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("DATA", arrayListOf(Photo(path = photo.path, type = "image/png"))))
        waitUntil(tickMs = 50) { images.childCount == 2 }
        publish.findViewById<EditText>(R.id.fp_input_title).setText(title)
        publish.findViewById<View>(R.id.fp_publish_btn).tap()
        // Publishing finishes the page; the service it started is run by hand below.
        waitUntil(tickMs = 100) { publish.isFinishing }
        // Pulls started services until the publish service's intent; other services are skipped,
        // and if none matches, the sequence ends at null and first throws.
        val started = generateSequence { shadowOf(publish).nextStartedService }
            .first { it.component?.className == SxPublishService::class.java.name }
        // Runs the service's onCreate, then onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(SxPublishService::class.java, started).create().startCommand(0, 1)
        waitUntil { backend.server.store().find("moments") { it.get("title").asString == title }.isNotEmpty() }
        // single requires the moments table to hold only this moment, so these tests seed no
        // other.
        return backend.server.store().find("moments") { true }.single()
    }

    @Test
    fun aTopicPickedOnThePublishPageGoesOutWithTheMoment() {
        backend.login("13800000042")
        val publish = openNav(R.navigation.publish_navigation, R.id.fragment_publish)
        pickTopic(publish, 2)
        waitUntil(tickMs = 50) { publish.findViewById<View>(R.id.fp_topic_rv)?.isShown == true }
        assertEquals(true, publish.findViewById<View>(R.id.fp_topic_rv).showsText("本格推理爱好者"))
        // topicIds is compared as JSON text, so the stored array must be exactly this one id.
        assertEquals("[502]", publishWithAPicture(publish, "带话题的动态").get("topicIds").toString())
    }

    @Test
    fun aTopicTakenBackGoesNotOutAndTheVisibilityIsPickedInItsDialog() {
        backend.login("13800000044")
        val publish = openNav(R.navigation.publish_navigation, R.id.fragment_publish)
        pickTopic(publish, 2)
        // Row 0 after row 2 takes the topic back, so the topic strip must hide.
        pickTopic(publish, 0)
        assertEquals(false, publish.findViewById<View>(R.id.fp_topic_rv).isShown)

        publish.findViewById<View>(R.id.fp_permission_btn).tap()
        val dialog = ShadowDialog.getLatestDialog()
        // Idles the main looper so that any posted work that could close the dialog runs before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the dialog stays open till a choice", dialog.isShowing)
        dialog.findViewById<View>(R.id.dpp_permission_private).tap()
        assertFalse(dialog.isShowing)
        assertEquals("私密:仅自己可见", publish.findViewById<TextView>(R.id.fp_permission_btn).text.toString())
        // A taken-back topic leaves an empty JSON array in the published moment.
        assertEquals("[]", publishWithAPicture(publish, "不带话题的动态").get("topicIds").toString())
    }

    @Test
    fun aTopicsPageShowsItsNameCountAndMoments() {
        backend.login("13800000043")
        backend.postMoment(files, "话题里的动态", topicIds = listOf("501"))
        // The topic page takes a TopicBean under "topic"; only its id and name are set here.
        val page = openNav(R.navigation.nav_moment, R.id.fragment_topic_moement,
            bundleOf("topic" to TopicBean(id = 501, name = "我的第一次剧本杀")))
        val rows = page.findViewById<RecyclerView>(R.id.rv)
        // the header row stands alone (with the list's footer) until the first page comes
        waitUntil(tickMs = 50) { rows.isShown && rows.childCount > 1 && rows.getChildAt(1).showsText("话题里的动态") }
        assertEquals("我的第一次剧本杀", rows.getChildAt(0).findViewById<TextView>(R.id.itm_name).text.toString())
        // The count reflects the one moment posted above under topic 501.
        assertEquals("1条动态", rows.getChildAt(0).findViewById<TextView>(R.id.itm_count).text.toString())
    }
}
