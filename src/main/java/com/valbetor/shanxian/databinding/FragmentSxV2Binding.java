/*
 * Binds the fragment_sx_v2 layout to six typed child fields plus its root. inflate creates the
 * tree and hands it to bind. bind resolves every child by id in a fixed order and then builds the
 * instance through the private constructor. Any id that is not found aborts the whole bind with a
 * NullPointerException naming that id, so every public field of a returned instance refers to a
 * live view of the same tree.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.NestedScrollCoordinatorLayout;

public final class FragmentSxV2Binding implements ViewBinding {
  /**
   * bind stores its argument here after casting it, so the inflated layout's top view must be a
   * NestedScrollCoordinatorLayout.
   */
  @NonNull
  private final NestedScrollCoordinatorLayout rootView;

  @NonNull
  public final MaterialButton fsAddress;

  @NonNull
  public final AppBarLayout fsAppBar;

  @NonNull
  public final TextView fsSearch;

  @NonNull
  public final ConstraintLayout fsSearchBar;

  @NonNull
  public final TabLayout fsTab;

  /**
   * ViewPager2 found under id fs_vp. It is stored as found; no adapter or page state is set up
   * here.
   */
  @NonNull
  public final ViewPager2 fsVp;

  private FragmentSxV2Binding(@NonNull NestedScrollCoordinatorLayout rootView,
      @NonNull MaterialButton fsAddress, @NonNull AppBarLayout fsAppBar,
      @NonNull TextView fsSearch, @NonNull ConstraintLayout fsSearchBar, @NonNull TabLayout fsTab,
      @NonNull ViewPager2 fsVp) {
    this.rootView = rootView;
    this.fsAddress = fsAddress;
    this.fsAppBar = fsAppBar;
    this.fsSearch = fsSearch;
    this.fsSearchBar = fsSearchBar;
    this.fsTab = fsTab;
    this.fsVp = fsVp;
  }

  @Override
  @NonNull
  public NestedScrollCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSxV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment. The returned root has no container layout
    // params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSxV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as this layout's root, which bind
    // requires. Adding to the parent happens separately, and only when attachToParent is true; a
    // null parent is allowed only in that case.
    View root = inflater.inflate(R.layout.fragment_sx_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSxV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Lookups run fs_address, fs_app_bar, fs_search, fs_search_bar, fs_tab, fs_vp. If both
    // fs_search and fs_tab are absent, only fs_search is reported, because the first failure
    // breaks out before the rest are tried.
    missingId: {
      id = R.id.fs_address;
      // findChildViewById searches below rootView and returns null when the id is absent or
      // rootView is not a ViewGroup. In that case the null check sends control to the error path.
      MaterialButton fsAddress = ViewBindings.findChildViewById(rootView, id);
      if (fsAddress == null) {
        break missingId;
      }

      id = R.id.fs_app_bar;
      AppBarLayout fsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (fsAppBar == null) {
        break missingId;
      }

      id = R.id.fs_search;
      TextView fsSearch = ViewBindings.findChildViewById(rootView, id);
      if (fsSearch == null) {
        break missingId;
      }

      id = R.id.fs_search_bar;
      ConstraintLayout fsSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (fsSearchBar == null) {
        break missingId;
      }

      id = R.id.fs_tab;
      TabLayout fsTab = ViewBindings.findChildViewById(rootView, id);
      if (fsTab == null) {
        break missingId;
      }

      id = R.id.fs_vp;
      ViewPager2 fsVp = ViewBindings.findChildViewById(rootView, id);
      if (fsVp == null) {
        break missingId;
      }

      // Every local here is non-null, since each null broke out earlier; this is what lets the
      // constructor's parameters be marked NonNull.
      return new FragmentSxV2Binding((NestedScrollCoordinatorLayout) rootView, fsAddress, fsAppBar,
          fsSearch, fsSearchBar, fsTab, fsVp);
    }
    // id is the last value assigned before the break, which is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
