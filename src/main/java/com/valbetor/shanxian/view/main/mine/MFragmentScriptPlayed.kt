/*
 * Lists the scripts the user has played, for the playedType given in the arguments, in pages of 10
 * from MineVM.getUserPlayList. One observer object, liveData, handles every page, clearing the
 * adapter on a first page and appending otherwise. Tapping an item opens the script detail screen
 * in NavActivity with that item's id.
 */
package com.valbetor.shanxian.view.main.mine

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.databinding.LayoutRefreshRvBinding
import com.valbetor.core.network.StateObserver
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.UserPlayBean
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.view.adapter.ScriptAdapter
import com.valbetor.shanxian.vm.MineVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MFragmentScriptPlayed : Hilt_MFragmentScriptPlayed() {

    private val vm: MineVM by viewModels()

    /**
     * A missing bundle or key gives type 0.
     */
    private val playedType: Int by lazy { arguments?.getInt("playedType") ?: 0 }

    internal val mAdapter: ScriptAdapter by lazy {
        viewBinding.rv
            .let {
                ScriptAdapter(it)
            }
    }


    override fun onRvAdapter(): BaseRvAdapter<*> = mAdapter.apply {
        // The click listener is set on the adapter each time the base class asks for it.
        setOnItemClickListener { _, _, i ->
            // 点击事件
            // 获取点击的数据
            val item = data[i] as UserPlayBean
            // 跳转
            NavActivity.startUp(
                requireContext(),
                R.navigation.nav_shop,
                bundleOf("playId" to "${item.id ?: 0L}"),
                R.id.fragment_script_detail
            )
        }
    }

    override fun getListData() {
        vm.getUserPlayList(
            playedType, pageNo, 10
        ).observe(this, liveData)
    }

    /**
     * Desc: 获取已演剧本响应
     */
    private val liveData = object : StateObserver<Page<UserPlayBean>>(this) {
        override fun onDataChanged(it: Page<UserPlayBean>?) {
            super.onDataChanged(it)
            if (null == it) return
            if (it.isFirstPage) {
                // 刷新
                mAdapter.data.clear()
            }
            if (it.nonNullList.isNotEmpty())
                mAdapter.data.addAll(it.nonNullList)
            // Runs even when the page is empty, so an empty first page leaves a cleared, redrawn
            // list.
            mAdapter.notifyDataSetChanged()
        }
    }

}
