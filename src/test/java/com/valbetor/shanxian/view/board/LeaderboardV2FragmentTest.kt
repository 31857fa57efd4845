/*
 * Checks that the ranking page reloads for a city picked on SelectCityActivity, with the result
 * carried through a real parcel round trip. The board is a NavActivity on the ranking navigation
 * graph, and clicking its address starts the city picker for a result. The test builds the picker
 * from that intent and clicks a row. The picker's result intent is written to a Parcel and read
 * back before receiveResult hands it to the board, so the city extra must survive parceling.
 * settleUntil moves the main looper clock on 50 ms each round so frames and delayed work run.
 */
package com.valbetor.shanxian.view.board

import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.map.view.SelectCityActivity
import com.valbetor.shanxian.model.PlayRankingBean
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LeaderboardV2FragmentTest {
    @get:Rule
    val backend = BackendRule()

    /** Runs the main looper, frames included, until condition holds. */
    private fun settleUntil(condition: () -> Boolean) = waitUntil {
        // Running idleFor inside the condition moves the clock on each round, while waitUntil's
        // own idle runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /**
     * Only rows currently attached are read, and rows without the id are skipped.
     */
    private fun RecyclerView.texts(id: Int) = children.mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }.toSet()

    @Test
    fun theCityPickedOnTheCityScreenComesBackInItsBeanAndRanksThatCitysScripts() {
        val context = RuntimeEnvironment.getApplication()
        val board = Robolectric.buildActivity(NavActivity::class.java, NavActivity.startIntent(context, R.navigation.ranking_navigation, 0, null))
            .setup().get()
        board.findViewById<View>(R.id.flv2_address).performClick()
        val request = shadowOf(board).nextStartedActivityForResult
        assertEquals(SelectCityActivity::class.java.name, request.intent.component?.className)

        val cities = Robolectric.buildActivity(SelectCityActivity::class.java, request.intent).setup().get()
        val cityList = cities.findViewById<RecyclerView>(R.id.map_rv)
        // The test waits until the 成都市 row is laid out before clicking it.
        settleUntil { "成都市" in cityList.texts(R.id.map_item_title) }
        cityList.children.first { it.findViewById<TextView>(R.id.map_item_title)?.text == "成都市" }.performClick()
        val result = shadowOf(cities).resultIntent

        // The result crosses processes as a parcel: the SCItemBean under "city" is written out and read back.
        val parcel = Parcel.obtain()
        // The intent and its extras are flattened into the parcel, and the position is rewound to
        // 0 before reading.
        result.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The board's class loader is set so the parceled city bean can be read back when the
        // extras are accessed.
        val delivered = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(board.classLoader) }
        parcel.recycle()
        shadowOf(board).receiveResult(request.intent, shadowOf(cities).resultCode, delivered)

        // The address is expected to be updated as soon as the result is received.
        assertEquals("成都市", board.findViewById<TextView>(R.id.flv2_address).text.toString())
        val ranking = board.findViewById<ViewGroup>(R.id.flv2_lv).findViewById<RecyclerView>(R.id.rv)
        @Suppress("UNCHECKED_CAST")
        val rows = (ranking.adapter as BaseRvAdapter<PlayRankingBean>).data
        // The names are compared as a set, so only which scripts rank for 成都市 matters, not their
        // order.
        settleUntil { rows.map { it.name }.toSet() == setOf("欢喜冤家大酒店", "孤岛信号") }
    }
}
