/*
 * Binds the tab strip, title bar and ViewPager2 of the fragment_mine_organize layout, whose root
 * must be a ConstraintLayout. inflate turns the layout into views and hands the root to bind,
 * which looks up the three ids in order and throws on the first one missing instead of building a
 * partial binding.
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

public final class FragmentMineOrganizeBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so this is also the class the layout's outermost
   * element must have.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout fmoTab;

  @NonNull
  public final TitleBar fmoTitle;

  @NonNull
  public final ViewPager2 fmoVp;

  private FragmentMineOrganizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout fmoTab, @NonNull TitleBar fmoTitle, @NonNull ViewPager2 fmoVp) {
    this.rootView = rootView;
    this.fmoTab = fmoTab;
    this.fmoTitle = fmoTitle;
    this.fmoVp = fmoVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineOrganizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineOrganizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the inflated root itself; a true attachToParent then calls
    // addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine_organize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineOrganizeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it pointing at the view that was not
    // found; the search order is tab, title, then pager.
    missingId: {
      id = R.id.fmo_tab;
      TabLayout fmoTab = ViewBindings.findChildViewById(rootView, id);
      if (fmoTab == null) {
        break missingId;
      }

      id = R.id.fmo_title;
      TitleBar fmoTitle = ViewBindings.findChildViewById(rootView, id);
      if (fmoTitle == null) {
        break missingId;
      }

      id = R.id.fmo_vp;
      ViewPager2 fmoVp = ViewBindings.findChildViewById(rootView, id);
      if (fmoVp == null) {
        break missingId;
      }

      // Only reached when all three lookups returned non-null views.
      return new FragmentMineOrganizeBinding((ConstraintLayout) rootView, fmoTab, fmoTitle, fmoVp);
    }
    // The resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
