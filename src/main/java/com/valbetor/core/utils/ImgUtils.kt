package com.valbetor.core.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import java.io.File

object ImgUtils {

    /**
     * Downloads the image at url into Glide's disk cache and hands over the cached file on the main
     * thread; onError is called (on the main thread) when url is empty or the download fails.
     */
    fun cache2File(context: Context, url: String?, onError: (() -> Unit)? = null, onSuccess: (File) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        if (url.isNullOrEmpty()) {
            main.post { onError?.invoke() }
            return
        }
        val appContext = context.applicationContext
        Thread {
            val file = try {
                Glide.with(appContext).downloadOnly().load(url).submit().get()
            } catch (e: Exception) {
                null
            }
            main.post { if (file != null) onSuccess(file) else onError?.invoke() }
        }.start()
    }

    /**
     * Width and height of the image file at path, read without decoding it (0, 0 when unreadable).
     */
    fun getSdPicSize(path: String): Pair<Int, Int> {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return Pair(options.outWidth.coerceAtLeast(0), options.outHeight.coerceAtLeast(0))
    }
}
