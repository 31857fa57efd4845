/*
 * Hosts three child fragments in a ViewPager2 under a TabLayout, with the fragment list and tab
 * titles sharing one position index. Selecting a tab scales its label up and fades three header
 * views in or out. Tab 0 shows the setting and super-exposure views, tab 1 shows only the
 * fav-count view, and any other tab hides all three. hideAfterFade checks the selected tab when
 * each fade-out ends, so quick back-and-forth switching does not leave the wrong views hidden. The
 * super-exposure click disables that button, queries home info and shows one of two dialogs.
 * refreshFavCount keeps the remaining count in the fav-count view's tag.
 */
package com.valbetor.shanxian.view.main.ground

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.core.view.NavActivity
import com.valbetor.core.view.SXDialog
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentGroundBinding
import com.valbetor.shanxian.model.QueryUserHomeBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.view.main.ground.dialog.SuperExposureDialog
import com.valbetor.shanxian.view.main.sx.SxFragmentAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * 星球类Fragment
 *
 * 仅用于 闪配/精选/广场 三个顶部菜单的父容器
 */
@AndroidEntryPoint
class PlanetFragment : Hilt_PlanetFragment() {

    /**
     * Order matters: index 0, 1 and 2 must match the tab positions and tabTexts. onHiddenChanged
     * and onResume read fragments[2] directly, and onHiddenChanged needs a MathFragment somewhere
     * in this list.
     */
    val fragments = arrayListOf<Fragment>(MathFragment(), SelectionFragment(), GroundFragment())

    /**
     * Indexed by page position in the TabLayoutMediator callback, so every page position needs an
     * entry here.
     */
    private val tabTexts = arrayOf("闪配", "精选", "广场")

    override fun onInitView() {
        // Top padding equal to the status bar height keeps the tabs and header views below the
        // status bar.
        getViewBinding().root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        // Only the text is set here; the tag stays unset until refreshFavCount(isInit = true), so
        // a decrement before that counts as 0.
        getViewBinding().fgSuperFavCount.text = "x0"
        // The adapter must be set before TabLayoutMediator.attach, which fails on a ViewPager2
        // that has no adapter.
        getViewBinding().fgVp.adapter = SxFragmentAdapter(requireActivity(), fragments)
        getViewBinding().fgTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab's own view is scanned for TextView children, and only the first one
                // found is scaled.
                val tabView = tab.view
                val tabTextViewList: ArrayList<TextView> = ArrayList()
                tabView.let {
                    for (i in 0 until it.childCount) {
                        val childAt = it.getChildAt(i)
                        if (childAt is TextView) {
                            tabTextViewList.add(childAt)
                        }
                    }
                }
                // A tab view with no TextView child gets no scale animation, but the header
                // visibility switch below still runs.
                if (tabTextViewList.isNotEmpty()) {
                    val tabTextView: TextView = tabTextViewList[0]
                    // 选中时候的动画效果--执行放大
                    val animatorSet = AnimatorSet()
                    // With a single value, ObjectAnimator starts from the current scale. A tab
                    // reselected mid-animation continues from where it is instead of jumping back
                    // to 1.0.
                    val animatorX = ObjectAnimator.ofFloat(tabTextView, "scaleX", 1.2f)
                    val animatorY = ObjectAnimator.ofFloat(tabTextView, "scaleY", 1.2f)
                    animatorSet.play(animatorX).with(animatorY)
                    animatorSet.setDuration(300).start()
                }

                // The header views are mutually exclusive by tab: position 0 shows setting and
                // exposure, 1 shows the fav count, and any other position hides all three.
                when (tab.position) {
                    0 -> {
                        // The fade-out runs only while the view is VISIBLE. The 1 passed to
                        // hideAfterFade is the tab where the fav count belongs.
                        getViewBinding().fgSuperFavCount.let { favView ->
                            if (favView.visibility == View.VISIBLE) {
                                ObjectAnimator.ofFloat(favView, "alpha", 1f, 0f).apply {
                                    addListener(object : Animator.AnimatorListener {
                                        override fun onAnimationStart(animation: Animator) {}

                                        override fun onAnimationEnd(animation: Animator) {
                                            // Detaches this listener so that a later run of the
                                            // same animator cannot call hideAfterFade a second
                                            // time.
                                            animation.removeAllListeners()
                                            favView.clearAnimation()
                                            hideAfterFade(favView, 1)
                                        }

                                        override fun onAnimationCancel(animation: Animator) {}

                                        override fun onAnimationRepeat(animation: Animator) {}

                                    })
                                }.setDuration(300).start()
                            }
                        }
                        // The fade-in is skipped while the view is still VISIBLE. This includes a
                        // fade-out that is still running, whose end is then handled by
                        // hideAfterFade.
                        getViewBinding().fgSetting.let { settingView ->
                            if (settingView.visibility != View.VISIBLE) {
                                // Visibility is set before the fade starts, and the 0f start value
                                // resets alpha left at 0 by an earlier fade-out. Example: tab 0 to
                                // tab 1 to tab 0 within 300 ms skips this branch, and at fade-out
                                // end hideAfterFade sees tab 0 and restores alpha 1.
                                settingView.visibility = View.VISIBLE
                                ObjectAnimator.ofFloat(settingView, "alpha", 0f, 1f).apply {
                                    addListener(object : Animator.AnimatorListener {
                                        override fun onAnimationStart(animation: Animator) {}

                                        override fun onAnimationEnd(animation: Animator) {
                                            animation.removeAllListeners()
                                            settingView.clearAnimation()
                                        }

                                        override fun onAnimationCancel(animation: Animator) {}

                                        override fun onAnimationRepeat(animation: Animator) {}

                                    })
                                }.setDuration(300).start()
                            }
                        }
                        // Same as the setting view. Exposure also belongs to tab 0, so
                        // hideAfterFade elsewhere is passed 0 for it.
                        getViewBinding().fgSuperExposure.let { settingView ->
                            if (settingView.visibility != View.VISIBLE) {
                                settingView.visibility = View.VISIBLE
                                ObjectAnimator.ofFloat(settingView, "alpha", 0f, 1f).apply {
                                    addListener(object : Animator.AnimatorListener {
                                        override fun onAnimationStart(animation: Animator) {}

                                        override fun onAnimationEnd(animation: Animator) {
                                            animation.removeAllListeners()
                                            settingView.clearAnimation()
                                        }

                                        override fun onAnimationCancel(animation: Animator) {}

                                        override fun onAnimationRepeat(animation: Animator) {}

                                    })
                                }.setDuration(300).start()
                            }
                        }
                    }
                    // Tab 1 hides the two tab-0 views and shows the fav count.
                    1 -> {
                        getViewBinding().fgSetting.let { settingView ->
                            if (settingView.visibility == View.VISIBLE) {
                                ObjectAnimator.ofFloat(settingView, "alpha", 1f, 0f).apply {
                                    addListener(object : Animator.AnimatorListener {
                                        override fun onAnimationStart(animation: Animator) {}

                                        override fun onAnimationEnd(animation: Animator) {
                                            animation.removeAllListeners()
                                            settingView.clearAnimation()
                                            hideAfterFade(settingView, 0)
                                        }

                                        override fun onAnimationCancel(animation: Animator) {}

                                        override fun onAnimationRepeat(animation: Animator) {}

                                    })
                                }.setDuration(300).start()
                            }
                        }
                        getViewBinding().fgSuperExposure.let { settingView ->
                            if (settingView.visibility == View.VISIBLE) {
                                ObjectAnimator.ofFloat(settingView, "alpha", 1f, 0f).apply {
                                    addListener(object : Animator.AnimatorListener {
                                        override fun onAnimationStart(animation: Animator) {}

                                        override fun onAnimationEnd(animation: Animator) {
                                            animation.removeAllListeners()
                                            settingView.clearAnimation()
                                            hideAfterFade(settingView, 0)
                                        }

                                        override fun onAnimationCancel(animation: Animator) {}

                                        override fun onAnimationRepeat(animation: Animator) {}

                                    })
                                }.setDuration(300).start()
                            }
                        }
                        // Reappears from INVISIBLE, which hideAfterFade sets, at alpha 0 and fades
                        // to 1 over 300 ms.
                        getViewBinding().fgSuperFavCount.let { favView ->
                            if (favView.visibility != View.VISIBLE) {
                                favView.visibility = View.VISIBLE
                                ObjectAnimator.ofFloat(favView, "alpha", 0f, 1f).apply {
                                    addListener(object : Animator.AnimatorListener {
                                        override fun onAnimationStart(animation: Animator) {}

                                        override fun onAnimationEnd(animation: Animator) {
                                            animation.removeAllListeners()
                                            favView.clearAnimation()
                                        }

                                        override fun onAnimationCancel(animation: Animator) {}

                                        override fun onAnimationRepeat(animation: Animator) {}

                                    })
                                }.setDuration(300).start()
                            }
                        }
                    }
                    else -> {
                        // Every other position, in practice tab 2, fades out all three header
                        // views; each one's hideAfterFade passes the tab it belongs to.
                        getViewBinding().fgSuperFavCount.let { favView ->
                            if (favView.visibility == View.VISIBLE) {
                                ObjectAnimator.ofFloat(favView, "alpha", 1f, 0f).apply {
                                    addListener(object : Animator.AnimatorListener {
                                        override fun onAnimationStart(animation: Animator) {}

                                        override fun onAnimationEnd(animation: Animator) {
                                            animation.removeAllListeners()
                                            favView.clearAnimation()
                                            hideAfterFade(favView, 1)
                                        }

                                        override fun onAnimationCancel(animation: Animator) {}

                                        override fun onAnimationRepeat(animation: Animator) {}

                                    })
                                }.setDuration(300).start()
                            }
                        }
                        getViewBinding().fgSetting.let { settingView ->
                            if (settingView.visibility == View.VISIBLE) {
                                ObjectAnimator.ofFloat(settingView, "alpha", 1f, 0f).apply {
                                    addListener(object : Animator.AnimatorListener {
                                        override fun onAnimationStart(animation: Animator) {}

                                        override fun onAnimationEnd(animation: Animator) {
                                            animation.removeAllListeners()
                                            settingView.clearAnimation()
                                            hideAfterFade(settingView, 0)
                                        }

                                        override fun onAnimationCancel(animation: Animator) {}

                                        override fun onAnimationRepeat(animation: Animator) {}

                                    })
                                }.setDuration(300).start()
                            }
                        }
                        getViewBinding().fgSuperExposure.let { settingView ->
                            if (settingView.visibility == View.VISIBLE) {
                                ObjectAnimator.ofFloat(settingView, "alpha", 1f, 0f).apply {
                                    addListener(object : Animator.AnimatorListener {
                                        override fun onAnimationStart(animation: Animator) {}

                                        override fun onAnimationEnd(animation: Animator) {
                                            animation.removeAllListeners()
                                            settingView.clearAnimation()
                                            hideAfterFade(settingView, 0)
                                        }

                                        override fun onAnimationCancel(animation: Animator) {}

                                        override fun onAnimationRepeat(animation: Animator) {}

                                    })
                                }.setDuration(300).start()
                            }
                        }
                    }
                }
            }

            // Scales the label back to 1.0 from its current scale, so an unfinished enlargement
            // reverses smoothly.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabView = tab.view
                val tabTextViewList: ArrayList<TextView> = ArrayList()
                tabView.let {
                    for (i in 0 until it.childCount) {
                        val childAt = it.getChildAt(i)
                        if (childAt is TextView) {
                            tabTextViewList.add(childAt)
                        }
                    }
                }
                if (tabTextViewList.isNotEmpty()) {
                    val tabTextView: TextView = tabTextViewList[0]
                    // 未选中时候的动画效果--执行恢复原样
                    val animatorSet = AnimatorSet()
                    val animatorX = ObjectAnimator.ofFloat(tabTextView, "scaleX", 1.0f)
                    val animatorY = ObjectAnimator.ofFloat(tabTextView, "scaleY", 1.0f)
                    animatorSet.play(animatorX).with(animatorY)
                    animatorSet.setDuration(300).start()
                }
            }

            // Reselecting leaves the scale and the header views unchanged.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        //自动与ViewPager2绑定
        TabLayoutMediator(getViewBinding().fgTab, getViewBinding().fgVp) { tab, position ->
            tab.text = tabTexts[position]
        }.attach()

    }

    /**
     * The views passed in are ignored, and only the setting and super-exposure views are handed to
     * the base setClick. onClick handles exactly these two ids.
     */
    override fun setClick(vararg view: View) {
        super.setClick(getViewBinding().fgSetting, getViewBinding().fgSuperExposure)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.fg_setting -> {
                // Opens the match navigation graph directly at the filter destination instead of
                // at its start destination.
                NavActivity.startUp(
                    requireContext(),
                    R.navigation.nav_match,
                    destinationId = R.id.fragment_match_filter
                )
            }
            // The button stays disabled from this call until the request's onComplete runs.
            R.id.fg_super_exposure -> {
                // 超级曝光
                queryHomeInfo()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // stopCountdown runs on every hidden change, shown or hidden. Showing the fragment again
        // does not restart the countdown here.
        val mathFragment: MathFragment? = fragments.filterIsInstance<MathFragment>()[0]
                ?.also {
                    it.stopCountdown()
                }
        // requestLocation is called only when this fragment is being shown and the child is
        // loaded, resumed and visible. Otherwise the expression is null and the ?. call is
        // skipped.
        val tempFragment = if (hidden) null else mathFragment
        if (tempFragment != null && tempFragment.isLoaded() && tempFragment.isResumed() && tempFragment.isVisible) {
            tempFragment
        } else {
            null
        }?.requestLocation()
        //广场Fragment显示，需要重新刷新
        if (!hidden && getViewBinding().fgTab.selectedTabPosition == 2) {
            // The third child's onResume is called directly because showing or hiding this parent
            // does not by itself resume the child. It is called only while that child is resumed
            // and visible.
            if (fragments[2].isResumed && fragments[2].isVisible) {
                fragments[2].onResume()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        //广场Fragment显示，需要重新刷新
        if (getViewBinding().fgTab.selectedTabPosition == 2) {
            // Same refresh as in onHiddenChanged, but without checking hidden, so it also runs
            // while the fragment itself is resumed from the background.
            if (fragments[2].isResumed && fragments[2].isVisible) {
                fragments[2].onResume()
            }
        }
    }

    /**
     * 超级曝光 更新显示个数，返回 是否可执行超级曝光
     *
     * @param favCount Int 超级曝光个数
     * @param isInit Boolean 是否为初始化，true：设置个数 false：显示个数减一
     * @return Boolean 是否可执行超级曝光
     */
    fun refreshFavCount(favCount: Int = 0, isInit: Boolean = false): Boolean {
        // The init path sets the tag to the count that later calls step down from. A count of 0
        // or below returns false, and the text shows the raw number, for example "x-1".
        if (isInit) {
            getViewBinding().fgSuperFavCount.text = "x${favCount}"
            getViewBinding().fgSuperFavCount.tag = favCount
            // Only a positive initial count allows a super exposure. 0 or any negative number
            // returns false.
            if (favCount > 0) {
                return true
            } else {
                return false
            }
        } else {
            // The count is read back from the tag, never from the text. An unset tag becomes
            // "null" here and so counts as 0. The text and the tag are both lowered.
            // With tag 3 the text becomes "x2" and true is returned. With tag 0 or no tag it shows
            // "x0" and returns false.
            val count = getViewBinding().fgSuperFavCount.tag.toString()
            // A tag that is not an integer string is treated the same as an unset tag and becomes
            // 0.
            val realCount = count.toIntOrNull() ?: 0
            getViewBinding().fgSuperFavCount.text = "x${if (realCount > 0) realCount - 1 else 0}"
            // The tag is lowered only when it is positive, so repeated calls stop at 0 and never
            // store a negative number.
            if (realCount > 0) getViewBinding().fgSuperFavCount.tag = realCount - 1
            if (realCount > 0) {
                return true
            } else {
                return false
            }
        }
    }

    // Hides the view after its fade-out, unless its own tab has been selected again meanwhile.
    private fun hideAfterFade(view: View, visibleOnTab: Int) {
        // The selected tab is read when the fade ends, not when it starts, so a switch made during
        // the 300 ms fade decides the outcome.
        if (getViewBinding().fgTab.selectedTabPosition == visibleOnTab) {
            // The view is still VISIBLE but the fade left it at alpha 0. Without this reset it
            // would stay transparent, and the fade-in branch would skip it because it counts as
            // visible.
            view.alpha = 1f
        } else {
            // INVISIBLE keeps the view's layout space, and the fade-in branches check for not
            // VISIBLE to show it again.
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * 首页信息
     */
    private fun queryHomeInfo() {
        // Disabling and dimming the button to 0.6 stops repeated taps from starting parallel
        // requests while one is in flight.
        with(getViewBinding().fgSuperExposure) {
            isClickable = false
            isEnabled = false
            isFocusable = false
            alpha = 0.6f
        }
        fire { UserNet.queryHomePageInfo() }
            .observe(this, object : StateObserver<QueryUserHomeBean>() {
                override fun onDataChanged(data: QueryUserHomeBean?) {
                    super.onDataChanged(data)
                    data?.let {
                        // isExposure arrives as a string. Anything other than a value that parses
                        // to 1, including null, "0" or non-numeric text, opens
                        // SuperExposureDialog. Only 1 shows the in-progress dialog.
                        if (it.isExposure?.toIntOrNull() != 1) {
                            SuperExposureDialog().show(
                                requireActivity().supportFragmentManager,
                                javaClass.simpleName
                            )
                        } else {
                            // A null or non-numeric superNum is shown as 0, so the content then
                            // reads "0x…".
                            val superCount = it.superNum?.toIntOrNull() ?: 0
                            // An information-only dialog: the confirm listener does nothing and
                            // the cancel button is hidden.
                            SXDialog(requireContext()).builder()
                                .setContent("${superCount}x曝光进行中...")
                                .setTips("您正在被很多人看到，继续点赞获得更多匹配")
                                .setOnConfirmListener { _, _ -> }
                                .showCancel(false)
                                .show()
                        }
                    }
                }

                override fun onComplete(res: BaseModel<QueryUserHomeBean>) {
                    super.onComplete(res)
                    // Reverses the disabling done before the request, restoring clickability,
                    // focus and full alpha.
                    with(getViewBinding().fgSuperExposure) {
                        isClickable = true
                        isEnabled = true
                        isFocusable = true
                        alpha = 1f
                    }
                }

            })

    }
}
