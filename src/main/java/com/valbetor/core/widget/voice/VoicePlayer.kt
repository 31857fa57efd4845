package com.valbetor.core.widget.voice

import android.media.AudioAttributes
import android.media.MediaPlayer

/**
 * The one voice player of the app: plays an audio URL or file with MediaPlayer, one at a time.
 */
class VoicePlayer private constructor() {

    private var player: MediaPlayer? = null

    private var onStop: (() -> Unit)? = null

    val isPlaying: Boolean
        get() = try {
            player?.isPlaying == true
        } catch (e: IllegalStateException) {
            false
        }

    /**
     * Plays source (a URL or a file path), stopping what was playing; onStop runs when it ends,
     * fails or is stopped.
     */
    fun play(source: String, onStop: (() -> Unit)? = null) {
        destroy()
        this.onStop = onStop
        MediaPlayer().also { player = it }.apply {
            setAudioAttributes(
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
            )
            setOnPreparedListener { it.start() }
            setOnCompletionListener { destroy() }
            setOnErrorListener { _, _, _ ->
                destroy()
                true
            }
            try {
                setDataSource(source)
                prepareAsync()
            } catch (e: Exception) {
                destroy()
            }
        }
    }

    /**
     * Stops and releases the player.
     */
    fun destroy() {
        player?.let {
            player = null
            try {
                it.stop()
            } catch (e: IllegalStateException) {
                // not started yet
            }
            it.release()
        }
        onStop?.let {
            onStop = null
            it()
        }
    }

    companion object {
        private val shared by lazy { VoicePlayer() }

        @JvmStatic
        fun getInstance(): VoicePlayer = shared
    }
}
