/*
 * Wraps the item_home_banner layout, a LinearLayout holding a BannerViewPager and its
 * IndicatorView, so callers reach both without their own lookups. inflate inflates the layout and
 * hands the root to bind, which resolves the two views in order and throws as soon as either is
 * absent.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;
import com.valbetor.shanxian.R;

public final class ItemHomeBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager ihbBanner;

  @NonNull
  public final IndicatorView ihbIndicator;

  private ItemHomeBannerBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager ihbBanner, @NonNull IndicatorView ihbIndicator) {
    this.rootView = rootView;
    this.ihbBanner = ihbBanner;
    this.ihbIndicator = ihbIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_banner, parent, false);
    // Adding the view here rather than through the inflater keeps the returned root the inflated
    // item itself, whether or not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.ihb_banner;
      BannerViewPager ihbBanner = ViewBindings.findChildViewById(rootView, id);
      if (ihbBanner == null) {
        break missingId;
      }

      id = R.id.ihb_indicator;
      IndicatorView ihbIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ihbIndicator == null) {
        break missingId;
      }

      return new ItemHomeBannerBinding((LinearLayout) rootView, ihbBanner, ihbIndicator);
    }
    // After a break, id still holds the last ID tried; for example, with the banner found and the
    // indicator absent it holds R.id.ihb_indicator, and getResourceName turns that into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
