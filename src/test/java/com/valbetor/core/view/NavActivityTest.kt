/*
 * Builds a NavActivity intent for the profile_edit destination of the profile graph. It checks
 * that the host controller sits on that destination and that ProfileFragmentEdit shows the title
 * and edit text matching the passed bundle. It also checks that the same bundle comes back through
 * getArgumentsFromNavActivity, and that the title bar's back button finishes the activity.
 */
package com.valbetor.core.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.valbetor.shanxian.R
import com.valbetor.shanxian.view.personal.profile.ProfileFragmentEdit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NavActivityTest {

    @Test
    fun opensTheGraphAtTheGivenDestinationWhichReadsTheArgumentsAndClosesOnBack() {
        // As ProfileFragment opens the introduction editor, but straight from startUp's intent.
        val args = bundleOf("pfe" to ProfileFragmentEdit.EDIT_INTRODUCE, "content" to "周末爱玩情感本")
        val intent = NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.profile_navigation, R.id.profile_edit, args)
        val activity = Robolectric.buildActivity(NavActivity::class.java, intent).setup().get()

        // The activity's primary navigation fragment is the NavHostFragment. The fragment on
        // screen is the primary one of the host's child manager.
        val host = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
        assertEquals(R.id.profile_edit, host.navController.currentDestination?.id)
        val shown = host.childFragmentManager.primaryNavigationFragment as ProfileFragmentEdit
        // The title text follows the pfe value EDIT_INTRODUCE, and the edit field shows the
        // content string.
        assertEquals("修改个人介绍", activity.findViewById<TextView>(com.valbetor.core.R.id.title_text).text.toString())
        assertEquals("周末爱玩情感本", activity.findViewById<EditText>(R.id.fpe_edit).text.toString())
        assertEquals("周末爱玩情感本", shown.getArgumentsFromNavActivity()?.getString("content"))

        // The given destination replaced the graph's start: back has nothing to return to.
        activity.findViewById<View>(com.valbetor.core.R.id.title_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
