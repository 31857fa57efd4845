package com.valbetor.core.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.valbetor.core.expand.placeholderDrawable
import com.valbetor.shanxian.model.PhotoVoBean
import com.valbetor.shanxian.model.VideoVoBean

/**
 * Full-screen preview of pictures (swiped through, a tap closes) and of videos.
 */
object SxBrowse {

    /**
     * Shows the pictures of list from position on. An item is a URL or path, a PhotoVoBean, or a
     * bean with a photoUrl, path, dataUrl or url. viewAt gives the thumbnail shown for a page in the
     * list the preview was opened from.
     */
    fun previewImages(fragment: Fragment, list: List<Any?>, position: Int, viewAt: (Int) -> View?) {
        val context = fragment.context ?: return
        val sources = list.map { sourceOf(it) }
        val dialog = fullScreenDialog(context)
        val pager = ViewPager2(context).apply {
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                    object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        setOnClickListener { dialog.dismiss() }
                    }) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
                    val image = holder.itemView as ImageView
                    // The thumbnail already on screen stands in until the full picture is loaded.
                    val thumbnail = (viewAt(index) as? ImageView)?.drawable ?: placeholderDrawable
                    Glide.with(image).load(sources[index]).placeholder(thumbnail).error(thumbnail).into(image)
                }

                override fun getItemCount(): Int = sources.size
            }
        }
        dialog.setContentView(pager)
        pager.setCurrentItem(position.coerceIn(0, (sources.size - 1).coerceAtLeast(0)), false)
        dialog.show()
    }

    /**
     * Plays the video at position of videos (its URL, or its local path); with autoPlay false it
     * starts on a tap.
     */
    fun previewVideo(context: Context, videos: List<VideoVoBean>, autoPlay: Boolean = true, position: Int = 0) {
        val video = videos.getOrNull(position) ?: videos.firstOrNull() ?: return
        val source = video.videoUrl?.takeIf { it.isNotEmpty() } ?: video.path ?: return
        val dialog = fullScreenDialog(context)
        val player = VideoView(context).apply {
            setVideoURI(Uri.parse(source))
            setMediaController(MediaController(context).also { it.setAnchorView(this) })
            setOnCompletionListener { dialog.dismiss() }
        }
        dialog.setContentView(FrameLayout(context).apply {
            setBackgroundColor(Color.BLACK)
            addView(player, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER
            ))
        })
        dialog.setOnDismissListener { player.stopPlayback() }
        dialog.show()
        if (autoPlay) player.start()
    }

    private fun fullScreenDialog(context: Context) =
        Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

    private fun sourceOf(item: Any?): Any? = when (item) {
        null -> null
        is String, is Uri -> item
        is PhotoVoBean -> item.photoUrl
        else -> listOf("getPhotoUrl", "getPath", "getDataUrl", "getUrl").firstNotNullOfOrNull { name ->
            try {
                (item.javaClass.getMethod(name).invoke(item) as? String)?.takeIf { it.isNotEmpty() }
            } catch (e: ReflectiveOperationException) {
                null
            }
        }
    }
}
