/*
 * Checks the sign-up pages of the login graph: completing the profile, picking genre tags and
 * going back between the tag pages. Each test logs in, opens one destination in NavActivity and
 * works the page by taps, then reads toasts, started activities or the user's stored fields. The
 * avatar is picked through the pickInAlbum helper, with a file kept in the temporary folder.
 */
package com.valbetor.shanxian.view.login

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.pickInAlbum
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import com.valbetor.shanxian.view.main.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignUpPagesTest {
    @get:Rule
    val backend = BackendRule()

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * No arguments are passed; each destination here loads what it needs after login.
     */
    private fun open(destination: Int): NavActivity = Robolectric.buildActivity(
        NavActivity::class.java,
        NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.nav_login, destination, null)
    ).setup().get()

    @Test
    fun skippingTheBirthdayAsksForItAndSendsNothing() {
        val user = backend.login("13800000071")
        val page = open(R.id.fragment_info_complete)
        page.findViewById<View>(R.id.fic_avatar).tap()
        pickInAlbum(page, File(folder.root, "me.png"))
        page.findViewById<EditText>(R.id.fic_nick_input).setText("雾港侦探")

        // Avatar and nickname are set but the birthday is not, so completing must stop at the
        // birthday check.
        page.findViewById<View>(R.id.fic_complete).tap()
        waitUntil(tickMs = 50) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast())
        // An empty files table shows the avatar was not uploaded either, so the check runs before
        // any upload.
        assertTrue(backend.server.store().table("files").isEmpty())
        assertNull(backend.server.store().user(user.id!!).get("birthday"))
    }

    @Test
    fun aGenreTagShownOnThePageCanBePickedAndLeadsToTheHome() {
        val user = backend.login("13800000072")
        val page = open(R.id.tag_check)
        val tags = page.findViewById<RecyclerView>(R.id.ftc_rv)
        waitUntil(tickMs = 50) { tags.childCount > 0 && tags.getChildAt(0).isShown }

        // The first genre tag is checked, so exactly one id must reach playTagIds.
        tags.getChildAt(0).tap()
        page.findViewById<View>(R.id.ftc_confirm).tap()
        waitUntil(tickMs = 50) { shadowOf(page).peekNextStartedActivity() != null }
        // Confirming leaves the sign-up flow for MainActivity, started as a new activity.
        assertEquals(MainActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        assertEquals(1, backend.server.store().user(user.id!!).getAsJsonArray("playTagIds").size())
    }

    @Test
    fun goingBackFromTheGenreTagsToThePersonalTagsKeepsTheirPages() {
        backend.login("13800000073")
        val page = open(R.id.fragment_label)
        // findViewById returns the first fli_chips group in the tree; as? gives null when its
        // first child is not a CheckBox yet.
        fun firstLabel() = page.findViewById<View>(R.id.fli_chips)?.let { (it as android.view.ViewGroup).getChildAt(0) as? CheckBox }
        waitUntil(tickMs = 50) { firstLabel()?.isShown == true }
        firstLabel()!!.tap()
        page.findViewById<View>(R.id.fl_next).tap()
        // Once ftc_rv exists, the genre tag page is on screen.
        waitUntil(tickMs = 50) { page.findViewById<View>(R.id.ftc_rv) != null }

        // Going back must remove the genre page and show the personal tag pager again, with its
        // tag boxes still in place.
        page.onBackPressed()
        waitUntil(tickMs = 50) { page.findViewById<View>(R.id.ftc_rv) == null }
        assertTrue(page.findViewById<ViewPager2>(R.id.fl_vp).isShown)
        assertTrue(firstLabel()!!.isShown)
    }
}
