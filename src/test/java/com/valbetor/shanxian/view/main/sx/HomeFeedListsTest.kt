/*
 * Checks the home feed's lists in MainActivity under Robolectric. The feed is reached through the
 * recommend page's RecyclerView, whose SxHomeAdapter data gives each section's view type. A
 * section is found by its type, scrolled to, and its inner list or card is checked for laid-out
 * rows with a real size. The scripts tab is reached by setting the home pager to item 2, and then
 * its category list and its beginner filter are checked.
 */
package com.valbetor.shanxian.view.main.sx

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentSxScriptBinding
import com.valbetor.shanxian.databinding.FragmentSxV2Binding
import com.valbetor.shanxian.model.SaveUserInfoParams
import com.valbetor.shanxian.resource.databinding.LayoutRvBinding
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.pickOnWheel
import com.valbetor.shanxian.testing.showsText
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class HomeFeedListsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * MainActivity on its default tab, set up to resumed.
     */
    private fun home(): MainActivity = Robolectric.buildActivity(
        MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
    ).setup().get()

    /** The home tab's page of the given class, once its view exists (the pages sit in the activity's fragment manager). */
    private inline fun <reified T : com.valbetor.core.base.BaseFragment<*>> MainActivity.page(): T {
        // The page is used only once its view exists; before that its viewBinding is not read.
        waitUntil { supportFragmentManager.fragments.any { it is T && it.view != null } }
        return supportFragmentManager.fragments.first { it is T } as T
    }

    /** A laid-out row of the list: on screen with a height. */
    private fun RecyclerView.showsARow() = childCount > 0 && getChildAt(0).isShown && getChildAt(0).height > 0

    /** The home feed's section of the given view type, scrolled to and laid out. */
    private fun RecyclerView.section(viewType: Int): View {
        // The wait covers sections arriving after the list is first shown. scrollToPosition alone
        // does not create the holder, so the second wait covers the layout pass.
        val adapter = adapter as SxHomeAdapter
        waitUntil { adapter.data.any { it.viewType == viewType } }
        val position = adapter.data.indexOfFirst { it.viewType == viewType }
        scrollToPosition(position)
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theHomeFeedLaysOutItsMenuPeopleToMeetRankingAndCouponCard() {
        // A second user with a name, so the people-to-meet section has someone to list; the first
        // user then signs in to view the feed.
        backend.login("13800000082")
        runBlocking { UserNet.saveUserInfo(SaveUserInfoParams(name = "小雨")) }
        backend.login("13800000081")
        val list = (home().page<SxFragmentRecommend>().viewBinding as LayoutRvBinding).rv
        // Each section's view type paired with the id of the list inside it that must show a row.
        listOf(
            R.layout.item_home_menu to R.id.ihm_rv,
            R.layout.item_home_match to R.id.ihm_rv,
            R.layout.item_home_leaderboard to R.id.ihl_rv
        ).forEach { (viewType, rows) ->
            val rv = list.section(viewType).findViewById<RecyclerView>(rows)
            waitUntil(tickMs = 50) { rv.showsARow() }
        }
        // The coupon card is checked by its own views and not by a list.
        val card = list.section(R.layout.item_home_coupon)
        waitUntil(tickMs = 50) { card.findViewById<View>(R.id.ici_receive)?.isShown == true }
        // Each of the name, value and receive views must have been measured to a non-zero height.
        listOf(R.id.ici_name, R.id.ici_value, R.id.ici_receive)
            .forEach { assertTrue(card.findViewById<View>(it).height > 0) }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun eachRankingRowShowsItsNameAndScoreInsideTheRow() {
        backend.login("13800000084")
        val list = (home().page<SxFragmentRecommend>().viewBinding as LayoutRvBinding).rv
        val boards = list.section(R.layout.item_home_leaderboard).findViewById<RecyclerView>(R.id.ihl_rv)
        waitUntil(tickMs = 50) { boards.showsARow() }
        val card = boards.getChildAt(0) as ViewGroup
        assertEquals(4, card.childCount) // the title and three rows
        for (row in (1..3).map { card.getChildAt(it) }) {
            for (text in listOf(R.id.lbi_name, R.id.lbi_score).map { row.findViewById<TextView>(it) }) {
                // Each text must be non-empty, sized and lie wholly inside its row; a value
                // clipped past the row's right or bottom edge fails.
                assertTrue(text.text.isNotEmpty() && text.width > 0 && text.height > 0 && text.left >= 0 &&
                    text.top >= 0 && text.right <= row.width && text.bottom <= row.height)
            }
        }
    }

    @Test
    fun theScriptsTabShowsTheScriptsOfACategory() {
        backend.login("13800000083")
        val activity = home()
        (activity.page<SxFragmentV2>().viewBinding as FragmentSxV2Binding).fsVp.currentItem = 2
        // Item 2 of the home pager holds the scripts page; its category list is homeLv's rv.
        val list = (activity.page<SxFragmentScript>().viewBinding as FragmentSxScriptBinding).homeLv.rv

        waitUntil(tickMs = 50) {
            // The first category's inner script list must show a laid-out row.
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.item_sx_rv)?.showsARow() == true
        }
    }

    @Test
    fun theScriptsTabEndsItsLastPageAndFilteredToBeginnersShowsNoOldRows() {
        backend.login("13800000292")
        val activity = home()
        (activity.page<SxFragmentV2>().viewBinding as FragmentSxV2Binding).fsVp.currentItem = 2
        val page = activity.page<SxFragmentScript>()
        // The same scripts page as the previous test; this one first scrolls to the end and then
        // filters.
        val list = (page.viewBinding as FragmentSxScriptBinding).homeLv.rv

        // 8 categories come in pages of 4: the third, empty page ends the list
        waitUntil(tickMs = 50) { list.scrollToPosition(list.adapter!!.itemCount - 1); list.showsText("没有更多了") }
        (page.viewBinding as FragmentSxScriptBinding).fscSt.imsDiff.tap()
        // pickOnWheel selects the beginner entry in the difficulty wheel opened by imsDiff.
        pickOnWheel("新手")
        // After filtering, the list must have no rows at all and the page must show the
        // empty-content text.
        waitUntil(tickMs = 50) { list.childCount == 0 && page.requireView().showsText("暂无内容") }
    }
}
