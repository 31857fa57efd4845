package com.valbetor.shanxian.resource

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * A countdown text. setText(remain) counts down remain milliseconds, ticking every second, as
 * "HH:mm:ss" (with "N天 " in front while a day or more is left) until it shows 00:00:00.
 * setTime shows three fields a caller counts down itself.
 */
class DMSTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Elapsed-realtime millis at which the countdown reaches zero; 0 when none runs.
     */
    private var endTime = 0L

    private val tick = object : Runnable {
        override fun run() {
            val left = endTime - SystemClock.elapsedRealtime()
            if (left <= 0) {
                endTime = 0L
                text = format(0L)
                return
            }
            text = format(left)
            // The next tick falls on the next whole second left.
            postDelayed(this, left % 1000 + 1)
        }
    }

    fun setText(remain: Long) {
        removeCallbacks(tick)
        endTime = SystemClock.elapsedRealtime() + remain.coerceAtLeast(0L)
        tick.run()
    }

    /**
     * Shows the three values as two-digit fields, e.g. (1, 5, 9) as "01:05:09". MathFragment
     * passes hours, minutes and seconds.
     */
    fun setTime(hours: Int, minutes: Int, seconds: Int) {
        removeCallbacks(tick)
        endTime = 0L
        text = String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds)
    }

    private fun format(millis: Long): String {
        val seconds = millis / 1000
        val days = seconds / 86400
        val time = String.format(
            Locale.ROOT, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60
        )
        return if (days > 0) "${days}天 $time" else time
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A recycled or re-attached view resumes its countdown.
        if (endTime > 0) {
            removeCallbacks(tick)
            tick.run()
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
