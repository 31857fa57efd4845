/*
 * Lays out a body of a fixed-height tab row above a content frame, and adds it as the
 * coordinator's child with a ScrollingViewBehavior. The content frame stacks, bottom to top, the
 * views the layout declared, a dimming mask and a container of panels. setMenuAdapter creates one
 * tab and one panel per menu position, at the same child index in both rows. A tab click toggles
 * its panel through open and close, which keep currentPosition, the selected tab and the
 * visibility of mask and panels in step.
 */
package com.valbetor.shanxian.resource.filter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.appbar.AppBarLayout
import com.valbetor.shanxian.resource.filter.adapter.MenuAdapter

/**
 * A filter menu: a row of tabs over the content, each tab dropping down a panel that the
 * MenuAdapter supplies, over a dimmed content. The views the layout puts inside the menu become
 * its content. It is a CoordinatorLayout, so a header AppBarLayout added as child 0 scrolls away
 * above the tabs with the content's scrolling.
 */
class DropDownMenu @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    /**
     * A fun interface, so Kotlin callers can pass a lambda. It is called before the panel toggles,
     * with the clicked tab view and its position.
     */
    fun interface OnTabClickListener {
        fun onTabClick(v: View, position: Int)
    }

    /**
     * Holds one TextView per menu position, at the same index as its panel.
     */
    private val tabBar = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        setBackgroundColor(Color.WHITE)
    }
    private val contentFrame = FrameLayout(context)
    /**
     * Shown together with any open panel, it dims the content, and a click anywhere on it closes
     * the panel.
     */
    private val maskView = View(context).apply {
        setBackgroundColor(Color.parseColor("#66000000"))
        visibility = View.GONE
        setOnClickListener { close() }
    }
    /**
     * Child i is the panel of tab i; open, close and setCurrentIndicatorText all rely on that
     * index match.
     */
    private val panelContainer = FrameLayout(context).apply { visibility = View.GONE }
    /**
     * The tab row keeps a fixed 44 dp, and the content frame takes all remaining height through
     * its zero height and weight 1.
     */
    private val body = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(tabBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(44f)))
        addView(contentFrame, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        // The mask is added before the panel container, so the panels are drawn above it.
        contentFrame.addView(maskView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        contentFrame.addView(panelContainer, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private var menuAdapter: MenuAdapter? = null
    private var onTabClickListener: OnTabClickListener? = null

    /**
     * The tab whose panel is open; -1 when all are closed.
     */
    private var currentPosition = -1

    init {
        addView(body, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            // This behavior places the body below an AppBarLayout sibling in the coordinator and
            // moves it as that bar scrolls.
            behavior = AppBarLayout.ScrollingViewBehavior()
        })
    }

    /**
     * Runs after init, so body is already a child and is the one view left in place.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout's children go under the tabs, beneath the mask and the panels.
        val content = (0 until childCount).map { getChildAt(it) }.filter { it !== body }
        // The children are collected before any is removed, so removals don't shift the indices.
        // Inserting at index keeps their order below the mask. For example, with A and B declared,
        // the frame goes from [mask, panels] to [A, mask, panels] and then to [A, B, mask,
        // panels].
        content.forEachIndexed { index, view ->
            removeView(view)
            contentFrame.addView(
                view, index,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    /**
     * Closing first keeps currentPosition from pointing into the tabs and panels that are about to
     * be removed.
     */
    fun setMenuAdapter(adapter: MenuAdapter) {
        close()
        menuAdapter = adapter
        tabBar.removeAllViews()
        panelContainer.removeAllViews()
        for (position in 0 until adapter.getMenuCount()) {
            tabBar.addView(createTab(adapter.getMenuTitle(position), position))
            // A null panel becomes an empty View, so panel indices stay aligned with tab indices.
            val panel = adapter.getView(position, panelContainer) ?: View(context)
            // getView receives the container as parent; a panel that already has a parent is not
            // added again.
            if (panel.parent == null) {
                panelContainer.addView(panel, position)
            }
            // Each panel spans the width, sizes itself in height, sits at the top of the container
            // and keeps the bottom margin the adapter asks for.
            panel.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { bottomMargin = adapter.getBottomMargin(position) }
            // Every panel starts hidden; only open shows one.
            panel.visibility = View.GONE
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnTabClick(listener: OnTabClickListener) {
        onTabClickListener = listener
    }

    /**
     * Shows text as the title of the open tab (the choice made in its panel).
     */
    fun setCurrentIndicatorText(text: String) {
        (tabBar.getChildAt(currentPosition) as? TextView)?.text = text
    }

    /**
     * Hides the open panel along with the mask and the container, and deselects its tab.
     */
    fun close() {
        // With nothing open this does nothing, so it is safe to call at any time, as
        // setMenuAdapter and the mask click do.
        if (currentPosition < 0) return
        panelContainer.getChildAt(currentPosition)?.visibility = View.GONE
        // Deselecting the tab turns its text colour and arrow back to the closed look through
        // their state lists.
        tabBar.getChildAt(currentPosition)?.isSelected = false
        panelContainer.visibility = View.GONE
        maskView.visibility = View.GONE
        // Cleared last, because the lines above use it as an index.
        currentPosition = -1
    }

    /**
     * Closes any open panel first, so at most one panel is ever shown.
     */
    private fun open(position: Int) {
        close()
        // With no panel at this index, everything stays closed and currentPosition remains -1.
        val panel = panelContainer.getChildAt(position) ?: return
        // Set before the tab is selected, so a lookup made during the selection change already
        // sees the new position.
        currentPosition = position
        tabBar.getChildAt(position)?.isSelected = true
        panel.visibility = View.VISIBLE
        panelContainer.visibility = View.VISIBLE
        maskView.visibility = View.VISIBLE
    }

    /**
     * Zero width with weight 1 gives all tabs equal widths, and a long title is cut to one line
     * ending in an ellipsis.
     */
    private fun createTab(title: String, position: Int) = TextView(context).apply {
        layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
        val padding = SizeUtils.dp2px(8f)
        setPadding(padding, 0, padding, 0)
        // The first matching state set wins, so the selected colour comes first and the empty set,
        // which matches every state, comes last.
        setTextColor(
            android.content.res.ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(Color.parseColor("#FF4D6A"), Color.parseColor("#333333"))
            )
        )
        compoundDrawablePadding = SizeUtils.dp2px(4f)
        // setCompoundDrawables uses the bounds the ArrowDrawable set in its init, and the arrow
        // follows the tab's selected state.
        setCompoundDrawables(null, null, ArrowDrawable(SizeUtils.dp2px(8f)), null)
        text = title
        // The listener runs before the toggle, so while it runs currentPosition still shows the
        // state before the click.
        setOnClickListener { v ->
            onTabClickListener?.onTabClick(v, position)
            // Clicking the open tab closes it, and clicking another tab switches to that tab's
            // panel.
            if (currentPosition == position) close() else open(position)
        }
    }

    /**
     * The small triangle beside a tab title; it points up and takes the accent colour while the
     * tab is open.
     */
    private class ArrowDrawable(private val size: Int) : Drawable() {
        /**
         * The paint and path are reused on each draw, and draw resets the path before refilling
         * it.
         */
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        private val path = Path()
        /**
         * Mirrors the tab's selected state and chooses both the arrow's direction and its colour.
         */
        private var open = false

        init {
            setBounds(0, 0, size, size)
        }

        /**
         * The triangle fills the full width and the middle half of the height. For example, with
         * bounds 0 to 16, top is 4 and bottom is 12; closed, it runs (0,4), (16,4), (8,12) and
         * points down.
         */
        override fun draw(canvas: Canvas) {
            val b = bounds
            val top = b.top + b.height() / 4f
            val bottom = b.bottom - b.height() / 4f
            path.reset()
            if (open) {
                path.moveTo(b.left.toFloat(), bottom)
                path.lineTo(b.right.toFloat(), bottom)
                path.lineTo(b.exactCenterX(), top)
            } else {
                path.moveTo(b.left.toFloat(), top)
                path.lineTo(b.right.toFloat(), top)
                path.lineTo(b.exactCenterX(), bottom)
            }
            path.close()
            paint.color = if (open) Color.parseColor("#FF4D6A") else Color.parseColor("#999999")
            canvas.drawPath(path, paint)
        }

        /**
         * Declaring itself stateful makes the TextView pass its drawable state on to it, which
         * drives onStateChange.
         */
        override fun isStateful() = true

        /**
         * Redraws, and reports a change, only when the selected state actually flips.
         */
        override fun onStateChange(state: IntArray): Boolean {
            val selected = state.contains(android.R.attr.state_selected)
            if (selected == open) return false
            open = selected
            invalidateSelf()
            return true
        }

        /**
         * The intrinsic size matches the square bounds set in init.
         */
        override fun getIntrinsicWidth() = size

        override fun getIntrinsicHeight() = size

        /**
         * Alpha applies to the paint, so it takes effect at the next draw.
         */
        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        /**
         * The colour filter is likewise applied through the paint.
         */
        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        /**
         * Translucent, because the triangle leaves the rest of its bounds uncovered.
         */
        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}
