/*
 * Drives the report screen end to end inside NavActivity. A second user opens the screen against
 * the first user's id, picks a reason, types a description, attaches one album photo and submits.
 * The test then reads the single record the backend stored and checks each field against what the
 * screen showed. The order of the two logins matters: the first only yields the target id, and the
 * second makes the reporter the user who acts.
 */
package com.valbetor.shanxian.view.report

import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.pickInAlbum
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReportFragmentTest {
    @get:Rule
    val backend = BackendRule()

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aUserReportedWithAChosenReasonAndPhotoIsHeldByTheServer() {
        // The id is kept for the screen arguments and for the final check, and the !! fails the
        // test at once if the login gives no id.
        val target = backend.login("13800000042").id!!
        backend.login("13800000041")
        val intent = NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.report_navigation,
            R.id.fragment_report, bundleOf("targetId" to target.toString(), "reportType" to ReportFragment.Type.REPORT_USER.code))
        val report = Robolectric.buildActivity(NavActivity::class.java, intent).setup().get()
        val root = report.findViewById<LinearLayout>(R.id.fr_root)
        // The reason rows are built after the screen loads, so the test waits until the root holds
        // children before picking one.
        waitUntil(tickMs = 50) { root.childCount > 0 }

        // Child 0 is passed over. The chosen row's own text is kept so that the stored title is
        // compared with whatever that row reads, not with a fixed string.
        val reason = root.getChildAt(1) as CheckedTextView
        reason.tap()
        report.findViewById<EditText>(R.id.fr_des).setText("冒用他人照片")
        report.findViewById<android.view.View>(R.id.fr_upload).tap()
        // The file path lies in the rule's temporary folder, which JUnit removes after the test.
        pickInAlbum(report, File(folder.root, "evidence.png"))
        report.findViewById<android.view.View>(com.valbetor.core.R.id.action_text).tap()

        // Submission runs asynchronously, so the activity finishing is the sign it completed
        // before the toast and the store are read.
        waitUntil(tickMs = 50) { report.isFinishing }
        assertEquals("已举报", ShadowToast.getTextOfLatestToast())
        // single() fails if the store holds zero or several reports, so one submit must create
        // exactly one record.
        val held = backend.server.store().table("reports").values.single()
        assertEquals(reason.text.toString(), held.get("title").asString)
        assertEquals(target.toString(), held.get("targetId").asString)
        assertEquals("冒用他人照片", held.get("content").asString)
        assertEquals(1, held.getAsJsonArray("photos").size())
    }
}
