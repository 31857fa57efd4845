/*
 * Checks that the match filter page saves a changed age range through its title bar action. A
 * match list request is made first, then the page opens in NavActivity on the match graph and is
 * ready once its address text is shown and not empty. The slider is set directly and the action
 * text tapped; the page then finishes, and the user's stored matchFilter must hold the new ages
 * and the purpose values that were loaded.
 */
package com.valbetor.shanxian.view.main.ground

import android.view.View
import android.widget.TextView
import com.google.android.material.slider.RangeSlider
import com.valbetor.core.view.NavActivity
import com.valbetor.network.MatchNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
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

@RunWith(RobolectricTestRunner::class)
class MatchFilterFragmentTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun aChangedMatchFilterIsSavedWithTheTitleBarAction() {
        val user = backend.login("13800000078").id!!
        // the planet page's cards were asked for from where the user is
        runBlocking { MatchNet.getMatchList("120.1450", "30.2775", "") }
        val intent = NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.nav_match,
            R.id.fragment_match_filter, null)
        val page = Robolectric.buildActivity(NavActivity::class.java, intent).setup().get()
        // the page is shown with the address resolved from where the user is
        waitUntil(tickMs = 50) { page.findViewById<TextView>(R.id.fmf_ml_address).let { it.isShown && it.text.isNotEmpty() } }

        // Setting values directly skips dragging; the slider holds floats, while the store holds
        // whole numbers.
        page.findViewById<RangeSlider>(R.id.fmf_age_range).values = listOf(20f, 30f)
        // The save action lives in the shared title bar from the core module, hence its id comes
        // from that module's R.
        page.findViewById<View>(com.valbetor.core.R.id.action_text).tap()
        // The page finishing marks the end of saving, so the store is read only after it.
        waitUntil(tickMs = 50) { page.isFinishing }
        val saved = backend.server.store().user(user).getAsJsonObject("matchFilter")
        assertEquals(listOf(20, 30), listOf(saved.get("minAge").asInt, saved.get("maxAge").asInt))
        // the purpose loaded (making friends, the default) is the one saved back
        assertEquals(listOf(0, 1), listOf(saved.get("takeOff").asInt, saved.get("dating").asInt))
    }
}
