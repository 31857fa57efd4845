package com.valbetor.shanxian.view.main.sx

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valbetor.core.view.NavActivity
import com.valbetor.core.view.SxWebActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentSxScriptBinding
import com.valbetor.shanxian.databinding.FragmentSxV2Binding
import com.valbetor.shanxian.map.view.SelectCityActivity
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import com.valbetor.shanxian.view.main.MainActivity
import com.zhpan.bannerview.BannerViewPager
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Lists whose answer comes back empty (jobs 10, 16) and the home feed after a city is picked (job 8). */
@RunWith(RobolectricTestRunner::class)
class EmptyListsAndCityTest {
    @get:Rule
    val backend = BackendRule()

    private fun home(): MainActivity = Robolectric.buildActivity(
        MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
    ).setup().get()

    /** Picks value on the wheel of the picker just opened and confirms it. */
    private fun pick(value: String) {
        val window = ShadowDialog.getLatestDialog().window!!.decorView
        fun View.wheel(): NumberPicker? = this as? NumberPicker ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.wheel() }
        window.wheel()!!.apply { this.value = displayedValues.indexOf(value) }
        val confirm = ArrayList<View>()
        window.findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT)
        confirm.single().tap()
    }

    private fun View.showsText(text: String) =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }

    @Test
    fun pickingACityReloadsTheRecommendTabForThatCity() {
        backend.login("13800000291")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setLocationEnabled(true)
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2775; longitude = 120.1450; time = System.currentTimeMillis() })
        }
        val main = home()
        // the banner's last ad: 杭州's coupon centre (an in-app page), 上海's player call (a web page)
        fun lastAdOpens(): String? {
            val banner = main.findViewById<BannerViewPager<*>>(R.id.ihb_banner) ?: return null
            banner.setCurrentItem(2, false)
            val pager = banner.getChildAt(0) as ViewPager2
            (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView?.tap() ?: return null
            return shadowOf(main).nextStartedActivity?.component?.className
        }
        waitUntil(tickMs = 50) { lastAdOpens() == NavActivity::class.java.name }

        main.findViewById<TextView>(R.id.fs_address).tap()
        val request = shadowOf(main).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectCityActivity::class.java, request.intent).setup().get()
        val cities = picker.findViewById<RecyclerView>(R.id.map_rv)
        waitUntil { cities.childCount == 4 }
        cities.children.first { it.findViewById<TextView>(R.id.map_item_title).text.toString() == "上海市" }.performClick()
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        waitUntil(tickMs = 50) { lastAdOpens() == SxWebActivity::class.java.name }
    }

    @Test
    fun theHomeScriptsTabEndsItsLastPageAndFilteredToBeginnersShowsNoOldRows() {
        backend.login("13800000292")
        val activity = home()
        waitUntil { activity.supportFragmentManager.fragments.any { it is SxFragmentV2 && it.view != null } }
        ((activity.supportFragmentManager.fragments.first { it is SxFragmentV2 } as SxFragmentV2).viewBinding as FragmentSxV2Binding).fsVp.currentItem = 2
        waitUntil { activity.supportFragmentManager.fragments.any { it is SxFragmentScript && it.view != null } }
        val page = activity.supportFragmentManager.fragments.first { it is SxFragmentScript } as SxFragmentScript
        val list = (page.viewBinding as FragmentSxScriptBinding).homeLv.rv

        // 8 categories come in pages of 4: the third, empty page ends the list
        waitUntil(tickMs = 50) { list.scrollToPosition(list.adapter!!.itemCount - 1); list.showsText("没有更多了") }
        (page.viewBinding as FragmentSxScriptBinding).fscSt.imsDiff.tap()
        pick("新手")
        waitUntil(tickMs = 50) { list.childCount == 0 && page.requireView().showsText("暂无内容") }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun aStoresScriptLibraryFilteredToADifficultyNoneOfItsScriptsHasShowsNoRows() {
        backend.login("13800000293")
        val store = Robolectric.buildActivity(NavActivity::class.java, NavActivity.startIntent(
            RuntimeEnvironment.getApplication(), R.navigation.nav_shop, R.id.fragment_store_detail, bundleOf("shopId" to "102"))
        ).setup().get()
        waitUntil(tickMs = 50) { store.findViewById<View>(R.id.iso_more)?.isShown == true }
        store.findViewById<View>(R.id.iso_more).tap()
        val library = Robolectric.buildActivity(NavActivity::class.java, shadowOf(store).nextStartedActivity).setup().get()
        val rv = library.findViewById<View>(R.id.fsl_lv).findViewById<RecyclerView>(R.id.rv)
        waitUntil(tickMs = 50) { rv.getChildAt(0)?.isShown == true }

        library.findViewById<View>(R.id.ims_diff).tap()
        pick("新手")
        waitUntil(tickMs = 50) { rv.childCount == 0 && library.window.decorView.showsText("暂无内容") }
    }
}
