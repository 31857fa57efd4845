/*
 * Shows one paged list of the user's coupons for the couponType given in the fragment arguments,
 * using the list handling of its base class. getListData asks CouponsVM for the current pageNo and
 * routes the returned LiveData into the base observer. A row click opens coupon detail inside the
 * current navigation graph, while a child-view click starts the shop detail screen in a new
 * NavActivity.
 */
package com.valbetor.shanxian.view.main.mine

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.valbetor.core.base.BaseListFragment
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.databinding.LayoutRefreshRvBinding
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.model.UserCouponsBean
import com.valbetor.shanxian.view.main.mine.adapter.MineCouponAdapter
import com.valbetor.shanxian.vm.CouponsVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MineCouponItemFragment :
    Hilt_MineCouponItemFragment() {

    private val vm: CouponsVM by viewModels()
    /**
     * Falls back to 0, the first tab's type, when the fragment has no arguments.
     */
    private val couponType by lazy { arguments?.getInt("couponType") ?: 0 }

    /**
     * Lazy, so viewBinding.rv is read on first use rather than while the fragment is being
     * constructed.
     */
    private val mAdapter by lazy {
        MineCouponAdapter(couponType, viewBinding.rv).apply {
            // Both ids go into the bundle as strings, read from the clicked row in the adapter's
            // data.
            setOnItemClickListener { _, _, position ->
                Navigation.findNavController(requireView()).navigate(
                    R.id.fragment_coupons_detail,
                    bundleOf(
                        "couponId" to data[position].id.toString(),
                        "shopId" to data[position].shopId.toString()
                    ),
                    NavOptions.Builder()
                        .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                        .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                        .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                        .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                        .build()
                )
            }
            // A child-view click leaves this graph and opens the store detail graph in its own
            // NavActivity.
            setOnItemChildClickListener { _, _, position ->
                NavActivity.startUp(
                    requireContext(),
                    R.navigation.nav_shop,
                    bundleOf("shopId" to data[position].shopId?.toString()),
                    R.id.fragment_store_detail
                )
            }
        }
    }

    override fun onRvAdapter(): BaseRvAdapter<*> {
        return mAdapter
    }

    /**
     * Each call observes a fresh LiveData for the requested page, with this fragment as the
     * lifecycle owner.
     */
    override fun getListData() {
        vm.getUserCoupons(couponType, pageNo)
            .observe(this, getLiveData())
    }
}
