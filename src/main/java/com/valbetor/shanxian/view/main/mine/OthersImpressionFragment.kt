/*
 * Shows impressions of the user named by the "userId" argument, or of Provider.userId when none is
 * passed, under the title "他人印象". getListData requests page pageNo from ImpressionVM and observes
 * the result with getLiveData(), with this fragment as the lifecycle owner.
 */
package com.valbetor.shanxian.view.main.mine

import androidx.fragment.app.viewModels
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.databinding.LayoutTitleRvBinding
import com.valbetor.core.provider.Provider
import com.valbetor.shanxian.view.main.mine.adapter.OthersImpressionAdapter
import com.valbetor.shanxian.vm.ImpressionVM
import dagger.hilt.android.AndroidEntryPoint

/**
 * 他人印象
 */
@AndroidEntryPoint
class OthersImpressionFragment : Hilt_OthersImpressionFragment() {

    private val vm by viewModels<ImpressionVM>()

    /**
     * Created on first use and bound to the rv inside ltrLv.
     */
    private val mAdapter: OthersImpressionAdapter by lazy {
        OthersImpressionAdapter(getViewBinding().ltrLv.rv)
    }

    private val userId: String by lazy {
        arguments?.getString("userId") ?: Provider.userId
    }

    override fun onInitView() {
        super.onInitView()
        getViewBinding().ltrTitle.setTitle("他人印象")
    }

    override fun onRvAdapter(): BaseRvAdapter<*> = mAdapter

    override fun getListData() {
        vm.getUserImpressionByUserId(userId, pageNo)
            .observe(this, getLiveData())
    }
}
