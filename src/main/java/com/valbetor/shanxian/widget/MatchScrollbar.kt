/*
 * Draws a short fixed vertical scrollbar, a pink track with a white thumb, that mirrors the
 * position of a separately bound ScrollViewCompat. bindScrollView must run before the first draw.
 * Each onDraw then reads extent, range and offset from that view and places the thumb along the
 * track in proportion to how far the content has scrolled.
 */
package com.valbetor.shanxian.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils

class MatchScrollbar @JvmOverloads constructor(
    context: Context, attributes: AttributeSet? = null, defStyle: Int = 0
) : View(context, attributes, defStyle) {
    private val barHeight = SizeUtils.dp2px(72f)
    private val barWidth = SizeUtils.dp2px(4f)
    private val indicatorHeight = SizeUtils.dp2px(18f)

    private val paint = Paint().apply {
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
        strokeWidth = barWidth.toFloat()
    }

    private val barX = 10f
    private val barY = 10f

    /**
     * lateinit: drawing before bindScrollView throws UninitializedPropertyAccessException.
     */
    private lateinit var scrollView: ScrollViewCompat

    fun bindScrollView(view: ScrollViewCompat) {
        this.scrollView = view
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        val parent = scrollView
        paint.color = Color.parseColor("#F699B4")
        // The track is drawn first, 72dp long from (10,10)px, so the white thumb paints over it.
        c.drawLine(barX, barY, barX, barY + barHeight, paint)

        val extent = parent.getComputeVerticalScrollExtent()
        val range = parent.getComputeVerticalScrollRange()
        val offset = parent.getComputeVerticalScrollOffset()
        // Example: range 3000px, extent 1000px and offset 1000px give 2000 here and a ratio of
        // 0.5. The thumb's top then sits 27dp down the 72dp track, which is the 54dp of free space
        // times 0.5.
        val diffRange = (range - extent).toFloat()
        if (diffRange > 0) {
            // 已滚动的比例
            val diff = offset / diffRange
            // 剩余可滑动的空隙高度
            val restBarSpace = barHeight - indicatorHeight
            // 剩余空隙 * 百分比 = 当前该滚动的
            val indicatorOffset = restBarSpace * diff
            paint.color = Color.WHITE
            c.drawLine(barX, barY + indicatorOffset, barX, barY + indicatorHeight + indicatorOffset, paint)
        } else {
            // 无法滚动的场景，indicator完全覆盖，即全白
            paint.color = Color.WHITE
            c.drawLine(barX, barY, barX, barY + barHeight, paint)
        }

        // 每次刷新，indicator会贴着滚动
        postInvalidate()
    }
}
