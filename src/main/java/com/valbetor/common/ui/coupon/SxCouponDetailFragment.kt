/*
 * Hilt injects this fragment through its base class on attach. SxHostFragment then adds a new
 * CouponDetailFragment as its only child and passes this fragment's arguments down to it.
 */
package com.valbetor.common.ui.coupon

import androidx.fragment.app.Fragment
import com.valbetor.common.ui.SxHostFragment
import com.valbetor.shanxian.view.coupon.CouponDetailFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * 优惠券详情 (arguments "couponId", "shopId"): the app's CouponDetailFragment.
 */
@AndroidEntryPoint(SxHostFragment::class)
class SxCouponDetailFragment : Hilt_SxCouponDetailFragment() {

    override fun onCreateScreen(): Fragment = CouponDetailFragment()
}
