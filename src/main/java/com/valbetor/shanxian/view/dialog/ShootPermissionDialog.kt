/*
 * Shows a bottom-anchored, full-width dialog whose radio group picks one option and reports it
 * through a caller-supplied callback. Callers chain setCurPosition and setCallback before showing
 * it, because onCreate reads curPosition to check the initial button. A check change computes the
 * chosen button's index and label, passes both to the callback, then dismisses.
 */
package com.valbetor.shanxian.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.children
import com.blankj.utilcode.util.ScreenUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.DialogPublishPermissionBinding

class ShootPermissionDialog(context: Context) : Dialog(context, R.style.dialog_style) {

    /**
     * Inflating also sets the content view, so the first access, in onCreate, attaches the layout.
     */
    private val binding by lazy {
        DialogPublishPermissionBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private var curPosition: Int = 0
    private var callback: ((index: Int, msg: String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.anim.slide_bottom_entry)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Forces the root to span the screen width even if the window theme narrows it.
        binding.root.minimumWidth = ScreenUtils.getScreenWidth()
        binding.dppClose.setOnClickListener { dismiss() }
        binding.dppRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            callback?.run {
                // Position among the radio buttons only, -1 when none is checked
                val index = group.children.filterIsInstance(RadioButton::class.java).indexOfFirst {
                    it.isChecked
                }
                // The label comes from the checked id, not from the computed index.
                val msg = group.findViewById<RadioButton>(checkedId).text.toString()
                invoke(index, msg)
            }
            dismiss()
        }
        (binding.dppRadioGroup.getChildAt(curPosition) as RadioButton).isChecked = true
    }

    /**
     * Must be called before show; the index is used with getChildAt and cast to RadioButton, so it
     * must point at a RadioButton child.
     */
    fun setCurPosition(index: Int): ShootPermissionDialog {
        curPosition = index
        return this
    }

    fun setCallback(l: ((Int, String) -> Unit)): ShootPermissionDialog {
        this.callback = l
        return this
    }
}
