/*
 * Hilt entry point in the fragment component. Hilt_SxCouponDetailFragment casts its component to
 * this interface and calls it once per fragment instance to inject it.
 */
package com.valbetor.common.ui.coupon;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SxCouponDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SxCouponDetailFragment_GeneratedInjector {
  void injectSxCouponDetailFragment(SxCouponDetailFragment sxCouponDetailFragment);
}
