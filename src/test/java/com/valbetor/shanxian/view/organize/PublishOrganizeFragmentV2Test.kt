/*
 * Drives the team-publishing page end to end against the backend that BackendRule provides. The
 * first login opens the page with a script, store and start time and creates a team, and the test
 * then reads the server's "teams" table directly to check what was stored. A second login opens
 * the page with only the script, follows the waiting-team count into the list of teams, and boards
 * the team just created. The test ends by checking that the server holds two member rows for that
 * team. Each page is opened after the login that it is meant to run as.
 */
package com.valbetor.shanxian.view.organize

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PublishOrganizeFragmentV2Test {
    @get:Rule
    val backend = BackendRule()

    /** The publish page as the app opens it: a store's schedule row gives script, store and time; a script only the script. */
    private fun openPublish(args: Bundle): NavActivity {
        // startIntent targets the v2 publish destination of the organize graph with args, and
        // setup() takes the activity through create, start and resume, so its views can be queried
        // on return.
        val intent = NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.organize_navigation,
            R.id.fragment_publish_organize_v2, args)
        return Robolectric.buildActivity(NavActivity::class.java, intent).setup().get()
    }

    /**
     * Reads every stored team as JSON straight from the server's store, bypassing the app.
     */
    private fun teams(): List<JsonObject> = backend.server.store().table("teams").values.toList()

    @Test
    fun aTeamStartedForAScriptAtAStoreIsCountedAndASecondUserJoinsIt() {
        val organiser = backend.login("13800000051").id!!
        // Sets the time to tomorrow at 15:00:00.000 local. Seconds and millis are zeroed so that
        // the value equals the stored startTime exactly in the assertEquals below.
        val start = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 15); set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        val publish = openPublish(bundleOf("playId" to "201", "storeId" to "101", "startTime" to start))
        // Waits for the price text "￥168" to appear before tapping create, since it shows that the
        // script's data has reached the page.
        waitUntil(tickMs = 50) { publish.findViewById<TextView>(R.id.fop_price).text.toString() == "￥168" }
        publish.findViewById<View>(R.id.fop_create).tap()
        // Uses `?.` because fso_play_info exists only once create has moved on to the next page.
        waitUntil(tickMs = 50) { publish.findViewById<View>(R.id.fso_play_info)?.isShown == true }
        assertTrue(publish.findViewById<TextView>(R.id.fso_play_info).text.startsWith("雾港来信"))
        // single() also fails unless exactly one team was stored.
        val team = teams().single()
        // Reads each field as Long, so the string arguments "201" and "101" must have been stored
        // as the numbers 201 and 101, with the organiser's id and the exact start time.
        assertEquals(listOf(201L, 101L, organiser, start), listOf("playId", "shopId", "userId", "startTime").map { team.get(it).asLong })

        backend.login("13800000052")
        val other = openPublish(bundleOf("playId" to "201"))
        // A lambda re-queries the view on each poll, because the view may not exist yet when this
        // line runs.
        val count = { other.findViewById<TextView>(R.id.fop_script_organize_count) }
        // The text must report exactly one waiting team, the one created above.
        waitUntil(tickMs = 50) { count()?.isShown == true && count().text.toString() == "该本有1个组局正在等人上车" }
        other.findViewById<View>(R.id.fop_script_boarding).tap()
        val rv = { other.findViewById<RecyclerView>(R.id.rv) }
        waitUntil(tickMs = 50) { rv()?.getChildAt(0)?.isShown == true }
        val row = rv().getChildAt(0)
        assertEquals("雾港来信", row.findViewById<TextView>(R.id.iso_name).text.toString())
        // "差5人" is the shortfall the row shows for the new team while the organiser is its only
        // member.
        assertEquals("差5人", row.findViewById<TextView>(R.id.iso_count).text.toString())
        row.findViewById<View>(R.id.iso_boarding).tap()

        // Boarding ends by starting another activity. Waiting for it means the join has been
        // answered before the store is read.
        waitUntil(tickMs = 50) { shadowOf(other).peekNextStartedActivity() != null }
        val members = backend.server.store().find("teamMembers") { it.get("teamId").asLong == team.get("id").asLong }
        // The two members are the organiser and the second user.
        assertEquals(2, members.size)
    }
}
