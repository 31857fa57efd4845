/*
 * Binds the activity_mine_script layout: a LinearLayout root holding a ViewPager2 under ams_vp and
 * a TabLayout under sxTabs. bind checks the pager first, then the tabs, and builds the binding
 * only when both are present. Every inflate goes through bind, so a layout lacking either view
 * throws at inflation time.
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

public final class ActivityMineScriptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The pager and the tab strip are exposed as separate fields, and nothing in this class links
   * them to each other.
   */
  @NonNull
  public final ViewPager2 amsVp;

  @NonNull
  public final TabLayout sxTabs;

  private ActivityMineScriptBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 amsVp,
      @NonNull TabLayout sxTabs) {
    this.rootView = rootView;
    this.amsVp = amsVp;
    this.sxTabs = sxTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineScriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true it must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.activity_mine_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineScriptBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ams_vp;
      ViewPager2 amsVp = ViewBindings.findChildViewById(rootView, id);
      // If the pager is missing, id still holds ams_vp and the tabs are never searched.
      if (amsVp == null) {
        break missingId;
      }

      // The id is camelCase, so a missing view is reported as a name like
      // com.valbetor.shanxian:id/sxTabs.
      id = R.id.sxTabs;
      TabLayout sxTabs = ViewBindings.findChildViewById(rootView, id);
      if (sxTabs == null) {
        break missingId;
      }

      return new ActivityMineScriptBinding((LinearLayout) rootView, amsVp, sxTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
