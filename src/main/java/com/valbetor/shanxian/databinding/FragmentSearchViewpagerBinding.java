/*
 * Binds a View, a TabLayout and a ViewPager2 under a LinearLayout root for the search viewpager
 * layout. The inflate overloads feed bind, which checks fsv_line, fsv_tab and fsv_vp in that order
 * and throws for the first one missing.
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

public final class FragmentSearchViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View fsvLine;

  @NonNull
  public final TabLayout fsvTab;

  @NonNull
  public final ViewPager2 fsvVp;

  private FragmentSearchViewpagerBinding(@NonNull LinearLayout rootView, @NonNull View fsvLine,
      @NonNull TabLayout fsvTab, @NonNull ViewPager2 fsvVp) {
    this.rootView = rootView;
    this.fsvLine = fsvLine;
    this.fsvTab = fsvTab;
    this.fsvVp = fsvVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below does it instead and throws on
    // a null parent.
    View root = inflater.inflate(R.layout.fragment_search_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchViewpagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fsv_line;
      // fsvLine is typed as a plain View, so any kind of view with this id satisfies the lookup.
      View fsvLine = ViewBindings.findChildViewById(rootView, id);
      if (fsvLine == null) {
        break missingId;
      }

      id = R.id.fsv_tab;
      TabLayout fsvTab = ViewBindings.findChildViewById(rootView, id);
      if (fsvTab == null) {
        break missingId;
      }

      id = R.id.fsv_vp;
      ViewPager2 fsvVp = ViewBindings.findChildViewById(rootView, id);
      if (fsvVp == null) {
        break missingId;
      }

      // Reached only with all three views found; the root must be a LinearLayout for the cast.
      return new FragmentSearchViewpagerBinding((LinearLayout) rootView, fsvLine, fsvTab, fsvVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
