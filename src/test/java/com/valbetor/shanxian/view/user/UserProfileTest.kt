/*
 * Checks the user card opened from the follow list. Each test sets up users directly through
 * UserNet calls, with each backend login switching which user those calls act as. It then opens
 * the first follow-list row and reads the card dialog. The cases cover the followed user's name,
 * unfollowing from a mutual follow, and the want-to-play section listing a collected script.
 */
package com.valbetor.shanxian.view.user

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.view.NavActivity
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.SaveUserInfoParams
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import com.valbetor.shanxian.view.personal.PFollowFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UserProfileTest {
    @get:Rule
    val backend = BackendRule()

    /** The follow list, as the mine page opens it; then the card of the first user in it. */
    private fun openFirstCardInFollowList() {
        val activity = Robolectric.buildActivity(
            NavActivity::class.java,
            NavActivity.startIntent(
                RuntimeEnvironment.getApplication(), R.navigation.mine_navigation, R.id.fragment_mine_follow,
                bundleOf(PFollowFragment.ARGUMENT_KEY to PFollowFragment.PAGE_FOLLOW)
            )
        ).setup().get()
        // The first row is awaited and clicked. The card opens as a dialog, which the tests then
        // find through ShadowDialog.
        val list = activity.findViewById<RecyclerView>(R.id.rv)
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun aFollowedUsersCardShowsTheirNameFromTheServer() {
        val other = backend.login("13800000021")
        // runBlocking makes the save finish before the next login switches users.
        runBlocking { UserNet.saveUserInfo(SaveUserInfoParams(name = "小红")) }
        backend.login("13800000022")
        // This is the second user's only follow, so the first follow-list row is the first user.
        runBlocking { UserNet.followUser(other.id.toString(), true) }

        openFirstCardInFollowList()

        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.fud_name)?.text?.toString() == "小红" }
    }

    @Test
    fun tappingFollowOnTheCardOfAUserWhoFollowsBackUnfollowsThem() {
        // The first login only captures this user's id. The later login makes it the acting user
        // again.
        val me = backend.login("13800000024")
        val other = backend.login("13800000023")
        // Follows are made in both directions so that the card shows the mutual state.
        runBlocking { UserNet.followUser(me.id.toString(), true) }
        backend.login("13800000024")
        runBlocking { UserNet.followUser(other.id.toString(), true) }

        openFirstCardInFollowList()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.fup_follow)?.text?.toString() == "互相关注" }
        val follow = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.fup_follow)

        follow.tap()
        // Waits until the button is enabled again before the label and the store are read.
        waitUntil { follow.isEnabled }
        assertEquals("+ 关注", follow.text.toString())
        // No follow record with this user as follower may remain, so the tap must have removed the
        // one made above.
        assertEquals(emptyList<Any>(), backend.server.store().find("follows") { it.get("userId").asLong == me.id })
    }

    @Test
    fun aUsersCardShowsTheScriptsTheyWantUnderWantToPlay() {
        val other = backend.login("13800000025")
        // The first user collects script 201 before the second user follows them.
        runBlocking { UserNet.collectShopOrPlay("201", 2, true) }
        backend.login("13800000026")
        runBlocking { UserNet.followUser(other.id.toString(), true) }

        openFirstCardInFollowList()
        val wanted = { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.fui_play_want) }
        // The wanted section's list must hold exactly one row, for the one collected script.
        waitUntil { wanted()?.findViewById<RecyclerView>(R.id.ig_rv)?.childCount == 1 }
        assertEquals("想玩剧本", wanted()!!.findViewById<TextView>(R.id.ig_title).text.toString())
    }
}
