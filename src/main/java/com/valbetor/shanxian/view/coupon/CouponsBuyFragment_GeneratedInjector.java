/*
 * Hilt entry point that the fragment component implements; Hilt_CouponsBuyFragment casts its
 * generated component to this type to inject CouponsBuyFragment.
 */
package com.valbetor.shanxian.view.coupon;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CouponsBuyFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CouponsBuyFragment_GeneratedInjector {
  /**
   * The base class passes itself, cast to CouponsBuyFragment, during its first onAttach.
   */
  void injectCouponsBuyFragment(CouponsBuyFragment couponsBuyFragment);
}
