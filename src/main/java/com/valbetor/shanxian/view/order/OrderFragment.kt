/*
 * Shows a titled pager of four order list pages, each an OrderItemFragment filtered by its
 * optional orderType argument, with tab labels bound to pages by position.
 */
package com.valbetor.shanxian.view.order

import androidx.core.os.bundleOf
import com.google.android.material.tabs.TabLayoutMediator
import com.valbetor.core.base.BaseFragment
import com.valbetor.core.databinding.LayoutTitleTabVpBinding
import com.valbetor.shanxian.view.main.sx.SxFragmentAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OrderFragment : Hilt_OrderFragment() {

    /**
     * Read by page position in the mediator below, so it must match the fragment list in length
     * and order.
     */
    private val tabs = arrayOf("全部", "待付款", "已完成", "退款/取消")

    override fun onInitView() {
        viewBinding.ttrTitle.setTitle("最近项目")

        viewBinding.ttrVp.adapter = SxFragmentAdapter(
                requireActivity(), listOf(
            OrderItemFragment(),
            OrderItemFragment().apply { arguments = bundleOf("orderType" to "[1]") },
            OrderItemFragment().apply { arguments = bundleOf("orderType" to "[2]") },
            OrderItemFragment().apply { arguments = bundleOf("orderType" to "[4, 5]") }
        )
        )

        TabLayoutMediator(viewBinding.ttrTab, viewBinding.ttrVp) { tab, position ->
            tab.text = tabs[position]
        }.attach()
    }
}
