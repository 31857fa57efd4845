/*
 * Builds the view's text as one spannable. Each tag's text is covered by a ChipSpan that sizes and
 * draws it on a rounded rectangle, while the separators between tags stay plain text. The padding
 * and radius are converted from dp once, when the view is created, and every span shares them.
 */
package com.valbetor.shanxian.resource

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.SizeUtils

/**
 * Shows a row of tags: each tag's text on a rounded chip of its own background colour, the tags
 * joined by a separator (usually spaces) and wrapped like text.
 */
class TagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The background colour defaults to one fixed colour when none is given.
     */
    data class Tag(val text: String, val backgroundColor: Int = Color.parseColor("#F2F3F5"))

    /**
     * Pixel values: horizontal padding on each side of a chip's text, vertical padding above and
     * below it, and the corner radius.
     */
    private val chipPaddingH = SizeUtils.dp2px(6f)
    private val chipPaddingV = SizeUtils.dp2px(2f)
    private val chipRadius = SizeUtils.dp2px(4f).toFloat()

    fun setTags(tags: List<Tag>, separator: String) {
        val builder = SpannableStringBuilder()
        /**
         * An empty list gives empty text, and the separator comes only between tags, never before
         * the first or after the last.
         */
        tags.forEachIndexed { index, tag ->
            if (index > 0) builder.append(separator)
            val start = builder.length
            builder.append(tag.text)
            // Exclusive on both ends, so text appended later at the chip's edges is not drawn on
            // the chip.
            builder.setSpan(ChipSpan(tag.backgroundColor), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text = builder
    }

    fun setTags(tags: Array<Tag>, separator: String) {
        setTags(tags.asList(), separator)
    }

    /**
     * Draws its text on a rounded rectangle of the given colour, in the view's text colour.
     */
    private inner class ChipSpan(private val color: Int) : ReplacementSpan() {
        /**
         * One rectangle per span, reused on each draw.
         */
        private val rect = RectF()

        /**
         * The width returned reserves the horizontal padding on both sides. For example, text
         * measured at 40 px with 12 px padding gives 64.
         */
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            if (fm != null) {
                // The line is made tall enough for the chip's padding.
                paint.getFontMetricsInt(fm)
                // Taller metrics for the line keep the chip's top and bottom from overlapping the
                // lines above and below it.
                fm.ascent -= chipPaddingV
                fm.top -= chipPaddingV
                fm.descent += chipPaddingV
                fm.bottom += chipPaddingV
            }
            return (paint.measureText(text ?: "", start, end) + chipPaddingH * 2).toInt()
        }

        override fun draw(
            canvas: Canvas, text: CharSequence?, start: Int, end: Int,
            x: Float, top: Int, y: Int, bottom: Int, paint: Paint
        ) {
            // The rectangle reaches from the font ascent to the descent around baseline y, widened
            // by the padding, so its size matches what getSize reserved.
            val width = paint.measureText(text ?: "", start, end)
            // The paint is shared with the rest of the line, so its colour is saved here and
            // restored after the background is drawn.
            val textColor = paint.color
            rect.set(
                x, y + paint.ascent() - chipPaddingV,
                x + width + chipPaddingH * 2, y + paint.descent() + chipPaddingV
            )
            paint.color = color
            canvas.drawRoundRect(rect, chipRadius, chipRadius, paint)
            paint.color = textColor
            // The text is drawn one horizontal padding in from the chip's left edge, on the line's
            // own baseline.
            canvas.drawText(text ?: "", start, end, x + chipPaddingH, y.toFloat(), paint)
        }
    }
}
