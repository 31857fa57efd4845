/*
 * Shows a titled, paged list of players for a team, loaded through OrganizeVM and rendered by
 * FollowOrganizePlayerAdapter. The base class asks for the adapter through onRvAdapter and
 * triggers getListData, and each loaded page either replaces or extends the adapter's list.
 */
package com.valbetor.shanxian.view.organize

import androidx.fragment.app.viewModels
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.databinding.LayoutTitleRvBinding
import com.valbetor.core.network.StateObserver
import com.valbetor.shanxian.model.UserInfoBean
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.view.adapter.FollowOrganizePlayerAdapter
import com.valbetor.shanxian.vm.OrganizeVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FollowOrganizePlayerFragment : Hilt_FollowOrganizePlayerFragment() {

    private val vm by viewModels<OrganizeVM>()

    /**
     * Lazy because it reads viewBinding, so it must not be touched before the view exists.
     */
    private val mAdapter by lazy {
        FollowOrganizePlayerAdapter(viewBinding.ltrLv.rv)
    }

    private val teamId by lazy {
        // An empty string is sent to the request when no "teamId" argument was supplied.
        arguments?.getString("teamId") ?: ""
    }

    override fun onInitView() {
        super.onInitView()
        viewBinding.ltrTitle.setTitle("组局关注玩家")
    }

    override fun onRvAdapter(): BaseRvAdapter<*> {
        return mAdapter
    }

    override fun getListData() {
        // Pages hold 20 items each, and the page number comes from the base class's pageNo.
        vm.getFollowUsers(teamId, pageNo, 20).observe(this, object : StateObserver<Page<UserInfoBean>>(this) {
            override fun onDataChanged(data: Page<UserInfoBean>?) {
                super.onDataChanged(data)
                data ?: return
                // The first page clears the old rows, so a refresh replaces the list while later
                // pages append to it.
                if (data.isFirstPage) {
                    mAdapter.data.clear()
                }
                if (data.nonNullList.isNotEmpty()) {
                    mAdapter.data.addAll(data.nonNullList)
                }
                mAdapter.notifyDataSetChanged()
            }
        })
    }
}
