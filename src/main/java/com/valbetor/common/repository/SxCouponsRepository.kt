package com.valbetor.common.repository

import com.valbetor.shanxian.repository.CouponsRepository
import javax.inject.Inject

/**
 * 优惠券 calls of the common screens: the app's CouponsRepository, shared rather than written again.
 */
class SxCouponsRepository @Inject constructor() {

    val coupons = CouponsRepository()
}
