/*
 * Each test signs in a fresh user and opens a single screen through openNav, or opens the home
 * MainActivity. It asserts the exact texts its views show, with an empty string where a value is
 * missing. The helpers wait with waitUntil until the view is on screen before reading it, because
 * the screens fill in after their data arrives. TemporaryFolder provides the files handed to
 * postMoment.
 */
package com.valbetor.shanxian

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valbetor.core.view.NavActivity
import com.valbetor.network.UserNet
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.openNav
import com.valbetor.shanxian.testing.shownTexts
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import com.valbetor.shanxian.view.adapter.StoreDetailAdapter
import com.valbetor.shanxian.view.main.MainActivity
import com.valbetor.shanxian.view.main.sx.SxFragmentScript
import com.valbetor.shanxian.view.main.sx.SxFragmentV2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** What a user reads on screens whose layouts held English placeholders the code never replaces or leaves for a value it lacks. */
@RunWith(RobolectricTestRunner::class)
class PlaceholderTextsTest {
    @get:Rule
    val backend = BackendRule()

    @get:Rule
    val files = TemporaryFolder()

    /**
     * Polls every 50 ms until the view exists and is shown, and only then reads its text.
     */
    private fun NavActivity.shownText(id: Int): String {
        waitUntil(tickMs = 50) { findViewById<View>(id)?.isShown == true }
        return findViewById<TextView>(id)!!.text.toString()
    }

    /** The texts of the views with this id under this view that are on screen, in layout order, once there is one. */
    private fun View.awaitShownTexts(id: Int): List<String> {
        waitUntil(tickMs = 50) { shownTexts(id).isNotEmpty() }
        return shownTexts(id)
    }

    /**
     * Builds MainActivity from an explicit Intent and takes it through setup to the resumed state.
     */
    private fun home(): MainActivity = Robolectric.buildActivity(
        MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
    ).setup().get()

    /**
     * Waits until a fragment of the given class has a view. first() then takes the first fragment
     * of that class.
     */
    private fun MainActivity.page(type: Class<*>): View {
        waitUntil { supportFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        return supportFragmentManager.fragments.first { type.isInstance(it) }.view!!
    }

    @Test
    fun aMomentShowsNoScoreAndItsCommentInputOpensEmpty() {
        backend.login("13800000211")
        // The moment is posted for this user, and its id is passed as targetId, as moment detail
        // callers do.
        val detail = openNav(R.navigation.nav_moment, R.id.fragment_moment_detail, bundleOf("targetId" to backend.postMoment(files, "周末爬山", "山顶的日出")))
        waitUntil(tickMs = 50) { detail.findViewById<View>(R.id.isd_comment)?.isShown == true }
        // Once the comment view shows, both score texts must be empty.
        assertEquals(listOf("", ""), listOf(R.id.isd_score, R.id.isd_stars).map { detail.shownText(it) })

        detail.findViewById<View>(R.id.isd_comment)!!.tap()
        // The comment input lives in the latest dialog. find walks the decor view depth first and
        // returns the first EditText, and !! fails if there is none.
        val input = ShadowDialog.getLatestDialog().window!!.decorView.let { root ->
            fun find(v: View): EditText? = v as? EditText
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(root)!!
        }
        assertEquals("", input.text.toString())
    }

    @Test
    fun theSmsScreenOffersToResendInChinese() {
        backend.login("13800000212")
        val screen = openNav(R.navigation.setting_navigation, R.id.setting_mobile_change_fragment)
        assertEquals("重新发送", screen.shownText(R.id.fmc_resend))
    }

    @Test
    fun anUnverifiedUserReadsNotVerifiedOnTheRealNamePage() {
        backend.login("13800000213")
        val screen = openNav(R.navigation.setting_navigation, R.id.setting_verified_fragment)
        assertEquals("未认证", screen.shownText(R.id.fb_status))
    }

    @Test
    fun theIncomePageLabelsItsEntriesInChinese() {
        backend.login("13800000214")
        val screen = openNav(R.navigation.nav_income, R.id.fragment_income)
        assertEquals(
            listOf("收益明细", "收款账户", "收益提现到绑定的微信", "邀请好友"),
            listOf(R.id.fi_income, R.id.fi_account, R.id.fi_account_tip, R.id.fi_invitation).map { screen.shownText(it) }
        )
    }

    @Test
    fun aMatchPlaceThatCannotBeResolvedIsNotSaved() {
        backend.login("13800000215")
        val filter = openNav(R.navigation.nav_match, R.id.fragment_match_filter)
        // Waiting for the unresolved-place toast first makes the save below run after the failed
        // lookup.
        waitUntil(tickMs = 50) { ShadowToast.getTextOfLatestToast() == "无法解析该位置" }
        // Tapping the title action tries to save. The address stays empty and the latest toast
        // carries the error text.
        filter.findViewById<View>(com.valbetor.core.R.id.action_text).tap()
        assertEquals(listOf("", "地址信息错误"), listOf(filter.shownText(R.id.fmf_ml_address), ShadowToast.getTextOfLatestToast()))
    }

    @Test
    fun theMineTabItsStoresAndTheVoiceCardOfANewUserReadInChinese() {
        backend.login("13800000216")
        val main = home()
        main.findViewById<View>(R.id.ll_mine).performClick()
        // single() also asserts that exactly one shown view carries each id.
        assertEquals(listOf("超级曝光", "语音介绍"), listOf(R.id.fm_exposure, R.id.fm_audio_duration).map { main.window.decorView.awaitShownTexts(it).single() })
        // Collects shop 101 on the server so the store list has a collected row to show.
        runBlocking { UserNet.collectShopOrPlay("101", 1, true) }
        val stores = openNav(R.navigation.mine_navigation, R.id.fragment_mine_store)
        // Switches the pager to its second page, where the collected row is read.
        stores.findViewById<ViewPager2>(R.id.fms_vp).currentItem = 1
        assertEquals(listOf("收藏"), stores.window.decorView.awaitShownTexts(R.id.ims_collected))
        assertEquals("点击播放", openNav(R.navigation.mine_navigation, R.id.fragment_voice_play).shownText(R.id.fvp_tip))
    }

    @Test
    fun theStorePageOffersToWriteAnEvaluationAndATimeToChoose() {
        backend.login("13800000217")
        val store = openNav(R.navigation.nav_shop, R.id.fragment_store_detail, bundleOf("shopId" to "101"))
        val list = store.findViewById<RecyclerView>(R.id.rv)
        val rows = (list.adapter as StoreDetailAdapter).getData()
        // Waits for a row of the type, scrolls it into view and reads the first shown view with
        // the id.
        fun shownIn(type: Int, id: Int): String {
            waitUntil { rows.any { it.itemType == type } }
            // itemType holds a layout id, so the layout resources serve as the type keys.
            list.scrollToPosition(rows.indexOfFirst { it.itemType == type })
            return list.awaitShownTexts(id).first()
        }
        assertEquals("写评价", shownIn(R.layout.item_store_detail_score, R.id.iss_evaluation))
        assertEquals("", shownIn(R.layout.item_store_detail_schedule, R.id.isi_time))
    }

    @Test
    fun scriptCardsAndRankingRowsShowNoScoreOrCityLimitTheyDoNotHave() {
        backend.login("13800000218")
        val main = home()
        // Page 2 of the home pager is expected to show SxFragmentScript, whose cards are read
        // next.
        main.page(SxFragmentV2::class.java).findViewById<ViewPager2>(R.id.fs_vp).currentItem = 2
        // toSet collapses all shown scores into one set, so any non-empty score fails the
        // comparison.
        assertEquals(setOf(""), main.page(SxFragmentScript::class.java).awaitShownTexts(R.id.item_sx_score).toSet())
        // Destination 0 opens the ranking graph at its start.
        val board = openNav(R.navigation.ranking_navigation, 0)
        assertEquals(setOf(""), board.window.decorView.awaitShownTexts(R.id.is_city_limit).toSet())
    }
}
