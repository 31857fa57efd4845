/*
 * Fakes the device media library with a ContentProvider registered under MediaStore.AUTHORITY that
 * lists the JPEG files the test writes. The test opens the profile graph and taps the first photo
 * wall cell. It then drives SxPhotosActivity from the intent that the profile started for a
 * result, and hands the result back through ShadowActivity.receiveResult. Finally it waits for the
 * wall to show two photos and for the server store to hold them.
 */
package com.valbetor.shanxian.album.ui

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbetor.core.view.NavActivity
import com.valbetor.core.widget.TitleBar
import com.valbetor.shanxian.R
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.waitUntil
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The album picker, started for a result by the screens that take pictures. */
@RunWith(RobolectricTestRunner::class)
class SxPhotosActivityTest {
    @get:Rule
    val backend = BackendRule()

    private val app get() = RuntimeEnvironment.getApplication()

    /** The device's MediaStore images: one row per file of [images]. */
    class MediaStoreImages : ContentProvider() {
        override fun onCreate() = true

        // Any other uri gets an empty cursor with the requested columns. The external images uri
        // gets one row per file, with ids from 1, values for the listed columns and null for every
        // other column.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                if (uri != MediaStore.Images.Media.EXTERNAL_CONTENT_URI) return@apply
                images.forEachIndexed { i, file ->
                    addRow(projection!!.map {
                        when (it) {
                            MediaStore.MediaColumns._ID -> i + 1L
                            MediaStore.MediaColumns.DATA -> file.path
                            MediaStore.MediaColumns.DISPLAY_NAME -> file.name
                            MediaStore.MediaColumns.MIME_TYPE -> "image/jpeg"
                            MediaStore.MediaColumns.SIZE -> file.length()
                            // Added times fall by one per index: IMG_0 gets 1_700_000_000 and
                            // IMG_2 gets 1_699_999_998. A descending sort by DATE_ADDED therefore
                            // keeps file order.
                            MediaStore.MediaColumns.DATE_ADDED -> 1_700_000_000L - i
                            else -> null
                        }
                    })
                }
            }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        // images is shared static state. deviceImages clears and refills it, and every provider
        // instance reads it.
        companion object {
            val images = ArrayList<File>()
        }
    }

    /** Three JPEG files in the device's MediaStore, readable with the media permission. */
    private fun deviceImages() {
        MediaStoreImages.images.clear()
        repeat(3) { i ->
            MediaStoreImages.images.add(File(app.filesDir, "IMG_$i.jpg").apply {
                // Each file holds an 8x8 bitmap compressed as JPEG at quality 90, so it is a
                // decodable image with a non-zero size.
                outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            })
        }
        // Registering the provider under the MediaStore authority routes the picker's content
        // queries to it.
        Robolectric.setupContentProvider(MediaStoreImages::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    /** Picks the first two images of the picker the activity started for a result and hands the result back. */
    private fun pickTwoImages(caller: Activity) {
        // The caller's next started-for-result request holds the intent, and the picker is built
        // from that same intent.
        val request = shadowOf(caller).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SxPhotosActivity::class.java, request.intent).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.album_rv)
        // Waits for one grid cell per device image.
        waitUntil(tickMs = 50) { grid.childCount == 3 }
        for (i in 0..1) {
            grid.getChildAt(i).performClick()
            // Each tap must number its cell in pick order, 1 and then 2, before the next tap is
            // made.
            waitUntil(tickMs = 50) { grid.getChildAt(i).findViewById<TextView>(R.id.album_item_check).text == "${i + 1}" }
        }
        // Tapping the TitleBar's atView confirms the choice. Once the picker finishes, its result
        // code and intent are passed to the caller.
        picker.findViewById<TitleBar>(R.id.album_title).atView.performClick()
        waitUntil { picker.isFinishing }
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    @Test
    fun twoImagesPickedForTheProfilePhotoWallFillItAndAreSaved() {
        val user = backend.login("13800000051")
        deviceImages()
        val intent = NavActivity.startIntent(app, R.navigation.profile_navigation, 0, null)
        // The server answers once the page is up: UserVm posts its answers with postValue, which keeps only the
        // latest while the main thread is busy, and a fresh sandbox's first page keeps it busy for seconds.
        val profile = synchronized(backend.server.store()) { Robolectric.buildActivity(NavActivity::class.java, intent).setup().get() }
        // The wall shows six cells before anything is picked.
        waitUntil(tickMs = 50) { profile.findViewById<RecyclerView>(R.id.fp_photo_wall)?.childCount == 6 }

        profile.findViewById<RecyclerView>(R.id.fp_photo_wall).getChildAt(0).performClick()
        pickTwoImages(profile)

        val wall = profile.findViewById<RecyclerView>(R.id.fp_photo_wall)
        // The two picks fill cells 0 and 1, so cell 1 shows its delete mark while the empty cell 2
        // keeps it invisible.
        waitUntil(tickMs = 50) { wall.getChildAt(1).findViewById<View>(R.id.ipw_del).visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, wall.getChildAt(2).findViewById<View>(R.id.ipw_del).visibility)
        // The save is then confirmed on the server side: the user's photos array must reach two
        // entries.
        waitUntil { backend.server.store().user(user.id!!)?.get("photos")?.asJsonArray?.size() == 2 }
    }
}
