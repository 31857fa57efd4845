/*
 * Binds the fragment_ground_vp layout, a LinearLayout root containing a TabLayout and a
 * ViewPager2, to typed fields. inflate creates the tree and delegates to bind, which fills both
 * fields or throws, so a returned instance never has a missing view.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valbetor.shanxian.R;

public final class FragmentGroundVpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout fgvTab;

  @NonNull
  public final ViewPager2 fgvVp;

  private FragmentGroundVpBinding(@NonNull LinearLayout rootView, @NonNull TabLayout fgvTab,
      @NonNull ViewPager2 fgvVp) {
    this.rootView = rootView;
    this.fgvTab = fgvTab;
    this.fgvVp = fgvVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroundVpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view's layout_ attributes are not turned into layout params for any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroundVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ground_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroundVpBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.fgv_tab;
      // The variable's declared type fixes the cast applied to the generic lookup result, so a
      // view with this id that is not a TabLayout fails with ClassCastException rather than
      // returning null.
      TabLayout fgvTab = ViewBindings.findChildViewById(rootView, id);
      if (fgvTab == null) {
        break missingId;
      }

      id = R.id.fgv_vp;
      ViewPager2 fgvVp = ViewBindings.findChildViewById(rootView, id);
      if (fgvVp == null) {
        break missingId;
      }

      return new FragmentGroundVpBinding((LinearLayout) rootView, fgvTab, fgvVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
