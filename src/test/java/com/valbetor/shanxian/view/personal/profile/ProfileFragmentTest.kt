/*
 * Exercises profile rows: editing the nickname on its own page, the key text of the registration
 * row, and picking a school from the list in the fragment tagged "SchoolFragment". openProfile
 * returns only once the nickname row is shown, so each returned activity has its rows in place.
 * Each edit is checked both on screen and in the server's stored user. The nickname test also
 * opens a fresh profile to see that the saved value comes back.
 */
package com.valbetor.shanxian.view.personal.profile

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    @get:Rule
    val backend = BackendRule()

    /** The profile as Mine opens it, once it shows the user's rows. */
    private fun openProfile(): NavActivity {
        val intent = NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.profile_navigation, 0, null)
        val activity = Robolectric.buildActivity(NavActivity::class.java, intent).setup().get()
        // The nickname row being shown marks the user's rows as loaded.
        waitUntil(tickMs = 50) { activity.findViewById<View>(R.id.pi_nick)?.isShown == true }
        return activity
    }

    /**
     * Each row is a key/value view, so the value is the ikv_value text inside the row's own id.
     */
    private fun NavActivity.nick() =
        findViewById<View>(R.id.pi_nick).findViewById<TextView>(R.id.ikv_value).text.toString()

    @Test
    fun aNicknameEditedOnItsPageIsSavedAndShownWhenTheProfileOpensAgain() {
        val user = backend.login("13800000021")
        val profile = openProfile()

        profile.findViewById<View>(R.id.pi_nick).tap()
        waitUntil(tickMs = 50) { profile.findViewById<View>(R.id.fpe_edit)?.isShown == true }
        profile.findViewById<EditText>(R.id.fpe_edit).setText("雾港侦探")
        // The toolbar action comes from the core module's R and saves the edited name.
        profile.findViewById<View>(com.valbetor.core.R.id.action_text).tap()

        // Waits for the profile's nickname row to show again after the edit page closes.
        waitUntil(tickMs = 50) { profile.findViewById<View>(R.id.pi_nick)?.isShown == true }
        assertEquals("雾港侦探", profile.nick())
        // The store is polled separately, because the save can land after the screen has updated.
        waitUntil { backend.server.store().user(user.id!!)?.get("name")?.asString == "雾港侦探" }

        // A new activity must read the name back as "雾港侦探".
        assertEquals("雾港侦探", openProfile().nick())
    }

    @Test
    fun theRowThatPicksTheRegisteredPlaceIsNamedForIt() {
        backend.login("13800000081")
        val profile = openProfile()
        assertEquals("户籍", profile.findViewById<View>(R.id.pi_registration).findViewById<TextView>(R.id.ikv_key).text.toString())
    }

    @Test
    fun aSchoolPickedFromTheSchoolListIsShownAndSaved() {
        val user = backend.login("13800000079")
        val profile = openProfile()

        profile.findViewById<View>(R.id.pi_school).tap()
        // A lambda looks the fragment up by tag on each poll. It is null until the school list is
        // attached.
        val schools = { profile.supportFragmentManager.findFragmentByTag("SchoolFragment")?.view?.findViewById<RecyclerView>(R.id.ds_rv) }
        waitUntil(tickMs = 50) { schools()?.getChildAt(0)?.isShown == true }
        schools()!!.getChildAt(0).tap()

        // The first school in the list is "浙江大学", and its id is stored on the user as the string
        // "1".
        waitUntil(tickMs = 50) { profile.findViewById<View>(R.id.pi_school).findViewById<TextView>(R.id.ikv_value).text.toString() == "浙江大学" }
        waitUntil { backend.server.store().user(user.id!!)?.get("schoolId")?.asString == "1" }
    }
}
