/*
 * Shows the paged coupon-center list and styles its title bar with a white back button and title.
 * The base list fragment calls onRvAdapter for the adapter and getListData for each page. Tapping
 * a row opens the coupon detail screen with slide animations, passing the row's coupon id and shop
 * id as strings. getListData asks the view model for the base class's current pageNo and feeds the
 * result to the base class's LiveData observer.
 */
package com.valbetor.shanxian.view.coupon

import android.graphics.Color
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.valbetor.core.base.BaseListFragment
import com.valbetor.core.base.BaseRvAdapter
import com.valbetor.core.databinding.LayoutTitleRvBinding
import com.valbetor.shanxian.R
import com.valbetor.shanxian.view.adapter.CouponCenterAdapter
import com.valbetor.shanxian.vm.CouponsVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CouponsCenterFragment : Hilt_CouponsCenterFragment() {

    private val vm: CouponsVM by viewModels()

    override fun onInitView() {
        super.onInitView()
        getViewBinding().root.setBackgroundColor(Color.parseColor("#F8F8F8"))
        getViewBinding().ltrTitle.run {
            backBackgroundColor = Color.WHITE
            setBackgroundResource(R.mipmap.ic_ctb)
            setTitleColor(Color.WHITE)
            setBackBtnColor(Color.WHITE)
            setTitle(getString(R.string.coupon_center))
        }
    }

    override fun onRvAdapter(): BaseRvAdapter<*> {
        val adapter = CouponCenterAdapter(getViewBinding().ltrLv.rv)
        // The detail screen receives both ids converted with toString, so it must read them from
        // the bundle as strings under the keys couponId and shopId.
        adapter.setOnItemClickListener { _, _, pos ->
            Navigation.findNavController(requireView()).navigate(
                R.id.fragment_coupons_detail,
                bundleOf(
                    "couponId" to adapter.data[pos].id.toString(),
                    "shopId" to adapter.data[pos].shopId.toString()
                ),
                NavOptions.Builder()
                    .setEnterAnim(com.valbetor.core.R.anim.common_slide_in_right)
                    .setExitAnim(com.valbetor.core.R.anim.common_slide_out_left)
                    .setPopEnterAnim(com.valbetor.core.R.anim.common_slide_in_left)
                    .setPopExitAnim(com.valbetor.core.R.anim.common_slide_out_right)
                    .build()
            )
        }
        return adapter
    }

    override fun getListData() {
        // The fragment itself is the lifecycle owner, and each page load registers the base
        // observer on the LiveData returned for that page.
        vm.getCouponCenterList(pageNo).observe(this, getLiveData())
    }

}
