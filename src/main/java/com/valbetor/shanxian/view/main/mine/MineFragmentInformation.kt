/*
 * Shows the profile tab's grid of shortcut actions. onLazyInit builds a four-column vertical grid
 * whose adapter holds a user-info placeholder at index 0, followed by the nine entries of actions,
 * so adapter position p maps to actions[p - 1]. A tap on an item opens the matching screen through
 * NavActivity.startUp, and a tap on the statistics or score child view opens the credit screen.
 * updateInfo later writes a QueryUserHomeBean into the placeholder and redraws only that cell.
 */
package com.valbetor.shanxian.view.main.mine

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valbetor.core.base.LazyFragment
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.QueryUserHomeBean
import com.valbetor.shanxian.resource.databinding.LayoutRvBinding
import com.valbetor.shanxian.view.main.mine.adapter.MineActionAdapter

class MineFragmentInformation : LazyFragment<LayoutRvBinding>() {

    /**
     * The third value of each entry is the id that onItemClick switches on; in this list it also
     * equals the entry's index.
     */
    private val actions = arrayListOf(
        MineV2ActionsBean(R.mipmap.ic_pzj, "组局", 0),
        MineV2ActionsBean(R.mipmap.ic_pjb, "剧本", 1),
        MineV2ActionsBean(R.mipmap.ic_pmd, "门店", 2),
        MineV2ActionsBean(R.mipmap.ic_ppj, "评价", 3),
        MineV2ActionsBean(R.mipmap.ic_pyh, "优惠券", 4),
        MineV2ActionsBean(R.mipmap.ic_pqb, "我的收益", 5),
        MineV2ActionsBean(R.mipmap.ic_pqy, "我的权益", 6),
        MineV2ActionsBean(R.mipmap.ic_pyx, "他人印象", 7),
        MineV2ActionsBean(R.mipmap.ic_pyx, "订单", 8)
    )

    override fun onLazyInit() {
        getViewBinding().rv.run {
            layoutManager = GridLayoutManager(requireContext(), 4).apply {
                orientation = RecyclerView.VERTICAL
            }
            adapter = MineActionAdapter(this).apply {
                //用户信息占位，由 updateInfo 填充
                data.add(MineV2ActionsBean(0, "", 0))
                // Appends the actions after the placeholder, so with nine actions the adapter
                // holds ten items.
                with(this@MineFragmentInformation.actions) {
                    for (action in this) {
                        this@apply.data.add(action)
                    }
                }
                setOnItemClickListener(this@MineFragmentInformation::onItemClick)
                setOnItemChildClickListener(this@MineFragmentInformation::onItemChildClick)
            }
        }
    }

    /**
     * Child ids not listed here are ignored, and position is not read, so these views open the
     * same credit screen from any cell.
     */
    private fun onItemChildClick(rv: View, iv: View, position: Int) {
        when (iv.id) {
            //去查看积分信用
            R.id.fmi_statistics, R.id.fmi_score -> NavActivity.startUp(
                requireContext(),
                R.navigation.mine_navigation,
                null,
                R.id.fragment_mine_credit
            )
        }
    }

    private fun onItemClick(rv: View, iv: View, position: Int) {
        // Position 0 is the user-info cell and has no action; for example, position 5 reads
        // actions[4], the coupon entry with id 4.
        if (position == 0) return
        val action = actions[position - 1]
        // The branch is chosen by id, not by list index, so reordering actions keeps each entry's
        // destination; an id with no branch does nothing.
        when (action.id) {
            //组局
            0 -> NavActivity.startUp(
                requireContext(),
                R.navigation.mine_navigation,
                null,
                R.id.fragment_mine_organize
            )
            //剧本
            1 -> NavActivity.startUp(
                requireContext(),
                R.navigation.mine_navigation,
                null,
                R.id.fragment_mine_script
            )
            //门店
            2 -> NavActivity.startUp(
                requireContext(),
                R.navigation.mine_navigation,
                null,
                R.id.fragment_mine_store
            )
            //评价
            3 -> NavActivity.startUp(
                requireContext(),
                R.navigation.mine_navigation,
                null,
                R.id.fragment_mine_evaluation
            )
            //优惠券
            4 -> NavActivity.startUp(
                requireContext(),
                R.navigation.coupon_navigation,
                null,
                R.id.fragment_mine_coupon
            )
            //我的收益
            5 -> NavActivity.startUp(
                requireContext(),
                R.navigation.nav_income,
                null,
                R.id.fragment_income
            )
            //我的权益
            6 -> NavActivity.startUp(
                requireContext(),
                R.navigation.mine_navigation,
                null,
                R.id.fragment_mine_interests
            )
            //他人印象
            7 -> NavActivity.startUp(
                requireContext(),
                R.navigation.mine_navigation,
                null,
                R.id.fragment_mine_impression
            )
            // Orders, id 8, uses its own navigation graph, as do coupons and income.
            8 -> NavActivity.startUp(
                requireContext(),
                R.navigation.nav_order,
                null,
                R.id.fragment_order
            )
        }
    }

    /**
     * The safe calls make this do nothing if the binding or the adapter does not exist yet, and
     * the bean passed in at that point is not kept.
     */
    fun updateInfo(quh: QueryUserHomeBean) {
        viewBinding?.rv?.run {
            (adapter as MineActionAdapter?)?.run {
                // Depends on index 0 being the placeholder added in onLazyInit; the bean is
                // changed in place, and notifyItemChanged(0) rebinds only that cell.
                val action = data[0] as MineV2ActionsBean
                action.data = quh
                notifyItemChanged(0)
            }
        }
    }


}
