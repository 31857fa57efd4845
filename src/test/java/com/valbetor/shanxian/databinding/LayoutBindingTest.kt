package com.valbetor.shanxian.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.resource.databinding.IncludeStoreBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.InvocationTargetException

/** Every checked-in binding class finds its views in the layout it inflates. */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    // a Hilt activity, as the layouts that name a fragment (FragmentContainerView) add a Hilt fragment to it
    private val activity = Robolectric.buildActivity(
        NavActivity::class.java,
        NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.nav_common, 0, null)
    ).setup().get()
    private val inflater = LayoutInflater.from(activity)

    @Test
    fun everyBindingInflatesAndBindsItsLayout() {
        val sources = File("../src/main/java")
        val bindings = sources.walk()
            .filter { it.isFile && it.parentFile.name == "databinding" && it.name.endsWith("Binding.java") }
            .map { it.relativeTo(sources).path.removeSuffix(".java").replace(File.separatorChar, '.') }
            .toList()
        assertTrue("binding classes found: ${bindings.size}", bindings.size > 150)

        val failures = bindings.mapNotNull { name ->
            val type = Class.forName(name)
            try {
                val withAttach = type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                if (withAttach != null) {
                    withAttach.invoke(null, inflater, FrameLayout(activity), false)
                } else {
                    // a <merge> root: its views go into the parent it is inflated into
                    type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, ConstraintLayout(activity))
                }
                null
            } catch (e: InvocationTargetException) {
                "$name: ${generateSequence(e.cause) { it.cause }.last()}"
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }

    /** The screens that bind an included <merge> against their own root find its views there. */
    @Test
    fun includedMergeLayoutsBindOnTheScreensThatIncludeThem() {
        FragmentPublishOrganizePayBinding.inflate(inflater, null, false).root.let {
            IncludeStoreBinding.bind(it)
            IncludeScriptInfoBinding.bind(it)
        }
        IncludeScriptInfoBinding.bind(FragmentOrganizePublishBinding.inflate(inflater, null, false).root)
        IncludeShootDetailContentBinding.bind(FragmentMomentDetailBinding.inflate(inflater, null, false).root)
    }
}
