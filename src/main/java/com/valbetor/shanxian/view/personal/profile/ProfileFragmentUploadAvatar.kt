/*
 * Shows the avatar image passed in the arguments, uploads it or a newly picked photo, and reports
 * whether it passed. One second after onInitData the image is loaded, the status is set to failure
 * and AvatarVerifyDialog opens. The dialog's upload button starts SxPhotosActivity; its result
 * reaches onActivityResult, which shows the first picked photo and calls upAvatar. upAvatar shows
 * the shared progress dialog, uploads on the IO dispatcher and then, on the main dispatcher,
 * either posts the result to the back-stack entry named in the arguments and navigates up, or
 * reopens the dialog.
 */
package com.valbetor.shanxian.view.personal.profile

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valbetor.core.base.FragmentResultArgs
import com.valbetor.core.expand.AndroidPair
import com.valbetor.core.expand.getPlaceholderColor
import com.valbetor.core.expand.getPlaceholderDrawable
import com.valbetor.core.network.ServerDataStatus
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.network.FileNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.album.models.album.entity.Photo
import com.valbetor.shanxian.album.ui.SxPhotosActivity
import com.valbetor.shanxian.databinding.DialogAvatarVerifyBinding
import com.valbetor.shanxian.databinding.FragmentUploadAvatarBinding
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.upload.MediaUploadParams
import com.valbetor.shanxian.model.upload.PicUploadBean
import com.valbetor.shanxian.resource.DrawableTextView
import com.valbetor.shanxian.view.BaseNavFragment

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Description: 上传头像
 */
class ProfileFragmentUploadAvatar : BaseNavFragment<FragmentUploadAvatarBinding>() {

    /**
     * updateStatus picks its text by comparing against successColor, so any other color, not just
     * failColor, shows the failure text.
     */
    private val successColor = Color.parseColor("#38D647")
    private val failColor = Color.parseColor("#FF4747")

    /**
     * Read once from the "avatar" argument, falling back to an empty string when there are no
     * arguments or no such key; the verify button and the first dialog both use this path.
     */
    private val avatarPath by lazy {
        arguments?.getString("avatar") ?: ""
    }

    @SuppressLint("SetTextI18n")
    override fun onInitView() {
        super.onInitView()
        viewBinding.apply {
            // Width and height are both the screen width minus 120dp, so the avatar is square; for
            // example, a 1080px screen at 3x density gives 1080 - 360 = 720px. The placeholder
            // shapes built later reuse these sizes.
            fuaAvatar.layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(120f)

            fuaAvatar.layoutParams.height = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(120f)
            // INVISIBLE keeps the label's space in the layout; it becomes visible only while a
            // newly picked photo is uploading.
            fuaStatusVerifying.visibility = View.INVISIBLE
            fuaStatusVerifying.text = "头像已进入审核队列"
            fuaStatusVerifying.background = ShapeUtils.getShapeDrawable(
                0f,
                0f,
                SizeUtils.dp2px(8f).toFloat(),
                SizeUtils.dp2px(8f).toFloat(),
                Color.argb(127, 0, 0, 0)
            )
        }
    }

    /**
     * The same check-circle icon is used for both outcomes and only its tint changes, so the color
     * argument is the only thing that tells success from failure.
     */
    private fun updateStatus(color: Int) {
        viewBinding.apply {
            fuaStatus.compoundDrawableTintList = ColorStateList.valueOf(color)
            fuaStatus.setDrawableResource(
                R.drawable.ic_baseline_check_circle_outline_24,
                DrawableTextView.DrawablePosition.LEFT
            )
            fuaStatus.text = if (color == successColor) "头像验证成功" else "头像验证失败"
            fuaStatus.setTextColor(color)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onInitData() {
        super.onInitData()

        // This runs one second after init. The view can be destroyed by then, and requireView()
        // inside would throw, so the callback returns early when the view is gone.
        requireView().postDelayed({
            // Does nothing when the view is already gone
            view ?: return@postDelayed
            viewBinding.run {
                val radius = SizeUtils.dp2px(8f)
                // The placeholder is sized from the avatar's layout params so that it fills the
                // same square as the loaded image.
                val placeholder = ShapeUtils.getShapeDrawable(
                    radius,
                    getPlaceholderColor(),
                    fuaAvatar.layoutParams.width,
                    fuaAvatar.layoutParams.height
                )
                // CenterCrop runs before the rounding, so the corners are cut on the final cropped
                // square rather than on the source bitmap.
                Glide.with(fuaAvatar.context)
                    .load(avatarPath)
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
                    .into(fuaAvatar)
                // The screen always starts in the failed state whatever image loads, and the
                // dialog then invites a new upload.
                updateStatus(failColor)

                AvatarVerifyDialog(
                    requireContext(),
                    avatarPath
                ).show()
            }
        }, 1000)
    }

    /**
     * The views passed in are ignored; only the later and verify buttons are registered for
     * clicks.
     */
    override fun setClick(vararg view: View) {
        super.setClick(viewBinding.fuaBtnLater, viewBinding.fuaBtnVerify)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.fua_btn_later -> {
                // With no view there is no NavController to use, so a back press is sent instead;
                // if navigateUp finds nothing to pop, the whole activity is finished.
                if (view == null) {
                    requireActivity().onBackPressed()
                } else if (!Navigation.findNavController(requireView()).navigateUp()) {
                    requireActivity().finish()
                }
            }

            R.id.fua_btn_verify -> {
                upAvatar(avatarPath)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. A cancelled pick is skipped only because data, the "DATA"
        // list or the list's contents are then null or empty. Only the first photo is used.
        if (requestCode == SxPhotosActivity.REQUEST_CODE) {
            data?.let {
                val photo = it.getParcelableArrayListExtra<Photo>("DATA")
                photo?.let { realPhoto ->
                    if (realPhoto.isNotEmpty()) {
                        val fuaAvatar = viewBinding.fuaAvatar
                        val radius = SizeUtils.dp2px(8f)
                        val placeholder = ShapeUtils.getShapeDrawable(
                            radius,
                            getPlaceholderColor(),
                            fuaAvatar.layoutParams.width,
                            fuaAvatar.layoutParams.height
                        )
                        Glide.with(fuaAvatar.context)
                            .load(realPhoto[0].path)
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
                            .into(fuaAvatar)
                        // The "in review queue" label stays visible until upAvatar's completion
                        // handler hides it again.
                        viewBinding.fuaStatusVerifying.visibility = View.VISIBLE
                        upAvatar(realPhoto[0].path)
                    }
                }
            }
        }
    }

    private fun upAvatar(path: String) {
        // A var is used so the coroutine can replace it. If uploadPicBySingle throws or the job is
        // cancelled, this default instance is what the code check below sees.
        var upRes = BaseModel<PicUploadBean>()
        activity?.apply {
            // LProgressDialog is a shared singleton, so it is shown only if it is not already
            // showing; the completion handler dismisses it the same way.
            if (!LProgressDialog.getInstance().isShowing) {
                LProgressDialog.getInstance().builder().setCancelable(false).show()
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val params = MediaUploadParams(path, 3, 0)
            upRes = FileNet.uploadPicBySingle(params)
        }.invokeOnCompletion {
            lifecycleScope.launch(Dispatchers.Main) {
                viewBinding.fuaStatusVerifying.visibility = View.INVISIBLE

                activity?.apply {
                    if (LProgressDialog.getInstance().isShowing) {
                        LProgressDialog.getInstance().dismiss()
                    }
                }

                // Success is decided only by the server code matching CODE_200; data is not
                // checked for null before it is put in the bundle.
                if (upRes.code == ServerDataStatus.CODE_200.code) {
                    updateStatus(successColor)
                    val dataBundle = bundleOf("avatarInfo" to upRes.data)

                    // Hand the uploaded avatar back to the requesting destination, if any
                    FragmentResultArgs(arguments).takeIf { it.recipientId > 0 }?.let { args ->
                        Navigation.findNavController(requireView())
                            .getBackStackEntry(args.recipientId)
                            .savedStateHandle
                            .getLiveData<Any>(args.requestCode.toString())
                            .postValue(AndroidPair(args.requestCode, dataBundle))
                    }

                    // After a success the screen leaves itself one second later, using the same
                    // up-or-finish rule as the later button.
                    requireView().postDelayed({
                        // Does nothing when the view is already gone
                        view ?: return@postDelayed
                        if (view == null) {
                            requireActivity().onBackPressed()
                        } else if (!Navigation.findNavController(requireView()).navigateUp()) {
                            requireActivity().finish()
                        }
                    }, 1000)
                } else {
                    updateStatus(failColor)

                    // On failure the dialog shows the path that was just tried, which can be the
                    // picked photo rather than avatarPath.
                    AvatarVerifyDialog(
                        requireContext(),
                        path
                    ).show()
                }
            }
        }
    }

    /**
     * The dialog is an inner class so the upload button can reach the fragment's activity to start
     * the photo picker.
     */
    inner class AvatarVerifyDialog(context: Context, private val avatar: String) :
        Dialog(context, R.style.dialog_style) {

        /**
         * Inflation and setContentView happen on first access, which is the first line of
         * onCreate, so the content is set before the window is sized.
         */
        private val binding by lazy {
            DialogAvatarVerifyBinding.inflate(layoutInflater).also {
                setContentView(it.root)
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // The tip and reason texts are fixed and say no face was found, whichever failure
            // occurred.
            binding.also {
                val placeholder = getPlaceholderDrawable()
                Glide.with(it.davAvatar.context)
                    .load(avatar)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(it.davAvatar)
                it.davTip.text = "未识别出人脸"
                it.davReason.text = "未识别出人脸的照片不能通过审核，将无法获得任何匹配，请重新上传照片"

                // Taps within 500 ms of the previous one are ignored
                var lastCancelClick = 0L
                it.davBtnCancel.setOnClickListener { _ ->
                    val interval = System.currentTimeMillis() - lastCancelClick
                    lastCancelClick = System.currentTimeMillis()
                    if (interval < 500) return@setOnClickListener
                    this.dismiss()
                }
                var lastUploadClick = 0L
                it.davBtnUpload.setOnClickListener { _ ->
                    val interval = System.currentTimeMillis() - lastUploadClick
                    lastUploadClick = System.currentTimeMillis()
                    if (interval < 500) return@setOnClickListener
                    // The picker's result goes back through the activity, and onActivityResult
                    // reacts only when requestCode equals SxPhotosActivity.REQUEST_CODE.
                    SxPhotosActivity.start(this@ProfileFragmentUploadAvatar.requireActivity(), 1, true)
                    this.dismiss()
                }

                // The width is the screen width minus 30dp and the height is -2, which is
                // WRAP_CONTENT. This is set after the content view so the layout applies to the
                // inflated dialog.
                window?.setLayout(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f), -2)
            }
        }
    }


}
