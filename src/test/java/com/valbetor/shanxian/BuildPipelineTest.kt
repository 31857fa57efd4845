/*
 * Runs under a plain Application. It checks that fragment_sx_about has one and the same id value
 * in the app R class and in each listed module's R class. It then inflates that layout and reads
 * its version and privacy texts.
 */
package com.valbetor.shanxian

import android.app.Application
import android.view.LayoutInflater
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The aapt2 output reaches the app: R of every module package, strings and layouts from src/main/res. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildPipelineTest {

    @Test
    fun moduleRClassesShareTheAppResourcesAndLayoutsInflate() {
        val context = RuntimeEnvironment.getApplication()
        listOf(
            com.valbetor.core.R.layout.fragment_sx_about,
            com.valbetor.common.R.layout.fragment_sx_about,
            com.valbetor.shanxian.resource.R.layout.fragment_sx_about,
            com.zero.pay.R.layout.fragment_sx_about,
            com.zero.share.R.layout.fragment_sx_about
        ).forEach { assertEquals(R.layout.fragment_sx_about, it) }

        val view = LayoutInflater.from(context).inflate(R.layout.fragment_sx_about, null)
        // about_version is a format string, and formatting it with 1.0 must produce the asserted
        // text. A changed argument placeholder therefore fails here.
        view.findViewById<TextView>(R.id.fsa_version).text = context.getString(R.string.about_version, "1.0")
        assertEquals("版本 1.0", view.findViewById<TextView>(R.id.fsa_version).text.toString())
        assertEquals("隐私协议", view.findViewById<TextView>(R.id.fsa_privacy).text.toString())
    }
}
