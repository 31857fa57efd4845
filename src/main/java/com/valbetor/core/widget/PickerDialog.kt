package com.valbetor.core.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.R
import com.valbetor.core.utils.ShapeUtils

/**
 * A dialog at the bottom of the screen with a row of wheel columns under a bar of cancel, title
 * and confirm: the shared body of the pickers.
 */
abstract class PickerDialog(protected val context: Context) {

    private val dialog = Dialog(context, R.style.CoreBottomDialog)

    private val titleView = TextView(context)

    /**
     * The wheel columns, left to right.
     */
    protected val columns = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    init {
        val cancel = barButton(context.getString(R.string.core_cancel)).apply {
            setOnClickListener { dialog.dismiss() }
        }
        val confirm = barButton(context.getString(R.string.core_confirm)).apply {
            setOnClickListener {
                dialog.dismiss()
                onConfirm()
            }
        }
        titleView.apply {
            gravity = Gravity.CENTER
            textSize = 16f
            setTextColor(context.getColor(R.color.textColor))
        }
        val bar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(cancel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(48f)))
            addView(titleView, LinearLayout.LayoutParams(0, SizeUtils.dp2px(48f), 1f))
            addView(confirm, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(48f)))
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val radius = SizeUtils.dp2px(12f).toFloat()
            background = ShapeUtils.getShapeDrawable(radius, radius, 0f, 0f, Color.WHITE)
            addView(bar)
            addView(columns, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        dialog.setContentView(content)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun barButton(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        textSize = 15f
        setPadding(SizeUtils.dp2px(16f), 0, SizeUtils.dp2px(16f), 0)
        setTextColor(context.getColor(R.color.textColor))
    }

    protected fun setTitleText(title: String) {
        titleView.text = title
    }

    /**
     * A wheel column showing values (an empty column when there are none).
     */
    protected fun newColumn(weight: Float = 1f): NumberPicker {
        val picker = NumberPicker(context).apply {
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            wrapSelectorWheel = false
        }
        columns.addView(picker, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight))
        return picker
    }

    protected fun NumberPicker.showValues(values: List<String>, selected: Int = 0) {
        // The range is cut before the values are replaced: a longer old range would index past them.
        displayedValues = null
        minValue = 0
        maxValue = (values.size - 1).coerceAtLeast(0)
        displayedValues = if (values.isEmpty()) arrayOf("") else values.toTypedArray()
        value = selected.coerceIn(minValue, maxValue)
    }

    /**
     * The confirm button was pressed (the dialog is already closed).
     */
    protected abstract fun onConfirm()

    fun show() {
        dialog.show()
    }
}
