package com.valbetor.shanxian.view.main.sx

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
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
import java.time.Duration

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
        val list = activity.supportFragmentManager.fragments.filterIsInstance<SxFragmentRecommend>().first().viewBinding.rv
        val sections = (list.adapter as SxHomeAdapter).data
        waitUntil { sections.any { it.viewType == R.layout.item_home_coupon } }
        list.scrollToPosition(sections.indexOfFirst { it.viewType == R.layout.item_home_coupon })
        waitUntil { activity.findViewById<BannerViewPager<*>>(R.id.ihc_banner) != null }
        val pager = activity.findViewById<BannerViewPager<*>>(R.id.ihc_banner).getChildAt(0) as ViewPager2
        fun shown(): String? = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)
            ?.itemView?.findViewById<TextView>(R.id.ici_value)?.text?.toString()

        // the seed's coupons on sale, in its order, then round again
        listOf("39.9元抵50.0元券", "69.0元抵100.0元券", "0.0元抵30.0元券", "59.0元抵80.0元券", "39.9元抵50.0元券")
            .forEachIndexed { index, page ->
                if (index > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
                waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); shown() == page }
            }
    }
}
