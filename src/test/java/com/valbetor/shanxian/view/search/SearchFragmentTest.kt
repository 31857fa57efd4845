/*
 * Exercises the search screen against the backend. A submitted word fills the result tabs, and
 * small helpers read each tab's count label and its list. Search history persists across fresh
 * search activities until it is deleted through a confirm dialog. A second test checks that a
 * search right after an empty one still rebuilds the tabs, and that following a found player
 * writes a follow record.
 */
package com.valbetor.shanxian.view.search

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.startTeam
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import com.valbetor.shanxian.widget.FlowLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Each call builds a fresh activity, which is how the tests observe history saved by an
     * earlier one.
     */
    private fun openSearch(): NavActivity = Robolectric.buildActivity(NavActivity::class.java,
        NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.search_navigation, 0, null)).setup().get()

    /**
     * Sets the text and fires the search editor action on the field, as the keyboard's search key
     * does. The !! requires the field to exist.
     */
    private fun NavActivity.submit(word: String) =
        findViewById<EditText>(R.id.fs_search)!!.apply { setText(word) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

    /**
     * Reads the label in the custom view of tab i, and gives null while the tabs or their views
     * are not built yet.
     */
    private fun NavActivity.tab(i: Int) =
        findViewById<TabLayout>(R.id.fsv_tab)?.getTabAt(i)?.customView?.findViewById<TextView>(R.id.tv)?.text?.toString()

    /**
     * Finds the result list fragment whose TYPE argument equals type. The tests pass the same
     * number for a tab and for its list.
     */
    private fun NavActivity.list(type: Int) = supportFragmentManager.fragments.filterIsInstance<SearchResListFragment>()
        .firstOrNull { it.arguments?.getInt("TYPE") == type }?.view?.findViewById<RecyclerView>(R.id.rv)

    @Test
    fun searchingAScriptsWordsFindsTheTeamStartedForItAndKeepsTheWordTillTheHistoryIsDeleted() {
        backend.login("13800000071")
        startTeam()
        val search = openSearch()

        search.submit("雾港")
        // The tab label with its count and the first bound row are awaited separately before the
        // row is read.
        waitUntil(tickMs = 50) { search.tab(0) == "组局 1" }
        waitUntil(tickMs = 50) { search.list(0)?.getChildAt(0)?.isShown == true }
        assertEquals("雾港来信", search.list(0)!!.getChildAt(0).findViewById<TextView>(R.id.is_name).text.toString())

        // A fresh search activity must list the earlier word as the only history entry.
        val again = openSearch()
        val history = { again.findViewById<FlowLayout>(R.id.isd_flow_record) }
        waitUntil(tickMs = 50) { history()?.isShown == true }
        assertEquals(listOf("雾港"), history()!!.children.map { (it as TextView).text.toString() }.toList())
        again.findViewById<View>(R.id.isd_delete_record)!!.tap()
        val confirm = again.getString(com.valbetor.core.R.string.core_confirm)
        // Searches the dialog's view tree depth-first for the first text view whose text equals
        // the confirm string.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == confirm) v
            else (v as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
        find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
        waitUntil(tickMs = 50) { history()!!.childCount == 0 }
        // A third activity shows that the deletion persisted rather than only clearing the shown
        // view. The flow is awaited before its child count is read.
        val after = openSearch()
        waitUntil(tickMs = 50) { after.findViewById<View>(R.id.isd_flow_record) != null }
        assertEquals(0, after.findViewById<FlowLayout>(R.id.isd_flow_record)!!.childCount)
    }

    @Test
    fun aWordSearchedRightAfterAnEmptySearchFindsItsTeamAndAPlayerToFollow() {
        // The first user exists only as a search target, and its stored name is set directly so
        // that the word matches it.
        val player = backend.login("13800000072").id!!.toLong()
        backend.server.store().user(player).addProperty("name", "雾港玩家")
        val me = backend.login("13800000071").id!!.toLong()
        startTeam()
        val search = openSearch()

        // The empty query opens the results page before the real word is submitted.
        search.submit("")
        // the result page is shown, its tabs not yet built
        waitUntil { search.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.flatMap { it.childFragmentManager.fragments }.any { it is SearchViewPagerFragment } }
        search.submit("雾港")
        // Both the team tab and the player tab must show a count of one.
        waitUntil(tickMs = 50) { search.tab(0) == "组局 1" && search.tab(4) == "玩家 1" }
        // Selecting tab 4 lets its list fragment bind its rows.
        search.findViewById<TabLayout>(R.id.fsv_tab)!!.getTabAt(4)!!.select()
        waitUntil(tickMs = 50) { search.list(4)?.getChildAt(0)?.isShown == true }
        val row = search.list(4)!!.getChildAt(0)
        assertEquals("雾港玩家", row.findViewById<TextView>(R.id.if_nick).text.toString())
        row.findViewById<View>(R.id.if_btn).tap()
        // Passes once the store holds a follow record from the searching user to the player.
        waitUntil(tickMs = 50) {
            backend.server.store().find("follows") { it.get("userId").asLong == me && it.get("followId").asLong == player }.isNotEmpty()
        }
    }
}
