/*
 * Hosts two tabs over a ViewPager, each an MFragmentScriptPlayed given a "playedType" argument of
 * 0 or 1. TabLayoutMediator labels the tab at each index from tabs at the same index, so tabs and
 * fragments must keep the same order and count.
 */
package com.valbetor.shanxian.view.main.mine

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.ActivityMineScriptBinding
import com.valbetor.shanxian.view.main.sx.SxFragmentAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * 已玩、想玩剧本
 */
@AndroidEntryPoint
class MineScriptFragment : Hilt_MineScriptFragment() {

    /**
     * Lazy because resources can only be read once the fragment is attached to a context.
     */
    private val tabs: Array<String> by lazy {
        arrayOf(
            resources.getString(R.string.script_played),
            resources.getString(R.string.script_want)
        )
    }

    /**
     * Both child fragments are created once, when this fragment is constructed.
     */
    private val fragments: ArrayList<Fragment> = arrayListOf(
        MFragmentScriptPlayed().apply { arguments = bundleOf("playedType" to 0) },
        MFragmentScriptPlayed().apply { arguments = bundleOf("playedType" to 1) })

    override fun onInitView() {
        getViewBinding().apply {
            amsVp.adapter = SxFragmentAdapter(requireActivity(), fragments)
            TabLayoutMediator(sxTabs, amsVp) { tab: TabLayout.Tab, index: Int ->
                tab.text = tabs[index]
            }.attach()
        }
    }
}
