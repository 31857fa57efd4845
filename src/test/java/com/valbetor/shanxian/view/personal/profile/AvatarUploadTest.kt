/*
 * Walks the avatar flow from the profile. Tapping the avatar starts an album activity for result,
 * and the test answers with a Photo whose file holds text. Review rejects that file, so the upload
 * page opens and then shows its review dialog. From that dialog a second file is picked through
 * pickInAlbum, and the test waits until the server's stored avatarVo.photoUrl ends in ".png". A
 * second test opens the upload page directly with a file path and checks that the status is empty
 * before any review result. TemporaryFolder creates the files for each test.
 */
package com.valbetor.shanxian.view.personal.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.valbetor.core.view.NavActivity
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.shanxian.R
import com.valbetor.shanxian.album.models.album.entity.Photo
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.openNav
import com.valbetor.shanxian.testing.pickInAlbum
import com.valbetor.shanxian.testing.showsText
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AvatarUploadTest {
    @get:Rule
    val backend = BackendRule()

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun anAvatarThatFailsReviewOpensTheUploadPageWhereANewPictureIsUploadedAndSaved() {
        val user = backend.login("13800000162")
        // Destination 0 is passed with no arguments.
        val intent = NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.profile_navigation, 0, null)
        val profile = Robolectric.buildActivity(NavActivity::class.java, intent).setup().get()
        waitUntil(tickMs = 50) { profile.findViewById<View>(R.id.pf_avatar)?.isShown == true }

        // The first pick is no picture: review refuses it (7015)
        profile.findViewById<View>(R.id.pf_avatar).tap()
        // Captures the intent that the avatar tap started for result, so that receiveResult
        // answers that exact request.
        val album = shadowOf(profile).nextStartedActivityForResult
        val notAPicture = folder.newFile("note.png").apply { writeText("not a face") }
        // The result carries the picked photos under "DATA" as a list of Photo, here with only a
        // path set.
        shadowOf(profile).receiveResult(album.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("DATA", arrayListOf(Photo(path = notAPicture.path))))

        // the upload page opens, and a second later its review dialog
        waitUntil(tickMs = 50) {
            // Both must hold: the upload page's verify button is shown, and the latest dialog
            // shows "未识别出人脸".
            profile.findViewById<View>(R.id.fua_btn_verify)?.isShown == true &&
                ShadowDialog.getLatestDialog()?.window?.decorView?.showsText("未识别出人脸") == true
        }
        // The progress dialog must be closed by the time the review dialog is up.
        assertFalse(LProgressDialog.getInstance().isShowing)
        val verify = ShadowDialog.getLatestDialog().window!!.decorView
        // The upload button in the review dialog starts a new pick.
        verify.findViewById<View>(R.id.dav_btn_upload).tap()
        // newFile creates face.png empty, and the steps below expect this pick to end as the saved
        // avatar.
        pickInAlbum(profile, folder.newFile("face.png"))

        // back on the profile, which saves the uploaded picture as the avatar
        waitUntil(tickMs = 50) { profile.findViewById<View>(R.id.pf_avatar)?.isShown == true }
        // Each step uses `?.` because the user's avatarVo or photoUrl may be absent until the save
        // lands.
        waitUntil(tickMs = 50) { backend.server.store().user(user.id!!)?.getAsJsonObject("avatarVo")?.get("photoUrl")?.asString?.endsWith(".png") == true }
    }

    @Test
    fun theUploadPageShowsNoStatusBeforeTheReviewResult() {
        backend.login("13800000163")
        val page = openNav(R.navigation.profile_navigation, R.id.profile_upload_avatar, bundleOf("avatar" to folder.newFile("a.png").path))
        // Waits with waitUntil's default tick until the status view is shown.
        waitUntil { page.findViewById<View>(R.id.fua_status)?.isShown == true }
        // The status must be an empty string, not any placeholder text.
        assertEquals("", page.findViewById<TextView>(R.id.fua_status).text.toString())
    }
}
