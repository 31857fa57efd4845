/*
 * Shows a user's moments in a refreshable list, using the "userId" argument or, if none is passed,
 * Provider.userId. Pages are fetched through vm.getUserMomentList with pageNo and type 0, and
 * items are shown by a MomentAdapter in MINE mode. When opened with fromPage "UserProfile",
 * pull-to-refresh is turned off.
 */
package com.valbetor.shanxian.view.main.mine

import androidx.lifecycle.LiveData
import com.blankj.utilcode.util.SizeUtils
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.databinding.LayoutRefreshRvBinding
import com.valbetor.core.provider.Provider
import com.valbetor.shanxian.model.MomentLiBeanV2
import com.valbetor.shanxian.model.base.BaseModel
import com.valbetor.shanxian.model.base.Page
import com.valbetor.shanxian.view.main.ground.adapter.MomentAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * 时光碎片
 */
@AndroidEntryPoint
class MineMomentFragment : Hilt_MineMomentFragment() {

    /**
     * Lazy, so the arguments are read on first use rather than at construction, before they are
     * attached.
     */
    private val userId: String by lazy {
        arguments?.getString("userId") ?: Provider.userId
    }

    override fun onInitView() {
        super.onInitView()
        // Adds 5dp padding on the left and 10dp on the right, with none at top or bottom.
        getViewBinding().rv.setPadding(SizeUtils.dp2px(5f), 0, SizeUtils.dp2px(10f), 0)
        if (arguments?.getString("fromPage") == "UserProfile") {
            getViewBinding().refreshLayout.isEnabled = false
        }
    }


    override fun onRvAdapter(): BaseRvAdapter<*> = MomentAdapter(getViewBinding().rv, MomentAdapter.MINE)

    override fun onLiveData(): LiveData<BaseModel<Page<MomentLiBeanV2>>> =
        vm.getUserMomentList(pageNo, 0, userId)
}
