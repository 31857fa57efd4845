package com.valbetor.core.databinding;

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
import com.valbetor.core.R;
import com.valbetor.core.widget.TitleBar;

/**
 * Binds layout_title_tab_vp: a vertical LinearLayout root with a title bar, tabs and a ViewPager2.
 */
public final class LayoutTitleTabVpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout ttrTab;

  @NonNull
  public final TitleBar ttrTitle;

  @NonNull
  public final ViewPager2 ttrVp;

  private LayoutTitleTabVpBinding(@NonNull LinearLayout rootView, @NonNull TabLayout ttrTab,
      @NonNull TitleBar ttrTitle, @NonNull ViewPager2 ttrVp) {
    this.rootView = rootView;
    this.ttrTab = ttrTab;
    this.ttrTitle = ttrTitle;
    this.ttrVp = ttrVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleTabVpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleTabVpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_title_tab_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleTabVpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ttr_tab;
      TabLayout ttrTab = ViewBindings.findChildViewById(rootView, id);
      if (ttrTab == null) {
        break missingId;
      }

      id = R.id.ttr_title;
      TitleBar ttrTitle = ViewBindings.findChildViewById(rootView, id);
      if (ttrTitle == null) {
        break missingId;
      }

      id = R.id.ttr_vp;
      ViewPager2 ttrVp = ViewBindings.findChildViewById(rootView, id);
      if (ttrVp == null) {
        break missingId;
      }

      return new LayoutTitleTabVpBinding((LinearLayout) rootView, ttrTab, ttrTitle, ttrVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
