/*
 * builder() must run first, because it creates the Dialog and every view that the lateinit fields
 * hold. A setter, show or dismiss called before it throws UninitializedPropertyAccessException.
 * The setters only change those views or store callbacks. The click listeners set in builder read
 * onConfirm and onCancel when a button is clicked, so listeners set after builder still take
 * effect. Each button dismisses the dialog before it invokes its callback.
 */
package com.valbetor.core.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.R
import com.valbetor.core.utils.ShapeUtils

/**
 * The app's confirm dialog: a bold content line, an optional tip under it, and cancel / confirm
 * buttons (cancel can be hidden). Built with builder() and a chain of setters ending in show().
 */
class SXDialog(private val context: Context) {

    private lateinit var dialog: Dialog
    private lateinit var contentView: TextView
    private lateinit var tipsView: TextView
    private lateinit var cancelView: TextView
    private lateinit var confirmView: TextView

    /**
     * Both setOnConfirmListener and setOnClickListener replace this, so the last of them to be
     * called wins.
     */
    private var onConfirm: ((SXDialog, View) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    fun builder(): SXDialog {
        dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Touching outside leaves the dialog open. The back key can still close it, because
            // the dialog stays cancelable, and that path calls neither callback.
            setCanceledOnTouchOutside(false)
        }
        contentView = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 17f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(context.getColor(R.color.textColor))
        }
        tipsView = TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 14f
            visibility = View.GONE
            setTextColor(context.getColor(R.color.core_text_second))
            // The 10dp top padding separates the tip from the content line only while the tip is
            // visible.
            setPadding(0, SizeUtils.dp2px(10f), 0, 0)
        }
        cancelView = button(context.getString(R.string.core_cancel)).apply {
            setOnClickListener {
                dialog.dismiss()
                onCancel?.invoke()
            }
        }
        confirmView = button(context.getString(R.string.core_confirm)).apply {
            typeface = Typeface.DEFAULT_BOLD
            setOnClickListener { v ->
                dialog.dismiss()
                onConfirm?.invoke(this@SXDialog, v)
            }
        }
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, SizeUtils.dp2px(20f), 0, 0)
            // A width of 0 with weight 1 splits the row evenly between the two buttons; when
            // showCancel(false) sets cancel to GONE, confirm takes the whole row.
            addView(cancelView, LinearLayout.LayoutParams(0, SizeUtils.dp2px(44f), 1f))
            addView(confirmView, LinearLayout.LayoutParams(0, SizeUtils.dp2px(44f), 1f))
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = SizeUtils.dp2px(24f)
            setPadding(padding, padding, padding, SizeUtils.dp2px(12f))
            // The radius is converted from dp to px because ShapeUtils takes px.
            background = ShapeUtils.getShapeDrawable(SizeUtils.dp2px(12f), Color.WHITE)
            addView(contentView)
            addView(tipsView)
            addView(buttons)
        }
        dialog.setContentView(root)
        dialog.window?.apply {
            // The transparent window background lets the white shape's rounded corners show. The
            // window is 290dp wide, and its height follows the content.
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(SizeUtils.dp2px(290f), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return this
    }

    private fun button(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        textSize = 15f
        setTextColor(context.getColor(R.color.textColor))
    }

    fun setContent(content: String): SXDialog {
        contentView.text = content
        return this
    }

    fun setTips(tips: String): SXDialog {
        tipsView.text = tips
        // Setting an empty string hides the tip line again, so the column keeps no blank gap.
        tipsView.visibility = if (tips.isEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setConfirmText(text: String): SXDialog {
        confirmView.text = text
        return this
    }

    fun setCancelText(text: String): SXDialog {
        cancelView.text = text
        return this
    }

    fun showCancel(show: Boolean): SXDialog {
        cancelView.visibility = if (show) View.VISIBLE else View.GONE
        return this
    }

    /**
     * Called with this dialog and the confirm button when confirm is pressed (the dialog closes).
     */
    fun setOnConfirmListener(listener: (SXDialog, View) -> Unit): SXDialog {
        onConfirm = listener
        return this
    }

    fun setOnClickListener(confirm: () -> Unit, cancel: (() -> Unit)? = null): SXDialog {
        // The wrapper ignores the dialog and view arguments. cancel replaces any earlier cancel
        // callback, including with null.
        onConfirm = { _, _ -> confirm() }
        onCancel = cancel
        return this
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
