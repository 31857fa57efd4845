/*
 * Snaps a horizontal RecyclerView one screen width per page. The touch handler records where a
 * drag starts and decides on release whether to change page. The scroll listener adds every dx
 * into scrollX, which both the snap offset and the progress callback use. Creating an instance
 * installs both listeners, replacing any touch listener already set on the view.
 */
package com.valbetor.shanxian.custome

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import kotlin.math.abs

/**
 * 左右滑动指示器
 * 重写onTouch事件
 */
class GridRvPageSnapHelper(
    private val rv: RecyclerView
) : View.OnTouchListener {
    var totalPage = 3
    /**
     * Lazy, so it is fixed on the first release. For example, a 1080px width and 3 pages give
     * 360px. A later change to totalPage does not change it.
     */
    private val minScrollDistance by lazy {
        ScreenUtils.getScreenWidth() / totalPage
    }

    private var currentPage = 0
    private var scrollX = 0
    private var start = 0f
    private var scrollCallback: ((Int) -> Unit)? = null

    init {
        rv.addOnScrollListener(getOnScrollListener())
        rv.setOnTouchListener(this)
    }

    override fun onTouch(
        v: View,
        e: MotionEvent
    ) =
        when (e.action) {
            // 记录滑动起点
            MotionEvent.ACTION_MOVE ->
                start.takeIf { start == 0f }?.let {
                    // The first move of a gesture sets start. Returning false lets the
                    // RecyclerView keep scrolling with the finger.
                    start = e.x
                    false
                } ?: run {
                    false
                }

            MotionEvent.ACTION_UP -> {
                // A release with no recorded move counts as zero distance. A positive value means
                // the finger moved right, which goes to the previous page.
                val i = if (start == 0f) 0f else e.x - start
                if (abs(i) > minScrollDistance) {
                    currentPage = when {
                        i > 0 -> if (currentPage > 0) currentPage - 1 else 0
                        else -> if (currentPage < totalPage - 1) currentPage + 1 else totalPage - 1
                    }
                }
                // Scrolls by the gap between the page's left edge and the tracked offset. For
                // example, page 2, width 1080 and scrollX 1500 scroll by 660.
                rv.smoothScrollBy(ScreenUtils.getScreenWidth() * currentPage - scrollX, 0)
                start = 0f
                true
            }

            MotionEvent.ACTION_CANCEL -> {
                start = 0f
                false
            }

            else -> false
        }

    private fun getOnScrollListener() =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                scrollX += dx
                super.onScrolled(recyclerView, dx, dy)
                // 回调滑动进度百分比
                this@GridRvPageSnapHelper.scrollCallback?.run {
                    // Progress counts the visible screen. For example, with width 1080 and 3
                    // pages, scrollX 0 reports 33 and scrollX 2160 reports 100.
                    invoke(
                        ((scrollX + ScreenUtils.getScreenWidth()).toFloat() / (ScreenUtils.getScreenWidth() * totalPage) * 100).toInt()
                    )
                }
            }
        }

    fun setScrollListener(scrollCallback: (Int) -> Unit) {
        this.scrollCallback = scrollCallback
    }
}
