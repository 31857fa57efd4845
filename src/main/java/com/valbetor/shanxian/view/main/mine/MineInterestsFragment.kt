/*
 * Shows a paged list of the user's interests under a fixed title, loading each page through MineVM
 * and handing results to the base class's shared observer; tapping an item opens the store detail
 * screen for its shop.
 */
package com.valbetor.shanxian.view.main.mine

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.InterestsBean
import com.valbetor.shanxian.view.main.mine.adapter.MineInterestsAdapter
import com.valbetor.shanxian.vm.MineVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MineInterestsFragment : Hilt_MineInterestsFragment() {

    private val vm by viewModels<MineVM>()

    override fun onInitView() {
        super.onInitView()
        getViewBinding()
            .ltrTitle.setTitle("我的权益")
    }

    override fun onRvAdapter(): BaseRvAdapter<*> {
        return MineInterestsAdapter(getViewBinding().ltrLv.rv).apply {
            setOnItemClickListener { _, _, position ->
                NavActivity.startUp(
                    requireContext(), R.navigation.nav_shop,
                    bundleOf("shopId" to ((getItemData(position) as InterestsBean)
                        .shopId ?: 0L).toString()),
                    destinationId = R.id.fragment_store_detail)
            }
        }
    }

    override fun getListData() {
        // pageNo is kept by the base list fragment, which also owns the observer that fills the
        // adapter.
        vm.getUserInterests(pageNo)
            .observe(this, getLiveData())
    }
}
