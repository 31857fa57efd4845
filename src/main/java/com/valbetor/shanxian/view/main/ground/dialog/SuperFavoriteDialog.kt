/*
 * Shows a dialog with a user's avatar and a button that sends a super-like request carrying the
 * text typed into the dialog. Call show() first: it puts userId and avatarUrl into the arguments
 * and stores the callback. The view setup and superFav() read those values back. When data comes
 * back, the callback runs and the dialog closes. When the request completes, the button is enabled
 * again.
 */
package com.valbetor.shanxian.view.main.ground.dialog

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.network.MatchNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.DialogSuperFavoriteBinding
import com.valbetor.shanxian.model.base.BaseModel
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SuperFavoriteDialog : AppCompatDialogFragment() {

    private lateinit var binding: DialogSuperFavoriteBinding
    /**
     * Set by show() and run only from onDataChanged; it stays null if the dialog is shown without
     * going through show().
     */
    private var callback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_style)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The window exists here because the dialog is created before its view, so the window's
        // content view can serve as the parent when inflating.
        val window = dialog?.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        // A parent with attachToRoot false gives the root view layout params without attaching it,
        // which the width assignment below depends on.
        binding = DialogSuperFavoriteBinding.inflate(
            inflater,
            if (window != null) window.findViewById<ViewGroup>(android.R.id.content) else container,
            false
        )
        // Leaves a 16 dp margin on each side; for example, a 1080 px screen at density 3 gives
        // 1080 − 96 = 984 px.
        binding.root.layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32f)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dsfContainer.background = ShapeUtils.getShapeDrawable(SizeUtils.dp2px(20f), Color.WHITE)
        val url = arguments?.getString("avatarUrl")
        // Fallback to the bundled default avatar resource
        val defaultUrl = Uri.parse("android.resource://${requireContext().applicationContext.packageName}/2131624073").toString()
        // The literal text "null" is handled the same as a missing or empty URL, so it also falls
        // back to the default image.
        val coverUrl = if (url.isNullOrEmpty() || url == "null") defaultUrl else url
        val radius = SizeUtils.dp2px(8f)
        // Sized to the cover's layout params and rounded with the same radius, so the placeholder
        // matches the final image.
        val placeholder = ShapeUtils.getShapeDrawable(
            radius,
            placeholderColor,
            binding.dsfCover.layoutParams.width,
            binding.dsfCover.layoutParams.height
        )
        // Cropping runs before rounding, so the corners are cut from the already cropped bitmap;
        // one drawable serves as both the loading and the error image.
        Glide.with(binding.dsfCover.context)
            .load(coverUrl)
            .apply(
                RequestOptions.bitmapTransform(
                    MultiTransformation<Bitmap>(
                        CenterCrop(),
                        RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
                    )
                )
            )
            .transition(DrawableTransitionOptions().crossFade(500))
            .error(placeholder)
            .placeholder(placeholder)
            .into(binding.dsfCover)
        // Ignore clicks that follow the previous one within 500 ms
        var lastClick = 0L
        binding.dsfBtn.setOnClickListener {
            val interval = System.currentTimeMillis() - lastClick
            // The time is updated even for an ignored click. Taps that keep coming less than 500
            // ms apart stay ignored, while the first tap always passes because lastClick starts at
            // zero.
            lastClick = System.currentTimeMillis()
            if (interval < 500L) return@setOnClickListener
            superFav()
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    fun show(activity: FragmentActivity, userId: String, avatarUrl: String, callback: () -> Unit = {}) {
        arguments = bundleOf(
            "userId" to userId,
            "avatarUrl" to avatarUrl
        )
        this.callback = callback
        show(activity.supportFragmentManager, this::class.java.simpleName)
    }

    private  fun superFav() {
        // Disabling the button before the request prevents a second request from being sent while
        // one is pending.
        binding.dsfBtn.run {
            isClickable = false
            isEnabled = false
            isFocusable = false
            alpha = 0.6f
        }
        fire {
            MatchNet.superLikeUser(
                arguments?.getString("userId").toString(),
                binding.dsfMsg.text.toString()
            )
        }.observe(this, object : StateObserver<Any>() {
            override fun onDataChanged(data: Any) {
                super.onDataChanged(data)
                // The callback runs before dismiss(), while the fragment is still attached.
                callback?.invoke()
                dismiss()
            }

            override fun onComplete(res: BaseModel<Any>) {
                super.onComplete(res)
                // Undoes the disabled state that superFav() set, so the button can be pressed
                // again.
                binding.dsfBtn.run {
                    isClickable = true
                    isEnabled = true
                    isFocusable = true
                    alpha = 1.0f
                }
            }
        })
    }

}
