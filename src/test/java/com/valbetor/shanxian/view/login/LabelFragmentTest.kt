/*
 * Checks the personal tag page of the login graph, where checked tag boxes add chips to the
 * selected group and the next button counts them out of four. The page keeps a custom chip in that
 * group that is not counted and that opens the page for a tag of one's own. Tag boxes are
 * collected from every shown fli_chips group in the window, so only the tab page on screen
 * contributes. The tests follow the limit of four through checking, unchecking and switching tabs,
 * and end with the saved selfTagIds of the user in the store.
 */
package com.valbetor.shanxian.view.login

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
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

@RunWith(RobolectricTestRunner::class)
class LabelFragmentTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun thePlusChipOpensThePageForATagOfOnesOwn() {
        backend.login("13800000006")
        val intent = NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.nav_login, R.id.fragment_label, null)
        val labels = Robolectric.buildActivity(NavActivity::class.java, intent).setup().get()

        // The custom chip sits among the selected chips, so it is found by its text; tapping it
        // opens the input page.
        labels.findViewById<ChipGroup>(R.id.fl_label_selected).children.first { (it as Chip).text == "自定义" }.tap()
        waitUntil(tickMs = 50) { labels.findViewById<View>(R.id.flc_input)?.isShown == true }
    }

    @Test
    fun upToFourTagsAreCountedWithoutThePlusChip() {
        backend.login("13800000007")
        val intent = NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.nav_login, R.id.fragment_label, null)
        val labels = Robolectric.buildActivity(NavActivity::class.java, intent).setup().get()
        val next = labels.findViewById<TextView>(R.id.fl_next)
        // the tag boxes of the page on screen
        val boxes = { labels.window.decorView.allViews.filter { it.id == R.id.fli_chips && it.isShown }.flatMap { (it as ViewGroup).children }.map { it as CheckBox }.toList() }
        waitUntil(tickMs = 50) { boxes().size == 4 }

        // Two taps check and uncheck the same box, so the count must go back to zero and the next
        // button be disabled again.
        boxes()[0].tap()
        boxes()[0].tap()
        assertEquals("下一步(0/4)" to false, next.text.toString() to next.isEnabled)
        // All four boxes of the first tab are checked, which reaches the limit and enables the
        // next button.
        boxes().forEach { it.tap() }
        assertEquals("下一步(4/4)" to true, next.text.toString() to next.isEnabled)

        labels.findViewById<TabLayout>(R.id.fl_tab).getTabAt(1)!!.view.tap()
        // The wait ends when the second tab's first box has its own tag text, so the taps below
        // hit that tab's boxes.
        waitUntil(tickMs = 50) { boxes().firstOrNull()?.text == "推理担当" }
        boxes()[0].tap()
        // A fifth check is refused: the next label switches to the limit message and the tapped
        // box stays unchecked.
        assertEquals("最多选择4个哦~" to false, next.text.toString() to boxes()[0].isChecked)
    }

    @Test
    fun uncheckingOneOfFourTagsDropsItsChipAndOnlyTheOtherThreeAreSaved() {
        val user = backend.login("13800000009")
        val intent = NavActivity.startIntent(RuntimeEnvironment.getApplication(), R.navigation.nav_login, R.id.fragment_label, null)
        val labels = Robolectric.buildActivity(NavActivity::class.java, intent).setup().get()
        val next = labels.findViewById<TextView>(R.id.fl_next)
        val chips = { labels.findViewById<ChipGroup>(R.id.fl_label_selected).children.map { (it as Chip).text.toString() }.toList() }
        val boxes = { labels.window.decorView.allViews.filter { it.id == R.id.fli_chips && it.isShown }.flatMap { (it as ViewGroup).children }.map { it as CheckBox }.toList() }
        waitUntil(tickMs = 50) { boxes().size == 4 }
        boxes().forEach { it.tap() }

        boxes()[0].tap()
        // Taken before the chip check so the expected chips and saved ids come from the three
        // boxes still checked.
        val kept = boxes().drop(1)
        assertEquals(false, boxes()[0].isChecked)
        // Chips list the newest choice first, hence the reversed order, with the custom chip
        // always last.
        assertEquals(kept.reversed().map { it.text.toString() } + "自定义", chips())
        assertEquals("下一步(3/4)", next.text.toString())

        next.tap()
        // Each box's view tag holds its tag id; comparing sets ignores the order in which ids are
        // stored.
        val saved = { backend.server.store().user(user.id!!)?.get("selfTagIds")?.asJsonArray?.map { it.asString }?.toSet() }
        // saved, the page moves on to the genre tags, which load theirs
        waitUntil(tickMs = 50) { labels.findViewById<RecyclerView>(R.id.ftc_rv)?.run { childCount > 0 && getChildAt(0).isShown } == true }
        assertEquals(kept.map { it.tag.toString() }.toSet(), saved())
    }
}
