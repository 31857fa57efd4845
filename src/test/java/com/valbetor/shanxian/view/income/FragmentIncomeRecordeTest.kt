/*
 * Checks that the invitation records page lists a friend who joined by the signed-in user's
 * invitation. The friend logs in first and saves a name, then the user logs in, and the friend's
 * stored user gets the user's id as inviterId. The page opens in NavActivity on the income graph
 * with no arguments, and the test needs a first row whose time text starts with the join-time
 * prefix.
 */
package com.valbetor.shanxian.view.income

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.view.NavActivity
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.SaveUserInfoParams
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FragmentIncomeRecordeTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun aFriendWhoJoinedByMyInvitationShowsInMyRecords() {
        val friend = backend.login("13800000077").id!!
        // Runs while the friend is the latest login, so the name is saved to the friend's account.
        runBlocking { UserNet.saveUserInfo(SaveUserInfoParams(name = "小雨")) }
        val me = backend.login("13800000076").id!!
        // the invitation itself comes from outside the app (a shared mini-program)
        backend.server.store().user(friend).addProperty("inviterId", me)

        val intent = NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.nav_income,
            R.id.fragment_invitation_recorde, null)
        // Opened after the second login, so the records are requested for the inviting user.
        val page = Robolectric.buildActivity(NavActivity::class.java, intent).setup().get()
        val records = page.findViewById<RecyclerView>(R.id.rv)
        // The first child must also be shown, not just attached, before its text is read.
        waitUntil(tickMs = 50) { records.childCount > 0 && records.getChildAt(0).isShown }
        assertTrue(records.getChildAt(0).findViewById<TextView>(R.id.iir_time).text.startsWith("加入时间："))
    }
}
