/*
 * Checks how evaluations are written and read from the script and store pages of the shop
 * navigation graph. Writing runs in two steps: the page only starts SxPublishService, which
 * Robolectric records but does not run, so publish() builds and starts the service itself and the
 * test then checks the evaluations table. Images come from picture(), a temporary .png file
 * written from embedded bytes, which either goes through the album result or straight into the
 * publish parameters. Reading is checked through tab titles, the store score text and the four
 * rating rows.
 */
package com.valbetor.shanxian.view.evaluation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.album.models.album.entity.Photo
import com.valbetor.shanxian.model.PublishEvaParams
import com.valbetor.shanxian.service.SxPublishService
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.io.Serializable
import java.util.Base64

/** Evaluations of a script or a store: read and written from the script's and the store's pages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class EvaluationTest {
    /**
     * A fresh backend rule per test; login and the server store used below come from it.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * The shop graph holds the script, store and evaluation destinations used here, so every page
     * opens through it.
     */
    private fun open(destination: Int, args: Bundle): NavActivity = Robolectric.buildActivity(NavActivity::class.java,
        NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.nav_shop, destination, args)).setup().get()

    /**
     * The file is removed when the JVM exits; callers pass its path as the photo to upload.
     */
    private fun picture(): File = File.createTempFile("album", ".png").apply {
        writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="))
        deleteOnExit()
    }

    /**
     * create() then startCommand(0, 1) runs the service's start with flags 0 and start id 1, which
     * is the only way the upload requested by the page gets executed in a test.
     */
    private fun publish(intent: Intent) =
        Robolectric.buildService(SxPublishService::class.java, intent).create().startCommand(0, 1)

    @Test
    fun anEvaluationWrittenOnTheScriptPageIsPublishedForTheScript() {
        val me = backend.login("13800000091").id!!.toLong()
        val page = open(R.id.fragment_script_detail, bundleOf("playId" to "201"))
        waitUntil(tickMs = 50) { page.findViewById<View>(R.id.fsd_evaluation)?.isShown == true }
        page.findViewById<View>(R.id.fsd_evaluation).tap()
        // Looked up again on every call, because the media list may not exist yet or may be
        // replaced while the page loads.
        val media = { page.findViewById<RecyclerView>(R.id.iep_img) }
        waitUntil(tickMs = 50) { media()?.getChildAt(0)?.isShown == true }
        media().getChildAt(0).tap()
        val album = shadowOf(page).nextStartedActivityForResult
        // The tap started the album for a result; feeding back RESULT_OK with a Photo list under
        // "DATA" stands in for the user picking one image.
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("DATA", arrayListOf(Photo(path = picture().path, type = "image/png"))))
        page.findViewById<EditText>(R.id.iep_title).setText("雾港来信好本")
        page.findViewById<View>(R.id.iep_publish).tap()
        // The publish tap only starts the service, so the test waits for that start and then runs
        // the service itself.
        waitUntil(tickMs = 50) { shadowOf(page).peekNextStartedService() != null }
        publish(shadowOf(page).nextStartedService)
        waitUntil { backend.server.store().find("evaluations") { it.get("userId").asLong == me }.isNotEmpty() }
        val eva = backend.server.store().find("evaluations") { it.get("userId").asLong == me }.single()
        // A script evaluation is stored with sourceType 0 and the playId 201 as its bodyId.
        assertEquals(listOf(0L, 201L), listOf(eva.get("sourceType").asLong, eva.get("bodyId").asLong))
    }

    @Test
    fun theEvaluationsOfAScriptAndOfAStoreOpenFromTheirPagesWithTheStoresScores() {
        backend.login("13800000092")
        val photo = picture()
        // The cast to Serializable selects the putExtra overload the service reads under the key
        // "data"; the page is bypassed so the evaluation exists before either page opens.
        publish(Intent(RuntimeEnvironment.getApplication(), SxPublishService::class.java).putExtra("data", PublishEvaParams().apply {
            bodyId = 201; title = "雾港来信好本"; playScore = 5f; mediaLocalPath = listOf(photo.path)
        } as Serializable))
        waitUntil { backend.server.store().table("evaluations").isNotEmpty() }

        val script = open(R.id.fragment_script_detail, bundleOf("playId" to "201"))
        waitUntil(tickMs = 50) { script.findViewById<View>(R.id.isc_more)?.isShown == true }
        script.findViewById<View>(R.id.isc_more).tap()
        // The first tab's title carries the evaluation count, so "(1)" confirms the one evaluation
        // published above is listed for script 201.
        waitUntil(tickMs = 50) { script.findViewById<TabLayout>(R.id.fe_tab)?.getTabAt(0)?.text?.toString() == "全部 (1)" }

        val store = open(R.id.fragment_store_detail, bundleOf("shopId" to "101"))
        waitUntil(tickMs = 50) { store.findViewById<View>(R.id.iss_all_evaluation)?.isShown == true }
        store.findViewById<View>(R.id.iss_all_evaluation).tap()
        // The score is read inside the score layout, because iss_score may also appear elsewhere
        // on the store page.
        waitUntil(tickMs = 50) {
            store.findViewById<View>(R.id.fe_score_layout)?.findViewById<TextView>(R.id.iss_score)?.text?.toString() == "9.2  超赞"
        }
    }

    @Test
    fun aStoreIsScoredForDmEnvironmentServiceAndScript() {
        backend.login("13800000093")
        val store = open(R.id.fragment_store_detail, bundleOf("shopId" to "101"))
        waitUntil(tickMs = 50) { store.findViewById<View>(R.id.iss_evaluation)?.isShown == true }
        store.findViewById<View>(R.id.iss_evaluation).tap()
        val stars = { store.findViewById<LinearLayout>(R.id.fep_stars) }
        // Four rows are expected, one per scored aspect; each row's first child is its label.
        waitUntil(tickMs = 50) { stars()?.childCount == 4 }
        assertEquals(listOf("DM", "环境", "服务", "剧本"),
            stars().children.map { ((it as LinearLayout).getChildAt(0) as TextView).text.toString() }.toList())
    }
}
