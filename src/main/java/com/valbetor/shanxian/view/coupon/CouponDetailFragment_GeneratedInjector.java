/*
 * Hilt entry point that the fragment component implements; Hilt_CouponDetailFragment casts its
 * generated component to this type to inject CouponDetailFragment.
 */
package com.valbetor.shanxian.view.coupon;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CouponDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CouponDetailFragment_GeneratedInjector {
  /**
   * Runs inside the base onAttach, so members are set once a subclass's super.onAttach call
   * returns.
   */
  void injectCouponDetailFragment(CouponDetailFragment couponDetailFragment);
}
