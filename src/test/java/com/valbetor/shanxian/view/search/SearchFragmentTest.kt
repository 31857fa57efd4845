package com.valbetor.shanxian.view.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.startTeam
import com.valbetor.shanxian.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun searchingAScriptsWordsFindsTheTeamStartedForIt() {
        backend.login("13800000071")
        startTeam()
        val intent = NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.search_navigation, 0, null)
        val search = Robolectric.buildActivity(NavActivity::class.java, intent).setup().get()

        search.findViewById<EditText>(R.id.fs_search).apply {
            setText("雾港")
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        val tab = { search.findViewById<TabLayout>(R.id.fsv_tab)?.getTabAt(0)?.customView?.findViewById<TextView>(R.id.tv) }
        waitUntil(tickMs = 50) { tab()?.text?.toString() == "组局 1" }
        val teams = { search.supportFragmentManager.fragments.filterIsInstance<SearchResListFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.rv) }
        waitUntil(tickMs = 50) { teams()?.getChildAt(0)?.isShown == true }
        assertEquals("雾港来信", teams()!!.getChildAt(0).findViewById<TextView>(R.id.is_name).text.toString())
    }
}
