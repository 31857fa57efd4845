/*
 * Exercises the mine tab and the pages its entries open, against the test backend. Data is seeded
 * in one of three ways: calling the network layer as whichever user is signed in, running
 * SxPublishService with PublishEvaParams, or inserting rows into the server's store. MainActivity
 * is then put on its mine tab. Each page under test is a NavActivity built from the intent that
 * the tab's click recorded on the shadow activity. Lists are found by walking the view tree for a
 * shown, on-screen RecyclerView with id rv, because pager pages hold lists with that same id.
 */
package com.valbetor.shanxian.view.main.mine

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.valbetor.core.view.NavActivity
import com.valbetor.network.MomentNet
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.PublishEvaParams
import com.valbetor.shanxian.service.SxPublishService
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.openNav
import com.valbetor.shanxian.testing.showsText
import com.valbetor.shanxian.testing.startTeam
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import com.valbetor.shanxian.view.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.Serializable
import java.time.Duration
import java.util.Base64

/** The mine tab: counts, moments, voice and the pages its info grid opens. */
@RunWith(RobolectricTestRunner::class)
class MinePagesTest {
    /**
     * The rule's server store is queried for published evaluations, moments and the user's voice,
     * and written to seed members, impressions and team times.
     */
    @get:Rule
    val backend = BackendRule()

    /** The signed-in user's evaluation of script 201, published as the evaluation page hands it to SxPublishService. */
    private fun evaluate(title: String, isSyn: Int) {
        // The evaluation's media is a temp file written from a fixed Base64 literal and deleted
        // when the JVM exits.
        val photo = File.createTempFile("album", ".png").apply {
            writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="))
            deleteOnExit()
        }
        // Script 201 with score 5. The first test passes isSyn 1 and then expects exactly one
        // moment by the user; the grid test passes 0.
        val params = PublishEvaParams().apply { bodyId = 201; this.title = title; this.isSyn = isSyn; playScore = 5f; mediaLocalPath = listOf(photo.path) }
        // The service is created and started once, with startId 1; the params travel as a
        // Serializable extra under "data".
        Robolectric.buildService(SxPublishService::class.java, Intent(RuntimeEnvironment.getApplication(), SxPublishService::class.java)
            .putExtra("data", params as Serializable)).create().startCommand(0, 1)
        // Returns only once an evaluation with this title is stored, so later steps can look it
        // up.
        waitUntil { backend.server.store().find("evaluations") { it.get("title").asString == title }.isNotEmpty() }
        // a moment published goes on to the ground tab after 500 ms: done before the test's own screens open
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** MainActivity on its mine tab, once the server's home info has arrived. */
    private fun mineTab(): MainActivity {
        // Built with Robolectric's default intent and set up to resumed before the tab click.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.ll_mine).performClick()
        waitUntil(tickMs = 50) { activity.findViewById<View>(R.id.fm_user_count)?.isShown == true }
        return activity
    }

    /**
     * Takes a supplier rather than a list, so each check looks the list up again; the page or
     * fragment holding it may only exist after the wait starts.
     */
    private fun firstRow(rv: () -> RecyclerView?): View {
        waitUntil(tickMs = 50) { rv()?.getChildAt(0)?.isShown == true }
        return rv()!!.getChildAt(0)
    }

    /**
     * The text of the TextView with this id, as a String.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theMineTabCountsFansAndLikesAndListsMyMomentAndTheMomentILiked() {
        // The follow and the like below are made by another user toward this one, so the counts
        // read one fan, one like and no follows.
        val me = backend.login("13800000601").id!!
        evaluate("雾港来信好本", 1)
        // single() fails unless the evaluation produced exactly one moment by this user.
        val moment = backend.server.store().find("moments") { it.get("userId").asLong == me }.single().get("id").asString
        // The like, with 1 as the thumb value, is made as the moment's own author, which the
        // liked-moments tab then lists.
        runBlocking { MomentNet.thumb(1, moment, me.toString()) }
        backend.login("13800000602")
        runBlocking { UserNet.followUser(me.toString(), true) }
        // Signs the author back in so the mine tab shows their counts.
        backend.login("13800000601")

        val activity = mineTab()
        waitUntil(tickMs = 50) { activity.findViewById<TextView>(R.id.fm_user_count).text.toString() == "1 粉丝    1 获赞    0 关注" }
        val tabs = activity.findViewById<TabLayout>(R.id.fm_tab)
        // Tab 1 holds the user's own moments and tab 2 the moments they liked; both must list the
        // same evaluation first.
        for ((tab, page) in listOf(1 to MineMomentFragment::class.java, 2 to MineThumbFragment::class.java)) {
            tabs.getTabAt(tab)!!.select()
            // singleOrNull yields null until exactly one fragment of the page's class is attached,
            // and firstRow keeps checking until then.
            val row = firstRow { activity.supportFragmentManager.fragments.filterIsInstance(page).singleOrNull()?.view?.findViewById(R.id.rv) }
            // The content shows the evaluation title followed by two spaces.
            assertEquals("雾港来信好本  ", row.text(R.id.igr_content))
        }
    }

    /** The list on screen under this view (a pager's other pages lie beside it, off screen). */
    private fun visibleList(pager: View): RecyclerView? {
        // Walks the tree depth-first and keeps each RecyclerView with id rv that is shown and has
        // a visible rect on screen. The first one found in tree order is returned, or null if none
        // qualifies.
        val lists = ArrayList<View>()
        fun collect(v: View) {
            if (v is RecyclerView && v.id == R.id.rv && v.isShown && v.getGlobalVisibleRect(android.graphics.Rect())) lists.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(pager)
        return lists.firstOrNull() as RecyclerView?
    }

    /**
     * The first TabLayout found depth-first, or null when the tree has none.
     */
    private fun findTabs(v: View): TabLayout? = v as? TabLayout
        ?: (v as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findTabs(group.getChildAt(it)) } }

    @Test
    fun myOnlyTeamIsListedAboveTheListsEnd() {
        backend.login("13800000613")
        // startTeam sets up a team for the signed-in user, which the organize page then lists as
        // its only row.
        startTeam()
        val teams = openNav(R.navigation.mine_navigation, R.id.fragment_mine_organize)
        // One laid-out row, and the end-of-list text in the same list.
        waitUntil(tickMs = 50) { visibleList(teams.window.decorView)?.run { getChildAt(0)?.isShown == true && showsText("没有更多了") } == true }
    }

    @Test
    fun theInfoGridOpensCreditTeamsScriptsStoresEvaluationsInterestsAndImpressionsEachWithItsFirstRow() {
        // The other user is signed in first so its id exists, and is named for the impression row
        // below.
        val other = backend.login("13800000612").id!!
        backend.server.store().user(other).addProperty("name", "乙")
        val me = backend.login("13800000611").id!!
        startTeam()
        // single() requires exactly one team. Its end time is moved to 1 ms before now.
        backend.server.store().table("teams").values.single().addProperty("endTime", System.currentTimeMillis() - 1)
        // Two collections, shop 101 with type 1 and play 202 with type 2, made as the signed-in
        // user.
        runBlocking { UserNet.collectShopOrPlay("101", 1, true); UserNet.collectShopOrPlay("202", 2, true) }
        evaluate("雾港来信好本", 0)
        // A store-membership row for shop 101, added directly to the store.
        backend.server.store().insert("storeMembers", JsonObject().apply {
            addProperty("userId", me); addProperty("shopId", 101); addProperty("source", "会员卡"); addProperty("levelName", "金卡")
            addProperty("balance", "100"); addProperty("discount", "9")
        })
        // An impression of this user from the other one, with one tag.
        backend.server.store().insert("impressions", JsonObject().apply {
            addProperty("userId", me); addProperty("fromUserId", other)
            add("tagsName", com.google.gson.JsonArray().apply { add("靠谱") })
        })

        val activity = mineTab()
        // Looked up afresh on each call, since the grid fragment's view is rebuilt when the mine
        // tab returns.
        val grid = { activity.supportFragmentManager.fragments.filterIsInstance<MineFragmentInformation>().single().view!!.findViewById<RecyclerView>(R.id.rv) }
        // Each call scrolls the grid to the position, taps the row (or one child view) and builds
        // a NavActivity from the intent that tap recorded. Every call consumes one started intent,
        // so taps and builds must stay paired.
        fun open(position: Int, child: Int = 0): NavActivity {
            firstRow(grid)
            grid().scrollToPosition(position)
            waitUntil(tickMs = 50) { grid().layoutManager!!.findViewByPosition(position)?.isShown == true }
            val row = grid().layoutManager!!.findViewByPosition(position)!!
            (if (child == 0) row else row.findViewById(child)).tap()
            return Robolectric.buildActivity(NavActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        }
        // The score view in grid row 0 opens the credit page.
        val credit = open(0, R.id.fmi_score)
        waitUntil(tickMs = 50) { credit.findViewById<TextView>(R.id.ac_level).text.toString() == "信用评分" }
        // the gauge draws the score and its grade: a new player starts at 10, as the page's rules say
        val canvas = Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888))
        // Drawing into a bitmap canvas records each text the gauge paints.
        credit.findViewById<View>(R.id.ac_progress).draw(canvas)
        // Exactly two texts, in order: the starting score of 10 and its grade; any extra text draw
        // fails the list.
        assertEquals(listOf("10", "极好"), (0 until shadowOf(canvas).textHistoryCount).map { shadowOf(canvas).getDrawnTextEvent(it).text })

        // grid position, the page's tab, the row's name view
        val pages = listOf(listOf(1, 0, R.id.is_name), listOf(1, 2, R.id.is_name), listOf(2, 0, R.id.is_name), listOf(2, 1, R.id.is_name),
            listOf(3, 0, R.id.ims_title), listOf(3, 1, R.id.ims_title), listOf(4, 0, R.id.ime_shop_name), listOf(7, 0, R.id.imi_shop_name),
            listOf(8, 0, R.id.ifu_name))
        // For each triple, opens the grid row and selects the page's tab when it is not 0. Tab 0
        // is left as the page opens. Then it reads the name view of the first row of the list on
        // screen.
        val names = pages.map { (position, tab, name) ->
            val page = open(position)
            if (tab > 0) findTabs(page.window.decorView)!!.getTabAt(tab)!!.select()
            firstRow { visibleList(page.window.decorView) }.text(name)
        }
        // One expected name per triple, in the same order as pages.
        assertEquals(listOf("雾港来信", "雾港来信", "雾港来信", "第七根烛芯", "迷雾侦探社(西湖店)", "迷雾侦探社(西湖店)", "雾港来信",
            "迷雾侦探社(西湖店)(会员卡)", "乙"), names)
    }

    @Test
    fun aRecordedVoiceIsUploadedThenPlayedAndDeleted() {
        val me = backend.login("13800000621").id!!
        // Granted up front so the record page can start recording without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = mineTab()
        activity.findViewById<View>(R.id.fm_audio).tap()
        // The voice entry's tap recorded the record page's intent, built here as a NavActivity.
        val record = Robolectric.buildActivity(NavActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val button = { record.findViewById<View>(R.id.fvr_record_btn) }
        waitUntil(tickMs = 50) { button()?.isShown == true }
        button().tap()
        // Polled every 500 ms until the timer reads 11s; the second tap then stops the recording.
        waitUntil(tickMs = 500) { record.findViewById<TextView>(R.id.fvr_time).text.toString() == "11s" }
        button().tap()
        record.findViewById<View>(R.id.fvr_ok).tap()
        // The upload counts as done once the latest dialog shows the upload-success text.
        waitUntil(tickMs = 50) { ShadowDialog.getLatestDialog()?.window?.decorView?.showsText("声音卡片上传成功") == true }
        // Read from the store on each call, so the check after deletion sees the current value.
        val voice = { backend.server.store().user(me).get("voiceVo") }
        val url = voice().asJsonObject.get("videoUrl").asString

        // the mine tab's voice entry now opens the voice's own page
        val mine = mineTab()
        // A fresh mine tab, so the voice entry reflects the uploaded voice.
        mine.findViewById<View>(R.id.fm_audio).tap()
        val play = Robolectric.buildActivity(NavActivity::class.java, shadowOf(mine).nextStartedActivity).setup().get()
        val title = { play.findViewById<com.valbetor.core.widget.TitleBar>(R.id.fvp_title) }
        // The title bar's atView showing means the voice page has loaded.
        waitUntil(tickMs = 50) { title()?.atView?.isShown == true }
        // the device plays what it is given: Robolectric's player is told the length of the uploaded file
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(12_000, 0))
        // The player is registered above with 12,000 ms of media and no preparation delay, so the
        // timer can advance.
        play.findViewById<View>(R.id.fvp_play_btn).tap()
        // Waits for the play timer to reach 1s, which shows playback is under way.
        waitUntil(tickMs = 100) { play.findViewById<TextView>(R.id.fvp_time).text.toString() == "1s" }
        assertEquals("播放中...", play.findViewById<TextView>(R.id.fvp_tip).text.toString())
        // atView opens the dialog holding the delete action.
        title().atView.tap()
        // findViewsWithText matches substrings, so the exact-text check picks the intended button
        // in the latest dialog.
        fun choose(text: String) {
            val found = ArrayList<View>()
            ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
            found.first { (it as TextView).text.toString() == text }.tap()
        }
        // Delete, then confirm in the next dialog; the order matters because choose reads the
        // latest dialog.
        choose("删除")
        choose("确定")
        waitUntil(tickMs = 50) { ShadowToast.getTextOfLatestToast() == "已删除" }
        // The voice field is gone or JSON null after deletion.
        assertTrue(voice() == null || voice().isJsonNull)
    }
}
