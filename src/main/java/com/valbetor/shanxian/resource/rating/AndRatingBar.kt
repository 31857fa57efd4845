package com.valbetor.shanxian.resource.rating

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatRatingBar
import kotlin.math.cos
import kotlin.math.sin

/**
 * A RatingBar whose stars are drawn to fit the view's height (16dp stars for wrap_content), so it
 * works at any size (12dp in a list row, 24dp in a form). Filled stars take progressTintList (a
 * default orange when unset). Touch and rating reporting are RatingBar's own.
 */
class AndRatingBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.ratingBarStyle
) : AppCompatRatingBar(context, attrs, defStyleAttr) {

    private val starPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val starPath = Path()
    private val emptyColor = Color.parseColor("#E6E8EE")
    private val defaultFillColor = Color.parseColor("#FFB400")

    /**
     * Space between two stars, as a fraction of the star size.
     */
    private val gapRatio = 0.25f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An exact height sets the star size; wrap_content takes 16dp stars.
        val defaultSize = (16 * resources.displayMetrics.density).toInt()
        val available = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
        val starSize = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> available
            MeasureSpec.AT_MOST -> minOf(defaultSize, available)
            else -> defaultSize
        }.coerceAtLeast(0)
        val stars = numStars.coerceAtLeast(1)
        val width = paddingLeft + paddingRight + (starSize * stars + starSize * gapRatio * (stars - 1)).toInt()
        setMeasuredDimension(
            View.resolveSize(width, widthMeasureSpec),
            View.resolveSize(starSize + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        val stars = numStars.coerceAtLeast(1)
        val contentWidth = width - paddingLeft - paddingRight
        val size = (height - paddingTop - paddingBottom).toFloat()
            .coerceAtMost(contentWidth / (stars + gapRatio * (stars - 1)))
        if (size <= 0f) return
        val step = size * (1 + gapRatio)
        val fillColor = progressTintList?.defaultColor ?: defaultFillColor
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2
        val value = rating
        for (i in 0 until stars) {
            val left = paddingLeft + i * step
            buildStar(left, top, size)
            starPaint.color = emptyColor
            canvas.drawPath(starPath, starPaint)
            val fraction = (value - i).coerceIn(0f, 1f)
            if (fraction > 0f) {
                canvas.save()
                canvas.clipRect(left, top, left + size * fraction, top + size)
                starPaint.color = fillColor
                canvas.drawPath(starPath, starPaint)
                canvas.restore()
            }
        }
    }

    /**
     * A five-pointed star inscribed in the square (left, top, size).
     */
    private fun buildStar(left: Float, top: Float, size: Float) {
        starPath.reset()
        val cx = left + size / 2
        val cy = top + size / 2 + size * 0.05f
        val outer = size / 2
        val inner = outer * 0.45f
        for (k in 0 until 10) {
            val r = if (k % 2 == 0) outer else inner
            val angle = Math.toRadians(-90.0 + k * 36.0)
            val x = cx + (r * cos(angle)).toFloat()
            val y = cy + (r * sin(angle)).toFloat()
            if (k == 0) starPath.moveTo(x, y) else starPath.lineTo(x, y)
        }
        starPath.close()
    }
}
