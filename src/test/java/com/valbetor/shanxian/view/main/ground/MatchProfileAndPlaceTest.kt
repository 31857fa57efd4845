/*
 * Covers another person's match profile (following, hometown and photos) and the match location
 * page with its roaming places. Users are created with loginWithProfile, which gives the id used
 * in the store, and the last login is the one the pages act for. Pages open through the openNav
 * helper, and other activities are checked or driven from the intents the pages start. Server data
 * is set up through the network calls or written straight into the store, such as the member end
 * time.
 */
package com.valbetor.shanxian.view.main.ground

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.network.FileNet
import com.valbetor.network.MatchNet
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.im.view.chat.ChatActivity
import com.valbetor.shanxian.map.view.CheckLocationActivity
import com.valbetor.shanxian.model.SaveUserPhotoParams
import com.valbetor.shanxian.model.UpdateMatchFilterParams
import com.valbetor.shanxian.model.upload.MediaUploadParams
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.openNav
import com.valbetor.shanxian.testing.showsText
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

/** A person's full match profile and the match location page's roaming places. */
@RunWith(RobolectricTestRunner::class)
class MatchProfileAndPlaceTest {
    @get:Rule
    val backend = BackendRule()

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun followingSomeoneWhoFollowsMeOffersTheChat() {
        // b logs in last, so the follow below is b following a; the test then logs back in as a to
        // view b's profile.
        val a = backend.loginWithProfile("13800000051", "阿青")
        val b = backend.loginWithProfile("13800000052", "阿白")
        runBlocking { UserNet.followUser(a.toString(), true) }
        backend.login("13800000051")

        val profile = openNav(R.navigation.nav_match, R.id.fragment_match_user_detail, bundleOf("userId" to b.toString()))
        val follow = { profile.findViewById<TextView>(R.id.fg_follow) }
        // Both the nickname and the follow button are waited for, so the tap acts on a loaded
        // profile.
        waitUntil(tickMs = 50) { profile.findViewById<TextView>(R.id.fg_nick)?.text?.startsWith("阿白") == true && follow().isShown }
        follow().tap()
        // The new label together with the re-enabled button marks the follow as saved; since b
        // already follows a, the button now offers the chat.
        waitUntil(tickMs = 50) { follow().text.toString() == "去聊天" && follow().isEnabled }
        // The follows table must hold a row from a to b.
        assertEquals(true, backend.server.store().table("follows").values.any { it.get("userId").asLong == a && it.get("followId").asLong == b })
        follow().tap()
        // The second tap on the same button starts ChatActivity rather than following again.
        assertEquals(ChatActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
    }

    @Test
    fun aProfileShowsTheNameOfTheHometownPlace() {
        val a = backend.loginWithProfile("13800000053", "阿青")
        // Saved as a while a is logged in; the profile must show the place's name for this code,
        // not the code itself.
        runBlocking { UserNet.saveUserInfo(com.valbetor.shanxian.model.SaveUserInfoParams(censusRegister = "330100")) }
        backend.loginWithProfile("13800000054", "阿白")

        val profile = openNav(R.navigation.nav_match, R.id.fragment_match_user_detail, bundleOf("userId" to a.toString()))
        waitUntil(tickMs = 50) { profile.findViewById<TextView>(R.id.fg_nick)?.text?.startsWith("阿青") == true }
        assertEquals("家乡·杭州市", profile.findViewById<TextView>(R.id.fg_more_hometown).text.toString())
    }

    @Test
    fun aProfileShowsItsPhotosWhenTheServerSendsNoPhotoSize() {
        val a = backend.loginWithProfile("13800000055", "阿灰")
        runBlocking {
            // A 40 by 30 RGB image is written as a real PNG, so the upload gets decodable data.
            val png = folder.newFile("photo.png").also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }
            val photo = FileNet.uploadPicBySingle(MediaUploadParams(png.path, MediaUploadParams.ImageSource.MOMENT.code)).data!!
            // The uploaded photo is saved at index 0 of a's photo list.
            UserNet.saveUserPhoto(listOf(SaveUserPhotoParams(photo.photoId.toString(), 0)))
        }
        backend.loginWithProfile("13800000056", "阿棕")

        val profile = openNav(R.navigation.nav_match, R.id.fragment_match_user_detail, bundleOf("userId" to a.toString()))
        val photo = { profile.findViewById<LinearLayout>(R.id.fg_album)?.getChildAt(0) }
        waitUntil(tickMs = 50) { photo()?.isShown == true }
        // A height above zero shows the image was laid out with a size of its own, even without a
        // size from the server.
        waitUntil(tickMs = 50) { photo()!!.height > 0 }
    }

    @Test
    fun aMemberAddsARoamingPlace() {
        val a = backend.loginWithProfile("13800000053", "阿红")
        // The member end time is set one day ahead (86,400,000 ms), which the page needs before it
        // offers adding a roaming place.
        backend.server.store().user(a).addProperty("memberEndTime", System.currentTimeMillis() + 86_400_000L)

        val page = openNav(R.navigation.mine_navigation, R.id.fragment_match_location)
        waitUntil(tickMs = 50) { page.findViewById<View>(R.id.fml_add_roam)?.isShown == true }
        page.findViewById<View>(R.id.fml_add_roam).tap()
        var started: android.content.Intent? = null
        // The intent is kept in started, since reading nextStartedActivityForResult consumes it
        // and it is needed twice below.
        waitUntil(tickMs = 50) { shadowOf(page).nextStartedActivityForResult?.intent?.also { started = it } != null }
        assertEquals(CheckLocationActivity::class.java.name, started!!.component!!.className)

        // The picker activity is built from the started intent, so it receives what the page sent.
        val picker = Robolectric.buildActivity(CheckLocationActivity::class.java, started).setup().get()
        val first = { picker.findViewById<RecyclerView>(R.id.map_rv)?.getChildAt(0) }
        waitUntil(tickMs = 50) { first()?.isShown == true }
        first()!!.tap()
        // The picker's result code and intent are passed back to the page, as the system would
        // after the picker finished.
        shadowOf(page).receiveResult(started, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        val place = { backend.server.store().table("userPlaces").values.singleOrNull { it.get("userId").asLong == a } }
        waitUntil(tickMs = 50) { place() != null }
        // The row is shown as the parent area name and the area name joined by " · ".
        val shown = "${place()!!.get("parentAreaName").asString} · ${place()!!.get("areaName").asString}"
        waitUntil(tickMs = 50) { page.findViewById<View>(R.id.fml_roaming).showsText(shown) }
    }

    @Test
    fun savingThePlacePageWithNoRoamingPlaceChosenKeepsTheCurrentLocation() {
        backend.loginWithProfile("13800000057", "阿橙")
        // The stored filter is put in another city, so the address shown first differs from the
        // device location simulated below.
        runBlocking { MatchNet.updateUserMatchFilter(UpdateMatchFilterParams(lat = "30.6570", lon = "104.0830", place = "510104")) }
        val app = RuntimeEnvironment.getApplication()
        // The location permission is granted and a GPS fix is simulated, so the location page can
        // resolve a current location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setLocationEnabled(true)
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2775; longitude = 120.1450; time = System.currentTimeMillis() })
        }

        val filter = openNav(R.navigation.nav_match, R.id.fragment_match_filter)
        val address = { filter.findViewById<TextView>(R.id.fmf_ml_address) }
        waitUntil(tickMs = 50) { address()?.run { isShown && text.toString() == "成都市 · 锦江区" } == true }
        // The modify tap opens the location page in the same activity; its current location must
        // be the simulated fix.
        filter.findViewById<View>(R.id.fmf_modify).tap()
        val current = { filter.findViewById<TextView>(R.id.fml_cur_location) }
        waitUntil(tickMs = 50) { current()?.run { isShown && text.toString() == "杭州市 · 西湖区" } == true }
        // Choosing the current location and saving, with no roaming place picked, must return to
        // the filter.
        current().tap()
        filter.findViewById<View>(R.id.fml_save).tap()

        // The location page is gone once fml_save is no longer in the tree, and the filter's
        // address is shown again.
        waitUntil(tickMs = 50) { filter.findViewById<View>(R.id.fml_save) == null && address()?.isShown == true }
        assertEquals("杭州市 · 西湖区", address().text.toString())
    }
}
