package com.valbetor.common.vm

import androidx.lifecycle.ViewModel
import com.valbetor.common.repository.SxCouponsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The common module's coupon view model, as the Hilt component builds it. The common coupon screen
 * shows the app's coupon detail (see SxCouponDetailFragment), whose CouponsVM does the work over the
 * same CouponsRepository, so no common screen calls this one yet.
 */
@HiltViewModel
class SxCouponsVM @Inject constructor(val repository: SxCouponsRepository) : ViewModel()
