/*
 * Shows a modal dialog that only a button can close, with the agreement text and two inline links.
 * Each link opens SxWebActivity on a URL from UrlNet. Callers chain setClickListener and then
 * show. Each button dismisses the dialog before its callback runs.
 */
package com.valbetor.common.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.common.databinding.DialogUserProtocolBinding
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.view.SxWebActivity
import com.valbetor.network.UrlNet

/**
 * 用户协议与隐私政策, asked before the app starts: the two agreements open as web pages from their
 * links; 同意 and 不同意 close the dialog and run the matching callback. Back does not close it.
 */
class UserProtocolDialog(private val activity: Activity) {

    private val binding = DialogUserProtocolBinding.inflate(activity.layoutInflater)

    private val dialog = Dialog(activity).apply {
        setContentView(binding.root)
        // Back presses and taps outside are both ignored, so the dialog stays up until one of the
        // two buttons is tapped.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.apply {
            setBackgroundDrawable(ShapeUtils.getShapeDrawable(SizeUtils.dp2px(12f), Color.WHITE))
            // The width is four fifths of the screen width, so a 1080px screen gives 864px.
            // Multiplying before the integer division keeps the whole-number result exact.
            setLayout(activity.resources.displayMetrics.widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    init {
        binding.dupContent.apply {
            // The links take lambdas, so UrlNet is asked for each URL only when its link is
            // tapped.
            text = SpannableStringBuilder("欢迎使用闪现！在使用前，请阅读并同意")
                .appendLink("《用户协议》") { UrlNet.getService() }
                .append("和")
                .appendLink("《隐私政策》") { UrlNet.getPrivacy() }
                .append("。我们将按照协议收集和使用必要的信息，为你提供组局、剧本和门店等服务。")
            // LinkMovementMethod is what makes the ClickableSpans respond to taps. The transparent
            // highlight removes the tint on a pressed link.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    private fun SpannableStringBuilder.appendLink(text: String, url: () -> String): SpannableStringBuilder {
        // start is the length before appending, so the span covers exactly the new text. For
        // example, after the 18-character intro, 《用户协议》 spans 18 to 24. EXCLUSIVE_EXCLUSIVE keeps
        // later appends such as 和 from joining the link.
        val start = length
        append(text)
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                SxWebActivity.start(activity, url())
            }
        }, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * Returns this so that show can follow in the same chain.
     */
    fun setClickListener(onDisagree: () -> Unit, onAgree: () -> Unit): UserProtocolDialog {
        binding.dupDisagree.setOnClickListener {
            dialog.dismiss()
            onDisagree()
        }
        binding.dupAgree.setOnClickListener {
            dialog.dismiss()
            onAgree()
        }
        return this
    }

    fun show() {
        dialog.show()
    }
}
