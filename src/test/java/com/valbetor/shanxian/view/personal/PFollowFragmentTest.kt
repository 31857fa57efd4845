/*
 * Checks following from both sides. A follows B twice through FollowVM, which must not double the
 * entry, and B's fans page must then list A exactly once. Tapping the row's button as B follows A
 * back, and the server must report the pair as mutual. signUp names each user directly in the
 * server store so that rows can be matched by name.
 */
package com.valbetor.shanxian.view.personal

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.view.NavActivity
import com.valbetor.server.UserEndpoints
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.UserInfoBean
import com.valbetor.shanxian.repository.UserRepository
import com.valbetor.shanxian.view.adapter.FollowAdapter
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.await
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import com.valbetor.shanxian.vm.FollowVM
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PFollowFragmentTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Logging in with tel gives the user a server id, and the name is then written into that
     * stored user record. Returns the id.
     */
    private fun signUp(tel: String, name: String): Long {
        val id = backend.login(tel).id!!
        backend.server.store().user(id).addProperty("name", name)
        return id
    }

    @Test
    fun aFollowShowsOnceInTheOtherSidesFansAndFollowingBackMakesItMutual() {
        val b = signUp("13800000032", "乙")
        // A logs in last, so the two follows below are made as A.
        val a = signUp("13800000031", "甲")
        val follow = FollowVM(UserRepository())
        // Both calls must answer focusType 1, so a repeated follow leaves the relation as it was
        // rather than adding a second one.
        repeat(2) { assertEquals(1, (follow.followUser(b.toString(), true, "乙").await().data as Map<*, *>)["focusType"]) }

        // Switches to B before opening B's fans list.
        backend.login("13800000032")
        val intent = NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.mine_navigation,
            R.id.fragment_mine_follow, bundleOf(PFollowFragment.ARGUMENT_KEY to PFollowFragment.PAGE_FANS))
        val fans = Robolectric.buildActivity(NavActivity::class.java, intent).setup().get()
        val rv = fans.findViewById<RecyclerView>(R.id.rv)
        waitUntil(tickMs = 50) { rv.childCount > 0 && rv.getChildAt(0).isShown }
        // Checks the adapter's whole data, not only the visible rows, so that a duplicate anywhere
        // in the list would fail.
        assertEquals(listOf("甲"), (rv.adapter as FollowAdapter).data.map { (it as UserInfoBean).name })
        val row = rv.getChildAt(0)
        assertEquals("甲", row.findViewById<TextView>(R.id.if_nick).text.toString())
        val button = row.findViewById<TextView>(R.id.if_btn)
        // "+ 关注" is the button on a fan whom B does not follow yet.
        assertEquals("+ 关注", button.text.toString())

        button.tap()
        waitUntil(tickMs = 50) { button.text.toString() == "互相关注" }
        // After the follow-back, the server's focusType for b and a must be 2, the state the
        // button shows as "互相关注".
        assertEquals(2, UserEndpoints.focusType(backend.server.store(), b, a))
    }
}
