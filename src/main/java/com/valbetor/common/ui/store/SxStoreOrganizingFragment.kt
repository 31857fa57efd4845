/*
 * Shows one store and the teams forming there in a single pull-to-refresh list. onInitData
 * requests both the store info and the team schedule, while a refresh repeats only the schedule
 * request. rowsOf flattens the schedule into typed rows for SxStoreOrganizingAdapter, always
 * starting with the store row, so store info that arrives later is redrawn at position 0. Only
 * team rows open the team detail screen.
 */
package com.valbetor.common.ui.store

import androidx.core.os.bundleOf
import com.valbetor.common.R
import com.valbetor.common.ui.adapter.SxStoreOrganizingAdapter
import com.valbetor.core.base.BaseFragment
import com.valbetor.core.databinding.LayoutTitleRvBinding
import com.valbetor.core.network.StateObserver
import com.valbetor.core.network.fire
import com.valbetor.core.view.NavActivity
import com.valbetor.network.UserNet
import com.valbetor.shanxian.model.ShopInfoBean
import com.valbetor.shanxian.model.ShopScheduleBean
import com.valbetor.shanxian.model.TeamModelBean
import com.valbetor.shanxian.model.base.BaseModel

/**
 * 门店组局场次: the store (argument "shopId") on top, then the teams forming there, under a header
 * for each day. A team, or its 上车 button, opens the team's detail.
 */
class SxStoreOrganizingFragment : BaseFragment<LayoutTitleRvBinding>() {

    private val shopId by lazy { arguments?.getString("shopId") ?: "" }

    /**
     * It reads the RecyclerView from viewBinding, so it must not be touched before the binding
     * exists. Row taps and child-view taps both go to openTeam.
     */
    private val mAdapter by lazy {
        SxStoreOrganizingAdapter(viewBinding.ltrLv.rv).apply {
            setOnItemClickListener { _, _, position -> openTeam(position) }
            setOnItemChildClickListener { _, _, position -> openTeam(position) }
        }
    }

    override fun onInitView() {
        viewBinding.ltrTitle.setTitle("组局场次")
        viewBinding.ltrLv.rv.adapter = mAdapter
        viewBinding.ltrLv.refreshLayout.setOnRefreshListener { getTeams() }
    }

    override fun onInitData() {
        super.onInitData()
        fire { UserNet.getShopInfoById(shopId) }.observe(this, object : StateObserver<ShopInfoBean>() {
            override fun onDataChanged(data: ShopInfoBean?) {
                super.onDataChanged(data)
                data ?: return
                // isCollect is text, and only a value that parses to 1 marks the store as
                // collected, so null, blank or "0" all give false.
                mAdapter.setShopInfo(data, data.isCollect?.toIntOrNull() == 1)
                // The store is the first row.
                if (mAdapter.data.isNotEmpty()) mAdapter.notifyItemChanged(0)
            }
        })
        getTeams()
    }

    private fun getTeams() {
        fire { UserNet.getAllTeamList(shopId) }.observe(this, object : StateObserver<MutableList<ShopScheduleBean>>(this) {
            override fun onDataChanged(data: MutableList<ShopScheduleBean>?) {
                super.onDataChanged(data)
                mAdapter.setData(rowsOf(data.orEmpty()))
            }

            override fun onDataEmpty() {
                // Resets the list to the lone store row, so teams from an earlier load disappear
                // when a refresh returns none.
                mAdapter.setData(rowsOf(emptyList()))
                super.onDataEmpty()
            }

            override fun onComplete(res: BaseModel<MutableList<ShopScheduleBean>>) {
                super.onComplete(res)
                // Stops the pull-to-refresh spinner for every completed request, whether or not it
                // returned data.
                viewBinding.ltrLv.refreshLayout.isRefreshing = false
            }
        })
    }

    /**
     * The store row, then for each day with teams forming a header (it shows the day's first
     * team's startDate) and the day's teams. Free slots of the schedule (no teamId) are left out.
     */
    private fun rowsOf(days: List<ShopScheduleBean>): List<TeamModelBean> {
        // Example: if day A has teams with teamId 5 and null, and day B has only teamId 0, the
        // rows are the store head, A's header and team 5, while B gets no header.
        val rows = arrayListOf(TeamModelBean(type = SxStoreOrganizingAdapter.ITEM_HEAD))
        days.forEach { day ->
            val teams = day.teamList.orEmpty().filter { (it.teamId ?: 0L) != 0L }
            if (teams.isEmpty()) return@forEach
            rows.add(TeamModelBean(type = SxStoreOrganizingAdapter.ITEM_STICKY, data = teams[0]))
            teams.mapTo(rows) { TeamModelBean(type = SxStoreOrganizingAdapter.ITEM_DEFAULT, data = it) }
        }
        return rows
    }

    private fun openTeam(position: Int) {
        val row = mAdapter.getItemData(position)
        // Store and header rows get the same click listeners but stop here.
        if (row.type != SxStoreOrganizingAdapter.ITEM_DEFAULT) return
        NavActivity.startUp(
            requireContext(),
            R.navigation.organize_navigation,
            bundleOf("teamId" to row.data.teamId.toString()),
            R.id.fragment_organize_detail
        )
    }
}
