/*
 * Covers the settings screens: logout clearing tokens, the recommendation switch staying on after
 * reopening, changing the phone number through two SMS-verified steps, real-name verification
 * reaching the verified status, and the about page's agreement links served as HTML. open() starts
 * the settings graph at a destination, and shown() waits for a view to be visible before returning
 * it, so tests chain open(...).shown(id).tap(). SMS codes are read back from the backend's server.
 */
package com.valbetor.shanxian.view.personal.setting

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.valbetor.core.provider.Provider
import com.valbetor.core.view.NavActivity
import com.valbetor.network.Config
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SettingTest {
    @get:Rule
    val backend = BackendRule()

    private fun open(destination: Int): NavActivity {
        // The settings graph is opened at destination with no arguments.
        val intent = NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.setting_navigation, destination, null)
        return Robolectric.buildActivity(NavActivity::class.java, intent).setup().get()
    }

    private fun NavActivity.shown(id: Int): View {
        // Polls every 50 ms until the view exists and is shown. Callers cast the result to the
        // type they expect.
        waitUntil(tickMs = 50) { findViewById<View>(id)?.isShown == true }
        return findViewById(id)
    }

    @Test
    fun loggingOutForgetsTheTokensSoTheNextStartIsSignedOut() {
        backend.login("13800000080")
        // The token checks run right after the tap with no wait, so both must already be null by
        // the time the tap returns.
        open(0).shown(R.id.fs_logout).tap()
        assertNull(Config.refreshToken)
        assertNull(Config.token)
    }

    @Test
    fun theRecommendationSwitchTurnedOnFirstThingIsStillOnWhenSettingsReopen() {
        backend.login("13800000084")
        // The switch is expected checked immediately after the tap.
        val switch = open(0).shown(R.id.fs_recommend) as CompoundButton
        switch.tap()
        assertTrue(switch.isChecked)

        // A new settings activity must still show the switch on.
        assertTrue((open(0).shown(R.id.fs_recommend) as CompoundButton).isChecked)
    }

    @Test
    fun aChangedPhoneNumberShowsOnTheAccountScreen() {
        backend.login("13800000082")
        // Stores the logged-in number as the user's phone before the account screen opens.
        Provider.setUserPhone("13800000082")
        val account = open(R.id.setting_account_fragment)
        account.shown(R.id.fsa_mobile_btn).tap()
        val confirm = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT)
        // The phone button asks for confirmation, and exactly one "确定" view must be found in that
        // dialog.
        confirm.single().tap()

        // The first step verifies the current number with an SMS code.
        account.shown(R.id.fsm_phone).let { (it as EditText).setText("13800000082") }
        account.findViewById<View>(R.id.fsm_verify_code_btn).tap()
        // Polls until the server has issued a code for the number, then types that code in.
        waitUntil { backend.server.smsCode("13800000082") != null }
        account.findViewById<EditText>(R.id.fsm_verify_code_input).setText(backend.server.smsCode("13800000082"))
        account.findViewById<View>(R.id.fsm_ok).tap()

        // The second step enters the new number 13900000082 and verifies it the same way.
        account.shown(R.id.fmc_mobile).let { (it as EditText).setText("13900000082") }
        account.findViewById<View>(R.id.fmc_verify_code_btn).tap()
        waitUntil { backend.server.smsCode("13900000082") != null }
        account.findViewById<EditText>(R.id.fmc_verify_code_input).setText(backend.server.smsCode("13900000082"))
        account.findViewById<View>(R.id.fmc_ok).tap()

        // The screen keeps the first three and last four digits and masks the middle four:
        // 13900000082 shows as "139****0082".
        assertEquals("139****0082", (account.shown(R.id.fsa_mobile) as TextView).text.toString())
    }

    @Test
    fun afterVerifyingTheStatusPageShowsVerified() {
        backend.login("13800000083")
        val verified = open(R.id.setting_verified_fragment)
        verified.shown(R.id.fv_verified).tap()
        (verified.shown(R.id.fvp_name) as EditText).setText("林雾")
        verified.findViewById<EditText>(R.id.fvp_id_card).setText("11010519491231002X")
        // The agreement box is set directly rather than tapped.
        verified.findViewById<CheckBox>(R.id.fvp_agree).isChecked = true
        verified.findViewById<View>(R.id.fvp_ok).tap()

        // Uses `as?` with a null check, because fb_status may not be a TextView on screen until
        // the status page is shown.
        waitUntil(tickMs = 50) { (verified.findViewById<View>(R.id.fb_status) as? TextView)?.let { it.isShown && it.text.toString() == "已认证" } == true }
    }

    @Test
    fun theAboutPageOpensTheAgreementsAsPagesOfTheServer() {
        // No login is needed here.
        val app = RuntimeEnvironment.getApplication()
        open(0).shown(R.id.fs_about).tap()
        // The about page opens as a new activity, so it is built from the intent just started in
        // order to query its views.
        val about = Robolectric.buildActivity(NavActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Each link id is paired with the title its served page must carry.
        for ((link, title) in listOf(R.id.fsa_service to "用户协议", R.id.fsa_privacy to "隐私政策")) {
            about.shown(link).tap()
            val web = shadowOf(app).nextStartedActivity
            // Only the last segment of the class name is compared.
            assertEquals("SxWebActivity", web.component!!.shortClassName.substringAfterLast('.'))
            // Fetches the intent's "URL" extra over HTTP. The page must answer 200 with an HTML
            // content type and carry the matching title.
            val page = URL(web.getStringExtra("URL")).openConnection() as HttpURLConnection
            assertEquals(200, page.responseCode)
            assertTrue(page.contentType.startsWith("text/html"))
            assertTrue(page.inputStream.reader().readText().contains("<title>$title</title>"))
        }
    }
}
