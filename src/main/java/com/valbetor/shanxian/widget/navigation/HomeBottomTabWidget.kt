package com.valbetor.shanxian.widget.navigation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.LayoutHomeBottomTabBinding
import com.valbetor.shanxian.view.main.MainAddMenuView

/**
 * The home screen: the four tab pages over a bottom bar of four tabs (home, ground, messages,
 * mine) and the add button in the middle, which opens the add menu. The selected tab is shown
 * selected, and the messages tab carries the unread count as a red badge.
 */
class HomeBottomTabWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseHomeBottomTabWidget(context, attrs, defStyleAttr) {

    private val binding = LayoutHomeBottomTabBinding.inflate(LayoutInflater.from(context), this, true)

    private val tabs = listOf(binding.llHome, binding.llGc, binding.llMsg, binding.llMine)

    private var menuView: MainAddMenuView? = null

    private var unreadCount = 0
    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF4747") }
    private val badgeTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = SizeUtils.sp2px(10f).toFloat()
    }
    private val badgeRect = Rect()

    /**
     * True while the add menu is open.
     */
    val isMenuViewShow: Boolean
        get() = menuView?.isShowing == true

    init {
        orientation = VERTICAL
        tabs.forEach { it.setOnClickListener(this) }
        binding.llAdd.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_home -> showTab(0)
            R.id.ll_gc -> showTab(1)
            R.id.ll_msg -> showTab(2)
            R.id.ll_mine -> showTab(3)
            R.id.ll_add -> setMainMenu()
        }
    }

    override fun showTab(position: Int) {
        super.showTab(position)
        tabs.forEachIndexed { index, tab -> tab.isSelected = index == position }
    }

    /**
     * Opens the add menu, or closes it when it is open.
     */
    fun setMainMenu() {
        val menu = menuView
        if (menu != null && menu.isShowing) {
            menu.dismiss()
        } else {
            (menu ?: MainAddMenuView(context).also { menuView = it }).show()
        }
    }

    fun updateMsgUnread(count: Int) {
        if (unreadCount == count) return
        unreadCount = count
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (unreadCount <= 0) return
        val tab = binding.llMsg
        badgeRect.set(0, 0, tab.width, tab.height)
        offsetDescendantRectToMyCoords(tab, badgeRect)
        val text = if (unreadCount > 99) "99+" else unreadCount.toString()
        val radius = SizeUtils.dp2px(8f).toFloat()
        val width = maxOf(radius * 2, badgeTextPaint.measureText(text) + radius)
        // Top right of the tab's icon area: right of its centre line, near its top.
        val left = badgeRect.exactCenterX() + SizeUtils.dp2px(4f)
        val top = badgeRect.top + SizeUtils.dp2px(2f).toFloat()
        canvas.drawRoundRect(left, top, left + width, top + radius * 2, radius, radius, badgePaint)
        val baseline = top + radius - (badgeTextPaint.descent() + badgeTextPaint.ascent()) / 2
        canvas.drawText(text, left + width / 2, baseline, badgeTextPaint)
    }
}
