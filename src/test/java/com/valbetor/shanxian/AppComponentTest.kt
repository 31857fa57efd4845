package com.valbetor.shanxian

import android.view.View
import android.widget.TextView
import com.valbetor.core.BaseApp
import com.valbetor.network.UserNet
import com.valbetor.shanxian.model.SaveUserInfoParams
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.waitUntil
import com.valbetor.shanxian.view.main.MainActivity
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The checked-in Hilt component: App builds it at start, and screens get their view models from it. */
@RunWith(RobolectricTestRunner::class)
class AppComponentTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun appBuildsTheComponentAndMainActivityAndItsMineTabGetTheirViewModels() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertSame(app, BaseApp.getInstance())
        assertTrue((app as GeneratedComponentManagerHolder).componentManager().generatedComponent() is DaggerApp_HiltComponents_SingletonC)

        backend.login("13800000121")
        runBlocking { UserNet.saveUserInfo(SaveUserInfoParams(name = "雾港侦探", gender = 1)) }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()

        // The mine tab's MineVM (a Hilt view model with its repository) shows the user the server holds.
        controller.get().findViewById<View>(R.id.ll_mine).performClick()
        waitUntil { controller.get().findViewById<TextView>(R.id.fm_title)?.text?.toString() == "雾港侦探" }

        // MainActivity's MainViewModel outlives a re-creation and reopens the tab it holds.
        controller.recreate()
        assertTrue(controller.get().findViewById<View>(R.id.ll_mine).isSelected)
    }
}
