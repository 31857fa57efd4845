/*
 * Shows a ranking list under four tabs, with the tab position sent to the server as `params.rules`
 * and a chosen city as `params.city`. Picking a tab or a city changes `params` and calls
 * `refreshData`. The list is loaded in `getListData` through `ScriptVM`, which fills `mAdapter`.
 * Tapping a row opens the detail screen with that row's id.
 */
package com.valbetor.shanxian.view.board

import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.network.StateObserver
import com.valbetor.core.provider.Provider
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentLeaderboardV2Binding
import com.valbetor.shanxian.map.view.SelectCityActivity
import com.valbetor.shanxian.model.CacheLocationBean
import com.valbetor.shanxian.model.PlayRankingBean
import com.valbetor.shanxian.model.PlayRankingParams
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.model.location.SCItemBean
import com.valbetor.shanxian.vm.ScriptVM
import dagger.hilt.android.AndroidEntryPoint

/**
 * 排行榜单Fragment
 */
@AndroidEntryPoint
class LeaderboardV2Fragment : Hilt_LeaderboardV2Fragment() {

    /**
     * 榜单请求参数
     */
    internal val params: PlayRankingParams = PlayRankingParams()
    /**
     * Built lazily from the view binding's `rv`, so it must first be touched only once the view
     * exists.
     */
    private val mAdapter: LeaderboardAdapter by lazy {
        LeaderboardAdapter(getViewBinding().flv2Lv.rv).apply {
            setOnItemClickListener { view, iv, position ->
                onItemClick(view, iv, position)
            }
        }
    }
    private val vm: ScriptVM by viewModels()
    /**
     * Read once. Later city picks change `params.city` and the label, not this value.
     */
    private val location: CacheLocationBean by lazy { Provider.getCacheLocation() }

    override fun onInitView() {
        super.onInitView()
        val binding = getViewBinding()
        val arrayName = arrayOf("票房榜", "新品榜", "人气榜", "口碑榜")
        // The loop bound must match the four names in `arrayName`.
        for (i in 0 until 4) {
            val tabItem = binding.flv2Tab.newTab().setText(arrayName[i])
            if (tabItem.customView == null) {
                tabItem.setCustomView(R.layout.item_main_custom_tab)
            }
            val itemView = tabItem.customView
            if (itemView != null) {
                val tv = itemView.findViewById<TextView>(R.id.tv)
                tv?.let {
                    it.text = tabItem.text
                    it.textSize = 16f
                    it.setLines(1)
                    it.setTextColor(binding.flv2Tab.tabTextColors)
                }
            }
            binding.flv2Tab.addTab(tabItem)
        }
        // A missing bundle or key gives 0, the first tab.
        val index = arguments?.getInt("rankingType") ?: 0
        // `getTabAt` returns null for an index outside 0..3. Then no tab is selected, but `rules`
        // still takes the index.
        val tabItem = binding.flv2Tab.getTabAt(index)
        // This runs before the listener is added, so `onTabSelected` is not called here. That is
        // why the larger text size is set by hand on the next line.
        tabItem?.select() // 默认选中
        tabItem?.customView?.findViewById<TextView>(R.id.tv)?.textSize = 18f
        params.rules = index
        binding.flv2Tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.item_main_custom_tab)
                }
                val itemView = tab.customView
                if (itemView != null) {
                    val tv = itemView.findViewById<TextView>(R.id.tv)
                    tv?.let {
                        it.text = tab.text
                        it.setTextColor(binding.flv2Tab.tabTextColors)
                        it.textSize = 18f
                    }
                }

                // The removal is announced with the old size before the list named `data` is
                // cleared, so both counts agree.
                mAdapter.notifyItemRangeRemoved(0, data.size)
                data.clear()
                // The tab position is the ranking type, e.g. the third tab sends rules = 2.
                params.rules = tab.position
                refreshData()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.item_main_custom_tab)
                }
                val itemView = tab.customView
                if (itemView != null) {
                    val tv = itemView.findViewById<TextView>(R.id.tv)
                    tv?.let {
                        it.text = tab.text
                        it.setTextColor(binding.flv2Tab.tabTextColors)
                        it.textSize = 16f
                    }
                }
            }

            // Tapping the current tab again does nothing, so it does not reload.
            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        binding.flv2Address.text = location.city
    }

    override fun onInitData() {
        super.onInitData()
        params.city = location.cityCode
    }

    override fun onRvAdapter(): BaseRvAdapter<*> {
        return mAdapter
    }

    /**
     * The given views are ignored. Only the address label gets the click handler.
     */
    override fun setClick(vararg view: View) {
        val binding = getViewBinding()
        super.setClick(binding.flv2Address)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.flv2_address -> {// 选择城市
                val activity = requireActivity()
                cityLauncher.launch(
                    SelectCityActivity.requestParams(
                        activity,
                        false,
                    )
                )
            }
        }
    }

    /**
     * The `as` cast throws if the row at `position` is not a `PlayRankingBean`.
     */
    private fun onItemClick(rv: View, iv: View, position: Int) {
        val itemData = getItemData(position) as PlayRankingBean
        // A null id is sent as "0".
        NavActivity.startUp(
            this@LeaderboardV2Fragment.requireContext(), // 使用 Fragment 的 Context
            R.navigation.nav_shop,
            bundleOf("playId" to (itemData.id ?: 0L).toString()),
            R.id.fragment_script_detail
        )
    }

    /**
     * Registered as a property initializer because `registerForActivityResult` must be called
     * before the fragment is created.
     */
    private val cityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // 3807: 城市选择页返回的结果码
            if (result.resultCode == SelectCityActivity.RESULT_CITY) {
                // If there is no "city" extra, nothing changes and no reload happens.
                result.data?.getParcelableExtra<SCItemBean>("city")?.let {
                    val binding = getViewBinding()
                    binding.flv2Address.text = it.name
                    // The city id replaces the code taken from the cached location in
                    // `onInitData`.
                    params.city = it.id
                    refreshData()
                }
            }
        }

    override fun getListData() {
        // The page index follows `pageNo`.
        params.pageIndex = pageNo
        vm.getPlayRankingList(params).observe(this, object : StateObserver<Page<PlayRankingBean>>(this) {
            override fun onDataChanged(data: Page<PlayRankingBean>?) {
                super.onDataChanged(data)
                data?.let {
                    // On the first page the rows are replaced. Later pages are appended after the
                    // rows already shown.
                    if (it.isFirstPage){
                        mAdapter.data.clear()
                    }
                    mAdapter.data.addAll(it.nonNullList)
                    mAdapter.notifyDataSetChanged()
                }
            }

            override fun onDataEmpty() {
                super.onDataEmpty()
                // The removal is announced with the current size before clearing, so the adapter
                // is told the old count.
                mAdapter.notifyItemRangeRemoved(0, mAdapter.data.size)
                mAdapter.data.clear()
            }
        })


    }
}
