/*
 * Lists moments of type 1 from vm.getUserMomentList, always for Provider.userId and never from an
 * argument. The list gets the same side padding as the moments tab.
 */
package com.valbetor.shanxian.view.main.mine

import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.databinding.LayoutRefreshRvBinding
import com.valbetor.core.provider.Provider
import com.valbetor.shanxian.model.MomentLiBeanV2
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import dagger.hilt.android.AndroidEntryPoint

/**
 * 获赞
 */
@AndroidEntryPoint
class MineThumbFragment : Hilt_MineThumbFragment() {

    override fun onInitView() {
        super.onInitView()
        // Padding is 5dp on the left and 10dp on the right.
        getViewBinding().rv.setPadding(SizeUtils.dp2px(5f), 0, SizeUtils.dp2px(10f), 0)
    }

    override fun onLiveData(): LiveData<BaseModel<Page<MomentLiBeanV2>>> =
        vm.getUserMomentList(pageNo, 1, Provider.userId)
}
