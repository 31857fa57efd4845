/*
 * Shows one paged, filtered order list and keeps it in step with results from the detail and
 * payment screens. getListData asks OrderVm for the current page using the orderType string from
 * the arguments. Item taps open the detail screen under request 2730 and child taps open the
 * payment screen under 2748. onFragmentResult matches the returned combineCode against loaded
 * items to remove or update an order.
 */
package com.valbetor.shanxian.view.order

import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.valbetor.core.base.BaseListFragment
import com.valbetor.core.base.BaseListResponse
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.databinding.LayoutRefreshRvBinding
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.OrderListBean
import com.valbetor.shanxian.view.adapter.OrderItemAdapter
import com.valbetor.shanxian.vm.OrderVm
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OrderItemFragment : Hilt_OrderItemFragment() {

    private val vm by viewModels<OrderVm>()

    /**
     * Null when no arguments or no orderType were given, as for the unfiltered first page; lazy so
     * it is read only after arguments are set.
     */
    private val types by lazy { arguments?.getString("orderType") }

    override fun onInitView() {
        super.onInitView()

        viewBinding.root.setBackgroundColor(Color.parseColor("#F5F5F5"))
    }

    override fun onRvAdapter(): BaseRvAdapter<*> {
        val adapter = OrderItemAdapter(viewBinding.rv)
        // 2730: order detail request
        adapter.setOnItemClickListener { _, _, position ->
            navForResult(
                    R.id.fragment_order_detail,
                    2730,
                    bundleOf("orderType" to adapter.getItemData(position).type, "combineCode" to adapter.getItemData(position).code)
            )
        }
        // 2748: order payment request
        adapter.setOnItemChildClickListener { _, _, position ->
            val data = adapter.getItemData(position)
            navForResult(
                R.id.fragment_order_pay_way,
                2748,
                bundleOf("shopId" to data.shopId.toString(), "combineCode" to data.code, "payType" to data.type, "fromPage" to javaClass.simpleName)
            )
        }
        return adapter
    }

    override fun getListData() {
        // The page size is fixed at 10.
        vm.queryOrderListByPage(pageNo, 10, types).observe(this, getLiveData())
    }

    override fun onFragmentResult(requestCode: Int, data: Bundle) {
        super.onFragmentResult(requestCode, data)
        if (requestCode == 2748) {
            data.getString("combineCode")?.let { code ->
                for (index in getData().indices.reversed()) {
                    if (getItemData(index).code == code) {
                        (getAdapter() as OrderItemAdapter).notifyItemRemoved(index)
                        getData().removeAt(index)
                        break
                    }
                }
            }
        }
        if (requestCode == 2730) {
            // getInt returns 0 when cancelOrder is absent, so only an explicit 1 changes any
            // order.
            if (data.getInt("cancelOrder") == 1) {
                val code = data.getString("combineCode")

                getData().forEachIndexed { index, order: OrderListBean ->
                    if (order.code == code) {
                        // Every matching order gets state 5 and is redrawn in place rather than
                        // removed.
                        order.combineState = 5
                        (getAdapter() as OrderItemAdapter).notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
