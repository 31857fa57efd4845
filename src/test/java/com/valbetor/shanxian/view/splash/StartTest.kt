package com.valbetor.shanxian.view.splash

import android.os.Looper
import android.view.View
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.saveScreen
import com.valbetor.shanxian.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.valbetor.core.provider.Provider
import com.valbetor.network.utils.State
import com.valbetor.network.utils.Success
import com.valbetor.shanxian.model.SaveUserInfoParams
import com.valbetor.shanxian.repository.LoginRepository
import com.valbetor.shanxian.repository.UploadRepository
import com.valbetor.shanxian.view.main.MainActivity
import com.valbetor.shanxian.vm.LoginVM
import java.io.File

/**
 * The app as its host starts it: App, then SplashActivity, followed to the screen it reaches (README: the start command
 * runs this class). Each screen it reaches is drawn natively and saved as a PNG under app/target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @get:Rule
    val backend = BackendRule()

    /** Glide decodes on one thread: native graphics on several of its threads at once abort the JVM now and then. */
    @Before
    fun oneImageThread() {
        val one = GlideExecutor.newSourceBuilder().setThreadCount(1).build()
        Glide.init(RuntimeEnvironment.getApplication(),
            GlideBuilder().setSourceExecutor(one).setDiskCacheExecutor(one).setAnimationExecutor(one))
    }

    @Test
    fun firstStartAsksForTheAgreementThenShowsTheLoginScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil(tickMs = 100) { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dup_agree).performClick()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(NavActivity::class.java.name, next.component?.className)
        val login = Robolectric.buildActivity(NavActivity::class.java, next).setup().get()
        waitUntil { login.findViewById<View>(R.id.fl_login)?.isShown == true }
        assertTrue(saveScreen(login, "first-start").length() > 0)
    }

    @Test
    fun startWithASavedTokenShowsTheHomeTabWithDataFromTheServer() {
        backend.login("13800000002")
        // the profile as the info-complete screen saves it: avatar uploaded from a local file, name, gender
        val avatar = File.createTempFile("avatar", ".png").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        val states = mutableListOf<State>()
        LoginVM(LoginRepository(), UploadRepository()).apply {
            state.observeForever { states.add(it) }
            saveUserInfo(SaveUserInfoParams(avatar = avatar.path, name = "Tester", gender = 1, birthday = "2000-01-01"))
        }
        waitUntil { states.count { it is Success } == 2 }
        Provider.cacheData.put("PROTOCOL_AGREE", true, true)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // the splash shows at least 3 s from its start, timed by the wall clock
        waitUntil(tickMs = 100) { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        waitUntil { (main.findViewById<RecyclerView>(R.id.rv)?.adapter?.itemCount ?: 0) > 0 }
        assertTrue(saveScreen(main, "signed-in").length() > 0)
    }
}
