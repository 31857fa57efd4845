/*
 * Lets the user type a label, shows a running character count, and on the title's action click
 * returns the text to a requesting destination and then leaves the screen. The result goes through
 * the recipient back-stack entry's SavedStateHandle under the request code taken from the fragment
 * arguments, so the receiving screen must observe that key. The clear button empties the input,
 * and onInitData fills the chip group with ten sample chips.
 */
package com.valbetor.shanxian.view.login

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.chip.Chip
import com.valbetor.core.base.BaseFragment
import com.valbetor.core.base.FragmentResultArgs
import com.valbetor.core.expand.AndroidPair
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentLabelCreateBinding

class LabelCreateFragment : BaseFragment<FragmentLabelCreateBinding>() {


    override fun onInitView() {
        viewBinding.flcTitle.viewBinding.actionText.apply {
            layoutParams.width = SizeUtils.dp2px(60f)
            layoutParams.height = SizeUtils.dp2px(28f)
            gravity = Gravity.CENTER
        }

        viewBinding.flcInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Runs after every edit, so typing three characters shows 3/12; the 12 is only
                // text, and this code applies no length limit.
                viewBinding.flcInptLength.text = "${viewBinding.flcInput.length()}/12"
            }
        })

        viewBinding.flcTitle.setOnActionTextClick {
            val text = viewBinding.flcInput.text
            val length = text.length
            // An empty input makes the click do nothing: no result is posted and the screen stays
            // open.
            if (length > 0) {
                val bundle = bundleOf("label" to viewBinding.flcInput.text)

                // Deliver the result only when a recipient destination was given
                FragmentResultArgs(arguments).takeIf { it.recipientId > 0 }?.let {
                    // postValue delivers on the main thread, and the request code is paired with
                    // the bundle so the receiver can tell results apart.
                    Navigation.findNavController(requireView())
                        .getBackStackEntry(it.recipientId)
                        .savedStateHandle
                        .getLiveData<AndroidPair<Int, Any>?>(it.requestCode.toString())
                        .postValue(AndroidPair(it.requestCode, bundle))
                }

                // Without a view there is no NavController, so the activity's back handling is
                // used; a false from navigateUp means nothing was left to pop, and the activity is
                // finished.
                if (view == null){
                    requireActivity().onBackPressed()
                }else if (!Navigation.findNavController(requireView()).navigateUp()) {
                    requireActivity().finish()
                }
            }
        }
    }

    override fun onInitData() {
        super.onInitData()

        // Adds ten chips, numbered 0 to 9, each 30dp tall.
        for (i in 0..9) {
            val chip = Chip(requireContext()).apply {
                setLayoutParams(ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    SizeUtils.dp2px(30F)
                ))

                this.text = "日本电影大逃杀$i"
                textSize = 12F
                chipBackgroundColor = ColorStateList.valueOf(Color.parseColor("#F6F7F9"))
                ensureAccessibleTouchTarget(0)
            }

            viewBinding.flcLabels.addView(chip)
        }

    }


    override fun setClick(vararg view: View) {
        // Registers only the clear button, whatever views are passed in.
        super.setClick(viewBinding.flcClear)
    }
    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id){
            R.id.flc_clear ->{
                viewBinding.flcInput.setText("")
            }
        }
    }
}
