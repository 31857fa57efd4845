package com.valbetor.shanxian.map.view

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.waitUntil
import com.valbetor.shanxian.view.main.MainActivity
import com.valbetor.shanxian.view.main.sx.SxFragmentNearby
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

    @Test
    fun theHomeShowsTheLocatedCityThenTheCityPickedOnThePickerWhoseStoresItsTabsLoad() {
        backend.login("13800000041")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setLocationEnabled(true)
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 30.2775
                longitude = 120.1450
                time = System.currentTimeMillis()
            })
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        waitUntil { main.findViewById<TextView>(R.id.fs_address)?.text?.toString() == "杭州" }

        main.findViewById<TextView>(R.id.fs_address).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectCityActivity::class.java, request.intent).setup().get()
        assertEquals("当前定位：杭州市", picker.findViewById<TextView>(R.id.map_header).text.toString())
        val cities = picker.findViewById<RecyclerView>(R.id.map_rv)
        waitUntil { cities.childCount == 4 }
        cities.children.first { it.findViewById<TextView>(R.id.map_item_title).text.toString() == "成都市" }.performClick()

        assertEquals(true, picker.isFinishing)
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitUntil { main.findViewById<TextView>(R.id.fs_address).text.toString() == "成都市" }
        // the store tab then loads the picked city's stores
        main.findViewById<TabLayout>(R.id.fs_tab).getTabAt(3)!!.select()
        val stores = { main.supportFragmentManager.fragments.filterIsInstance<SxFragmentNearby>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv) }
        waitUntil(tickMs = 50) { stores()?.getChildAt(0)?.isShown == true }
        assertEquals("欢乐桌游剧本吧(锦江店)", stores()!!.getChildAt(0).findViewById<TextView>(R.id.ihs_title).text.toString())
    }
}
