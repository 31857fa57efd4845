/*
 * Hosts a three-tab coupon pager and a header button that opens the coupon center in a separate
 * NavActivity. Three item fragments, tagged with couponType 0, 1 and 2, feed a SxFragmentAdapter,
 * and TabLayoutMediator labels each tab from titles by position.
 */
package com.valbetor.shanxian.view.main.mine

import android.graphics.Color
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valbetor.core.base.BaseFragment
import com.valbetor.core.view.NavActivity
import com.valbetor.shanxian.R
import com.valbetor.shanxian.databinding.FragmentMineCouponBinding
import com.valbetor.shanxian.view.main.sx.SxFragmentAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MineCouponFragment : Hilt_MineCouponFragment() {


    /**
     * Created once, when the fragment is constructed. The list index equals couponType, so the
     * order must stay in step with titles.
     */
    private val fragments = arrayListOf<Fragment>(
        MineCouponItemFragment().apply { arguments = bundleOf("couponType" to 0) },
        MineCouponItemFragment().apply { arguments = bundleOf("couponType" to 1) },
        MineCouponItemFragment().apply { arguments = bundleOf("couponType" to 2) }
    )

    private val titles = arrayOf("未使用","已使用","已过期")

    override fun onInitView() {
        viewBinding.root.setBackgroundColor(Color.parseColor("#F8F8F8"))
        // The height is one seventh of the screen width minus 24 dp. On a 1080 px screen where 24
        // dp is 72 px, this gives 1008 / 7 = 144 px.
        viewBinding.fmcCouponCenter.layoutParams.height =
            (ScreenUtils.getScreenWidth() -SizeUtils.dp2px(24f)) /7
        viewBinding.fmcVp.adapter = SxFragmentAdapter(requireActivity(), fragments)
        // titles[position] assumes the adapter never holds more than three pages.
        TabLayoutMediator(viewBinding.fmcTab, viewBinding.fmcVp) { tab2: TabLayout.Tab, position: Int ->
            tab2.text = titles[position]
        }.attach()
    }

    /**
     * The views passed in are ignored, and only the coupon-center view is registered for clicks.
     */
    override fun setClick(vararg view: View) {
        super.setClick(viewBinding.fmcCouponCenter)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.fmc_coupon_center) {
            NavActivity.startUp(
                requireContext(),
                R.navigation.coupon_navigation,
                bundleOf(), R.id.fragment_coupons_center
            )
        }
    }
}
