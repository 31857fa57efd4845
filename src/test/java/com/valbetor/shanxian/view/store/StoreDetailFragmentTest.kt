/*
 * Opens a store's page by shopId and checks what its section list shows: the kinds label, the hint
 * on a schedule slot, and, for a store open past midnight, the start times offered on another tab.
 * Two helpers build on each other. One waits until the adapter data holds a schedule section. The
 * other scrolls to that section and returns a lambda that fetches the schedule view again, because
 * the row bound at a position can change after taps and layout passes.
 */
package com.valbetor.shanxian.view.store

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.google.android.material.tabs.TabLayout
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.pickOnWheel
import com.valbetor.shanxian.testing.showsText
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import com.valbetor.shanxian.view.adapter.StoreDetailAdapter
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

@RunWith(RobolectricTestRunner::class)
class StoreDetailFragmentTest {
    @get:Rule
    val backend = BackendRule()

    /** The store's page, once its sections are loaded. */
    private fun openStore(shopId: String): RecyclerView {
        val intent = NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.nav_shop,
            R.id.fragment_store_detail, bundleOf("shopId" to shopId))
        val store = Robolectric.buildActivity(NavActivity::class.java, intent).setup().get()
        val list = store.findViewById<RecyclerView>(R.id.rv)
        // The wait checks adapter data rather than views because the schedule section may lie
        // below the visible area.
        waitUntil { (list.adapter as StoreDetailAdapter).getData().any { it.itemType == R.layout.item_store_detail_schedule } }
        return list
    }

    /** The store's page scrolled to its schedule, once the schedule's first team row shows: the schedule, as laid out now. */
    private fun openSchedule(shopId: String): () -> View? {
        val list = openStore(shopId)
        val adapter = list.adapter as StoreDetailAdapter
        // The wait in openStore ensures a matching item exists, so position is not -1 here.
        val position = adapter.getData().indexOfFirst { it.itemType == R.layout.item_store_detail_schedule }

        // Scrolling lays out the schedule row. Without it, the view holder at the position can be
        // null.
        list.scrollToPosition(position)
        // Fetched again on each call, because the holder at that position can be rebound or
        // replaced.
        val schedule = { list.findViewHolderForAdapterPosition(position)?.itemView }
        waitUntil(tickMs = 50) { schedule()?.findViewById<RecyclerView>(R.id.iss_rv)?.getChildAt(0)?.isShown == true }
        return schedule
    }

    @Test
    fun theStoresPageNamesItsKinds() {
        backend.login("13800000073")
        val list = openStore("101")
        waitUntil(tickMs = 50) { list.findViewById<TextView>(R.id.iss_box_tag)?.isShown == true }
        // trim drops spaces at the ends only. The two spaces between the kinds are part of the
        // expected text.
        assertEquals("圆桌  密室", list.findViewById<TextView>(R.id.iss_box_tag).text.toString().trim())
    }

    @Test
    fun theScheduleOfTheStoreShowsATimeToChoose() {
        backend.login("13800000074")
        val slot = openSchedule("101")()!!.findViewById<RecyclerView>(R.id.iss_rv).getChildAt(0)
        // Only the hint is checked, since no time has been chosen yet.
        assertEquals("选择时间", slot.findViewById<TextView>(R.id.isi_time).hint.toString())
    }

    @Test
    fun aStoreClosingAfterMidnightOffersItsTimesFromOpeningOnALaterDay() {
        backend.login("13800000075")
        // store 102 opens at 12:00 and closes at 02:00
        val schedule = openSchedule("102")
        val slot = { schedule()?.findViewById<RecyclerView>(R.id.iss_rv)?.getChildAt(0) }
        // Selecting tab 1 can rebind the schedule, so the slot is fetched again through the lambda
        // afterwards.
        schedule()!!.findViewById<TabLayout>(R.id.iss_tab).getTabAt(1)!!.view.tap()
        slot()!!.tap()
        val shown = ShadowDialog.getLatestDialog().window!!.decorView
        // For a store open from 12:00 to 02:00, the tap on this tab must bring up the start-time
        // picker rather than the closing notice.
        assertFalse("not the closing notice", shown.showsText("马上就要结束营业了"))
        assertTrue(shown.showsText("选择开局时间"))
        pickOnWheel("12:00")
        // Picking 12:00 must set the slot text to a range that begins at that time.
        assertTrue(slot()!!.findViewById<TextView>(R.id.isi_time).text.startsWith("12:00~"))
    }
}
