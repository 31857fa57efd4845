/*
 * Keeps a URL, a length and a playing flag, and redraws its text from them in showState after each
 * change. Playing hands the URL to the shared VoicePlayer, whose stop callback clears the flag.
 * That callback also runs when another view starts playing, because the player calls the old
 * callback when its clip is replaced.
 */
package com.valbetor.core.widget.voice

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.valbetor.core.R

/**
 * A voice message: shows its length, and a tap plays it with [VoicePlayer] (or stops it).
 */
class VoiceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var url: String = ""

    private var duration: Int = 0

    private var playing = false

    init {
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(context.getColor(R.color.textColor))
        showState()
        setOnClickListener {
            if (playing) stop() else play()
        }
    }

    fun setVoiceUrl(url: String) {
        // Switching the source stops current playback, so the view never shows a playing state for
        // a clip that isn't the current one.
        if (playing) stop()
        this.url = url
    }

    /**
     * The length in seconds (0 when unknown).
     */
    fun setVoiceDuration(duration: Int) {
        this.duration = duration
        showState()
    }

    private fun play() {
        if (url.isEmpty()) return
        playing = true
        showState()
        VoicePlayer.getInstance().play(url) {
            playing = false
            showState()
        }
    }

    fun stop() {
        // Destroy is called only when this view is playing, so another view's clip is left alone;
        // destroy then runs this view's own callback.
        if (playing) VoicePlayer.getInstance().destroy()
        playing = false
        showState()
    }

    private fun showState() {
        val length = if (duration > 0) " $duration\"" else ""
        // A duration of 5 gives "▶ 5\"", and a duration of 0 shows only the symbol.
        text = (if (playing) "❚❚" else "▶") + length
    }
}
