/*
 * Checks the paging footer of BaseRvAdapter inside a Robolectric activity. The adapter binds
 * strings into simple_list_item_1 rows, and a load listener counts how often the next page is
 * requested. footer() forces a layout pass before it reads the footer text. The test goes through
 * a first page, a repeated layout, an appended page, an empty page and a fresh setData, and
 * asserts the footer text and the load count after each one.
 */
package com.valbetor.core.base

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseRvAdapterTest {

    @Test
    fun theFooterLoadsEachNextPageOnceUntilAPageBringsNothingAndARefreshStartsOver() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rv = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(rv)
        val adapter = object : BaseRvAdapter<String>(rv) {
            override fun onLayoutRes(position: Int) = android.R.layout.simple_list_item_1
            override fun bindData(holder: BaseViewHolder, position: Int, data: String) {
                (holder.itemView as TextView).text = data
            }
        }
        var loads = 0
        adapter.setOnLoadListener { loads++ }
        rv.adapter = adapter
        fun exactly(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)
        // The looper is idled on both sides of an exact 1080x1920 measure and layout. Posted
        // adapter work therefore runs, and the footer row is bound before its text is read.
        fun footer(): String {
            shadowOf(Looper.getMainLooper()).idle()
            rv.measure(exactly(1080), exactly(1920)); rv.layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idle()
            return rv.findViewById<TextView>(R.id.core_footer_text).text.toString()
        }

        adapter.setData(listOf("雾港来信", "第七根烛芯"))
        assertEquals("加载中…", footer())
        assertEquals(1, loads)
        // A layout pass with no data change rebinds the footer, but it must not fire the listener
        // again.
        rv.requestLayout()
        footer()
        assertEquals("a page in flight is not asked for again", 1, loads)

        // The page arrives as BasePageFragment adds it: more rows, then the next page is asked for.
        adapter.data.add("欢喜冤家大酒店")
        adapter.notifyDataSetChanged()
        assertEquals("加载中…", footer())
        assertEquals(2, loads)

        // A page with no rows ends the list.
        adapter.notifyDataSetChanged()
        // notifyDataSetChanged with no new rows since the last request ends the list, so loads
        // stays at 2.
        assertEquals("没有更多了", footer())
        assertEquals(2, loads)

        // setData replaces the list and starts paging over, which raises the count to 3.
        adapter.setData(listOf("长安夜行录"))
        assertEquals("加载中…", footer())
        assertEquals(3, loads)
    }
}
