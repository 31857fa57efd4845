/*
 * Shows the moments for one topic passed in the arguments, under a title bar added in code.
 * onInitView lays the bar over the root view and pushes the refresh layout down by its height
 * before the base setup runs. onLiveData loads moments by the topic's id. notifyDataSetChanged
 * rebuilds the list behind a header row that carries the topic name and total.
 */
package com.valbetor.shanxian.view.moment

import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.widget.TitleBar
import com.valbetor.shanxian.model.MomentLiBeanV2
import com.valbetor.shanxian.model.TopicBean
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.view.adapter.TopicMomentAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TopicMomentFragment: Hilt_TopicMomentFragment() {

    private val topic: TopicBean by lazy {
        // Missing arguments or a missing "topic" entry fall back to an empty TopicBean.
        arguments?.getParcelable<TopicBean>("topic") ?: TopicBean()
    }

    override fun onInitView() {
        // 设置标题栏
        val titleHeight: Int = SizeUtils.dp2px(56f) + BarUtils.getStatusBarHeight()
        val parent = requireView() as ViewGroup
        TitleBar(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(-1, titleHeight)
            parent.addView(this)
        }
        viewBinding.refreshLayout.apply {
            var lp = this.layoutParams as ViewGroup.MarginLayoutParams
            // A top margin equal to the bar height keeps the list from starting under the overlaid
            // bar.
            lp.setMargins(0, titleHeight, 0, 0)
        }

        super.onInitView()
    }

    override fun onInitData() {
        super.onInitData()
        // Until the first page arrives, the header row has only the topic name.
        data.add(
            MomentLiBeanV2(name = topic.name)
        )
        adapter.notifyDataSetChanged()
    }

    override fun onRvAdapter(): BaseRvAdapter<*> {
        return TopicMomentAdapter(viewBinding.rv)
    }


    override fun onLiveData(): LiveData<BaseModel<Page<MomentLiBeanV2>>> {
        // A topic without an id sends an empty string.
        return vm.getMomentByTopic(pageNo, topic.id?.toString() ?: "")
    }

    override fun notifyDataSetChanged(data: Page<*>?) {
        // 刷新列表数据
        data?.let {

            // The first page clears the list and rebuilds the header, now with the total count in
            // ext.
            if (it.isFirstPage) {
                this.data.clear()
                this.data.add(
                    MomentLiBeanV2(
                    name = topic.name,
                    ext = it.total
                    ))
            }
            if (it.nonNullList.isNotEmpty()) {
                // Entries that are not MomentLiBeanV2 are dropped.
                this.data.addAll(it.nonNullList.filterIsInstance<MomentLiBeanV2>())
            }
            adapter.notifyDataSetChanged()
        }
    }

}
