/*
 * Drives the match screens under Robolectric against the test backend. Each test signs users in
 * through BackendRule and seeds likes, filters or membership. It does this through MatchNet calls
 * or by editing rows in the server's store. It then opens MainActivity on its planet tab, or a
 * NavActivity at one navigation destination, and waits for views to show. MatchNet calls act as
 * whichever user logged in last, so the order of login and MatchNet calls decides who likes whom.
 * Dialogs are found among the activity's fragments and count only while showing; results are read
 * from the store, the screen or the next started activity.
 */
package com.valbetor.shanxian.view.main.ground

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.view.NavActivity
import com.google.android.material.tabs.TabLayout
import com.valbetor.network.MatchNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.im.view.chat.ChatActivity
import com.valbetor.shanxian.model.UpdateMatchFilterParams
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.showsText
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import com.valbetor.shanxian.view.main.MainActivity
import com.valbetor.shanxian.view.main.ground.dialog.MatchSuccessFragment
import com.valbetor.shanxian.view.main.ground.dialog.MatchVipDialog
import com.valbetor.shanxian.view.main.ground.dialog.SuperExposureDialog
import com.valbetor.shanxian.view.main.ground.dialog.SuperFavoriteDialog
import com.valbetor.shanxian.view.user.UserProfile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The match screens: planet tab cards and boost, VIP page and plans, likes lists, matches list. */
@RunWith(RobolectricTestRunner::class)
class MatchScreensTest {
    /**
     * The rule's server store is read to check sent messages, and written to grant membership and
     * super likes.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * Application context used to build the activity intents.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Sets up MainActivity and switches it to the planet tab by clicking ll_gc. The cards are not
     * yet loaded on return, so every caller waits for the views it needs.
     */
    private fun planetTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<View>(R.id.ll_gc).performClick()
        return main
    }

    /**
     * Opens NavActivity straight at one destination of a navigation graph. Args default to null;
     * the likes page is given a KEY argument.
     */
    private fun open(graph: Int, destination: Int, args: android.os.Bundle? = null): NavActivity =
        Robolectric.buildActivity(NavActivity::class.java, NavActivity.startIntent(app, graph, destination, args)).setup().get()

    /**
     * The first fragment of type T, but only while its dialog exists and is showing. A dismissed
     * fragment still in the manager reads as null, which the waits for a closed dialog depend on.
     */
    private inline fun <reified T : DialogFragment> FragmentActivity.dialog() =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.takeIf { it.dialog?.isShowing == true }

    /**
     * The list with id list in the dialog's view, or null while either is missing. Waits can then
     * chain ?.getChildAt(0) without throwing before the dialog exists.
     */
    private fun rows(dialog: DialogFragment?, list: Int) = dialog?.view?.findViewById<RecyclerView>(list)

    /**
     * The other side's like must exist first. The second user likes the first, the first likes
     * back from the card, and the match dialog's chat button sends its greeting.
     */
    @Test
    fun likingSomeoneWhoLikedMeShowsTheMatchAndSendsTheGreeting() {
        // loginWithProfile returns the user id; the last login decides which user the MatchNet
        // calls below act as.
        val a = backend.loginWithProfile("13800000031", "阿青")
        backend.loginWithProfile("13800000032", "阿白")
        // Made as the second user, aimed at the first user's id, with 1 as the slide value.
        runBlocking { MatchNet.slideUser(a.toString(), 1) }
        // Signs the first user back in, so the planet tab and the like below are theirs.
        backend.login("13800000031")

        val main = planetTab()
        // startsWith lets the nickname view carry text after the name. The tap below must wait for
        // this card and not act on an empty one.
        waitUntil(tickMs = 50) { main.findViewById<TextView>(R.id.fg_nick)?.text?.startsWith("阿白") == true }
        main.findViewById<View>(R.id.fg_collect).tap()
        // A lambda, so each call looks up the dialog and its greeting view afresh; both appear
        // only after the like is answered.
        val greeting = { main.dialog<MatchSuccessFragment>()?.view?.findViewById<TextView>(R.id.fms_greetings) }
        // The greeting must be both shown and holding its default text before the chat button is
        // tapped.
        waitUntil(tickMs = 50) { greeting()?.isShown == true && greeting()!!.text.toString() == "你好！" }
        // The chat button sits in the same dialog, reached through the greeting's root view.
        greeting()!!.rootView.findViewById<View>(R.id.fms_chat).tap()
        waitUntil(tickMs = 50) { main.dialog<MatchSuccessFragment>() == null }
        // Exactly one stored message, with the greeting's text: a missing or duplicated send fails
        // the list comparison.
        assertEquals(listOf("你好！"), backend.server.store().table("imMessages").values.map { it.get("text").asString })
    }

    @Test
    fun withNobodyToShowTheEmptyCardShowsWithoutTheSwipeButtons() {
        // No second user is set up here, so the card has nobody to show.
        backend.loginWithProfile("13800000033", "阿青")
        val main = planetTab()
        waitUntil(tickMs = 50) { main.window.decorView.showsText("今日推荐已看完") }
        // The empty card shows with fg_cancel hidden; that one view is what the test checks for
        // the swipe buttons.
        assertFalse(main.findViewById<View>(R.id.fg_cancel).isShown)
    }

    @Test
    fun theBoostDialogOpensWithItsPlans() {
        backend.loginWithProfile("13800000033", "阿红")
        val main = planetTab()
        // Waits for the boost entry to show before tapping it.
        waitUntil(tickMs = 50) { main.findViewById<View>(R.id.fg_super_exposure)?.isShown == true }
        main.findViewById<View>(R.id.fg_super_exposure).tap()
        // The boost dialog counts as open with its plans once its des_prices list lays out a first
        // row.
        waitUntil(tickMs = 50) { rows(main.dialog<SuperExposureDialog>(), R.id.des_prices)?.getChildAt(0)?.isShown == true }
    }

    @Test
    fun theVipPageShowsTheLocationSectionAndThePlans() {
        backend.loginWithProfile("13800000034", "阿绿")
        // Saves a position in the signed-in user's match filter before the VIP page opens, so its
        // location section has coordinates to show.
        runBlocking { MatchNet.updateUserMatchFilter(UpdateMatchFilterParams(lat = "30.259", lon = "120.13")) }
        val vip = open(R.navigation.mine_navigation, R.id.fragment_mine_vip)
        val location = { vip.findViewById<TextView>(R.id.location_des) }
        // Waits for the location text to end with the district expected for those coordinates; the
        // null checks cover the view not existing yet.
        waitUntil(tickMs = 50) { location()?.text?.toString()?.endsWith("西湖区") == true }
        assertEquals(true, location().isShown)

        // fmv_unlock is expected to open MatchVipDialog, whose plan list must lay out a first row.
        vip.findViewById<View>(R.id.fmv_unlock).tap()
        waitUntil(tickMs = 50) { rows(vip.dialog<MatchVipDialog>(), R.id.dmv_prices)?.getChildAt(0)?.isShown == true }
    }

    @Test
    fun aMemberSeesWhoLikesThem() {
        val a = backend.loginWithProfile("13800000035", "阿紫")
        backend.loginWithProfile("13800000036", "阿黄")
        runBlocking { MatchNet.slideUser(a.toString(), 1) }
        backend.login("13800000035")
        // memberEndTime is set 86,400,000 ms (one day) past now, which makes the first user a
        // member in the store.
        backend.server.store().user(a).addProperty("memberEndTime", System.currentTimeMillis() + 86_400_000L)

        // KEY 0 is passed as the destination's argument.
        val likes = open(R.navigation.mine_navigation, R.id.fragment_like_me, bundleOf("KEY" to 0))
        val first = { likes.findViewById<RecyclerView>(R.id.rv)?.getChildAt(0) }
        waitUntil(tickMs = 50) { first()?.isShown == true }
        // The nick view carries more text after two spaces; substringBefore keeps only the name
        // for the comparison.
        assertEquals("阿黄", first()!!.findViewById<TextView>(R.id.ilm_nick).text.toString().substringBefore("  "))
    }

    @Test
    fun aMemberOpensTheLocationPickerFromTheVipPage() {
        val a = backend.loginWithProfile("13800000039", "阿粉")
        // Membership is written to the store before the VIP page opens, so the page loads as a
        // member's.
        backend.server.store().user(a).addProperty("memberEndTime", System.currentTimeMillis() + 86_400_000L)

        val vip = open(R.navigation.mine_navigation, R.id.fragment_mine_vip)
        val myLocation = { vip.findViewById<TextView>(R.id.my_location) }
        // Waits for the entry to be shown, fully opaque and labelled for changing the location,
        // not merely present.
        waitUntil(tickMs = 50) { myLocation()?.run { isShown && alpha == 1f && text.toString() == "修改我的位置" } == true }
        myLocation().tap()
        // fml_save showing means the location picker opened from the tap.
        waitUntil(tickMs = 50) { vip.findViewById<View>(R.id.fml_save)?.isShown == true }
    }

    @Test
    fun theMatchesListOpensItsUserCardAndChat() {
        // Each user likes the other in turn, so both are matched before the list opens.
        val a = backend.loginWithProfile("13800000037", "阿蓝")
        val b = backend.loginWithProfile("13800000038", "阿橙")
        runBlocking { MatchNet.slideUser(a.toString(), 1) }
        backend.login("13800000037")
        // Now signed in as the first user, liking the second completes the pair.
        runBlocking { MatchNet.slideUser(b.toString(), 1) }

        val matches = open(R.navigation.nav_match, R.id.fragment_match_list)
        val first = { matches.findViewById<RecyclerView>(R.id.rv)?.getChildAt(0) }
        waitUntil(tickMs = 50) { first()?.isShown == true }
        assertEquals("阿橙", first()!!.findViewById<TextView>(R.id.iml_name).text.toString())
        // The avatar opens a UserProfile dialog; dialog<T>() already requires it to be showing.
        first()!!.findViewById<View>(R.id.iml_avatar).tap()
        waitUntil(tickMs = 50) { matches.dialog<UserProfile>() != null }
        first()!!.findViewById<View>(R.id.iml_hi).tap()
        // nextStartedActivity is the intent the shadow recorded for the greeting button; its
        // component must be ChatActivity.
        assertEquals(ChatActivity::class.java.name, shadowOf(matches).nextStartedActivity.component!!.className)
    }

    /** A member with superLikes super likes left (payments can't be had here, so the server grants them). */
    private fun member(id: Long, superLikes: Int = 1) = backend.server.store().user(id).run {
        // A day past now, as in the other membership setups.
        addProperty("memberEndTime", System.currentTimeMillis() + 86_400_000L)
        addProperty("favouriteNum", superLikes)
    }

    /**
     * Called right after a tap that should open SuperFavoriteDialog. It waits for the send button,
     * types the message, sends, waits for the dialog to close and checks the stored message.
     */
    private fun sendSuperLike(activity: FragmentActivity, message: String) {
        val dialog = { activity.dialog<SuperFavoriteDialog>()?.view }
        waitUntil(tickMs = 50) { dialog()?.findViewById<View>(R.id.dsf_btn)?.isShown == true }
        dialog()!!.findViewById<EditText>(R.id.dsf_msg).setText(message)
        dialog()!!.findViewById<View>(R.id.dsf_btn).tap()
        waitUntil(tickMs = 50) { activity.dialog<SuperFavoriteDialog>() == null }
        // Takes the last row of imMessages, so a second send in one test is checked against its
        // own message.
        assertEquals(message, backend.server.store().table("imMessages").values.last().get("text").asString)
    }

    @Test
    fun aSuperLikeAsksANonMemberToJoinAndSendsAMembersMessage() {
        val a = backend.loginWithProfile("13800000041", "阿青")
        backend.loginWithProfile("13800000042", "阿白")
        backend.login("13800000041")

        val main = planetTab()
        waitUntil(tickMs = 50) { main.findViewById<TextView>(R.id.fg_nick)?.text?.startsWith("阿白") == true }
        // As a non-member, tapping fg_favorite is expected to bring up MatchVipDialog.
        main.findViewById<View>(R.id.fg_favorite).tap()
        waitUntil(tickMs = 50) { main.dialog<MatchVipDialog>() != null }
        // Dismissed, so the next tap's dialog is the only one showing.
        main.dialog<MatchVipDialog>()!!.dismiss()

        // Only the store changes; the open screen is not rebuilt before the second tap.
        member(a)
        main.findViewById<View>(R.id.fg_favorite).tap()
        sendSuperLike(main, "一起玩本吗")
    }

    @Test
    fun aMemberSuperLikesTwoDailyPicksAndEachLeavesTheListAndTheCountGoesDown() {
        val a = backend.loginWithProfile("13800000043", "阿红")
        backend.loginWithProfile("13800000044", "阿绿")
        backend.loginWithProfile("13800000045", "阿紫")
        backend.login("13800000043")
        member(a, superLikes = 2)

        val main = planetTab()
        waitUntil(tickMs = 50) { main.findViewById<TabLayout>(R.id.fg_tab)?.isShown == true }
        // Tab 1 holds the daily picks, listed in fs_lv's rv.
        main.findViewById<TabLayout>(R.id.fg_tab).getTabAt(1)!!.select()
        val picks = { main.findViewById<View>(R.id.fs_lv)?.findViewById<RecyclerView>(R.id.rv) }
        // A lambda, so each wait reads the count text afresh.
        val count = { main.findViewById<TextView>(R.id.fg_super_fav_count).text.toString() }
        // Both other users are listed, and the first row's nickname is laid out before any tap.
        waitUntil(tickMs = 50) { picks()?.run { childCount == 2 && getChildAt(0).findViewById<View>(R.id.is_nick).isShown } == true }
        // As a member the lock button stays hidden, and the count matches the two granted super
        // likes.
        waitUntil(tickMs = 50) { !main.findViewById<View>(R.id.fs_btn_lock).isShown && count() == "x2" }
        // The first pick's favorite background opens the super like dialog.
        picks()!!.getChildAt(0).findViewById<View>(R.id.is_favorite_bg).tap()
        sendSuperLike(main, "你好呀")
        // After one send, one pick remains and the count falls from x2 to x1.
        waitUntil(tickMs = 50) { picks()!!.childCount == 1 && count() == "x1" }
        picks()!!.getChildAt(0).findViewById<View>(R.id.is_favorite_bg).tap()
        sendSuperLike(main, "一起玩本吗")
        // The second send empties the list; the count must then read x0.
        waitUntil(tickMs = 50) { picks()!!.childCount == 0 }
        assertEquals("x0", count())
    }
}
