/*
 * Shows the invite-record list, with the adapter, paging and observer supplied by
 * BaseListFragment. The base class calls getListData for each page, and the view model's result
 * feeds the base class's LiveData observer.
 */
package com.valbetor.shanxian.view.income

import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ScreenUtils
import com.valbetor.core.base.BaseListFragment
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.shanxian.view.adapter.IncomeRecordeAdapter
import com.valbetor.shanxian.vm.IncomeVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FragmentIncomeRecorde : Hilt_FragmentIncomeRecorde() {

    private val vm: IncomeVM by viewModels()

    override fun onInitView() {
        super.onInitView()
        // Keeps a 1125:635 aspect ratio, e.g. a 1080 px screen gives 1080 / 1125 * 635 = 609.6,
        // truncated to 609.
        getViewBinding().firBg.layoutParams.height =
            (ScreenUtils.getScreenWidth() / 1125f * 635).toInt()
        getViewBinding().firTitle.setTitle("我的邀请记录")
    }

    override fun onRvAdapter(): BaseRvAdapter<*> {
        return IncomeRecordeAdapter(getViewBinding().rv)
    }

    override fun getListData() {
        // pageNo comes from the base class, and observing with this fragment ties the subscription
        // to its lifecycle.
        vm.incomeDetail(pageNo).observe(this, getLiveData())
    }
}
