package com.valbetor.shanxian.scratch

import android.os.Looper
import android.view.View
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScratchTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun scratch() {
        backend.login("13800000021")
        val intent = NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.profile_navigation, 0, null)
        val t = System.currentTimeMillis()
        val c = Robolectric.buildActivity(NavActivity::class.java, intent).create()
        println("created ${System.currentTimeMillis() - t}")
        c.start()
        println("started ${System.currentTimeMillis() - t}")
        val host = c.get().supportFragmentManager.fragments[0]
        val frag = host.childFragmentManager.fragments[0]
        val vm = frag.javaClass.getDeclaredMethod("getVm\$app").let { it.isAccessible = true; it.invoke(frag) }
        @Suppress("UNCHECKED_CAST")
        val ld = vm.javaClass.getMethod("getState").invoke(vm) as androidx.lifecycle.LiveData<Any>
        println("current " + ld.value)
        ld.observeForever { println("state ${System.currentTimeMillis() - t} $it ${(it as? com.valbetor.network.utils.Success)?.data?.javaClass}") }
        val root = c.get().findViewById<View>(R.id.fp_root)
        val end = System.currentTimeMillis() + 5_000
        while (root.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        println("done ${System.currentTimeMillis() - t}")
    }
}
