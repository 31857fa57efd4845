/*
 * Builds one styled CheckBox per LabelChild in the fragment's "labels" argument when the lazy init
 * runs, and copies each box's checked state back into its LabelChild on click. Clicks are also
 * forwarded to a listener set through setOnLabelClickListener. onLabelRemove lets a caller uncheck
 * labels by their text.
 */
package com.valbetor.shanxian.view.login

import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckBox
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.LazyFragment
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentLabelItemBinding
import com.valbetor.shanxian.model.LabelChild

class LabelItemFragment : LazyFragment<FragmentLabelItemBinding>() {

    /**
     * Invoked with the clicked CheckBox as receiver; while null, clicks only update the model.
     */
    private var labelClick: (CheckBox.() -> Unit)? = null

    override fun onLazyInit() {
        arguments?.let {
            it.getParcelableArrayList<LabelChild>("labels")?.let { labels ->
                for (label in labels) {
                    val iv = CheckBox(requireContext())
                    iv.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        SizeUtils.dp2px(30F)
                    )

                    // The label id kept here is what onLabelRemove matches against the LabelChild
                    // list.
                    iv.tag = label.id
                    iv.setPadding(SizeUtils.dp2px(16F),0,SizeUtils.dp2px(16F),0)
                    iv.gravity = Gravity.CENTER_VERTICAL
                    iv.textSize = 12F
                    iv.setTextColor(requireContext().getColor(R.color.textColor))
                    iv.buttonDrawable = null
                    iv.background = requireContext().getDrawable(R.drawable.selector_oval_check_border)


                    iv.text = label.name
                    iv.isChecked = label.isChecked

                    viewBinding.fliChips.addView(iv)

                    iv.setOnClickListener {
                        // CheckBox toggles itself before this listener runs, so the listener sees
                        // the new state while the LabelChild still holds the old one until the
                        // next line.
                        labelClick?.invoke(iv)
                        label.isChecked = iv.isChecked
                    }
                }
            }
        }
    }

    override fun onInitView() {
        super.onInitView()
    }

    fun setOnLabelClickListener(listener: CheckBox.() -> Unit){
        labelClick = listener
    }

    fun onLabelRemove(s: String) {
        viewBinding.fliChips.let {vg->
            for (i in 0 until vg.childCount){
                // Every child is cast to CheckBox; any other child type would throw
                // ClassCastException.
                val iv = vg.getChildAt(i) as CheckBox

                // Every box whose text equals s is unchecked, so duplicate names are all cleared.
                if (iv.text == s) {
                    iv.isChecked = false
                    arguments?.getParcelableArrayList<LabelChild>("labels")
                        ?.firstOrNull { it.id == iv.tag }?.isChecked = false
                }
            }
        }
    }
}
