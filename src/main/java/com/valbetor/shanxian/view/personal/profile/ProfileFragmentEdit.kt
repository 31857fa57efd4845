/*
 * Serves as one text editor for either a nickname or a personal introduction. PAGE_KEY in the
 * arguments picks the mode and PAGE_CONTENT_KEY seeds the field, and the mode then sets the title,
 * hint, filter and styling. Tapping the title's action text puts the text in a bundle under
 * "data". If the FragmentResultArgs carry a positive recipientId, that bundle is posted with the
 * request code to the SavedStateHandle LiveData of that back-stack entry, and then the page is
 * left.
 */
package com.valbetor.shanxian.view.personal.profile

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.FragmentResultArgs
import com.valbetor.core.expand.AndroidPair
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentProfileEditBinding
import com.valbetor.shanxian.view.BaseNavFragment

class ProfileFragmentEdit : BaseNavFragment<FragmentProfileEditBinding>() {
    companion object {
        const val PAGE_KEY = "pfe"
        const val PAGE_CONTENT_KEY = "content"

        //编辑昵称
        const val EDIT_NICK = 0

        //编辑介绍
        const val EDIT_INTRODUCE = 1
    }

    override fun onInitView() {
        super.onInitView()

        viewBinding.apply {
            arguments?.let {
                val content = it.getString(PAGE_CONTENT_KEY)
                // getInt returns 0 when PAGE_KEY is absent, which selects EDIT_NICK.
                val type = it.getInt(PAGE_KEY)

                fpeEdit.setText(content)
                when (type) {
                    //修改昵称
                    EDIT_NICK -> {
                        fpeTitle.setTitle(requireContext().resources.getString(R.string.nick_update))
                        fpeEdit.hint = requireContext().resources.getString(R.string.nick_change)

                        // Returning "" drops the inserted text and null keeps it. Text is dropped
                        // only when all of it, 2 to 24 characters, falls outside letters, digits,
                        // _, - and CJK ideographs; for example, a pasted "!@" is rejected while
                        // "a!" is kept.
                        val filter = InputFilter { source, start, end, dest, dstart, dend ->
                            val pattern = "[^a-zA-Z0-9\\_\\-\\u4e00-\\u9fa5]{2,24}$".toRegex()
                            when {
                                pattern.matches(source) -> ""
                                else -> null
                            }
                        }
                        // Assigning a new array replaces any filters set earlier, such as a
                        // maxLength from the layout.
                        fpeEdit.filters = arrayOf(filter)
                    }

                    //修改个人介绍
                    EDIT_INTRODUCE -> {
                        fpeTitle.setTitle(requireContext().resources.getString(R.string.introduce_update))
                        fpeEdit.gravity = Gravity.TOP

                        fpeEdit.background = GradientDrawable().apply {
                            setCornerRadius(SizeUtils.dp2px(28f).toFloat())
                            setColor(Color.parseColor("#F7F8FC"))
                        }
                        fpeEdit.hint = requireContext().resources.getString(R.string.hint_introduce)
                        fpeEdit.layoutParams.run {
                            height = SizeUtils.dp2px(180f)
                        }

                        fpeTip.visibility = View.GONE
                    }
                }
            }

            fpeTitle.setOnActionTextClick {
                // Hand the edited text back to the requesting destination, then go back
                val bundle = bundleOf("data" to viewBinding.fpeEdit.text.toString())
                FragmentResultArgs(arguments).takeIf { args -> args.recipientId > 0 }?.let { args ->
                    Navigation.findNavController(requireView()).getBackStackEntry(args.recipientId)
                        .savedStateHandle.getLiveData<AndroidPair<Int, Bundle>>(args.requestCode.toString())
                        .postValue(AndroidPair(args.requestCode, bundle))
                }
                // If the view is already gone, fall back to the activity's back press. Otherwise
                // navigateUp returns false when nothing can be popped, and the activity finishes
                // instead.
                if (view == null) {
                    requireActivity().onBackPressed()
                } else if (!Navigation.findNavController(requireView()).navigateUp()) {
                    requireActivity().finish()
                }
            }
        }
    }
}
