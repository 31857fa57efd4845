package com.valbetor.shanxian.widget.verify

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.blankj.utilcode.util.SizeUtils

/**
 * A row of six boxes for an SMS code, one digit each. Typing a digit moves on to the next box,
 * delete in an empty box goes back one. Every change is reported with the code so far, and the
 * whole code once all six boxes are filled.
 */
class VerificationCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnCodeFinishListener {
        fun onTextChange(view: View?, content: String?)

        fun onComplete(view: View?, content: String?)
    }

    private var onCodeFinishListener: OnCodeFinishListener? = null

    private val boxes: List<EditText>

    init {
        orientation = HORIZONTAL
        val boxSize = SizeUtils.dp2px(44f)
        boxes = List(CODE_LENGTH) { index ->
            EditText(context).apply {
                layoutParams = LayoutParams(0, boxSize, 1f).apply {
                    if (index > 0) marginStart = SizeUtils.dp2px(8f)
                }
                gravity = Gravity.CENTER
                setPadding(0, 0, 0, 0)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                setTextColor(Color.parseColor("#333333"))
                inputType = InputType.TYPE_CLASS_NUMBER
                filters = arrayOf(InputFilter.LengthFilter(1))
                isCursorVisible = false
                background = GradientDrawable().apply {
                    cornerRadius = SizeUtils.dp2px(6f).toFloat()
                    setColor(Color.parseColor("#F6F7F9"))
                }
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        onBoxChanged(index)
                    }
                })
                setOnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
                        text.isEmpty() && index > 0
                    ) {
                        boxes[index - 1].apply {
                            setText("")
                            requestFocus()
                        }
                        true
                    } else false
                }
            }
        }
        boxes.forEach { addView(it) }
    }

    fun setOnCodeFinishListener(listener: OnCodeFinishListener) {
        onCodeFinishListener = listener
    }

    private fun onBoxChanged(index: Int) {
        if (boxes[index].text.isNotEmpty() && index < boxes.size - 1) {
            boxes[index + 1].requestFocus()
        }
        val content = boxes.joinToString("") { it.text.toString() }
        onCodeFinishListener?.onTextChange(this, content)
        if (content.length == CODE_LENGTH) {
            onCodeFinishListener?.onComplete(this, content)
        }
    }

    companion object {
        private const val CODE_LENGTH = 6
    }
}
