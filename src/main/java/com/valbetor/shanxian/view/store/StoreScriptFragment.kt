/*
 * Shows one shop's scripts as a paged list and opens a script's detail screen when a row is
 * tapped. The shop id and name arrive as fragment arguments and are read lazily on first use. The
 * name titles the screen, and the id filters the request in getListData and is forwarded to the
 * detail screen. Each page is requested with the base class's pageNo, and the result is delivered
 * through getLiveData.
 */
package com.valbetor.shanxian.view.store

import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.Navigation

import com.valbetor.core.base.BaseListFragment
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.databinding.LayoutTitleRvBinding
import com.valbetor.core.network.fire
import com.valbetor.network.UserNet
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.GetScriptLibParams
import com.valbetor.shanxian.view.adapter.ScriptAdapter

class StoreScriptFragment : BaseListFragment<LayoutTitleRvBinding>() {

    private val shopId: String by lazy {
        arguments?.getString("shopId") ?: ""
    }
    private val shopName: String by lazy {
        arguments?.getString("shopName") ?: ""
    }

    override fun onRvAdapter(): BaseRvAdapter<*> {
        val adapter = ScriptAdapter(viewBinding.ltrLv.rv)
        adapter.setOnItemClickListener { group, view, position ->
            val playId = adapter.getItemData(position).id?.toString() ?: ""
            Navigation.findNavController(requireView())
                .navigate(
                    R.id.fragment_script_detail,
                    bundleOf("playId" to playId, "storeId" to shopId),
                    NavOptions.Builder().apply {
                        setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                        setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                        setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                        setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                    }.build()
                )
        }
        return adapter
    }

    override fun onInitView() {
        super.onInitView()
        viewBinding.ltrTitle.setTitle(shopName + "的剧本")
    }

    override fun getListData() {
        fire {
            UserNet.selectPlaysByShopId(
                GetScriptLibParams(
                    current = pageNo,
                    shopId = shopId.toLongOrNull() ?: 0L
                )
            )
        }.observe(this, getLiveData())
    }
}
