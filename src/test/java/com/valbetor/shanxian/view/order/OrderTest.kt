/*
 * Covers team and coupon orders from placement to the detail page. It checks the submit page's
 * total, discounts and count, the detail page's cancel, pay, refund and info lines, and the My
 * Orders tabs. Teams come from startTeam and coupon orders from UserNet.appCreateCouponsOrder.
 * Each test reads its result back from the backend store, mostly through order(), which expects
 * the orders table to hold exactly one row. The helpers submit, openCouponOrder and
 * openNewTeamOrder each build a screen and wait for a text that marks it loaded, so tests can
 * assert at once.
 */
package com.valbetor.shanxian.view.order

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import com.google.gson.JsonObject
import com.google.android.material.tabs.TabLayout
import com.valbetor.core.view.NavActivity
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.JoinTeamParams
import com.valbetor.shanxian.model.PrepayCouponsOrderParams
import com.valbetor.shanxian.repository.OrderRepository
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.openNav
import com.valbetor.shanxian.testing.await
import com.valbetor.shanxian.testing.startTeam
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import com.valbetor.shanxian.vm.OrderVm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OrderTest {
    @get:Rule
    val backend = BackendRule()

    /** The team's order placed with 支付 on the submit page that PublishOrganizeFragmentV2 opens, up to the pay page. */
    private fun submit(created: com.valbetor.shanxian.model.CreateOrganizeResBean): NavActivity {
        val submit = openNav(R.navigation.organize_navigation, R.id.fragment_organize_pay,
            bundleOf("fromPage" to "PublishOrganizeFragmentV2", "createInfo" to created))
        // A total of 168.0 is what the started team costs, and seeing it shows the page has
        // loaded.
        waitUntil(tickMs = 50) { submit.findViewById<TextView>(R.id.fso_combine).text.toString() == "合计：￥168.0" }
        submit.findViewById<View>(R.id.fso_pay).tap()
        // Leaves the pay activity queued; callers either take it with nextStartedActivity or
        // ignore it.
        waitUntil(tickMs = 50) { shadowOf(submit).peekNextStartedActivity() != null }
        return submit
    }

    /**
     * single throws if the orders table holds none or several, so tests that call this place only
     * one order.
     */
    private fun order(): JsonObject = backend.server.store().table("orders").values.single()

    @Test
    fun aTeamOrderPlacedOnTheSubmitPageStaysUnpaidUntilCancelledOnItsDetailPage() {
        backend.login("13800000061")
        val created = startTeam()

        val submit = submit(created)
        assertEquals(NavActivity::class.java.name, shadowOf(submit).nextStartedActivity.component?.className)
        // State 1 with a total of 168 means the order was placed unpaid at full price.
        assertEquals(listOf(1, 168), listOf(order().get("state").asInt, order().get("totalAmount").asInt))
        assertEquals("13800000061", order().get("tel").asString)

        // orderType 1 is used for team orders and 2 for coupon orders in this file; for a team,
        // combineCode is its orderId.
        val detail = openNav(R.navigation.nav_order, R.id.fragment_order_detail,
            bundleOf("orderType" to 1, "combineCode" to created.orderId.toString()))
        waitUntil(tickMs = 50) { detail.findViewById<TextView>(R.id.fod_countdown).text.startsWith("待付款") }
        // Cancelling must finish the page, set the order's state to 5 and mark the team cancelled.
        detail.findViewById<View>(R.id.fod_cancel).tap()
        waitUntil(tickMs = 50) { detail.isFinishing }
        assertEquals(5, order().get("state").asInt)
        val team = backend.server.store().table("teams").values.single()
        assertTrue("the team's only seat was given back", team.get("cancelled").asBoolean)
    }

    @Test
    fun anUnpaidOrderIsPaidFromItsDetailPageWithItsAmount() {
        backend.login("13800000064")
        val created = startTeam()
        submit(created)

        val detail = openNav(R.navigation.nav_order, R.id.fragment_order_detail,
            bundleOf("orderType" to 1, "combineCode" to created.orderId.toString()))
        waitUntil(tickMs = 50) { detail.findViewById<TextView>(R.id.fod_countdown).text.startsWith("待付款") }
        detail.findViewById<View>(R.id.fod_pay).tap()
        // The pay ways are looked up in the detail activity itself, so paying is expected to open
        // in place.
        waitUntil(tickMs = 50) { (detail.findViewById<android.view.ViewGroup>(R.id.opw_pay_group)?.childCount ?: 0) > 0 }
        assertEquals("￥168.0", detail.findViewById<TextView>(R.id.opw_money).text.toString())
    }

    @Test
    fun aRefundOfAnUnpaidOrderIsRefusedAndTheOrderStaysUnpaid() {
        backend.login("13800000062")
        val created = startTeam()

        // Calls the view model directly with the item key "<orderId>-1"; await waits for its
        // answer.
        val answer = OrderVm(OrderRepository()).refundOrders(1, listOf("${created.orderId}-1")).await()
        // Any code other than 200 counts as refused.
        assertNotEquals(200, answer.code)
        assertEquals(1, order().get("state").asInt)
    }

    @Test
    fun joiningATeamFromTheScriptsTeamListOpensTheSubmitPageWithItsPrice() {
        backend.login("13800000063")
        startTeam()
        backend.login("13800000064")

        // The team list for play 201 shows the team the first user started.
        val list = openNav(R.navigation.organize_navigation, R.id.fragment_script_organize, bundleOf("playId" to "201"))
        val rv = list.findViewById<RecyclerView>(com.valbetor.core.R.id.rv)
        waitUntil(tickMs = 50) { rv.childCount > 0 && rv.getChildAt(0).isShown }
        // Tapping the row's boarding button starts the submit page, which is then built from the
        // recorded intent.
        rv.getChildAt(0).findViewById<View>(R.id.iso_boarding).tap()
        waitUntil(tickMs = 50) { shadowOf(list).peekNextStartedActivity() != null }

        val submit = Robolectric.buildActivity(NavActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        waitUntil(tickMs = 50) { submit.findViewById<TextView>(R.id.fso_combine).text.toString() == "合计：￥168.0" }
        // startsWith, because the play info line holds more after the name.
        assertTrue(submit.findViewById<TextView>(R.id.fso_play_info).text.startsWith("雾港来信"))
    }

    @Test
    fun aJoinerUntickingTheBalanceIsShownThePriceWithTheChosenCouponAndTheDiscountBothOffered() {
        backend.login("13800000063")
        val team = startTeam().team!!.id.toString()
        val me = backend.login("13800000064").id!!
        // a member of store 101 (a balance, 8折) holding one of its 50元 coupons
        backend.server.store().insert("storeMembers", JsonObject().apply {
            addProperty("userId", me); addProperty("shopId", 101); addProperty("balance", "500"); addProperty("discount", "8") })
        backend.server.store().insert("userCoupons", JsonObject().apply {
            addProperty("userId", me); addProperty("couponId", 301); addProperty("shopId", 101); addProperty("state", 0)
            // expireAt is 30 days ahead in milliseconds: 30 × 86,400,000.
            addProperty("expireAt", System.currentTimeMillis() + 30 * 86_400_000L) })
        // Joining returns the createInfo that the submit page takes, here with the team list named
        // as fromPage.
        val joined = runBlocking { UserNet.joinTeam(JoinTeamParams(team, emptyList())).data!! }
        val submit = openNav(R.navigation.organize_navigation, R.id.fragment_organize_pay,
            bundleOf("fromPage" to "ScriptOrganizeFragment", "createInfo" to joined))
        val combine = submit.findViewById<TextView>(R.id.fso_combine)
        // Taps the balance toggle and waits until the total view holds a different text object;
        // !== compares identity, so even an equal-reading new text ends the wait.
        fun tapBalance() = combine.text.let { shown -> submit.findViewById<View>(R.id.fso_balance).tap(); waitUntil(tickMs = 50) { combine.text !== shown } }
        waitUntil(tickMs = 50) { combine.text.toString() == "合计：￥168.0" }
        // The balance is ticked and unticked once before any coupon is chosen.
        tapBalance(); tapBalance()
        submit.findViewById<View>(R.id.fso_merchant).tap()
        // The merchant sheet is the latest dialog; the confirm view is found by its text, and its
        // parent's first child is tapped to choose the first offer.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val confirm = ArrayList<View>().also { sheet.findViewsWithText(it, "确定", View.FIND_VIEWS_WITH_TEXT) }.single()
        (confirm.parent as ViewGroup).getChildAt(0).tap()
        confirm.tap()
        // 168 − 50 for the coupon = 118.0.
        waitUntil(tickMs = 50) { combine.text.toString() == "合计：￥118.0" }

        // balance ticked, then unticked: the coupon (-￥50) and the 8折 are both offered again
        tapBalance(); tapBalance()
        // With the balance unticked, both the coupon and the 8折 apply: (168 − 50) × 0.8 = 94.4.
        assertEquals("合计：￥94.4", combine.text.toString())
        submit.findViewById<View>(R.id.fso_pay).tap()
        waitUntil(tickMs = 50) { shadowOf(submit).peekNextStartedActivity() != null }
        // The placed order stores the same 94.4; the 0.001 delta absorbs floating-point error.
        assertEquals(94.4, backend.server.store().find("orders") { it.get("userId").asLong == me }.single().get("totalAmount").asDouble, 0.001)
    }

    @Test
    fun thePlusOnTheSubmitPageCountsOnFromTheShownOne() {
        backend.login("13800000065")
        val submit = openNav(R.navigation.organize_navigation, R.id.fragment_organize_pay,
            bundleOf("fromPage" to "PublishOrganizeFragmentV2", "createInfo" to startTeam()))
        // The label reads x1 before the tap, and afterwards the plain count 2 is expected.
        waitUntil(tickMs = 50) { submit.findViewById<TextView>(R.id.fso_num).text.toString() == "x1" }
        submit.findViewById<View>(R.id.fso_add).tap()
        assertEquals("2", submit.findViewById<TextView>(R.id.fso_num).text.toString())
    }

    @Test
    fun myOrdersShowTheNewestOrderFirstAndTheToPayTabOnlyUnpaidOnes() {
        backend.login("13800000066")
        startTeam()
        val coupon = runBlocking {
            UserNet.appCreateCouponsOrder(PrepayCouponsOrderParams("301", "101", 1, "39.9", 1, "13800000066")).data!!
        }
        runBlocking { UserNet.cancelCouponOrder(coupon.combineCode.toString()) }

        val orders = openNav(R.navigation.nav_order, R.id.fragment_order, Bundle())
        // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, by default
        // the position, so "f0" is the first tab.
        fun page(tab: Int) = orders.supportFragmentManager.findFragmentByTag("f$tab")?.view
            ?.findViewById<RecyclerView>(com.valbetor.core.R.id.rv)
        // Only shown rows are read, so hidden children add no status; rows without a status view
        // are dropped.
        fun statuses(tab: Int) = page(tab)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.isShown } }
            ?.mapNotNull { it.findViewById<TextView>(R.id.io_status)?.text?.toString() }.orEmpty()
        // the newest first: the cancelled coupon order (a row fills the page)
        waitUntil(tickMs = 50) { statuses(0).isNotEmpty() }
        assertEquals("已取消", statuses(0).first())

        // Taps the tab's own view, so selection goes through its click handling.
        orders.findViewById<TabLayout>(R.id.ttr_tab).getTabAt(1)!!.view.tap()
        waitUntil(tickMs = 50) { statuses(1).isNotEmpty() }
        // The to-pay tab must list only the team's unpaid order; the cancelled coupon order stays
        // out.
        assertEquals(listOf("待付款"), statuses(1))
    }

    @Test
    fun anUnpaidOrderInMyOrdersOffersToPayInChinese() {
        backend.login("13800000067")
        startTeam()
        val orders = openNav(R.navigation.nav_order, R.id.fragment_order, Bundle())
        val rv = { orders.supportFragmentManager.findFragmentByTag("f0")?.view?.findViewById<RecyclerView>(com.valbetor.core.R.id.rv) }
        waitUntil(tickMs = 50) { rv()?.getChildAt(0)?.findViewById<View>(R.id.io_pay_btn)?.isShown == true }
        assertEquals("立即支付", rv()!!.getChildAt(0).findViewById<TextView>(R.id.io_pay_btn).text.toString())
    }

    /** The detail of a new user's order of two coupons 301; paid, its state and its codes' as the server marks a paid order. */
    private fun openCouponOrder(tel: String, paid: Boolean = false): NavActivity {
        backend.login(tel)
        val coupon = runBlocking {
            UserNet.appCreateCouponsOrder(PrepayCouponsOrderParams("301", "101", 2, "79.8", 1, tel)).data!!
        }
        // Marks the order paid by editing the stored order in place: state 2, and state 1 on every
        // item.
        if (paid) order().run {
            addProperty("state", 2)
            get("items").asJsonArray.forEach { it.asJsonObject.addProperty("state", 1) }
        }
        val detail = openNav(R.navigation.nav_order, R.id.fragment_order_detail,
            bundleOf("orderType" to 2, "combineCode" to coupon.combineCode.toString()))
        // A rules line starting with 使用规则 marks the coupon detail as loaded.
        waitUntil(tickMs = 50) { detail.findViewById<TextView>(R.id.fod_roles).text.startsWith("使用规则") }
        return detail
    }

    @Test
    fun aPaidCouponsOrderCountsItsCodesAsAvailable() {
        val detail = openCouponOrder("13800000067", paid = true)
        // Two items marked state 1 give the count of 2.
        assertEquals("券码信息（2张可用）", detail.findViewById<TextView>(R.id.fod_order_info_title).text.toString())
    }

    @Test
    fun aBoughtCouponsOrderTellsFromWhichDayItIsValid() {
        val detail = openCouponOrder("13800000068")
        // from the day it was bought, as its order's time reads
        val bought = detail.findViewById<TextView>(R.id.fod_info_order_value).text.lines()[1].take(10)
        assertTrue(detail.findViewById<TextView>(R.id.fod_roles).text.contains("有效期：${bought}至2030-12-31"))
    }

    /** The detail of the unpaid order of a team that a new user has just started. */
    private fun openNewTeamOrder(tel: String): NavActivity {
        backend.login(tel)
        val created = startTeam()
        val detail = openNav(R.navigation.nav_order, R.id.fragment_order_detail,
            bundleOf("orderType" to 1, "combineCode" to created.orderId.toString()))
        waitUntil(tickMs = 50) { detail.findViewById<TextView>(R.id.fod_countdown).text.startsWith("待付款") }
        return detail
    }

    @Test
    fun aTeamOrdersDetailShowsAValueForEachTitleWithTheShopsPhoneLast() {
        val detail = openNewTeamOrder("13800000070")
        val titles = detail.findViewById<TextView>(R.id.fod_info_order_title).text.lines()
        val values = detail.findViewById<TextView>(R.id.fod_info_order_value).text.lines()
        // Every title line must have exactly one value line.
        assertEquals(titles.size, values.size)
        // 订单总价, 实际付款, 手机号 (the shop's: 0571-86000001 has no 11-digit run to mask)
        assertEquals(listOf("￥168.00", "￥168.00", "0571-86000001"), values.drop(2))
    }

    @Test
    fun anUnpaidOrdersDetailOffersNoRefund() {
        val detail = openNewTeamOrder("13800000069")
        // An unpaid order shows cancel and pay but hides refund.
        assertEquals(listOf(true, false, true), listOf(R.id.fod_cancel, R.id.fod_refund, R.id.fod_pay).map { detail.findViewById<View>(it).isShown })
    }
}
