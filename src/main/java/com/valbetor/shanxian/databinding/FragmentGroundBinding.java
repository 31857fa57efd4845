/*
 * Holds typed references into the fragment_ground layout, whose root is a LinearLayout, covering
 * two ImageViews, a DrawableTextView, a TabLayout and a ViewPager2. Both inflate overloads build
 * the view tree and pass its root to bind, which finds each child once and throws before
 * construction if any is absent, so every field of a returned instance is non-null. Callers use
 * the public final fields for the children and getRoot for the tree itself.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class FragmentGroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fgSetting;

  @NonNull
  public final ImageView fgSuperExposure;

  @NonNull
  public final DrawableTextView fgSuperFavCount;

  @NonNull
  public final TabLayout fgTab;

  @NonNull
  public final ViewPager2 fgVp;

  private FragmentGroundBinding(@NonNull LinearLayout rootView, @NonNull ImageView fgSetting,
      @NonNull ImageView fgSuperExposure, @NonNull DrawableTextView fgSuperFavCount,
      @NonNull TabLayout fgTab, @NonNull ViewPager2 fgVp) {
    this.rootView = rootView;
    this.fgSetting = fgSetting;
    this.fgSuperExposure = fgSuperExposure;
    this.fgSuperFavCount = fgSuperFavCount;
    this.fgTab = fgTab;
    this.fgVp = fgVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because passing true would make inflate return the parent instead
    // of the layout's root, which bind needs; the parent still supplies layout params. With
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_ground, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroundBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If both fg_super_exposure and fg_tab were absent, the break at fg_super_exposure fires first
    // and the message names that id.
    missingId: {
      id = R.id.fg_setting;
      ImageView fgSetting = ViewBindings.findChildViewById(rootView, id);
      if (fgSetting == null) {
        break missingId;
      }

      id = R.id.fg_super_exposure;
      ImageView fgSuperExposure = ViewBindings.findChildViewById(rootView, id);
      if (fgSuperExposure == null) {
        break missingId;
      }

      id = R.id.fg_super_fav_count;
      DrawableTextView fgSuperFavCount = ViewBindings.findChildViewById(rootView, id);
      if (fgSuperFavCount == null) {
        break missingId;
      }

      id = R.id.fg_tab;
      TabLayout fgTab = ViewBindings.findChildViewById(rootView, id);
      if (fgTab == null) {
        break missingId;
      }

      id = R.id.fg_vp;
      ViewPager2 fgVp = ViewBindings.findChildViewById(rootView, id);
      if (fgVp == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FragmentGroundBinding((LinearLayout) rootView, fgSetting, fgSuperExposure,
          fgSuperFavCount, fgTab, fgVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
