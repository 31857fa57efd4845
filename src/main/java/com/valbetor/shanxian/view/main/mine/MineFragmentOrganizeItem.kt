/*
 * Shows one paged list of organized sessions for the organize screen. The page type read from
 * arguments decides both the query code sent to MineVM.getUserOrganizeList and the display mode
 * given to MineOrganizeAdapter. getListData asks for page pageNo with ten items and passes the
 * result to liveObserver, which replaces the list on the first page and appends later pages that
 * have items. Tapping a row opens the detail screen with that row's teamId as a string.
 */
package com.valbetor.shanxian.view.main.mine

import android.graphics.Color
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf

import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.base.lce.LceFragment
import com.valbetor.core.databinding.LayoutRefreshRvBinding
import com.valbetor.core.network.StateObserver
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.OrganizeListBean
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.view.main.mine.adapter.MineOrganizeAdapter
import com.valbetor.shanxian.vm.MineVM

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MineFragmentOrganizeItem : Hilt_MineFragmentOrganizeItem() {

    companion object {
        /**
         * Bundle key under which MineFragmentOrganize passes one of the four type constants below.
         */
        const val MFO_DATA_KEY = "TYPE"

        const val MFO_CREATE = "MFO_CREATE"
        const val MFO_START = "MFO_START"
        const val MFO_COMPLETE = "MFO_COMPLETE"
        const val MFO_FOLLOWED = "MFO_FOLLOWED"
    }

    override fun onInitView() {
        super.onInitView()
        getViewBinding().root.run {
            setBackgroundColor(Color.parseColor("#F5F5F5"))
        }
    }

    private val vm by viewModels<MineVM>()

    override fun onRvAdapter(): BaseRvAdapter<*> = mAdapter.apply {
        // A null teamId is sent as "0".
        setOnItemClickListener { _, _, position ->
            NavActivity.startUp(
                requireContext(),
                R.navigation.organize_navigation,
                bundleOf(Pair("teamId", (data[position].teamId ?: 0L).toString())),
                R.id.fragment_organize_detail
            )
        }
    }

    override fun getListData() {
        vm.getUserOrganizeList(
            when (pageType) {
                // Query codes: MFO_START is 0, MFO_CREATE is 3, MFO_FOLLOWED is 2, and
                // MFO_COMPLETE or any other type gets 1.
                MFO_START -> 0
                MFO_CREATE -> 3
                MFO_FOLLOWED -> 2
                else -> 1
            },
            pageNo,
            10
        ).observe(this, liveObserver)
    }

    private val pageType: String by lazy {
        // Empty when the arguments or the key are missing; that matches no constant, so the else
        // branches apply.
        arguments?.getString(MFO_DATA_KEY).orEmpty()
    }

    private val mAdapter by lazy {
        getViewBinding().rv.run {
            MineOrganizeAdapter(this,
                when (pageType) {
                    // Unlike the query code, MFO_START and MFO_CREATE share display mode 0 here.
                    MFO_COMPLETE -> 1
                    MFO_FOLLOWED -> 2
                    else -> 0
                }
            )
        }
    }

    private val liveObserver = object : StateObserver<Page<OrganizeListBean>>(this) {
        override fun onDataChanged(data: Page<OrganizeListBean>?) {
            super.onDataChanged(data)
            data ?: return
            // A first page replaces the whole list; a later page is appended only if it has items,
            // so an empty later page leaves the list as it is.
            if (data.isFirstPage) mAdapter.setData(data.nonNullList)
            else if (data.nonNullList.isNotEmpty()) {
                mAdapter.data.addAll(data.nonNullList)
                mAdapter.notifyDataSetChanged()
            }
        }
    }
}
