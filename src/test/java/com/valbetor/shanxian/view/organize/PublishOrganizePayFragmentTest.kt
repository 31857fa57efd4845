/*
 * Checks the first pay page for script 201 at store 101. One test checks that the day's start
 * times fill the list and that a tapped time becomes selected. The other checks that the credit
 * row reads "信用分" before any score is picked. Each test logs in its own phone number first.
 */
package com.valbetor.shanxian.view.organize

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.openNav
import com.valbetor.shanxian.testing.tap
import com.valbetor.shanxian.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PublishOrganizePayFragmentTest {
    @get:Rule
    val backend = BackendRule()

    /** The v1 pay page for the seed's script 201 at store 101. */
    private fun payPage() = openNav(R.navigation.organize_navigation, R.id.fragment_publish_organize_pay, bundleOf("playId" to "201", "storeId" to "101"))

    @Test
    fun theStartTimesOfTheDayShowAndOneCanBeChosen() {
        backend.login("13800000075")
        val page = payPage()
        val times = page.findViewById<RecyclerView>(R.id.fpo_times)
        // Both conditions are needed, because rows can be attached before they are laid out and
        // shown.
        waitUntil(tickMs = 50) { times.childCount > 0 && times.getChildAt(0).isShown }

        times.getChildAt(0).tap()
        // Selection shows as the inner it_text view's selected state, not the row's.
        waitUntil(tickMs = 50) { times.getChildAt(0).findViewById<View>(R.id.it_text).isSelected }
    }

    @Test
    fun theCreditRowReadsInChineseBeforeAScoreIsPicked() {
        backend.login("13800000076")
        val page = payPage()
        waitUntil(tickMs = 50) { page.findViewById<View>(R.id.fpo_credit_text)?.isShown == true }
        val credit = page.findViewById<TextView>(R.id.fpo_credit_text)
        // Falls back to the hint when the text is empty, so the label passes whether it is set as
        // text or as hint.
        assertEquals("信用分", credit.text.ifEmpty { credit.hint }.toString())
    }
}
