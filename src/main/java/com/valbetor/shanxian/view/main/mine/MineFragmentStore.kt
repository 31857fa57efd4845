/*
 * Shows two tabs over a ViewPager, each holding a MineFragmentStoreItem whose "shopType" argument
 * (0 or 1) picks which shop list it loads; TabLayoutMediator then labels each tab from the tabs
 * array by pager position.
 */
package com.valbetor.shanxian.view.main.mine

import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayoutMediator
import com.valbetor.shanxian.view.main.sx.SxFragmentAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MineFragmentStore : Hilt_MineFragmentStore() {

    /**
     * Labels are looked up by pager position, so their order must match the fragment list built in
     * onInitView.
     */
    private val tabs = arrayOf("已玩过的", "已收藏的")

    override fun onInitView() {
        super.onInitView()
        getViewBinding().let {
            it.fmsVp.adapter = SxFragmentAdapter(requireActivity(), arrayListOf(
                MineFragmentStoreItem().apply {
                    arguments = bundleOf("shopType" to 0)
                },
                MineFragmentStoreItem().apply {
                    arguments = bundleOf("shopType" to 1)
                }
            ))
            TabLayoutMediator(it.fmsTab, it.fmsVp) { tab, position ->
                tab.text = tabs[position]
            }.attach()
        }
    }
}
