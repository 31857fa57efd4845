/*
 * Covers the wallet balance, the bill list with its type filter, delete and detail, binding a
 * WeChat payout account, and the notification switches, all against the backend that BackendRule
 * provides. bill() inserts bills straight into the server store, and each test logs in a distinct
 * phone number so that its data stays separate. Screens open through NavActivity on a navigation
 * graph and destination. Every check polls the UI or the store with waitUntil instead of assuming
 * that a request has finished.
 */
package com.valbetor.shanxian.view.personal

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.callsInFlight
import com.valbetor.shanxian.testing.pickOnWheel
import com.valbetor.shanxian.testing.showsText
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Wallet, bills, the WeChat payout account and notification settings. */
@RunWith(RobolectricTestRunner::class)
class WalletAndSettingsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Opens graph at destination with no arguments, and setup() brings the activity to resumed.
     */
    private fun open(graph: Int, destination: Int): NavActivity =
        Robolectric.buildActivity(NavActivity::class.java,
            NavActivity.startIntent(RuntimeEnvironment.getApplication(), graph, destination, null)).setup().get()

    /** A bill of the user's, put on the server's side: payments can't be had here. */
    private fun bill(user: Long, name: String, tradeType: Int, money: Double, changeType: Int, payMethod: Int) =
        backend.server.store().insert("walletBills", JsonObject().apply {
            // Every bill gets tradeState 1 and the current time as createTime. The id the store
            // assigns is returned, so a bill can be looked up later.
            addProperty("userId", user); addProperty("tradeType", tradeType); addProperty("tradeName", name)
            addProperty("money", money); addProperty("changeType", changeType); addProperty("tradeState", 1)
            addProperty("payMethod", payMethod); addProperty("createTime", System.currentTimeMillis())
        }).get("id").asLong

    /**
     * A row counts only once it is shown. It is null when missing or hidden, so the waitUntil
     * lambdas can chain with `?.`.
     */
    private fun RecyclerView.row(index: Int) = getChildAt(index)?.takeIf { it.isShown }

    private fun View.name() = findViewById<TextView>(R.id.idb_name).text.toString()

    @Test
    fun theWalletShowsTheBalanceAndOpensTheBills() {
        val me = backend.login("13800000401").id!!
        // The test expects "70.0", which is 100.0 minus 30.0. The balance shown therefore follows
        // these two bills, with changeType 1 counted in and changeType 0 counted out.
        bill(me, "充值", 4, 100.0, 1, 1)
        bill(me, "雾港来信", 0, 30.0, 0, 0)

        val wallet = open(R.navigation.personal_navigation, 0)
        waitUntil(tickMs = 50) { wallet.findViewById<TextView>(R.id.fw_money)?.text?.toString() == "70.0" }
        wallet.findViewById<View>(R.id.fw_btn_billing).tap()
        // Opening the bills must list the "雾港来信" bill as row 0.
        waitUntil(tickMs = 50) { wallet.findViewById<RecyclerView>(R.id.rv)?.row(0)?.name() == "雾港来信" }
    }

    @Test
    fun billsFilterByTypeDeleteAndOpenTheirDetail() {
        val me = backend.login("13800000402").id!!
        bill(me, "雾港来信", 0, 168.0, 0, 1)
        bill(me, "退款-雾港来信", 3, 168.0, 1, 1)
        val deleted = bill(me, "退款-长夜", 3, 98.0, 1, 1)

        val bills = open(R.navigation.personal_navigation, R.id.personal_bill)
        val rows = { bills.findViewById<RecyclerView>(R.id.rv) }
        // Before filtering, row 0 is the spending bill.
        waitUntil(tickMs = 50) { rows()?.row(0)?.name() == "雾港来信" }
        bills.findViewById<View>(R.id.fbd_ta_type).tap()
        // Picks "退款" on the type wheel.
        pickOnWheel("退款")
        // The refund filter leaves exactly the two refund bills in this order, and the spending
        // bill drops out.
        waitUntil(tickMs = 50) { rows().row(0)?.name() == "退款-长夜" && rows().row(1)?.name() == "退款-雾港来信" }

        // Row 0 here is the bill whose id is kept in deleted.
        rows().row(0)!!.deleteBill()
        waitUntil(tickMs = 50) { ShadowToast.getTextOfLatestToast() == "已删除" && rows().row(0)?.name() == "退款-雾港来信" }
        // The bill is still found by its id after deletion, flagged deleted = true rather than
        // removed from the table.
        assertTrue(backend.server.store().table("walletBills")[deleted]!!.get("deleted").asBoolean)

        rows().row(0)!!.tap()
        // Tapping the remaining refund opens its detail. The name must be both shown and equal,
        // because fb_name can exist before the detail is filled.
        waitUntil(tickMs = 50) { bills.findViewById<TextView>(R.id.fb_name)?.run { isShown && text.toString() == "退款-雾港来信" } == true }
        assertEquals("168.0", bills.findViewById<TextView>(R.id.fb_money).text.toString())
    }

    /** Long-presses the bill's row and confirms the delete. */
    private fun View.deleteBill() {
        // A long press opens a confirm dialog, and single() fails unless exactly one "确定" view is
        // found in it.
        performLongClick()
        val confirm = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT)
        confirm.single().tap()
    }

    @Test
    fun deletingTheOnlyBillLeavesTheListEmpty() {
        val me = backend.login("13800000405").id!!
        bill(me, "雾港来信", 0, 168.0, 0, 1)
        val bills = open(R.navigation.personal_navigation, R.id.personal_bill)
        val rows = { bills.findViewById<RecyclerView>(R.id.rv) }
        waitUntil(tickMs = 50) { rows()?.row(0)?.name() == "雾港来信" }
        rows().row(0)!!.deleteBill()
        // childCount 0 shows that the list emptied rather than keeping the deleted row.
        waitUntil(tickMs = 50) { ShadowToast.getTextOfLatestToast() == "已删除" && rows().childCount == 0 }
    }

    @Test
    fun bindingWechatAsThePayoutAccountShowsItBound() {
        val me = backend.login("13800000403").id!!
        val account = open(R.navigation.nav_income, R.id.fragment_income_account)
        val status = { account.findViewById<TextView>(R.id.fia_open_status) }
        // Waits for both the "未绑定" status and the "立即绑定" button, since either can appear first.
        waitUntil(tickMs = 50) { status()?.text?.toString() == "未绑定" && account.window.decorView.showsText("立即绑定") }
        val bind = ArrayList<View>()
        account.window.decorView.findViewsWithText(bind, "立即绑定", View.FIND_VIEWS_WITH_TEXT)
        bind.single().tap()

        waitUntil(tickMs = 50) { status().text.toString() == "已绑定" }
        // Binding stores an accountOpenId starting with "open_" on the user.
        assertTrue(backend.server.store().user(me).get("accountOpenId").asString.startsWith("open_"))
    }

    @Test
    fun aNotificationSwitchTurnedOffIsSavedAndShownOffNextTime() {
        val me = backend.login("13800000404").id!!
        val notice = open(R.navigation.setting_navigation, R.id.setting_notice_fragment)
        val match = { notice.findViewById<CompoundButton>(R.id.fsn_match) }
        // The match switch must first show checked as loaded.
        waitUntil(tickMs = 50) { match()?.run { isShown && isChecked } == true }
        // each switch the loaded values turn on saves them all: those saves land before the user's
        waitUntil(tickMs = 50) { backend.server.store().user(me).has("notice") && callsInFlight() == 0 }
        // Tapped only once the loaded values' own saves are done, so that the user's save is the
        // last one to land.
        match().tap()
        waitUntil(tickMs = 50) { backend.server.store().user(me).getAsJsonObject("notice")?.get("isMatch")?.asInt == 0 }
        // isComment is still 1, so turning match off did not change the other switches' saved
        // values.
        assertEquals(1, backend.server.store().user(me).getAsJsonObject("notice").get("isComment").asInt)

        val again = open(R.navigation.setting_navigation, R.id.setting_notice_fragment)
        // Waits until a fresh activity shows comment checked, which means the saved values were
        // applied, before reading the match switch.
        waitUntil(tickMs = 50) { again.findViewById<CompoundButton>(R.id.fsn_comment)?.run { isShown && isChecked } == true }
        assertEquals(false, again.findViewById<CompoundButton>(R.id.fsn_match).isChecked)
    }
}
