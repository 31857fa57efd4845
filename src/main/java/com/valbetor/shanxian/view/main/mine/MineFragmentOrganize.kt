/*
 * Builds the organize screen: a view pager holding four MineFragmentOrganizeItem pages, each told
 * through its arguments which list to load, and a tab bar linked to the pager. The order of pages
 * must match the order of titles in tabs, because TabLayoutMediator labels tab i with tabs[i].
 */
package com.valbetor.shanxian.view.main.mine

import androidx.core.os.bundleOf

import com.google.android.material.tabs.TabLayoutMediator
import com.valbetor.shanxian.databinding.FragmentMineOrganizeBinding
import com.valbetor.shanxian.view.BaseNavFragment
import com.valbetor.shanxian.view.main.sx.SxFragmentAdapter

class MineFragmentOrganize : BaseNavFragment<FragmentMineOrganizeBinding>() {

    /**
     * Four titles, one for each page below, in the same order.
     */
    private val tabs = arrayOf("已发起", "待开始的", "已完成的", "我关注的")

    override fun onInitView() {
        super.onInitView()
        getViewBinding().run {
            // Each page gets its type through arguments rather than a constructor, so the Android
            // framework keeps the value when it recreates the fragment.
            fmoVp.adapter = SxFragmentAdapter(
                requireActivity(), arrayListOf(
                    MineFragmentOrganizeItem().apply {
                        arguments = bundleOf(
                            Pair(
                                MineFragmentOrganizeItem.MFO_DATA_KEY,
                                MineFragmentOrganizeItem.MFO_CREATE
                            )
                        )
                    },
                    MineFragmentOrganizeItem().apply {
                        arguments = bundleOf(
                            Pair(
                                MineFragmentOrganizeItem.MFO_DATA_KEY,
                                MineFragmentOrganizeItem.MFO_START
                            )
                        )
                    },
                    MineFragmentOrganizeItem().apply {
                        arguments = bundleOf(
                            Pair(
                                MineFragmentOrganizeItem.MFO_DATA_KEY,
                                MineFragmentOrganizeItem.MFO_COMPLETE
                            )
                        )
                    },
                    MineFragmentOrganizeItem().apply {
                        arguments = bundleOf(
                            Pair(
                                MineFragmentOrganizeItem.MFO_DATA_KEY,
                                MineFragmentOrganizeItem.MFO_FOLLOWED
                            )
                        )
                    }
                )
            )
            // The pager adapter must be set before attach(); the mediator then makes one tab per
            // page and keeps tab selection and paging in step.
            TabLayoutMediator(fmoTab, fmoVp) { tab, position ->
                tab.text = tabs[position]
            }.attach()
        }
    }


}
