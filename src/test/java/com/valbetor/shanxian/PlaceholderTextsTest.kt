package com.valbetor.shanxian

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import com.valbetor.core.view.NavActivity
import com.valbetor.network.FileNet
import com.valbetor.network.MomentNet
import com.valbetor.shanxian.model.PublishMomentParamsV2
import com.valbetor.shanxian.model.upload.MediaUploadParams
import com.valbetor.shanxian.testing.BackendRule
import com.valbetor.shanxian.testing.tap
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
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

/** What a user reads on screens whose layouts held English placeholders the code never replaces. */
@RunWith(RobolectricTestRunner::class)
class PlaceholderTextsTest {
    @get:Rule
    val backend = BackendRule()

    @get:Rule
    val files = TemporaryFolder()

    private fun open(nav: Int, destination: Int, args: Bundle = Bundle()): NavActivity {
        val intent = NavActivity.startIntent(RuntimeEnvironment.getApplication(), nav, destination, args)
        return Robolectric.buildActivity(NavActivity::class.java, intent).setup().get()
    }

    private fun NavActivity.shownText(id: Int): String {
        waitUntil(tickMs = 50) { findViewById<View>(id)?.isShown == true }
        return findViewById<TextView>(id)!!.text.toString()
    }

    private fun postMoment(): String = runBlocking {
        val png = files.newFile("photo.png")
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png)
        val photo = FileNet.uploadPicBySingle(MediaUploadParams(png.path, MediaUploadParams.ImageSource.MOMENT.code)).data!!
        MomentNet.publishMomentV2(PublishMomentParamsV2().apply {
            title = "周末爬山"
            body = "山顶的日出"
            this.photo = listOf(photo.photoId.toString())
        })
        MomentNet.getRecommendMomentList(1, 10).data!!.nonNullList.first { it.title == "周末爬山" }.id.toString()
    }

    @Test
    fun theCommentInputOfAMomentOpensEmpty() {
        backend.login("13800000211")
        val detail = open(R.navigation.nav_moment, R.id.fragment_moment_detail, bundleOf("targetId" to postMoment()))
        waitUntil(tickMs = 50) { detail.findViewById<View>(R.id.isd_comment)?.isShown == true }

        detail.findViewById<View>(R.id.isd_comment)!!.tap()
        val input = ShadowDialog.getLatestDialog().window!!.decorView.let { root ->
            fun find(v: View): EditText? = v as? EditText
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(root)!!
        }
        assertEquals("", input.text.toString())
    }

    @Test
    fun theSmsScreenOffersToResendInChinese() {
        backend.login("13800000212")
        val screen = open(R.navigation.setting_navigation, R.id.setting_mobile_change_fragment)
        assertEquals("重新发送", screen.shownText(R.id.fmc_resend))
    }

    @Test
    fun anUnverifiedUserReadsNotVerifiedOnTheRealNamePage() {
        backend.login("13800000213")
        val screen = open(R.navigation.setting_navigation, R.id.setting_verified_fragment)
        assertEquals("未认证", screen.shownText(R.id.fb_status))
    }

    @Test
    fun theIncomePageLabelsItsEntriesInChinese() {
        backend.login("13800000214")
        val screen = open(R.navigation.nav_income, R.id.fragment_income)
        assertEquals(
            listOf("收益明细", "收款账户", "收益提现到绑定的微信", "邀请好友"),
            listOf(R.id.fi_income, R.id.fi_account, R.id.fi_account_tip, R.id.fi_invitation).map { screen.shownText(it) }
        )
    }
}
