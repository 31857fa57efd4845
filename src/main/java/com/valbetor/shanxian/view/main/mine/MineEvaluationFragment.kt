/*
 * Lists the user's evaluations page by page, with a total-count line above the list. onInitView
 * inserts the count TextView as the second child of the root, and onInitData subscribes once to
 * EvaVM.dataLiveData. Each later getListData call only starts a load, and its result returns
 * through that subscription. Tapping a row opens the moment detail graph in a NavActivity with
 * isEva set to true.
 */
package com.valbetor.shanxian.view.main.mine

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.BaseListFragment
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.databinding.LayoutTitleRvBinding
import com.valbetor.core.network.StateObserver
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.EvaListBean
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.view.main.mine.adapter.MineEvaluationAdapter
import com.valbetor.shanxian.vm.EvaVM
import dagger.hilt.android.AndroidEntryPoint

/**
 * @Description: 我的评价界面
 */
@AndroidEntryPoint
class MineEvaluationFragment :
    Hilt_MineEvaluationFragment() {

    private val vm: EvaVM by viewModels()

    private val mAdapter by lazy { MineEvaluationAdapter(viewBinding.ltrLv.rv) }

    override fun onInitView() {
        super.onInitView()
        viewBinding.ltrTitle.setTitle("我的评价")

        // The count label is built in code and shows zero until the first page arrives.
        val tvNum = TextView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(32f))
            textSize = 14f
            gravity = Gravity.CENTER_VERTICAL
            setPadding(SizeUtils.dp2px(24f), 0, 0, 0)
            text = "共0条"

        }
        // onDataChanged reads index 1 back and casts it to TextView, so no other view may take
        // that position.
        viewBinding.root.addView(tvNum, 1)
    }

    override fun onInitData() {
        super.onInitData()
        vm.dataLiveData.observe(this,object : StateObserver<Page<EvaListBean>>(this) {
            override fun onDataChanged(data: Page<EvaListBean>?) {
                super.onDataChanged(data)
                // For a page whose total is 12, the label becomes 共12条. A null page keeps the old
                // count but is still passed to notifyDataSetChanged.
                if (data != null) {
                    val childAt = viewBinding.root.getChildAt(1)
                    (childAt as TextView).text = "共${data.total}条"
                }
                notifyDataSetChanged(data)
            }
        })
    }

    override fun onRvAdapter(): BaseRvAdapter<*> {
        // Each call to onRvAdapter replaces the previous listener. The clicked row is resolved
        // through getItemData.
        return mAdapter.apply {
            setOnItemClickListener { _, _, position ->
                NavActivity.startUp(
                    requireContext(),
                    R.navigation.nav_moment,
                    bundleOf("targetId" to getItemData(position).id?.toString(),
                        "isEva" to true),
                    R.id.fragment_moment_detail
                )
            }
        }
    }

    /**
     * No observer is attached here, because results reach the list through the subscription made
     * in onInitData.
     */
    override fun getListData() {
        vm.getListData(pageNo)
    }
}
