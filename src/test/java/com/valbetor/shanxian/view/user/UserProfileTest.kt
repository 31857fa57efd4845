package com.valbetor.shanxian.view.user

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.view.NavActivity
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.SaveUserInfoParams
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.waitUntil
import com.valbetor.shanxian.view.personal.PFollowFragment
import kotlinx.coroutines.runBlocking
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

    @Test
    fun aFollowedUsersCardShowsTheirNameFromTheServer() {
        val other = backend.login("13800000021")
        runBlocking { UserNet.saveUserInfo(SaveUserInfoParams(name = "小红")) }
        backend.login("13800000022")
        runBlocking { UserNet.followUser(other.id.toString(), true) }

        // the follow list, as the mine page opens it
        val activity = Robolectric.buildActivity(
            NavActivity::class.java,
            NavActivity.startIntent(
                RuntimeEnvironment.getApplication(), R.navigation.mine_navigation, R.id.fragment_mine_follow,
                bundleOf(PFollowFragment.ARGUMENT_KEY to PFollowFragment.PAGE_FOLLOW)
            )
        ).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv)
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.fud_name)?.text?.toString() == "小红" }
    }
}
