package com.valbetor.common.ui.organize

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.common.R
import com.valbetor.core.view.NavActivity
import com.valbetor.network.UserNet
import com.valbetor.shanxian.model.CreateOrganizeParams
import com.valbetor.shanxian.model.JoinTeamParams
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** Team detail: organize_navigation's fragment_organize_detail on a team the server holds. */
@RunWith(RobolectricTestRunner::class)
class SxFragmentOrganizeDetailTest {
    @get:Rule
    val backend = BackendRule()

    private val start = LocalDateTime.now().plusDays(2).withHour(19).withMinute(0)
        .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))

    /** A team for script 201 at store 101, created by the user of tel as the publish screen creates it; its id. */
    private fun createTeam(tel: String): String {
        backend.login(tel)
        val params = CreateOrganizeParams(playId = "201", shopId = "101", open = 1, start = CreateOrganizeParams.Start(start))
        return runBlocking { UserNet.createOrganize(params) }.data!!.team!!.id.toString()
    }

    /** The detail as the team lists open it. */
    private fun open(teamId: String): NavActivity {
        val intent = NavActivity.startIntent(
            RuntimeEnvironment.getApplication(), com.valbetor.shanxian.R.navigation.organize_navigation,
            R.id.fragment_organize_detail, bundleOf("teamId" to teamId)
        )
        return Robolectric.buildActivity(NavActivity::class.java, intent).setup().get()
    }

    private fun NavActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun anotherUserSeesTheTeamAndFollowsIt() {
        val team = createTeam("13800000031")
        backend.login("13800000032")
        val detail = open(team)
        waitUntil { detail.text(R.id.fsod_name).isNotEmpty() }

        assertEquals("雾港来信", detail.text(R.id.fsod_name))
        assertEquals("迷雾侦探社(西湖店)", detail.text(R.id.fsod_shop_name))
        assertEquals("杭州市西湖区文三路88号2楼", detail.text(R.id.fsod_shop_address))
        assertTrue(detail.text(R.id.fsod_time).startsWith(start))
        assertEquals("￥168 元/人", detail.text(R.id.fsod_price))
        assertEquals("已上车 1/6人，还差5人", detail.text(R.id.fsod_member_count))
        assertEquals("立即上车", detail.text(R.id.fsod_join))
        assertFalse(detail.findViewById<View>(R.id.fsod_leave).isShown)

        detail.findViewById<View>(R.id.fsod_follow).tap()
        waitUntil { detail.text(R.id.fsod_follow) == "已关注" }
        assertEquals(1, backend.server.store().find("teamFollows") { it.get("teamId").asString == team }.size)
    }

    @Test
    fun aMemberLeavesTheTeamAndItsSeatIsFreeAgain() {
        val team = createTeam("13800000033")
        backend.login("13800000034")
        runBlocking { UserNet.joinTeam(JoinTeamParams(teamId = team)) }
        val detail = open(team)
        waitUntil { detail.text(R.id.fsod_member_count) == "已上车 2/6人，还差4人" }
        assertFalse(detail.findViewById<View>(R.id.fsod_join).isShown)

        detail.findViewById<View>(R.id.fsod_leave).tap()
        val confirm = detail.getString(com.valbetor.core.R.string.core_confirm)
        fun find(v: View): View? = if (v is TextView && v.text == confirm) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()

        waitUntil { detail.text(R.id.fsod_member_count) == "已上车 1/6人，还差5人" }
        assertTrue(detail.findViewById<View>(R.id.fsod_join).isShown)
    }

    @Test
    fun theFollowersPageListsWhoFollowedTheTeamNotItsMembers() {
        val team = createTeam("13800000035")
        val follower = backend.login("13800000036")
        backend.server.store().user(follower.id!!).addProperty("name", "阿乙")
        runBlocking { UserNet.followTeam(team, true) }

        val detail = open(team)
        waitUntil { detail.text(R.id.fsod_name).isNotEmpty() }
        detail.findViewById<View>(R.id.fsod_followers).tap()
        fun rv(): RecyclerView? = detail.findViewById(com.valbetor.core.R.id.rv)
        waitUntil(tickMs = 50) { rv()?.let { it.childCount > 0 && it.getChildAt(0).isShown } == true }
        assertEquals("阿乙", rv()!!.getChildAt(0).findViewById<TextView>(com.valbetor.shanxian.R.id.ifu_name).text.toString())
    }
}
