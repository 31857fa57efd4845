package com.valbetor.shanxian.view.order

import android.view.View
import android.widget.RadioButton
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.valbetor.core.view.NavActivity
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.PrepayCouponsOrderParams
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
            UserNet.appCreateCouponsOrder(PrepayCouponsOrderParams("301", "101", 1, "39.9", 1, tel)).data!!
        }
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

        ways.getChildAt(0).performClick()
        activity.findViewById<View>(R.id.opw_pay).performClick()

        waitUntil { ShadowToast.getTextOfLatestToast() == "未安装微信" }
        val stored = backend.server.store().find("orders") { it.get("code").asString == order.combineCode }.single()
        assertEquals(1, stored.get("state").asInt) // 1: unpaid
    }
}
