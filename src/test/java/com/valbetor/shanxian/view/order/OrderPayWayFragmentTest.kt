/*
 * Checks the order pay page three ways. It opens the page directly for a coupon order and checks
 * the failed pay. It reaches the page from the team submit page. It also checks the coupons that a
 * paid coupon order leaves under Mine. Orders are placed through UserNet against the BackendRule
 * server. Outcomes are read back from the server's store, whose orders rows hold a state number
 * and amounts.
 */
package com.valbetor.shanxian.view.order

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.valbetor.core.view.NavActivity
import com.valbetor.network.UserNet
import com.valbetor.server.OrderEndpoints
import com.valbetor.server.Store
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.PrepayCouponsOrderParams
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.openNav
import com.valbetor.shanxian.testing.startTeam
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OrderPayWayFragmentTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun payingWithoutWechatLeavesTheOrderUnpaidAndSaysSo() {
        val tel = "13800000041"
        backend.login(tel)
        // a coupon order, as the coupon buy screen places it before it opens the pay screen
        val order = runBlocking {
            // The order's amount string 39.9 is what the pay page must show as ￥39.9.
            UserNet.appCreateCouponsOrder(PrepayCouponsOrderParams("301", "101", 1, "39.9", 1, tel)).data!!
        }
        // The pay page finds the order by shop id and combine code, with payType 2.
        val activity = Robolectric.buildActivity(
            NavActivity::class.java,
            NavActivity.startIntent(
                RuntimeEnvironment.getApplication(), R.navigation.nav_order, R.id.fragment_order_pay_way,
                bundleOf("shopId" to order.shopId.toString(), "combineCode" to order.combineCode.toString(), "payType" to 2)
            )
        ).setup().get()
        val ways = activity.findViewById<ViewGroup>(R.id.opw_pay_group)
        waitUntil { ways.childCount > 0 }
        assertEquals("￥39.9", activity.findViewById<TextView>(R.id.opw_money).text.toString())
        assertEquals("微信支付", (ways.getChildAt(0) as RadioButton).text.toString())

        // Picks the first pay way and pays; the expected toast says WeChat is missing, and the
        // order must stay as placed.
        ways.getChildAt(0).performClick()
        activity.findViewById<View>(R.id.opw_pay).performClick()

        waitUntil { ShadowToast.getTextOfLatestToast() == "未安装微信" }
        // single requires exactly one order with this code.
        val stored = backend.server.store().find("orders") { it.get("code").asString == order.combineCode }.single()
        assertEquals(1, stored.get("state").asInt) // 1: unpaid
    }

    @Test
    fun thePayPageOpenedFromTheSubmitPageShowsTheAmount() {
        backend.login("13800000043")
        val submit = openNav(R.navigation.organize_navigation, R.id.fragment_organize_pay,
            bundleOf("fromPage" to "PublishOrganizeFragmentV2", "createInfo" to startTeam()))
        // The total for the started team is 168.0, and the pay page opened from here must carry
        // the same amount.
        waitUntil(tickMs = 50) { submit.findViewById<TextView>(R.id.fso_combine).text.toString() == "合计：￥168.0" }
        submit.findViewById<View>(R.id.fso_pay).tap()
        // peek leaves the intent queued, so nextStartedActivity below can still take it.
        waitUntil(tickMs = 50) { shadowOf(submit).peekNextStartedActivity() != null }

        // Robolectric only records started activities, so the recorded intent is built into a real
        // NavActivity.
        val pay = Robolectric.buildActivity(NavActivity::class.java, shadowOf(submit).nextStartedActivity).setup().get()
        waitUntil(tickMs = 50) { pay.findViewById<ViewGroup>(R.id.opw_pay_group).childCount > 0 }
        assertEquals("￥168.0", pay.findViewById<TextView>(R.id.opw_money).text.toString())
    }

    @Test
    fun aPaidCouponOrderPutsItsCouponsUnderMyCoupons() {
        val tel = "13800000044"
        backend.login(tel)
        val placed = runBlocking {
            // Two of coupon 301, for 79.8 in all.
            UserNet.appCreateCouponsOrder(PrepayCouponsOrderParams("301", "101", 2, "79.8", 1, tel)).data!!
        }
        // a coupon order with nothing left to pay, marked paid by the server's own path for such orders
        val order = backend.server.store().find("orders") { it.get("code").asString == placed.combineCode }.single()
        order.addProperty("totalAmount", 0)
        // markPaid is private, so it is reached by reflection; the null receiver works only
        // because it is static, and its last argument is 0.
        OrderEndpoints::class.java.getDeclaredMethod("markPaid", Store::class.java, JsonObject::class.java, Int::class.java)
            .apply { isAccessible = true }.invoke(null, backend.server.store(), order, 0)

        val mine = openNav(R.navigation.coupon_navigation, R.id.fragment_mine_coupon, Bundle())
        // This list id comes from the core module's R, not the app's.
        val rv = mine.findViewById<RecyclerView>(com.valbetor.core.R.id.rv)
        waitUntil(tickMs = 50) { rv.childCount > 0 && rv.getChildAt(0).isShown }
        // Two coupons bought give two rows with the same name.
        assertEquals(listOf("迷雾侦探社 50元代金券", "迷雾侦探社 50元代金券"),
            (0..1).map { rv.getChildAt(it).findViewById<TextView>(R.id.ic_name).text.toString() })
    }
}
