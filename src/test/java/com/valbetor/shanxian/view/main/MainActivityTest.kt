/*
 * Checks MainActivity's four bottom tabs: their labels, which tab is selected and which of the
 * four page fragments is visible. A name is saved first so the mine page has a server value to
 * show. The test walks the tabs in a fixed order, clicking each one and requiring that only its
 * page is visible, that its label is selected, and on the mine tab that the saved name appears.
 * The tab views and the page classes are parallel lists, so one index selects both.
 */
package com.valbetor.shanxian.view.main

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.im.view.conversation.ConversationFragment
import com.valbetor.shanxian.model.SaveUserInfoParams
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.waitUntil
import com.valbetor.shanxian.view.main.ground.PlanetFragment
import com.valbetor.shanxian.view.main.mine.MinFragmentV2
import com.valbetor.shanxian.view.main.sx.SxFragmentV2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun theFourTabsEachShowTheirPage() {
        backend.login("13800000011")
        // Saved before the activity starts, so the mine page loads the signed-in user with this
        // name.
        runBlocking { UserNet.saveUserInfo(SaveUserInfoParams(name = "小明")) }
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        ).setup().get()

        val tabs = listOf(R.id.ll_home, R.id.ll_gc, R.id.ll_msg, R.id.ll_mine).map { activity.findViewById<TextView>(it) }
        assertEquals(listOf("首页", "广场", "消息", "我的"), tabs.map { it.text.toString() })
        // All four labels must be shown at once on start.
        assertTrue(tabs.all { it.isShown })
        val pages = listOf(SxFragmentV2::class.java, PlanetFragment::class.java, ConversationFragment::class.java, MinFragmentV2::class.java)
        // the tab pages shown (the activity's fragment manager also holds the pages' own view pager pages)
        fun shown(): List<Class<out Fragment>> =
            activity.supportFragmentManager.fragments.filter { it.isVisible && it::class.java in pages }.map { it::class.java }

        // On start only the home page is visible and the first tab is selected.
        assertEquals(listOf(SxFragmentV2::class.java), shown())
        assertTrue(tabs[0].isSelected)
        // The order 1, 2, 3, 0 visits every other tab and then returns to home, which also covers
        // showing a page that was created earlier.
        listOf(1, 2, 3, 0).forEach { tab ->
            tabs[tab].performClick()
            // Equality with a one-element list means exactly one tab page is visible, so the
            // previous one must be hidden.
            waitUntil { shown() == listOf(pages[tab]) }
            assertTrue(tabs[tab].isSelected)
            // the mine page shows the signed-in user from the server
            if (tab == 3) waitUntil { activity.findViewById<TextView>(R.id.fm_user_nick).text.toString() == "小明" }
        }
    }
}
