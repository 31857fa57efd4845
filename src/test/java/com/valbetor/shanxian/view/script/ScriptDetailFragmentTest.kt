/*
 * Opens the script detail destination directly with a script id and checks that the name, author
 * line, player count and score text match what the test backend holds. No login happens before the
 * screen is built.
 */
package com.valbetor.shanxian.view.script

import android.widget.TextView
import androidx.core.os.bundleOf
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Script detail: nav_shop's fragment_script_detail, opened as the rankings open it. */
@RunWith(RobolectricTestRunner::class)
class ScriptDetailFragmentTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun showsTheScriptTheServerHolds() {
        val intent = NavActivity.startIntent(
            RuntimeEnvironment.getApplication(), R.navigation.nav_shop, R.id.fragment_script_detail,
            bundleOf("playId" to "201")
        )
        val activity = Robolectric.buildActivity(NavActivity::class.java, intent).setup().get()
        // Returns null while a view is absent, so the wait below can poll before the layout
        // exists.
        val text = { id: Int -> activity.findViewById<TextView>(id)?.text?.toString() }
        // Only the name is awaited, and the other fields are expected to be set in the same pass.
        waitUntil { text(R.id.is_name) != null }

        assertEquals("雾港来信", text(R.id.is_name))
        // Author and publisher come as one text with a line break between them, and the score text
        // has two spaces before its label.
        assertEquals("作者：林远\n发行：青灯发行", text(R.id.is_author))
        assertEquals("3男3女", text(R.id.is_count))
        assertEquals("9.1  超赞", text(R.id.iss_score))
    }
}
