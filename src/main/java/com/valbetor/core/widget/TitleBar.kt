package com.valbetor.core.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.R
import com.valbetor.core.databinding.LayoutTitleBarBinding

/**
 * Title bar of a page, drawn under the status bar: back button, centred title and, on the right,
 * an action menu (views added by the page), an action text and an action icon. XML attributes
 * tb_title, tb_actionText and tb_actionIcon set the title and show the action text / icon.
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val viewBinding: LayoutTitleBarBinding = LayoutTitleBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Height of the bar: the status bar plus 56dp.
     */
    val barHeight: Int
        get() = BarUtils.getStatusBarHeight() + SizeUtils.dp2px(56f)

    /**
     * The action text on the right (id action_text).
     */
    val atView: TextView
        get() = viewBinding.actionText

    private var onBackClick: (() -> Unit)? = null

    /**
     * Background colour of the back button (0: none).
     */
    var backBackgroundColor: Int = 0
        set(value) {
            field = value
            viewBinding.titleBack.setBackgroundColor(value)
        }

    init {
        setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        context.obtainStyledAttributes(attrs, R.styleable.TitleBar).apply {
            getString(R.styleable.TitleBar_tb_title)?.let { setTitle(it) }
            getString(R.styleable.TitleBar_tb_actionText)?.let {
                viewBinding.actionText.text = it
                setAtShow(true)
            }
            getResourceId(R.styleable.TitleBar_tb_actionIcon, 0).takeIf { it != 0 }?.let {
                viewBinding.actionBtn.setImageResource(it)
                viewBinding.actionBtn.visibility = View.VISIBLE
            }
            recycle()
        }
        viewBinding.titleBack.setOnClickListener {
            onBackClick?.invoke() ?: findActivity(context)?.onBackPressed()
        }
    }

    fun setTitle(text: String?) {
        viewBinding.titleText.text = text
    }

    fun setTitleColor(color: Int) {
        viewBinding.titleText.setTextColor(color)
    }

    fun setBackBtnColor(color: Int) {
        viewBinding.titleBack.imageTintList = ColorStateList.valueOf(color)
    }

    fun setAtBtnTint(color: Int) {
        viewBinding.actionBtn.imageTintList = ColorStateList.valueOf(color)
    }

    /**
     * Shows or hides the action text.
     */
    fun setAtShow(show: Boolean) {
        viewBinding.actionText.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the default back action (the activity's back press).
     */
    fun setOnBackClick(block: () -> Unit) {
        onBackClick = block
    }

    fun setOnActionTextClick(block: () -> Unit) {
        viewBinding.actionText.setOnClickListener { block() }
    }

    fun setOnActionIconClick(block: () -> Unit) {
        viewBinding.actionBtn.setOnClickListener { block() }
    }

    /**
     * The container for the page's own action views (hidden until the page shows it).
     */
    fun getActionMenuLayout(): LinearLayout = viewBinding.actionMenu

    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
