/*
 * Checks the home page's city: first as the device location gives it, then as picked on
 * SelectCityActivity. It also checks that the store and recommend tabs reload for the picked city.
 * locatedHome logs a user in, grants fine location and sets a fixed GPS fix on the shadow
 * LocationManager, all before MainActivity is built. pickCity follows the result by hand: it takes
 * the intent started for a result from MainActivity's shadow, builds the picker from it, clicks a
 * city row, and hands the picker's result code and intent back through receiveResult. waitUntil
 * with a tickMs value also moves the looper clock on, so delayed posts and the banner run.
 */
package com.valbetor.shanxian.map.view

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.valbetor.core.view.NavActivity
import com.valbetor.core.view.SxWebActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import com.valbetor.shanxian.view.main.MainActivity
import com.valbetor.shanxian.view.main.sx.SxFragmentNearby
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The city of the home page: located through the device's LocationManager, or picked on SelectCityActivity. */
@RunWith(RobolectricTestRunner::class)
class SelectCityActivityTest {
    @get:Rule
    val backend = BackendRule()

    /** The home page of a signed-in user whose device is located in 杭州. */
    private fun locatedHome(tel: String): MainActivity {
        backend.login(tel)
        val app = RuntimeEnvironment.getApplication()
        // Permission, provider and location are all set before MainActivity is built, so they are
        // in place when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setLocationEnabled(true)
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            // The fix is stamped with the current time. The tests expect this point to show as 杭州.
            simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 30.2775
                longitude = 120.1450
                time = System.currentTimeMillis()
            })
        }
        return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
    }

    /** Opens the picker from the home page's city, picks city there and hands the result back. */
    private fun pickCity(main: MainActivity, city: String, checkPicker: (SelectCityActivity) -> Unit = {}) {
        main.findViewById<TextView>(R.id.fs_address).tap()
        // The captured request is used twice: its intent builds the picker, and it matches the
        // result that is delivered back.
        val request = shadowOf(main).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectCityActivity::class.java, request.intent).setup().get()
        checkPicker(picker)
        val cities = picker.findViewById<RecyclerView>(R.id.map_rv)
        // The wait needs exactly four rows. Any other count keeps waiting until it times out.
        waitUntil { cities.childCount == 4 }
        cities.children.first { it.findViewById<TextView>(R.id.map_item_title).text.toString() == city }.performClick()
        // Clicking a city is expected to finish the picker at once with its result set.
        assertEquals(true, picker.isFinishing)
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    @Test
    fun theHomeShowsTheLocatedCityThenTheCityPickedOnThePickerWhoseStoresItsTabsLoad() {
        val main = locatedHome("13800000041")
        // The home page shows the located city as 杭州, while the picker's header shows it as 杭州市.
        waitUntil { main.findViewById<TextView>(R.id.fs_address)?.text?.toString() == "杭州" }

        // checkPicker runs once the picker is built, before its city rows are awaited.
        pickCity(main, "成都市") { assertEquals("当前定位：杭州市", it.findViewById<TextView>(R.id.map_header).text.toString()) }
        waitUntil { main.findViewById<TextView>(R.id.fs_address).text.toString() == "成都市" }
        // the store tab then loads the picked city's stores
        main.findViewById<TabLayout>(R.id.fs_tab).getTabAt(3)!!.select()
        // This is a lambda because the fragment and its list exist only after the tab has been
        // selected, so each round looks them up again.
        val stores = { main.supportFragmentManager.fragments.filterIsInstance<SxFragmentNearby>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv) }
        // tickMs of 50 moves the clock on each round so that the tab's delayed work can run.
        waitUntil(tickMs = 50) { stores()?.getChildAt(0)?.isShown == true }
        // The first store listed is expected to be the one for 成都市.
        assertEquals("欢乐桌游剧本吧(锦江店)", stores()!!.getChildAt(0).findViewById<TextView>(R.id.ihs_title).text.toString())
    }

    @Test
    fun pickingACityReloadsTheRecommendTabForThatCity() {
        val main = locatedHome("13800000291")
        // the banner's last ad: 杭州's coupon centre (an in-app page), 上海's player call (a web page)
        fun lastAdOpens(): String? {
            // Returning null while the banner is missing makes waitUntil try again.
            val banner = main.findViewById<BannerViewPager<*>>(R.id.ihb_banner) ?: return null
            // Page 2 is the last ad, and it is shown without a smooth scroll.
            banner.setCurrentItem(2, false)
            val pager = banner.getChildAt(0) as ViewPager2
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView?.tap() ?: return null
            return shadowOf(main).nextStartedActivity?.component?.className
        }
        // For 杭州, the last ad opens an in-app NavActivity page.
        waitUntil(tickMs = 50) { lastAdOpens() == NavActivity::class.java.name }

        pickCity(main, "上海市")
        // After 上海市 is picked, the reloaded banner's last ad opens SxWebActivity instead.
        waitUntil(tickMs = 50) { lastAdOpens() == SxWebActivity::class.java.name }
    }
}
