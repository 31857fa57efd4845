/*
 * Lets the user pick images, or one video, from the device's MediaStore and hands them back to the
 * caller. The extras are read lazily into maxCount, crop and video. onInitView builds a
 * three-column grid backed by SxPhotosAdapter, which keeps the picked items and calls showCount on
 * each change. onInitData gets the read permissions, then load queries on the IO dispatcher and
 * fills the grid. The title bar's action text runs done, which crops the picked images on IO when
 * asked, then finishes with the result.
 */
package com.valbetor.shanxian.album.ui

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.base.BaseActivity
import com.valbetor.core.widget.TitleBar
import com.valbetor.core.widget.showToast
import com.valbetor.shanxian.R
import com.valbetor.shanxian.album.models.album.entity.Photo
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Picks up to n images, or one video, from the device's MediaStore (newest first). With crop, a picked image is cut to
 * its centre square. Answers RESULT_OK with the picked Photo list under "DATA".
 */
class SxPhotosActivity : BaseActivity() {

    /**
     * A missing extra, or a value of zero or less, becomes 1, which puts the adapter in
     * replace-on-tap mode.
     */
    private val maxCount by lazy { intent.getIntExtra(KEY_MAX_COUNT, 1).coerceAtLeast(1) }

    private val crop by lazy { intent.getBooleanExtra(KEY_CROP, false) }

    /**
     * When false, load reads only the images table and permissions asks for image access alone.
     */
    private val video by lazy { intent.getBooleanExtra(KEY_VIDEO, false) }

    private lateinit var titleBar: TitleBar

    private lateinit var adapter: SxPhotosAdapter

    /**
     * Registered as a field so it exists before the activity starts. The callback checks every
     * permission again rather than reading the result map, so a partial grant counts as a refusal
     * and shows the empty view.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (hasPermission()) load() else {
                showToast(getString(R.string.album_no_permission))
                findViewById<View>(R.id.album_empty).visibility = View.VISIBLE
            }
        }

    override fun onInitView() {
        setContentView(R.layout.album_activity_photos)
        titleBar = findViewById(R.id.album_title)
        titleBar.setTitle(getString(R.string.album_title))
        titleBar.setAtShow(true)
        titleBar.setOnActionTextClick { done() }
        val rv = findViewById<RecyclerView>(R.id.album_rv)
        rv.layoutManager = GridLayoutManager(this, 3)
        // The adapter must exist before showCount runs, since showCount reads adapter.selected;
        // the first call shows a count of 0.
        adapter = SxPhotosAdapter(rv, maxCount) { showCount() }
        rv.adapter = adapter
        showCount()
    }

    override fun onInitData() {
        if (hasPermission()) load() else permissionLauncher.launch(permissions())
    }

    private fun showCount() {
        titleBar.atView.text = getString(R.string.album_done, adapter.selected.size, maxCount)
    }

    /**
     * From API 33, media access is split into per-type permissions; below that,
     * READ_EXTERNAL_STORAGE covers both images and videos.
     */
    private fun permissions(): Array<String> = when {
        Build.VERSION.SDK_INT < 33 -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        video -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        else -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    }

    private fun hasPermission() = permissions().all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }

    private fun load() {
        lifecycleScope.launch {
            val media = withContext(Dispatchers.IO) {
                val images = query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false)
                val videos = if (video) query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true) else emptyList()
                (images + videos).sortedByDescending { it.time }
            }
            adapter.setData(media)
            // The empty view also shows when the query failed, because query then returns an empty
            // list.
            findViewById<View>(R.id.album_empty).visibility = if (media.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * The items of a MediaStore table that have a file path; columns a provider does not give keep their defaults.
     */
    private fun query(table: Uri, isVideo: Boolean): List<Photo> {
        // The last column depends on the table: videos read DURATION and images read ORIENTATION,
        // matching the isVideo checks below.
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.DATE_ADDED,
            if (isVideo) MediaStore.Video.VideoColumns.DURATION else MediaStore.Images.ImageColumns.ORIENTATION
        )
        val out = ArrayList<Photo>()
        // A thrown exception and a null cursor both end in an empty list rather than a crash.
        val cursor = try {
            contentResolver.query(table, projection, null, null, "${MediaStore.MediaColumns.DATE_ADDED} DESC")
        } catch (e: Exception) {
            null
        } ?: return out
        cursor.use { c ->
            while (c.moveToNext()) {
                val path = c.string(MediaStore.MediaColumns.DATA)
                // Rows without a file path are skipped, because the grid loads thumbnails by path
                // and cropSquare decodes the path.
                if (path.isNullOrEmpty()) continue
                // DATE_ADDED is in seconds, so 1,700,000,000 becomes 1,700,000,000,000 ms. A
                // missing or empty mime type falls back to the table's default, so the later
                // contains("video") checks still sort the item correctly.
                out.add(
                    Photo(
                        name = c.string(MediaStore.MediaColumns.DISPLAY_NAME),
                        uri = ContentUris.withAppendedId(table, c.long(MediaStore.MediaColumns._ID)),
                        path = path,
                        time = c.long(MediaStore.MediaColumns.DATE_ADDED) * 1000L,
                        width = c.long(MediaStore.MediaColumns.WIDTH).toInt(),
                        height = c.long(MediaStore.MediaColumns.HEIGHT).toInt(),
                        orientation = if (isVideo) 0 else c.long(MediaStore.Images.ImageColumns.ORIENTATION).toInt(),
                        size = c.long(MediaStore.MediaColumns.SIZE),
                        duration = if (isVideo) c.long(MediaStore.Video.VideoColumns.DURATION) else 0L,
                        type = c.string(MediaStore.MediaColumns.MIME_TYPE)
                            ?.takeIf { it.isNotEmpty() } ?: if (isVideo) "video/mp4" else "image/jpeg"
                    )
                )
            }
        }
        return out
    }

    /**
     * A column the provider lacks (index -1) or an SQL NULL gives null instead of throwing.
     */
    private fun Cursor.string(column: String): String? =
        getColumnIndex(column).takeIf { it >= 0 && !isNull(it) }?.let { getString(it) }

    /**
     * Same rule as string, but missing values become 0L.
     */
    private fun Cursor.long(column: String): Long =
        getColumnIndex(column).takeIf { it >= 0 && !isNull(it) }?.let { getLong(it) } ?: 0L

    private fun done() {
        // The copy keeps the result list fixed even if the selection changes while cropping runs;
        // with nothing picked, the tap does nothing.
        val picked = ArrayList(adapter.selected)
        if (picked.isEmpty()) return
        lifecycleScope.launch {
            // The picking order is kept, because map walks the list in order.
            val result = if (crop) withContext(Dispatchers.IO) { ArrayList(picked.map { cropSquare(it) }) } else picked
            setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(KEY_DATA, result))
            finish()
        }
    }

    /**
     * The centre square of an image, turned upright by its recorded orientation and saved in the cache directory;
     * the image itself when it can't be read.
     */
    private fun cropSquare(photo: Photo): Photo {
        // Videos are passed through as they are.
        if (photo.type.contains("video")) return photo
        // A file that can't be decoded leaves the item unchanged.
        val bitmap = BitmapFactory.decodeFile(photo.path) ?: return photo
        // For a 4000×3000 image, side is 3000, the x offset is (4000−3000)/2 = 500 and the y
        // offset is 0.
        val side = minOf(bitmap.width, bitmap.height)
        if (side <= 0) return photo
        val upright = Matrix().apply { postRotate(photo.orientation.toFloat()) }
        // The square is rotated by its recorded orientation, and a rotated square keeps side ×
        // side pixels.
        val square = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side, upright, true)
        val file = File(cacheDir, "crop_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { square.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Orientation becomes 0 because the rotation is already applied to the saved pixels.
        return photo.copy(
            name = file.name, uri = Uri.fromFile(file), path = file.absolutePath,
            width = side, height = side, orientation = 0, size = file.length(), type = "image/jpeg"
        )
    }

    companion object {
        /** The extra of the picked Photo list. */
        const val KEY_DATA = "DATA"

        /** Request code of [start] when the caller names none. */
        const val REQUEST_CODE = 2748

        /**
         * These keys link the extras written by requestParams and start to the lazy fields above.
         */
        private const val KEY_MAX_COUNT = "MAX_COUNT"
        private const val KEY_CROP = "CROP"
        private const val KEY_VIDEO = "VIDEO"

        /**
         * The intent to launch for a result: up to maxCount images, or a video when more than one item may be picked
         * and nothing is cropped; crop cuts a picked image to a square.
         */
        fun requestParams(fragment: Fragment, maxCount: Int, crop: Boolean = false): Intent =
            Intent(fragment.requireContext(), SxPhotosActivity::class.java)
                .putExtra(KEY_MAX_COUNT, maxCount)
                .putExtra(KEY_CROP, crop)
                .putExtra(KEY_VIDEO, maxCount > 1 && !crop)

        /**
         * Opens the picker for activity's onActivityResult under requestCode; video lets a video be picked instead.
         */
        fun start(
            activity: Activity,
            maxCount: Int,
            crop: Boolean = false,
            requestCode: Int = REQUEST_CODE,
            video: Boolean = false
        ) {
            // Unlike requestParams, which sets video only when maxCount > 1 and there is no crop,
            // this passes the caller's video flag as given.
            activity.startActivityForResult(
                Intent(activity, SxPhotosActivity::class.java)
                    .putExtra(KEY_MAX_COUNT, maxCount)
                    .putExtra(KEY_CROP, crop)
                    .putExtra(KEY_VIDEO, video),
                requestCode
            )
        }
    }
}
