/*
 * Binds the item_home_coupon layout, whose ConstraintLayout root holds a BannerViewPager and an
 * IndicatorView. The one-argument inflate delegates to the three-argument one, which inflates
 * without attaching, optionally adds the root to parent, and then calls bind to collect the two
 * children by ID.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;
import com.valbetor.shanxian.R;

public final class ItemHomeCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager ihcBanner;

  @NonNull
  public final IndicatorView ihcIndicator;

  private ItemHomeCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager ihcBanner, @NonNull IndicatorView ihcIndicator) {
    this.rootView = rootView;
    this.ihcBanner = ihcBanner;
    this.ihcIndicator = ihcIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters for the root come from parent when it is given; with no parent, none are
    // built from a container.
    View root = inflater.inflate(R.layout.item_home_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCouponBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Every lookup assigns id before searching, so whichever lookup breaks out leaves its own ID
    // for the error message below.
    missingId: {
      id = R.id.ihc_banner;
      BannerViewPager ihcBanner = ViewBindings.findChildViewById(rootView, id);
      if (ihcBanner == null) {
        break missingId;
      }

      id = R.id.ihc_indicator;
      IndicatorView ihcIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ihcIndicator == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views; the cast requires the inflated
      // root to be a ConstraintLayout.
      return new ItemHomeCouponBinding((ConstraintLayout) rootView, ihcBanner, ihcIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
