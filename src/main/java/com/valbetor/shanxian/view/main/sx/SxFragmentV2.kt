/*
 * Shows a four-page home screen whose pager and tabs are built only after a location lookup
 * returns, and refreshes list pages when the city changes. Lazy init asks LocationHelper for the
 * current city, writes it into the address view, and only then sets up the pager, the tab styling
 * and the tab titles. Tapping the address opens the city picker. Its result rewrites the address,
 * refreshes the visible list page, and sets isRefreshData so that the next tab selected at
 * position 1 or 3 also refreshes once. Tapping search opens the search navigation graph.
 */
package com.valbetor.shanxian.view.main.sx

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valbetor.core.base.BaseListFragment
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentSxV2Binding
import com.valbetor.shanxian.map.helper.LocationHelper
import com.valbetor.shanxian.map.view.SelectCityActivity
import com.valbetor.shanxian.model.location.SCItemBean
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SxFragmentV2 : Hilt_SxFragmentV2() {
    /**
     * Titles are looked up by position, so their order must match the order of fragments.
     */
    private val tabs = arrayOf("推荐", "组局", "剧本", "门店")
    /**
     * Created once with the host. The same instances go to the pager adapter and are indexed by
     * tab position when a refresh is needed.
     */
    private val fragments = arrayListOf<Fragment>(
        SxFragmentRecommend(), SxFragmentOrganize(),
        SxFragmentScript(),
        SxFragmentNearby()
    )

    /**
     * Set after a city is chosen and cleared on the next tab selection, whichever tab that is, so
     * each city change causes at most one extra refresh.
     */
    private var isRefreshData = false
    override fun onInitView() {
        super.onInitView()
        // Top padding equal to the status bar height keeps the content below the bar.
        viewBinding.root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
    }

    override fun onLazyInit() {
        // Pager setup runs inside this callback, so the tabs appear only after the location result
        // arrives.
        requestLocation()
    }

    override fun setClick(vararg view: View?) {
        // Ignores the views passed in and always registers the address and search views as click
        // targets.
        super.setClick(viewBinding.fsAddress, viewBinding.fsSearch)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v == viewBinding.fsAddress) {
            selectCityLauncher.launch(Intent(requireContext(), SelectCityActivity::class.java))
        } else if (v == viewBinding.fsSearch) {
            NavActivity.startUp(requireContext(), R.navigation.search_navigation)
        }
    }

    private fun initView() {
        viewBinding.apply {
            fsVp.adapter = SxFragmentAdapter(requireActivity(), fragments)
            fsTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Takes the first TextView child of the tab's view, or null when there is
                    // none, in which case the styling is skipped.
                    val textView =
                        (tab.view as ViewGroup).children.filterIsInstance<TextView>().toList()
                            .takeIf { it.isNotEmpty() }?.get(0)
                    textView?.let {
                        it.typeface = Typeface.DEFAULT_BOLD
                        val set = AnimatorSet()
                        // The selected title grows to 1.2 times its size over 300 ms, and
                        // onTabUnselected brings it back to 1.
                        set.play(ObjectAnimator.ofFloat(it, "scaleX", 1.2f))
                            .with(ObjectAnimator.ofFloat(it, "scaleY", 1.2f))
                        set.setDuration(300).start()
                    }
                    if (isRefreshData) {
                        isRefreshData = false
                        // Positions 0 and 2 are never refreshed here. For example, after a city is
                        // picked, moving to tab 3 reloads it if it has loaded before, while moving
                        // to tab 2 only clears the flag.
                        if (tab.position != 0 && tab.position != 2) {
                            val fragment = fragments[tab.position]
                            if (fragment is BaseListFragment<*>) {
                                // A page that has not finished its first load is not refreshed.
                                if (fragment.isLoaded()) {
                                    fragment.refreshData()
                                }
                            }
                        }
                    }

                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val textView =
                        (tab.view as ViewGroup).children.filterIsInstance<TextView>().toList()
                            .takeIf { it.isNotEmpty() }?.get(0)
                    textView?.let {
                        it.typeface = Typeface.DEFAULT
                        val set = AnimatorSet()
                        set.play(ObjectAnimator.ofFloat(it, "scaleX", 1f))
                            .with(ObjectAnimator.ofFloat(it, "scaleY", 1f))
                        set.setDuration(300).start()
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}

            })
            // Runs after the adapter is set, because the mediator builds one tab per adapter page
            // and needs the adapter to be attached.
            TabLayoutMediator(fsTab, fsVp) { tab, position ->
                tab.text = tabs[position]
            }.attach()
        }

    }

    private fun requestLocation() {
        LocationHelper.getCurLocation { _, success ->
            viewBinding.fsAddress.text = try {
                // Reads the getCity key and strips a trailing 市, so a three-character name ending
                // in it becomes two characters. A null result, a missing key or a thrown exception
                // all fall back to the fixed default city.
                success?.getString("getCity")?.let {
                    if (it.endsWith("市")) it.substring(0, it.length - 1) else it
                } ?: "北京"
            } catch (e: Exception) {
                e.printStackTrace()
                "北京"
            }
            initView()
        }
    }

    /**
     * Registered in a property initializer so that it exists before the fragment starts, as the
     * activity result API requires.
     */
    private val selectCityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // Result code sent back by the city picker when a city was chosen
            if (result.resultCode == SelectCityActivity.RESULT_CITY) {
                viewBinding.fsAddress.text =
                    result.data?.getParcelableExtra<SCItemBean>("city")?.name ?: ""
                // Refreshes the current page right away, then sets the flag so that the next tab
                // switched to is refreshed as well.
                if (fragments.size > viewBinding.fsTab.selectedTabPosition) {
                    val fragment = fragments[viewBinding.fsTab.selectedTabPosition]
                    if (fragment is BaseListFragment<*>) {
                        if (fragment.isLoaded()) {
                            fragment.refreshData()
                        }
                    }
                    isRefreshData = true
                }
            }
        }

}
