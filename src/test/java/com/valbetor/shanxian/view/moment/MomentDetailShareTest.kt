package com.valbetor.shanxian.view.moment

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.valbetor.core.view.NavActivity
import com.valbetor.network.FileNet
import com.valbetor.network.MomentNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.PublishMomentParamsV2
import com.valbetor.shanxian.model.upload.MediaUploadParams
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class MomentDetailShareTest {
    @get:Rule
    val backend = BackendRule()

    @get:Rule
    val files = TemporaryFolder()

    /** A moment with one photo, posted by the signed-in user: its id. */
    private fun postMoment(title: String): String = runBlocking {
        val png = files.newFile("photo.png").also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }
        val photo = FileNet.uploadPicBySingle(MediaUploadParams(png.path, MediaUploadParams.ImageSource.MOMENT.code)).data!!
        MomentNet.publishMomentV2(PublishMomentParamsV2().apply {
            this.title = title
            body = "山顶的日出"
            this.photo = listOf(photo.photoId.toString())
        })
        MomentNet.getRecommendMomentList(1, 10).data!!.nonNullList.first { it.title == title }.id.toString()
    }

    @Test
    fun sharingAMomentToWechatGoesThroughTheShareService() {
        backend.login("13800000031")
        val id = postMoment("周末爬山")
        val activity = Robolectric.buildActivity(
            NavActivity::class.java,
            NavActivity.startIntent(
                RuntimeEnvironment.getApplication(), R.navigation.nav_moment, R.id.fragment_moment_detail,
                bundleOf("targetId" to id)
            )
        ).setup().get()
        waitUntil { activity.findViewById<View>(R.id.asd_share)?.isShown == true }

        activity.findViewById<View>(R.id.asd_share).performClick()
        val targets = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(R.id.share_targets)
        assertEquals(1, targets.childCount)
        targets.getChildAt(0).performClick()

        waitUntil { ShadowToast.getTextOfLatestToast() == "分享成功" }
    }
}
