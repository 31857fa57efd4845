/*
 * Runs two flows against the test backend. One re-sorts a tag's related-scripts list by publish
 * time and opens a row. The other picks a store on the publish page and checks that the choice
 * comes back to it. Both read rows through the shown helper, which only sees laid-out, visible
 * children, so each check is wrapped in a wait until the expected text appears.
 */
package com.valbetor.shanxian.view.script

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.openNav
import com.valbetor.shanxian.testing.pickOnWheel
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Scripts related to a tag and the store picked for a new game. */
@RunWith(RobolectricTestRunner::class)
class RelatedAndStorePickTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Collects the text of the given view id from each visible child and drops rows without that
     * view, so the result follows on-screen order and covers only what is laid out now.
     */
    private fun RecyclerView.shown(id: Int) = children.filter { it.isShown }.mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }.toList()

    @Test
    fun theScriptsOfATagSortedByPublishTimeShowTheNewestFirstAndOpenItsDetail() {
        backend.login("13800000305")
        val related = openNav(R.navigation.ranking_navigation, R.id.fragment_related, bundleOf("tagName" to "情感", "tagId" to 1L))
        val list = related.findViewById<View>(R.id.flv2_lv).findViewById<RecyclerView>(R.id.rv)
        // The first visible name confirms that the default order has loaded before the sort
        // changes.
        waitUntil(tickMs = 50) { list.shown(R.id.is_name).firstOrNull() == "雾港来信" }

        related.findViewById<View>(R.id.flv2_address).tap()
        // The wheel choice must do two things: reorder the list, checked through the new first
        // row, and relabel the sort control.
        pickOnWheel("发布时间")
        waitUntil(tickMs = 50) { list.shown(R.id.is_name).firstOrNull() == "长安夜行录" }
        assertEquals("发布时间", related.findViewById<TextView>(R.id.flv2_address).text.toString())
        list.getChildAt(0).tap()
        // Tapping the row starts another NavActivity, and only its class is checked, not the
        // destination it carries.
        assertEquals(NavActivity::class.java.name, shadowOf(related).nextStartedActivity.component?.className)
    }

    @Test
    fun theStoreChosenAmongThoseOfferingTheScriptComesBackToThePublishPage() {
        backend.login("13800000306")
        val publish = openNav(R.navigation.organize_navigation, R.id.fragment_publish_organize_v2, bundleOf("playId" to "201"))
        waitUntil(tickMs = 50) { publish.findViewById<View>(R.id.fop_script)?.isShown == true }
        publish.findViewById<View>(R.id.fop_check_store).tap()

        // This is a lambda because the picker's list appears only after the tap and must be looked
        // up again on each poll.
        val stores = { publish.findViewById<View>(R.id.pos_lv)?.findViewById<RecyclerView>(R.id.rv) }
        // The rows are compared as a set, so the store list's order does not matter, but an extra
        // or missing store still fails.
        waitUntil(tickMs = 50) { stores()?.shown(R.id.ihs_title)?.toSet() == setOf("迷雾侦探社(西湖店)", "山海阁推理馆(徐汇店)") }
        // first throws if no visible row carries that title, which fails the test.
        stores()!!.children.first { it.findViewById<TextView>(R.id.ihs_title).text == "山海阁推理馆(徐汇店)" }
            .findViewById<View>(R.id.ipcs_check).tap()
        // The store name view is awaited because it only shows once a store has been chosen.
        waitUntil(tickMs = 50) { publish.findViewById<TextView>(R.id.fop_store_name)?.isShown == true }
        assertEquals("山海阁推理馆(徐汇店)", publish.findViewById<TextView>(R.id.fop_store_name).text.toString())
    }
}
