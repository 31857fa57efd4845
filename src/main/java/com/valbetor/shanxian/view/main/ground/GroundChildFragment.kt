/*
 * Shows a two-column staggered grid filled with 40 empty MomentListBean items, set up once in
 * onLazyInit, while pull-to-refresh only turns its spinner off.
 */
package com.valbetor.shanxian.view.main.ground

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.LazyFragment
import com.valbetor.core.databinding.LayoutRefreshRvBinding
import com.valbetor.shanxian.model.MomentListBean
import com.valbetor.shanxian.view.main.ground.adapter.GroundAdapter

class GroundChildFragment : LazyFragment<LayoutRefreshRvBinding>() {

    override fun onLazyInit() {
        viewBinding.refreshLayout.setOnRefreshListener {
            // The refresh listener loads nothing; it clears the indicator at once, so the grid
            // never changes after setup.
            viewBinding.refreshLayout.isRefreshing = false
        }

        val rv = viewBinding.rv
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        rv.layoutManager = layoutManager

        // Left padding is 5dp and right is 10dp.
        rv.setPadding(SizeUtils.dp2px(5f), 0, SizeUtils.dp2px(10f), 0)

        val adapter = GroundAdapter(rv)
        // The 40 blank items are added before the adapter is attached, so the first layout already
        // has all of them.
        for (i in 0 until 40) {
            adapter.data.add(MomentListBean())
        }
        rv.adapter = adapter
    }
}
