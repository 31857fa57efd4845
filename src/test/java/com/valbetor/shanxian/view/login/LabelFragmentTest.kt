package com.valbetor.shanxian.view.login

import android.view.View
import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LabelFragmentTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun thePlusChipOpensThePageForATagOfOnesOwn() {
        backend.login("13800000006")
        val intent = NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.nav_login, R.id.fragment_label, null)
        val labels = Robolectric.buildActivity(NavActivity::class.java, intent).setup().get()

        labels.findViewById<ChipGroup>(R.id.fl_label_selected).children.first { (it as Chip).text == "自定义" }.tap()
        waitUntil(tickMs = 50) { labels.findViewById<View>(R.id.flc_input)?.isShown == true }
    }
}
