/*
 * Binds the four required views of the fragment_mine_coupon layout: a tab strip, a title bar, a
 * pager and a DrawableTextView, under a FrameLayout root. inflate builds the tree and passes its
 * root to bind, which finds each view by id, stops at the first one missing, and only then calls
 * the private constructor.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class FragmentMineCouponBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's outermost element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DrawableTextView fmcCouponCenter;

  @NonNull
  public final TabLayout fmcTab;

  @NonNull
  public final TitleBar fmcTitle;

  @NonNull
  public final ViewPager2 fmcVp;

  private FragmentMineCouponBinding(@NonNull FrameLayout rootView,
      @NonNull DrawableTextView fmcCouponCenter, @NonNull TabLayout fmcTab,
      @NonNull TitleBar fmcTitle, @NonNull ViewPager2 fmcVp) {
    this.rootView = rootView;
    this.fmcCouponCenter = fmcCouponCenter;
    this.fmcTab = fmcTab;
    this.fmcTitle = fmcTitle;
    this.fmcVp = fmcVp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater returning the inflated root rather than the parent; attaching, if
    // requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineCouponBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the first lookup that returned null; the order is coupon center,
    // tab, title, then pager.
    missingId: {
      id = R.id.fmc_coupon_center;
      // A view with this id but another class raises ClassCastException on assignment instead of
      // yielding null.
      DrawableTextView fmcCouponCenter = ViewBindings.findChildViewById(rootView, id);
      if (fmcCouponCenter == null) {
        break missingId;
      }

      id = R.id.fmc_tab;
      TabLayout fmcTab = ViewBindings.findChildViewById(rootView, id);
      if (fmcTab == null) {
        break missingId;
      }

      id = R.id.fmc_title;
      TitleBar fmcTitle = ViewBindings.findChildViewById(rootView, id);
      if (fmcTitle == null) {
        break missingId;
      }

      id = R.id.fmc_vp;
      ViewPager2 fmcVp = ViewBindings.findChildViewById(rootView, id);
      if (fmcVp == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed.
      return new FragmentMineCouponBinding((FrameLayout) rootView, fmcCouponCenter, fmcTab,
          fmcTitle, fmcVp);
    }
    // The message carries the resource name of the missing view rather than its number, to make a
    // layout mismatch easy to locate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
