/*
 * Shows three child pages in a swipe-disabled ViewPager2 driven by a TabLayout, with a city label
 * and a search entry above them. On data init it asks LocationHelper for the current city and
 * writes it into the label, falling back to 北京. Only after that callback does it build the pager,
 * the tab listener and the mediator. Choosing a city in SelectCityActivity updates the label,
 * refreshes the visible page if it is a loaded BaseListFragment, and sets isRefreshData so the
 * next tab selection refreshes that page too.
 */
package com.valbetor.shanxian.view.main.sx

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valbetor.core.base.BaseListFragment
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.map.helper.LocationHelper
import com.valbetor.shanxian.map.view.SelectCityActivity
import com.valbetor.shanxian.model.location.SCItemBean
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

/**
 * 闪现
 */
@AndroidEntryPoint
class SxFragment : Hilt_SxFragment() {

    /**
     * Titles are read by index in TabLayoutMediator, so their order must match the fragments list.
     */
    private val tabs = arrayOf("组局", "剧本", "门店")

    /**
     * Created once per SxFragment, and indexed directly by tab position in the tab listener and
     * the city result callback.
     */
    private val fragments: ArrayList<Fragment> = arrayListOf(
        /*组局*/ SxFragmentOrganize(),
        /*剧本*/ SxFragmentScript(),
        /*门店*/ SxFragmentNearby()
    )
    /**
     * Set after a city change and cleared by the next onTabSelected, even when that tab is
     * position 1 and nothing is refreshed.
     */
    private var isRefreshData: Boolean = false
    override fun onInitView() {
        // Pads the root view by the status bar height so the header sits below the status bar.
        view?.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
    }

    /**
     *初始化布局
     */
    private fun initView() {
        // Runs from the location callback, so the pager has no adapter and the tabs have no
        // listener until location returns.
        viewBinding.apply {
            vpSx.apply {
                this.isUserInputEnabled = false//禁止viewPage2滑动
                adapter = SxFragmentAdapter(requireActivity(), fragments)
            }
            sxTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    //标题大小放大
                    val tabTextViews: MutableList<View> = ArrayList()
                    // Only the first TextView child of the tab view is scaled; the animators take
                    // scaleX and scaleY from their current values to 1.2 over 300 ms.
                    val tabView: ViewGroup = tab.view as ViewGroup
                    for (i in 0 until tabView.childCount) {
                        val tabChildView = tabView.getChildAt(i)
                        if (tabChildView is TextView) {
                            tabTextViews += tabChildView
                        }
                    }
                    if (tabTextViews.isNotEmpty()) {
                        (tabTextViews[0] as TextView).apply {
                            val textView = this
                            AnimatorSet().apply {
                                val scaleX = ObjectAnimator.ofFloat(textView, "scaleX", 1.2f)
                                val scaleY = ObjectAnimator.ofFloat(textView, "scaleY", 1.2f)
                                play(scaleX).with(scaleY)
                            }.setDuration(300).start()
                        }
                    }

                    //切换城市后，切换标签时刷新数据
                    if (isRefreshData) {
                        // Cleared before the position check, so the one pending refresh is used up
                        // by whichever tab is selected next.
                        isRefreshData = false
                        //剧本不做处理
                        if (tab.position == 1) {
                            return
                        }
                        val fragment: Fragment =
                            fragments[tab.position]
                        var fragmentOrganize: BaseListFragment<*>? = null
                        // Pages that are not BaseListFragment, or are not yet loaded, are skipped
                        // and nothing is refreshed.
                        if (fragment is BaseListFragment<*> && fragment.isLoaded()) {
                            fragmentOrganize = fragment
                        }
                        fragmentOrganize?.refreshData()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    //标题大小恢复
                    val tabTextViews: MutableList<View> = ArrayList()
                    val tabView: ViewGroup = tab.view as ViewGroup
                    for (i in 0 until tabView.childCount) {
                        val tabChildView = tabView.getChildAt(i)
                        if (tabChildView is TextView) {
                            tabTextViews += tabChildView
                        }
                    }
                    if (tabTextViews.isNotEmpty()) {
                        (tabTextViews[0] as TextView).apply {
                            val textView = this
                            AnimatorSet().apply {
                                // Returning to 1.0 keeps only the selected title enlarged.
                                val scaleX = ObjectAnimator.ofFloat(textView, "scaleX", 1.0f)
                                val scaleY = ObjectAnimator.ofFloat(textView, "scaleY", 1.0f)
                                play(scaleX).with(scaleY)
                            }.setDuration(300).start()
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    //无视
                }
            })
            // Attached after the adapter is set; the mediator creates one tab per adapter item and
            // labels it from tabs[position].
            TabLayoutMediator(sxTabs, vpSx) { tab, position ->
                tab.text = tabs[position]
            }.attach()
        }
    }

    override fun setClick(vararg view: View?) {
        // Ignores the passed views and registers the two header views with the base click
        // handling, which routes their clicks to onClick.
        super.setClick(viewBinding.sxAddress, viewBinding.sxSearch)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.sx_address -> {
                //城市
                selectCityLauncher.launch(
                    Intent(
                        requireContext(),
                        SelectCityActivity::class.java
                    )
                )
            }

            R.id.sx_search -> {
                //搜索
                NavActivity.startUp(requireContext(), R.navigation.search_navigation)
            }
        }
    }

    override fun onInitData() {
        super.onInitData()
        //定位
        requestLocation()
    }

    /**
     * 定位[首次]
     */
    private fun requestLocation() {
        // The callback's first argument is ignored; both the success path and the failure path end
        // by calling initView.
        LocationHelper
            .getCurLocation { _: Int, location: JSONObject? ->
                try {
                    // A trailing 市 is dropped, so "杭州市" shows as "杭州"; a null location gives 北京,
                    // and a missing key makes getString throw, which the catch also turns into 北京.
                    viewBinding.sxAddress.text = location?.getString("getCity")?.let {
                        if (it.endsWith("市")) it.substring(0, it.length - 1) else it
                    } ?: "北京"
                } catch (e: Exception) {
                    e.printStackTrace()
                    viewBinding.sxAddress.text = "北京"
                }
                initView()
            }
    }

    /**
     * 城市变化
     */
    private val selectCityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            //选择城市页返回的结果码
            if (it.resultCode == SelectCityActivity.RESULT_CITY) {
                // A result without the city extra leaves the label empty.
                viewBinding.sxAddress.text =
                    it.data?.getParcelableExtra<SCItemBean?>("city")?.name ?: ""
                //进行刷新
                if (viewBinding.sxTabs.selectedTabPosition >= 0 && fragments.size > viewBinding.sxTabs.selectedTabPosition) {
                    // The guard above handles selectedTabPosition being -1 when no tab is
                    // selected, and positions beyond the list.
                    val fragment: Fragment = fragments[viewBinding.sxTabs.selectedTabPosition]
                    var fragmentOrganize: BaseListFragment<*>? = null
                    if (fragment is BaseListFragment<*> && fragment.isLoaded()) {
                        fragmentOrganize = fragment
                    }
                    fragmentOrganize?.refreshData()
                    // Set even when the current page was not refreshed, so switching to another
                    // page refreshes that page for the new city.
                    isRefreshData = true

                }
            }
        }
}
