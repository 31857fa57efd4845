/*
 * Sets up the leaderboard screen: the header's minimum height, four tabs with custom views, a
 * fixed location label, and the list with its LeaderboardAdapter. While the app bar collapses, the
 * title bar and tab strip fade from transparent to white with the same alpha, and the title text
 * fades in black. Icon and label colors switch between white and dark only at the two ends of the
 * scroll. Tab colors pass through flTab.tabTextColors, which setTabColors rewrites before pushing
 * colors into each custom TextView. The tab listeners later restore that shared color list.
 */
package com.valbetor.shanxian.view.board

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView

import androidx.core.graphics.toColorInt

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.valbetor.core.utils.AndroidVersion
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentLeaderboardBinding
import com.valbetor.shanxian.view.BaseNavFragment

import kotlin.math.abs

class LeaderboardFragment : BaseNavFragment<FragmentLeaderboardBinding>() {

    override fun onInitView() {
        super.onInitView()
        viewBinding.apply {
            flPhIc.apply {
                // Keeps the collapsible header at least as tall as the title bar, so the collapsed
                // state still leaves room under it.
                minimumHeight = flTitle.barHeight
                requestLayout()
            }
            flTab.run {
                listOf("票房榜", "新品榜", "人气榜", "口碑榜").forEach {
                    val tab = newTab().setText(it)
                    // A new tab has no custom view, so one is inflated. Its text is copied in
                    // because the custom layout replaces the default label.
                    if (tab.customView == null) tab.setCustomView(R.layout.item_main_custom_tab)
                    tab.customView?.apply {
                        findViewById<TextView>(R.id.tv)?.apply {
                            text = tab.text
                            textSize = 16f
                            setLines(1)
                            // Uses the strip's own color list so the tab follows whatever
                            // setTabColors last set.
                            setTextColor(viewBinding.flTab.tabTextColors)
                        }
                    }
                    addTab(tab)
                }
                addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    // setTabColors gives each custom TextView one fixed color, so the selected and
                    // unselected callbacks restore the strip's state-based list to keep the
                    // highlight correct after a switch.
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        if (tab.customView == null) tab.setCustomView(R.layout.item_main_custom_tab)
                        tab.customView?.apply {
                            findViewById<TextView>(R.id.tv)?.apply {
                                text = tab.text
                                setTextColor(viewBinding.flTab.tabTextColors)
                                textSize = 16f
                            }
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        if (tab.customView == null) tab.setCustomView(R.layout.item_main_custom_tab)
                        tab.customView?.apply {
                            findViewById<TextView>(R.id.tv)?.apply {
                                text = tab.text
                                setTextColor(viewBinding.flTab.tabTextColors)
                                textSize = 16f
                            }
                        }
                    }

                    // Reselecting a tab changes nothing.
                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })
            }

            flAddress.text = "北京市"

            // verticalOffset is 0 when fully expanded and reaches -totalScrollRange when fully
            // collapsed.
            flAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val total = appBarLayout.totalScrollRange
                val alpha = abs(verticalOffset).toFloat()
                when {
                    // Fully expanded: white controls over the header.
                    verticalOffset >= 0 -> {
                        flTitle.setAtBtnTint(
                            Color.WHITE
                        )
                        flTitle.setBackBtnColor(
                            Color.WHITE
                        )
                        setTabColors(Color.WHITE)
                    }

                    // Fully collapsed: dark controls on the now-opaque white bar. Between the two
                    // ends, colors keep whichever end was last reached.
                    abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                        flTitle.setBackBtnColor(
                            "#9D9D9D".toColorInt()
                        )
                        flTitle.setAtBtnTint("#333333".toColorInt())
                        setTabColors("#333333".toColorInt())
                    }
                }
                when {
                    // For example, with totalScrollRange 300 and offset -150, a = 127, so the bars
                    // are half opaque.
                    alpha <= total -> {
                        val a = ((alpha / total) * 255).toInt()
                        flTitle.setBackgroundColor(
                            Color.argb(
                                a,
                                0xff,
                                0xff,
                                0xff
                            )
                        )
                        // The title fades in black at the same rate as the background.
                        flTitle.setTitleColor(Color.argb(a, 0, 0, 0))
                        flTabLayout.setBackgroundColor(
                            Color.argb(
                                a,
                                0xff,
                                0xff,
                                0xff
                            )
                        )
                    }
                }
            })
            flRv.adapter = LeaderboardAdapter(flRv)
        }
    }

    /**
     * Recolors the location label, its icon tint on API 23 and above, and every tab label. The
     * selected tab always keeps the fixed highlight color.
     */
    private fun setTabColors(color: Int) {
        viewBinding.flAddress.setTextColor(color)
        if (AndroidVersion.hasMarshmallow())
            // A single empty state set matches every state, so the list acts as one color.
            viewBinding.flAddress.compoundDrawableTintList = ColorStateList(
                arrayOf(IntArray(0)),
                intArrayOf(color)
            )
        viewBinding.flTab.setTabTextColors(
            color,
            "#F75897".toColorInt()
        )
        // Each custom TextView holds its own color list, so each one is rewritten here with the
        // selected tab given the highlight color.
        for (index in 0 until viewBinding.flTab.tabCount) {
            val tab = viewBinding.flTab.getTabAt(index)
            tab?.customView?.findViewById<TextView>(R.id.tv)?.apply {
                setTextColor(
                    ColorStateList(
                        arrayOf(IntArray(0)),
                        intArrayOf(
                            if (tab?.isSelected == true) "#F75897".toColorInt()
                            else color
                        )
                    )
                )
            }
        }
    }
}
