/*
 * Drives the coupon screens inside NavActivity under Robolectric, checking each flow both on
 * screen and in the backend server's store. Every test first logs in through the backend rule,
 * then opens a destination of the coupon navigation graph with an argument bundle and taps views
 * until an expected text, page or stored row appears. The helpers share one way of reading lists:
 * only rows that are laid out and shown count, and text is read by view id. The detail page counts
 * as loaded once a row carrying the store name exists. The claim and buy flows are then confirmed
 * through the userCoupons and orders tables.
 */
package com.valbetor.shanxian.view.coupon

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.valbetor.core.view.NavActivity
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import com.zero.pay.ChoosePayment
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

@RunWith(RobolectricTestRunner::class)
class CouponPagesTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * setup() takes the activity through create, start and resume, so the returned activity
     * already has its views inflated and its start destination shown.
     */
    private fun open(destination: Int, args: Bundle): NavActivity {
        val intent = NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.coupon_navigation, destination, args)
        return Robolectric.buildActivity(NavActivity::class.java, intent).setup().get()
    }

    /**
     * Only the attached children are visited, so childCount is the number of rows laid out, not
     * the adapter's item count, and hidden rows are dropped; an empty result means nothing is
     * bound yet.
     */
    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }.filter { it.isShown }

    /**
     * Gives null when the row has no such TextView, which lets callers pick the row of one kind
     * with firstNotNullOfOrNull.
     */
    private fun View.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()

    /** The detail page's list, once its coupon row is laid out: the name of the coupon's store on it. */
    private fun detailStore(activity: NavActivity): String? {
        // Null while the detail fragment's list is not inflated, so callers can use a non-null
        // store name as the sign that the page finished loading.
        val rv = activity.findViewById<View>(R.id.fcd_lv)?.findViewById<RecyclerView>(com.valbetor.core.R.id.rv) ?: return null
        return rv.rows().firstNotNullOfOrNull { it.text(R.id.icd_store) }
    }

    /**
     * The centre list and the detail page share one activity: after the tap, detailStore is read
     * from the same activity, so the detail page opens as a navigation step, not as a new
     * activity.
     */
    @Test
    fun theCouponCentreListsTheCouponsAndATapOpensTheCouponsDetail() {
        backend.login("13800000301")
        val centre = open(R.id.fragment_coupons_center, Bundle())
        val rv = centre.findViewById<RecyclerView>(com.valbetor.core.R.id.rv)
        waitUntil(tickMs = 50) { rv.rows().isNotEmpty() }
        val first = rv.rows().first()
        // The first row's coupon name and its buy label are compared together, so a wrong order or
        // a wrong label fails with both values shown.
        assertEquals(listOf("迷雾侦探社 50元代金券", "立即购买"), listOf(first.text(R.id.icc_name), first.text(R.id.icc_buy)))

        first.tap()
        waitUntil(tickMs = 50) { detailStore(centre) == "迷雾侦探社(西湖店)" }
    }

    /**
     * A free coupon takes two taps on the same button: the first claims it and relabels the
     * button, the second leaves for the store page in a new activity.
     */
    @Test
    fun aFreeCouponIsClaimedOnItsDetailPageAndUseNowOpensItsStore() {
        val me = backend.login("13800000302")
        val detail = open(R.id.fragment_coupons_detail, bundleOf("couponId" to "303", "shopId" to "102"))
        val buy = detail.findViewById<TextView>(R.id.fcd_buy)
        // Both conditions are needed: the button may be shown before the coupon's data arrives,
        // and a tap before that would act on an empty page.
        waitUntil(tickMs = 50) { buy.isShown && detailStore(detail) != null }

        buy.tap()
        // The new label together with the re-enabled button marks the claim request as finished,
        // so the store is read only after it.
        waitUntil(tickMs = 50) { buy.text.toString() == "立即使用" && buy.isEnabled }
        // single() fails when this user holds no coupon or more than one, so the claim must add
        // exactly one row.
        val held = backend.server.store().find("userCoupons") { it.get("userId").asLong == me.id }.single()
        assertEquals(303, held.get("couponId").asInt)

        buy.tap()
        // Read without waiting, so the store page's start must happen within the tap itself; its
        // destination and shopId travel as the DESTINATION_ID and ARGS extras.
        val store = shadowOf(detail).nextStartedActivity
        assertEquals(R.id.fragment_store_detail, store.getIntExtra("DESTINATION_ID", 0))
        assertEquals("102", store.getBundleExtra("ARGS")?.getString("shopId"))
    }

    @Test
    fun buyingACouponPlacesAnUnpaidOrderAndOpensThePayPageWithItsAmount() {
        val me = backend.login("13800000303")
        val detail = open(R.id.fragment_coupons_detail, bundleOf("couponId" to "301", "shopId" to "101"))
        waitUntil(tickMs = 50) { detail.findViewById<View>(R.id.fcd_buy).isShown && detailStore(detail) != null }
        detail.findViewById<View>(R.id.fcd_buy).tap()
        // The buy tap shows the purchase layout (the lcb_ views); its total price shows up once
        // the coupon's price is loaded.
        waitUntil(tickMs = 50) { detail.findViewById<TextView>(R.id.lcb_total_price)?.text?.toString() == "￥39.9" }

        detail.findViewById<View>(R.id.lcb_pay).tap()
        waitUntil(tickMs = 50) { shadowOf(detail).peekNextStartedActivity() != null }
        // The pay page is built from the intent the detail page started, so it gets the same
        // destination and arguments a real start would give it.
        val pay = Robolectric.buildActivity(NavActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        waitUntil(tickMs = 50) { pay.findViewById<TextView>(R.id.opw_money)?.text?.toString() == "￥39.9" }
        val order = backend.server.store().find("orders") { it.get("userId").asLong == me.id }.single()
        // The order must be stored with state 1 and with coupon 301, the one opened on the detail
        // page.
        assertEquals(listOf(1, 301), listOf(order.get("state").asInt, order.get("couponId").asInt))
    }

    @Test
    fun theBuyPagesPaymentChoiceIsRestoredWhenThePageIsRecreated() {
        backend.login("13800000304")
        val intent = NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.coupon_navigation,
            R.id.fragment_coupons_detail, bundleOf("couponId" to "301", "shopId" to "101"))
        // The controller is kept, not just the activity, because recreate() is called on it later
        // and page.get() then gives the new instance.
        val page = Robolectric.buildActivity(NavActivity::class.java, intent).setup()
        waitUntil(tickMs = 50) { page.get().findViewById<View>(R.id.fcd_buy).isShown && detailStore(page.get()) != null }
        page.get().findViewById<View>(R.id.fcd_buy).tap()
        waitUntil(tickMs = 50) { page.get().findViewById<View>(R.id.lcb_payment_way)?.isShown == true }
        page.get().findViewById<View>(R.id.lcb_payment_way).tap()
        // The payment chooser is looked up by the tag of its class's simple name; it has to be
        // added before the recreation for the check below to mean anything.
        waitUntil(tickMs = 50) { page.get().supportFragmentManager.findFragmentByTag(ChoosePayment::class.java.simpleName)?.isAdded == true }

        page.recreate()
        // After recreation the fragment manager of the new activity must still hold a
        // ChoosePayment under that tag, restored from the saved state.
        assertTrue(page.get().supportFragmentManager.findFragmentByTag(ChoosePayment::class.java.simpleName) is ChoosePayment)
    }

    @Test
    fun anExpiredCouponShowsUnderItsTabAndOpensItsDetail() {
        val me = backend.login("13800000304")
        // The coupon is claimed through the network call, not the page, and its expiry is then
        // moved one second into the past straight in the store, so the coupon counts as expired
        // when the page loads.
        runBlocking { UserNet.getFreeCoupon("102", "303") }
        backend.server.store().find("userCoupons") { it.get("userId").asLong == me.id }.single()
            .addProperty("expireAt", System.currentTimeMillis() - 1000)

        val mine = open(R.id.fragment_mine_coupon, Bundle())
        val tabs = mine.findViewById<TabLayout>(R.id.fmc_tab)
        waitUntil(tickMs = 50) { tabs.tabCount == 3 }
        // Index 2 is the third of the three tabs the wait above requires.
        tabs.getTabAt(2)!!.view.tap()
        // ViewPager2's FragmentStateAdapter tags each page's fragment "f" plus its item id, which
        // by default is the position, so "f2" is the third tab's page.
        fun expired() = mine.supportFragmentManager.findFragmentByTag("f2")?.view?.findViewById<RecyclerView>(com.valbetor.core.R.id.rv)
        waitUntil(tickMs = 50) { expired()?.rows().orEmpty().isNotEmpty() }
        // Only coupon rows have an ic_name text, so single() skips the list's other rows and fails
        // if more than one coupon is listed.
        val row = expired()!!.rows().single { it.text(R.id.ic_name) != null }
        assertEquals("夜航船 免费体验券", row.text(R.id.ic_name))

        row.tap()
        waitUntil(tickMs = 50) { detailStore(mine) == "夜航船剧本馆(滨江店)" }
    }

    @Test
    fun aCouponsDetailNamesItsStoreAndItsKindsOnTheStoreCardAndShowsItsPhotosWithoutAPlayMark() {
        backend.login("13800000309")
        val detail = open(R.id.fragment_coupons_detail, bundleOf("couponId" to "302", "shopId" to "101"))
        val rv = { detail.findViewById<View>(R.id.fcd_lv)?.findViewById<RecyclerView>(com.valbetor.core.R.id.rv) }
        // More than one item means the list holds rows beyond the coupon itself, so position 1
        // exists to scroll to.
        waitUntil(tickMs = 50) { (rv()?.adapter?.itemCount ?: 0) > 1 }
        // Scrolling brings the store card into the laid-out rows; rows() ignores items the
        // RecyclerView has not attached.
        rv()!!.scrollToPosition(1)
        waitUntil(tickMs = 50) { rv()!!.rows().any { it.text(R.id.ihs_title) != null } }
        assertEquals("迷雾侦探社(西湖店)", rv()!!.rows().firstNotNullOf { it.text(R.id.ihs_title) })
        assertEquals("圆桌密室", rv()!!.rows().firstNotNullOf { it.text(R.id.ihs_type) })

        // the store's two photos follow the cards
        rv()!!.scrollToPosition(3)
        waitUntil(tickMs = 50) { rv()!!.rows().count { it.findViewById<View>(R.id.ii_img) != null } == 2 }
        // mapNotNull keeps only rows that have a play mark view, so this requires exactly two such
        // rows and neither showing its mark.
        assertEquals(listOf(false, false), rv()!!.rows().mapNotNull { it.findViewById<View>(R.id.ii_play)?.isShown })
    }
}
