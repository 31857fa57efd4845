/*
 * Shows a paged list of wallet bills filtered by month and trade type, fetched through WalletVM.
 * onInitView sets the month filter to the current year and month. getListData copies the page
 * number into vm.billListParams before querying, and the type and date pickers edit those same
 * params, reset pageNo to 1 and reload. Tapping a row opens the bill detail screen with the bill
 * id. Long-pressing asks for confirmation, deletes the bill and removes its row locally on
 * success.
 */
package com.valbetor.shanxian.view.personal

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.valbetor.core.base.BaseListFragment
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.network.StateObserver
import com.valbetor.core.view.SXDialog
import com.valbetor.core.widget.ListPicker
import com.valbetor.core.widget.showToast
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentBillBinding
import com.valbetor.shanxian.model.WalletBillBean
import com.valbetor.shanxian.vm.WalletVM
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

/**
 * 账单页面
 */
@AndroidEntryPoint
class BillFragment:
    Hilt_BillFragment() {

    private val vm: WalletVM by viewModels()

    override fun onInitView() {
        super.onInitView()
        // Pushes the app bar down by the title bar's height so it sits below the title inside the
        // CoordinatorLayout.
        val layoutParams = viewBinding.fbdAppBar.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.setMargins(0, viewBinding.fbdTitle.barHeight, 0,0)

        val c = Calendar.getInstance()
        val y = c.get(Calendar.YEAR)
        // Calendar.MONTH counts from zero, so 1 is added; for example, month index 0 becomes 1,
        // and with no zero padding the filter takes the form "y-1".
        val m = c.get(Calendar.MONTH) + 1
        vm.billListParams.month = "$y-$m"
        viewBinding.fbdDate.text = "${y}年${m}月"
    }

    override fun onRvAdapter(): BaseRvAdapter<*> {
        val adapter = BillAdapter(viewBinding.fbLv.rv)
        adapter.setOnItemClickListener{ _, _, position ->
            val bundle = bundleOf("id" to getItemData(position).id.toString())
            Navigation.findNavController(requireView()).navigate(
                R.id.personal_bill_detail, bundle,
                NavOptions.Builder()
                    .apply {
                        setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                        setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)

                        setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                        setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                    }
                    .build()
            )
        }

        adapter.setOnItemLongClickListener { _, _, position ->
            SXDialog(requireContext())
                .builder()
                .setContent("确认要删除记录")
                .setTips("删除账单记录后，数据将不可恢复")
                .setOnClickListener({
                    delWalletBill(getItemData(position).id.toString(), position)
                })
                .show()
            // Returns true to report the long press as handled.
            true
        }
        return adapter
    }

    override fun getListData() {
        // The page number must be written into billListParams before the query, because the VM
        // reads its parameters from there.
        vm.billListParams.pageIndex = pageNo
        vm.queryWalletBillList().observe(this, this.getLiveData())
    }

    private fun delWalletBill(id: String, position: Int) {
        vm.delWalletBill(id).observe(this, object : StateObserver<Any>() {
            override fun onDataChanged(data: Any) {
                super.onDataChanged(data)
                // On a successful delete the row is removed from the adapter locally, without
                // fetching the list again.
                activity?.showToast("已删除")
                (adapter as BillAdapter).notifyItemRemoved(position)
                (adapter as BillAdapter).data.removeAt(position)
            }
        })
    }

    override fun setClick(vararg view: View) {
        // Ignores the views passed in and always registers the type and date labels, so both are
        // handled by onClick.
        super.setClick(viewBinding.fbdTaType, viewBinding.fbdDate)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id) {
            R.id.fbd_ta_type->{
                ListPicker(requireContext())
                    .builder()
                    .setListData(vm.tradeType)
                    .setConfirmListener {
                        // it[0] is the index chosen in tradeType; the filter stores that index
                        // rather than the label text.
                        viewBinding.fbdTaType.text = vm.tradeType[it[0]]
                        vm.billListParams.type = it[0]
                        // Resetting to page 1 makes the reload start from the first page of the
                        // new filter.
                        pageNo = 1
                        getListData()
                    }
                    .show()
            }

            R.id.fbd_date->{
                ListPicker(requireContext())
                    .builder()
                    .setListData(vm.filterYears, vm.filterMonth)
                    .setConfirmListener {
                        // it[0] and it[1] are the indexes chosen in the year and month columns, in
                        // the order they were given to setListData.
                        val year = vm.filterYears[it[0]]
                        val month = vm.filterMonth[it[1]]
                        vm.billListParams.month = "$year-$month"
                        viewBinding.fbdDate.text = "${year}年${month}月"
                        pageNo = 1
                        getListData()
                    }
                    .show()
            }
        }
    }
}
