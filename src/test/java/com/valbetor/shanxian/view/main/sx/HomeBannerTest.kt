/*
 * Checks two parts of MainActivity's home feed. The coupon banner must show the seeded coupons one
 * at a time and wrap round as the main looper's clock is moved on. The menu and team card are
 * compared with fixed entry labels and with a date computed from the test's own calendar.
 */
package com.valbetor.shanxian.view.main.sx

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.startTeam
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import com.valbetor.shanxian.view.main.MainActivity
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class HomeBannerTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun theHomeCouponBannerShowsTheCouponsOneAfterAnother() {
        backend.login("13800000051")
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        ).setup().get()
        // the coupons row comes after the ad banner and the menu: the home list is scrolled to it
        waitUntil { activity.supportFragmentManager.fragments.any { it is SxFragmentRecommend && it.view != null } }
        // The recommend page's list, whose adapter data holds the feed sections by view type.
        val list = activity.supportFragmentManager.fragments.filterIsInstance<SxFragmentRecommend>().first().viewBinding.rv
        val sections = (list.adapter as SxHomeAdapter).data
        waitUntil { sections.any { it.viewType == R.layout.item_home_coupon } }
        // The coupon section lies below the earlier sections, so the list is scrolled to its index
        // before the banner view exists.
        list.scrollToPosition(sections.indexOfFirst { it.viewType == R.layout.item_home_coupon })
        waitUntil { activity.findViewById<BannerViewPager<*>>(R.id.ihc_banner) != null }
        // The BannerViewPager's first child is the ViewPager2 that the test reads.
        val pager = activity.findViewById<BannerViewPager<*>>(R.id.ihc_banner).getChildAt(0) as ViewPager2
        // Reads the value text of the page at currentItem from the pager's inner RecyclerView. It
        // is null while that page is not laid out.
        fun shown(): String? = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)
            ?.itemView?.findViewById<TextView>(R.id.ici_value)?.text?.toString()

        // the seed's coupons on sale, in its order, then round again
        listOf("39.9元抵50.0元券", "69.0元抵100.0元券", "0.0元抵30.0元券", "59.0元抵80.0元券", "39.9元抵50.0元券")
            .forEachIndexed { index, page ->
                if (index > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
                // Each check also idles the looper 50 ms, so the banner can settle on the page
                // after a 3-second step.
                waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); shown() == page }
            }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun theHomeMenuSaysWhatEachEntryOpensAndTheTeamCardShowsTheTeamsTime() {
        backend.login("13800000052")
        startTeam()
        val activity = Robolectric.buildActivity(
            MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        ).setup().get()
        val menu = { activity.findViewById<RecyclerView>(R.id.ihm_rv) }
        // Waits for the fourth menu entry and the team time together.
        waitUntil(tickMs = 50) { menu()?.getChildAt(3)?.isShown == true && activity.findViewById<TextView>(R.id.iho_time)?.isShown == true }
        assertEquals(listOf("剧本库", "附近店铺", "敬请期待", "邀请收益"),
            (0..3).map { menu().getChildAt(it).findViewById<TextView>(R.id.ihi_txt).text.toString() })
        // startTeam's team: tomorrow at 15:00
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        // The weekday character is indexed by DAY_OF_WEEK minus 1, since Sunday is 1 in Calendar.
        // For a Monday, 2 - 1 = 1 picks the second character.
        val day = SimpleDateFormat("MM.dd").format(tomorrow.time) + " 周" + "日一二三四五六"[tomorrow.get(Calendar.DAY_OF_WEEK) - 1]
        // The expected text joins the date, the weekday and 15:00 with a dot.
        assertEquals("$day.15:00", activity.findViewById<TextView>(R.id.iho_time).text.toString())

        menu().getChildAt(0).tap()
        // The first menu entry is expected to switch the fs_vp pager to page 2.
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.fs_vp).currentItem)
    }
}
