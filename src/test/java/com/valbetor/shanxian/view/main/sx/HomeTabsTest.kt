/*
 * Drives the home page's team and store tabs and Mine's favourite-store page through Robolectric,
 * against the backend that BackendRule provides. Each test logs in before any screen is built.
 * homeTabList builds MainActivity, waits for its four tabs and selects one. It then returns the
 * activity together with the list of the fragment that holds that tab, once the list's first row
 * is shown. mineFavouriteStores opens the favourite-store destination and moves its pager to the
 * second page. Tests check both the screen and the server's store tables, so every step waits with
 * waitUntil for loads to answer instead of asserting at once.
 */
package com.valbetor.shanxian.view.main.sx

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.valbetor.core.provider.Provider
import com.valbetor.core.view.NavActivity
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.CacheLocationBean
import com.valbetor.shanxian.resource.filter.DropDownMenu
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.shownTexts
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

/** The home page's 组局 and 门店 tabs and the favourite stores under Mine. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    /**
     * JUnit builds a new test instance, and so a new BackendRule, for each test method.
     */
    @get:Rule
    val backend = BackendRule()

    /** The list of the home tab at position, once it shows a row. */
    private fun homeTabList(tab: Int): Pair<MainActivity, RecyclerView> {
        // setup() runs the activity through create, start, resume and visible, so its views exist
        // before any lookup.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
            .setup().get()
        // Selecting before all four tabs exist would make getTabAt return null and the !! throw.
        waitUntil { main.findViewById<TabLayout>(R.id.fs_tab)?.tabCount == 4 }
        main.findViewById<TabLayout>(R.id.fs_tab).getTabAt(tab)!!.select()
        // Only position 1 maps to SxFragmentOrganize; every other position, including 3 used
        // below, is searched as SxFragmentNearby.
        val page = if (tab == 1) SxFragmentOrganize::class.java else SxFragmentNearby::class.java
        // This is a lambda rather than a value because the fragment and its view may not exist
        // yet; each call searches the fragment manager afresh.
        val list = { main.supportFragmentManager.fragments.firstOrNull { page.isInstance(it) }?.view?.findViewById<RecyclerView>(R.id.rv) }
        // Waits until a first row is bound and shown, so callers can read getChildAt(0) directly.
        waitUntil(tickMs = 50) { list()?.getChildAt(0)?.isShown == true }
        return main to list()!!
    }

    /**
     * Opens the mine graph at the favourite-store destination with no arguments, then switches its
     * ViewPager2 to index 1, the page whose ims_title rows the tests read.
     */
    private fun mineFavouriteStores(): NavActivity {
        val intent = NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.mine_navigation, R.id.fragment_mine_store, null)
        return Robolectric.buildActivity(NavActivity::class.java, intent).setup().get().also {
            it.findViewById<ViewPager2>(R.id.fms_vp).currentItem = 1
        }
    }

    @Test
    fun theTeamsTabShowsTheAdsAndTheCouponAdOpensTheCouponCentreAndAnOpenTeamOpensItAndFilteredToTodayShowsNone() {
        // The first user starts the team and a second user then views it, so the list shows
        // someone else's open team.
        backend.login("13800000301")
        startTeam() // tomorrow at 15:00
        backend.login("13800000302")
        Provider.cacheLocation = CacheLocationBean(city = "杭州市", cityCode = "330100")
        val (main, list) = homeTabList(1)
        // the city's ads (AD001) head the list
        val ads = { ((main.supportFragmentManager.fragments.first { it is SxFragmentOrganize }.view as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) }
        waitUntil(tickMs = 50) { ads() is AppBarLayout }
        // the coupon ad (杭州领券中心) names no coupon: it opens the coupon centre
        fun descendants(v: View): List<View> = listOf(v) + (v as? ViewGroup)?.children?.flatMap { descendants(it) }.orEmpty()
        waitUntil(tickMs = 50) { descendants(ads()).any { it is ViewPager } }
        val banner = descendants(ads()).filterIsInstance<ViewPager>().single()
        // Makes each banner page current in turn and clicks every clickable descendant, collecting
        // the activity each click started; clicks that start nothing drop out through mapNotNull.
        val couponPages = (0 until banner.adapter!!.count).flatMap { page ->
            banner.currentItem = page
            descendants(banner).filter { it.hasOnClickListeners() }.mapNotNull { it.performClick(); shadowOf(main).nextStartedActivity }
        }.filter { it.getIntExtra("NAV_ID", 0) == R.navigation.coupon_navigation }.distinctBy { it.getIntExtra("DESTINATION_ID", 0) }
        // Only coupon-graph intents are kept, de-duplicated by destination, so exactly one
        // distinct coupon destination, the coupon centre, must be reached.
        assertEquals(listOf(R.id.fragment_coupons_center), couponPages.map { it.getIntExtra("DESTINATION_ID", 0) })
        assertEquals("雾港来信", list.getChildAt(0).findViewById<TextView>(R.id.is_name).text.toString())
        list.getChildAt(0).tap()
        // nextStartedActivity also takes the intent off the shadow's queue.
        assertEquals(NavActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // Walks up the parents from the list to the enclosing DropDownMenu, which holds the filter
        // controls.
        val page = generateSequence(list as View) { it.parent as? View }.first { it is DropDownMenu }
        ArrayList<View>().also { page.findViewsWithText(it, "筛选", View.FIND_VIEWS_WITH_TEXT) }.single().tap()
        // Text matching is by substring, so several views may carry the day label; the CheckBox
        // predicate picks the one option.
        ArrayList<View>().also { page.findViewsWithText(it, "今天·", View.FIND_VIEWS_WITH_TEXT) }.single { it is CheckBox }.tap()
        page.findViewById<View>(R.id.lsf_ok).tap()
        // The team starts tomorrow, so filtering to today must empty the list and show the empty
        // text in the menu's parent.
        waitUntil(tickMs = 50) { list.childCount == 0 && (page.parent as View).showsText("暂无内容") }
    }

    @Test
    fun aStoreFavouritedOnTheStoresTabIsAmongMineFavouriteStores() {
        backend.login("13800000303")
        // Position 3 is read as an SxFragmentNearby list by homeTabList.
        val row = homeTabList(3).second.getChildAt(0)
        val name = row.findViewById<TextView>(R.id.ihs_title).text.toString()
        val heart = row.findViewById<CheckBox>(R.id.ihs_collected)
        heart.tap()
        // The heart being enabled again is what the wait takes as the favourite request having
        // answered.
        waitUntil(tickMs = 50) { heart.isEnabled }
        assertTrue(heart.isChecked)

        val stores = mineFavouriteStores()
        waitUntil(tickMs = 50) { stores.window.decorView.shownTexts(R.id.ims_title).isNotEmpty() }
        // Exactly the one name is expected, so the new user must start with no favourites.
        assertEquals(listOf(name), stores.window.decorView.shownTexts(R.id.ims_title))
    }

    @Test
    fun aStoreUnfavouritedUnderMineLeavesTheListAndTheServer() {
        backend.login("13800000304")
        // Favourites store 101 through the network layer before any screen exists, so the list
        // must load it from the server.
        runBlocking { UserNet.collectShopOrPlay("101", 1, true) }
        val stores = mineFavouriteStores()
        waitUntil(tickMs = 50) { stores.window.decorView.shownTexts(R.id.ims_title) == listOf("迷雾侦探社(西湖店)") }
        // Searches depth-first for a shown RecyclerView with id rv; pages the pager keeps off
        // screen may hold lists with the same id but fail isShown.
        val list = stores.findViewById<ViewPager2>(R.id.fms_vp).let { vp ->
            fun find(v: View): RecyclerView? = (v as? RecyclerView)?.takeIf { it.id == R.id.rv && it.isShown }
                ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
            find(vp)!!
        }
        list.getChildAt(0).findViewById<View>(R.id.ims_collected).tap()
        // Both the row's removal and an empty collections table are required; a removal shown only
        // on screen keeps the wait going.
        waitUntil(tickMs = 50) { list.childCount == 0 && backend.server.store().find("collections") { true }.isEmpty() }
    }
}
