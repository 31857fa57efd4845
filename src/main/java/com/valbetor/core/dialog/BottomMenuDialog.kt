package com.valbetor.core.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.R
import com.valbetor.core.utils.ShapeUtils

/**
 * A menu of items at the bottom of the screen, with a cancel row under them:
 * Builder().with(context).setItems(...).create().setOnMenuItemClick { dialog, position -> }.show().
 */
class BottomMenuDialog private constructor(context: Context, items: List<String>) : Dialog(context, R.style.CoreBottomDialog) {

    private var onMenuItemClick: ((BottomMenuDialog, Int) -> Unit)? = null

    init {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val radius = SizeUtils.dp2px(12f).toFloat()
            background = ShapeUtils.getShapeDrawable(radius, radius, 0f, 0f, Color.WHITE)
        }
        items.forEachIndexed { index, item ->
            if (index > 0) root.addView(View(context).apply {
                setBackgroundColor(context.getColor(R.color.core_divider))
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
            root.addView(row(item).apply {
                setOnClickListener { onMenuItemClick?.invoke(this@BottomMenuDialog, index) }
            })
        }
        root.addView(View(context).apply {
            setBackgroundColor(context.getColor(R.color.core_divider))
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(6f)))
        root.addView(row(context.getString(R.string.core_cancel)).apply { setOnClickListener { dismiss() } })
        setContentView(root)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun row(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        textSize = 16f
        setTextColor(context.getColor(R.color.textColor))
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(52f))
    }

    /**
     * Called with this dialog and the index of the item pressed.
     */
    fun setOnMenuItemClick(listener: (BottomMenuDialog, Int) -> Unit): BottomMenuDialog {
        onMenuItemClick = listener
        return this
    }

    class Builder {
        private var context: Context? = null
        private var items: List<String> = emptyList()

        fun with(context: Context): Builder {
            this.context = context
            return this
        }

        fun setItems(vararg items: String): Builder {
            this.items = items.toList()
            return this
        }

        fun create(): BottomMenuDialog =
            BottomMenuDialog(context ?: throw IllegalStateException("with(context) first"), items)
    }
}
