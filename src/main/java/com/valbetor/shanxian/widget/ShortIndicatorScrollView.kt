/*
 * Draws its own pink track and white thumb inside the scroll view's canvas, 8dp from the right
 * edge and 32dp below the visible top. The canvas uses scrolled content coordinates, so adding the
 * scroll offset to every y keeps the track fixed on screen while the thumb moves along it.
 */
package com.valbetor.shanxian.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ScrollView
import com.blankj.utilcode.util.SizeUtils

class ShortIndicatorScrollView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : ScrollView(context, attr, defStyle) {
    private val barHeight = SizeUtils.dp2px(72f)
    private val barWidth = SizeUtils.dp2px(4f)
    private val indicatorHeight = SizeUtils.dp2px(18f)

    private val paint = Paint().apply {
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
        strokeWidth = barWidth.toFloat()
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
        paint.color = Color.parseColor("#F699B4")
        // onDraw runs before the children are drawn, so an opaque child covering this strip hides
        // the bar.
        val barX = (width - SizeUtils.dp2px(8f)).toFloat()
        val topPadding = SizeUtils.dp2px(32f).toFloat()
        val extent = computeVerticalScrollExtent()
        val range = computeVerticalScrollRange()
        val offset = computeVerticalScrollOffset()
        val diffRange = (range - extent).toFloat()
        // 背景条跟随滚动位置绘制
        c.drawLine(
            barX, topPadding + offset, barX, topPadding + offset + barHeight, paint
        )
        if (diffRange > 0) {
            // Example: range 2000px, extent 800px and offset 600px give 1200 and a ratio of 0.5,
            // so the thumb starts 27dp into the track.
            val indicatorOffset = (barHeight - indicatorHeight) * (offset / diffRange)
            paint.color = Color.WHITE
            c.drawLine(
                barX,
                topPadding + offset + indicatorOffset,
                barX,
                topPadding + offset + indicatorHeight + indicatorOffset,
                paint
            )
        } else {
            paint.color = Color.WHITE
            c.drawLine(barX, topPadding, barX, topPadding + barHeight, paint)
        }
    }
}
