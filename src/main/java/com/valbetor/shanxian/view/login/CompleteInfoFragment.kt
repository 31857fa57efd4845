/*
 * Collects a new user's avatar, nickname, sex and birthday and submits them through LoginVM. On
 * data setup it first tries to pre-fill the avatar and nickname from JSON cached under
 * "USER_WECHAT", then observes vm.state for the save result. The avatar view's tag is the shared
 * slot for the chosen avatar: the cache callback, the album result and numeric Success data all
 * write it, and onSubmit refuses to submit while it is empty. A Success with non-numeric data
 * closes the loading dialog and moves to the label screen.
 */
package com.valbetor.shanxian.view.login

import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.valbetor.core.expand.placeholderColor
import com.valbetor.core.provider.Provider
import com.valbetor.core.utils.ImgUtils
import com.valbetor.core.utils.ShapeUtils
import com.valbetor.core.widget.progress.LProgressDialog
import com.valbetor.core.widget.showToast
import com.valbetor.network.utils.Fail
import com.valbetor.network.utils.Loading
import com.valbetor.network.utils.Success
import com.valbetor.shanxian.R
import com.valbetor.shanxian.album.models.album.entity.Photo
import com.valbetor.shanxian.album.ui.SxPhotosActivity
import com.valbetor.shanxian.databinding.FragmentInfoCompleteBinding
import com.valbetor.shanxian.model.SaveUserInfoParams
import com.valbetor.shanxian.vm.LoginVM
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.json.JSONObject

@AndroidEntryPoint
class CompleteInfoFragment : Hilt_CompleteInfoFragment() {

    /**
     * Activity-result and click handlers call into this view model, and onInitData observes its
     * state.
     */
    private val vm: LoginVM by viewModels()

    /**
     * Captured once when the fragment is created, so the date picker always opens on that day, not
     * on the last date picked.
     */
    private val calendar: Calendar = Calendar.getInstance()

    override fun onInitView() {
        viewBinding.ficSexText.let {
            SpannableString("性别（性别是重要信息，确定之后不可修改）").apply {
                // Both spans start at index 2, so the first two characters (the label) keep the
                // view's own style and only the bracketed hint is shrunk to 12dp and tinted red.
                setSpan(
                    AbsoluteSizeSpan(12, true),
                    2,
                    length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF4747")),
                    2,
                    length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }.let { sp ->
                it.text = sp
            }
        }
        viewBinding.ficBirthday.let {
            SpannableString("生日（填写真实生日，匹配好友更合拍）").apply {
                setSpan(
                    AbsoluteSizeSpan(12, true),
                    2,
                    length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF4747")),
                    2,
                    length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }.let { sp ->
                it.text = sp
            }
        }
    }

    override fun onInitData() {
        super.onInitData()

        // A null or empty value skips the whole pre-fill, including the removal below.
        Provider.cacheData.getString("USER_WECHAT").let { json ->
            if (json.isNullOrEmpty()) return@let

            try {
                JSONObject(json).apply {
                    // The picture is loaded from the URL, but the tag is set to the cached file's
                    // absolute path. The tag is set only when cache2File calls back.
                    ImgUtils.cache2File(requireContext(), get("profile_image_url").toString()) {
                        val iv = viewBinding.ficAvatar
                        val radius = SizeUtils.dp2px(8f)
                        val placeholder: Drawable = ShapeUtils.getShapeDrawable(
                            radius, placeholderColor, iv.layoutParams.width, iv.layoutParams.height
                        )
                        Glide.with(iv.context).load(get("profile_image_url").toString())
                            .apply(
                                RequestOptions.bitmapTransform(
                                    MultiTransformation(
                                        CenterCrop(),
                                        RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
                                    )
                                )
                            )
                            .transition(DrawableTransitionOptions().crossFade(500))
                            .error(placeholder)
                            .placeholder(placeholder)
                            .into(iv)
                        viewBinding.ficAvatar.tag = it.absolutePath
                    }

                    // JSONObject.get throws when a key is missing, and the catch below swallows
                    // that, so a missing "name" leaves the nickname blank.
                    viewBinding.ficNickInput.setText(get("name").toString())

                    SPUtils.getInstance().apply {
                        put("WECHAT_NAME", get("name").toString())
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            // Runs whether parsing worked or threw.
            SPUtils.getInstance().remove("USER_WECHAT")
        }

        // Loading shows the dialog, Fail and non-numeric Success hide it, and any other state only
        // shows a toast.
        vm.state.observe(this) {
            when (it) {
                Loading -> {
                    startLoading()
                }
                is Success -> {
                    // Data such as "42" or "-3.5" matches, so it only replaces the avatar tag and
                    // leaves the dialog showing. Text such as "ok" fails the match and triggers
                    // navigation.
                    if (it.data.toString().matches(Regex("-?\\d+(\\.\\d+)?"))) {
                        viewBinding.ficAvatar.tag = it.data.toString()
                    } else {
                        finishLoading()
                        Navigation.findNavController(requireView()).navigate(
                            R.id.fragment_label, null, NavOptions.Builder()
                                .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                                .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                                .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                                .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right).build()
                        )
                    }

                }
                is Fail -> {
                    val msg = it.msg
                    // The activity check keeps the toast from running after the fragment has been
                    // detached.
                    if (activity != null) showToast(if (msg.isNullOrEmpty()) "提交失败" else msg)
                    finishLoading()
                }
                else -> {
                    // This branch shows a toast but leaves the loading dialog as it is.
                    val unknown = getString(R.string.error_unknown)
                    if (activity != null) showToast(unknown)
                }
            }
        }
    }

    /**
     * The dialog is a shared singleton, so the isShowing check stops a second show call on the
     * same instance.
     */
    override fun startLoading() {
        if (activity != null) {
            if (!LProgressDialog.getInstance().isShowing) {
                LProgressDialog.getInstance().builder().setCancelable(false).show()
            }
        }
    }

    /**
     * Dismisses only when the shared dialog is showing.
     */
    override fun finishLoading() {
        if (activity != null) {
            if (LProgressDialog.getInstance().isShowing) {
                LProgressDialog.getInstance().dismiss()
            }
        }
    }

    /**
     * The views passed in are ignored. These five are always the ones handed to the base class.
     */
    override fun setClick(vararg view: View) {
        super.setClick(
            viewBinding.ficAvatar,
            viewBinding.ficBoy,
            viewBinding.ficGirl,
            viewBinding.ficBirthdaySelect,
            viewBinding.ficComplete
        )
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is started. It takes
     * the first Photo in the "DATA" extra, and a result with no data does nothing.
     */
    private val albumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it.data?.getParcelableArrayListExtra<Photo>("DATA")?.get(0)?.let { p ->
            viewBinding.ficAvatar.let { iv ->
                val radius = SizeUtils.dp2px(8f)
                val placeholder: Drawable = ShapeUtils.getShapeDrawable(
                    radius, placeholderColor, iv.layoutParams.width, iv.layoutParams.height
                )
                Glide.with(iv.context).load(p.path)
                    .apply(
                        RequestOptions.bitmapTransform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
                            )
                        )
                    )
                    .transition(DrawableTransitionOptions().crossFade(500))
                    .error(placeholder)
                    .placeholder(placeholder)
                    .into(iv)
            }
            // The local path becomes the avatar value, replacing any path set from the cache.
            viewBinding.ficAvatar.tag = p.path
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.fic_avatar -> {
                albumLauncher.launch(SxPhotosActivity.requestParams(this@CompleteInfoFragment, 1, true))
            }
            R.id.fic_boy -> {
                // Boy and girl act as a pair: selecting one clears the other, and onSubmit reads
                // the choice from isSelected.
                v.isSelected = true
                viewBinding.ficGirl.isSelected = false
            }
            R.id.fic_girl -> {
                v.isSelected = true
                viewBinding.ficBoy.isSelected = false
            }
            R.id.fic_birthday_select -> {
                // DatePicker months start at 0, so month index 2 becomes "03". Single-digit months
                // and days are zero-padded, so day 5 becomes "05".
                DatePickerDialog(requireContext(),
                    { _, year, month, day ->
                        val m = month + 1
                        viewBinding.ficBirthdaySelect.text =
                            "$year-${if (m < 10) "0$m" else "$m"}-${if (day < 10) "0$day" else "$day"}"
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                ).apply {
                    // Capping the picker at the current time rules out birthdays in the future.
                    datePicker.maxDate = System.currentTimeMillis()
                }.show()
            }
            R.id.fic_complete -> {
                onSubmit()
            }
        }
    }

    private fun onSubmit() {
        // Checks run in the order avatar, nickname, birthday, and each failure stops at its first
        // toast. Sex is not validated.
        if (viewBinding.ficAvatar.tag?.toString().isNullOrEmpty()) {
            if (activity != null) showToast("请选择头像")
            return
        }

        if (viewBinding.ficNickInput.text.toString().isEmpty()) {
            if (activity != null) showToast("请输入昵称")
            return
        }

        // 1-based position of the selected sex option, 0 when none is selected
        var sex = 0

        // The loop does not break, so if more than one child were selected the last one would win.
        // A selected second child gives 2.
        for (i in 0 until viewBinding.ficSex.childCount) {
            if (viewBinding.ficSex.getChildAt(i).isSelected) {
                sex = i + 1
            }
        }

        // The birthday field counts as unset only while its text is empty, so it must start blank.
        if (viewBinding.ficBirthdaySelect.text.isEmpty()) {
            if (activity != null) showToast("请选择生日")
            return
        }

        // The elvis fallback is never used, because an empty tag already returned above.
        vm.saveUserInfo(
            SaveUserInfoParams(
                avatar = viewBinding.ficAvatar.tag?.toString() ?: "",
                name = viewBinding.ficNickInput.text.toString(),
                gender = sex,
                birthday = viewBinding.ficBirthdaySelect.text.toString()
            )
        )
    }

}
