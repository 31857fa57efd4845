/*
 * Reaches the script library the way a user does. It opens a store page by shopId, taps its more
 * button, and builds by hand the activity that tap starts. The shared helper returns both the
 * library activity and its list, so tests can read rows or drive filters on the same screen. The
 * tall screen qualifier gives the rows room to lay out, so the children read here cover more of
 * the data.
 */
package com.valbetor.shanxian.view.script

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.pickOnWheel
import com.valbetor.shanxian.testing.showsText
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The script library: opened from a store's "all scripts", it lists that store's scripts. */
@RunWith(RobolectricTestRunner::class)
class ScriptLibFragmentV2Test {
    @get:Rule
    val backend = BackendRule()

    /** A store's page (shopId), then its "all scripts": the library, once its first rows show. */
    private fun openLibrary(tel: String, shopId: String): Pair<NavActivity, RecyclerView> {
        // Logs in first so that both pages load for this user.
        backend.login(tel)
        val store = Robolectric.buildActivity(NavActivity::class.java, NavActivity.startIntent(
            RuntimeEnvironment.getApplication(), R.navigation.nav_shop, R.id.fragment_store_detail, bundleOf("shopId" to shopId))
        ).setup().get()
        // The more button only shows once the store's data has arrived, and tapping earlier would
        // hit a missing view.
        waitUntil(tickMs = 50) { store.findViewById<View>(R.id.iso_more)?.isShown == true }
        store.findViewById<View>(R.id.iso_more).tap()

        // Robolectric records started activities without launching them, so the intent recorded by
        // the store page is built into a real activity here.
        val library = Robolectric.buildActivity(NavActivity::class.java, shadowOf(store).nextStartedActivity).setup().get()
        val rv = library.findViewById<View>(R.id.fsl_lv).findViewById<RecyclerView>(R.id.rv)
        // A visible first row means the list has been bound with data.
        waitUntil(tickMs = 50) { rv.getChildAt(0)?.isShown == true }
        return library to rv
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun aStoresAllScriptsListsTheScriptsTheStoreOffers() {
        val (_, rv) = openLibrary("13800000061", "103")
        // Names are sorted before the check, so the test does not depend on the order the server
        // returns.
        assertEquals(listOf("双城阵线", "长安夜行录", "雾港来信"),
            rv.children.mapNotNull { it.findViewById<TextView>(R.id.isl_name)?.text?.toString() }.sorted().toList())
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun aStoresScriptLibraryFilteredToADifficultyNoneOfItsScriptsHasShowsNoRows() {
        val (library, rv) = openLibrary("13800000293", "102")
        library.findViewById<View>(R.id.ims_diff).tap()
        pickOnWheel("新手")
        // Both conditions are needed: the list has no rows and the empty-state text appears
        // somewhere in the window.
        waitUntil(tickMs = 50) { rv.childCount == 0 && library.window.decorView.showsText("暂无内容") }
    }
}
