package com.valbetor.core.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

object MediaUtils {

    /**
     * The first frame of the video at path, or null when it cannot be read.
     */
    fun getVideoCover(path: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.frameAtTime
        } catch (e: Exception) {
            null
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
                // nothing to release
            }
        }
    }
}
