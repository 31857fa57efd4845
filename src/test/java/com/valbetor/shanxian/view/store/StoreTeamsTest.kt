/*
 * Starts a team as the logged-in user and then follows it from the store page. The test scrolls to
 * the organizing section, taps its session, finds the organizing fragment's list and taps the team
 * row's pay button. It ends by checking that the started intent targets the organize detail
 * destination and carries the new team's id.
 */
package com.valbetor.shanxian.view.store

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.common.ui.store.SxStoreOrganizingFragment
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.openNav
import com.valbetor.shanxian.testing.startTeam
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import com.valbetor.shanxian.view.adapter.StoreDetailAdapter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The teams forming at a store: the store page's sessions open them, a team opens its detail. */
@RunWith(RobolectricTestRunner::class)
class StoreTeamsTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun theStoresSessionsListTheTeamsFormingThere() {
        backend.login("13800000075")
        // The team started here is the one the store's organizing list must show, and its id is
        // checked at the end.
        val team = startTeam()
        val store = openNav(R.navigation.nav_shop, R.id.fragment_store_detail, bundleOf("shopId" to "101"))
        val list = store.findViewById<RecyclerView>(R.id.rv)
        val adapter = list.adapter as StoreDetailAdapter
        // The organizing section arrives with the store data, so the adapter is polled before the
        // position is looked up.
        waitUntil { adapter.getData().any { it.itemType == StoreDetailAdapter.ITEM_STORE_DETAIL_ORGANIZING } }
        val position = adapter.getData().indexOfFirst { it.itemType == StoreDetailAdapter.ITEM_STORE_DETAIL_ORGANIZING }
        list.scrollToPosition(position)
        // Fetched again on each poll, because the row bound at that position can change.
        val session = { list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.iso_session) }
        waitUntil(tickMs = 50) { session()?.isShown == true }
        session()!!.tap()

        // The organizing fragment is looked up among the children of the primary navigation
        // fragment. A lambda is used because the fragment only exists after the session tap.
        val teams = {
            store.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                ?.filterIsInstance<SxStoreOrganizingFragment>()?.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv)
        }
        // the store, the day's header, the team
        waitUntil(tickMs = 50) { teams()?.childCount == 3 && teams()!!.getChildAt(2).isShown }
        // Index 2 follows the layout noted above: the store row, the day header, then the team.
        val row = teams()!!.getChildAt(2)
        assertEquals("雾港来信", row.findViewById<TextView>(R.id.iso_name).text.toString())
        row.findViewById<View>(R.id.iso_pay).tap()
        val detail = shadowOf(store).nextStartedActivity
        // The destination and arguments travel as the DESTINATION_ID and ARGS extras, and a
        // missing destination reads as 0 and fails the check.
        assertEquals(R.id.fragment_organize_detail, detail.getIntExtra("DESTINATION_ID", 0))
        assertEquals(team.team!!.id.toString(), detail.getBundleExtra("ARGS")!!.getString("teamId"))
    }
}
