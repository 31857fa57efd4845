/*
 * Binds the tab strip, title bar and ViewPager2 of the fragment_mine_store layout under a
 * ConstraintLayout root. inflate produces the view tree and passes its root to bind, which
 * resolves the three ids in order and builds the binding only when all are found; a missing one
 * raises an exception with its resource name.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class FragmentMineStoreBinding implements ViewBinding {
  /**
   * Must match the layout's top element, since bind casts the root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout fmsTab;

  @NonNull
  public final TitleBar fmsTitle;

  @NonNull
  public final ViewPager2 fmsVp;

  private FragmentMineStoreBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout fmsTab,
      @NonNull TitleBar fmsTitle, @NonNull ViewPager2 fmsVp) {
    this.rootView = rootView;
    this.fmsTab = fmsTab;
    this.fmsTitle = fmsTitle;
    this.fmsVp = fmsVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind needs; attaching to parent,
    // when asked, happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineStoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tab, title, then pager; the first null breaks out with id set to that view's id.
    missingId: {
      id = R.id.fms_tab;
      TabLayout fmsTab = ViewBindings.findChildViewById(rootView, id);
      if (fmsTab == null) {
        break missingId;
      }

      id = R.id.fms_title;
      TitleBar fmsTitle = ViewBindings.findChildViewById(rootView, id);
      if (fmsTitle == null) {
        break missingId;
      }

      id = R.id.fms_vp;
      ViewPager2 fmsVp = ViewBindings.findChildViewById(rootView, id);
      if (fmsVp == null) {
        break missingId;
      }

      // Reached only once every required view was found, so each field is non-null.
      return new FragmentMineStoreBinding((ConstraintLayout) rootView, fmsTab, fmsTitle, fmsVp);
    }
    // getResourceName gives the readable name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
