/*
 * Binds the fragment_leaderboard_v2 layout to typed fields, exposing an included layout as a
 * nested LayoutRefreshRvBinding. inflate builds the tree and passes the root to bind. bind
 * resolves five ids in order, wrapping the included view in its own binding before moving on. Any
 * missing id ends the lookups and throws a NullPointerException naming it, so the constructor only
 * receives found views.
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

import com.google.android.material.tabs.TabLayout;
import com.valbetor.core.databinding.LayoutRefreshRvBinding;
import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class FragmentLeaderboardV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView flv2Address;

  @NonNull
  public final View flv2Line;

  /**
   * A binding rather than a view, so the included layout's root and children are reached through
   * this object.
   */
  @NonNull
  public final LayoutRefreshRvBinding flv2Lv;

  @NonNull
  public final TabLayout flv2Tab;

  @NonNull
  public final TitleBar flv2Title;

  private FragmentLeaderboardV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView flv2Address, @NonNull View flv2Line,
      @NonNull LayoutRefreshRvBinding flv2Lv, @NonNull TabLayout flv2Tab,
      @NonNull TitleBar flv2Title) {
    this.rootView = rootView;
    this.flv2Address = flv2Address;
    this.flv2Line = flv2Line;
    this.flv2Lv = flv2Lv;
    this.flv2Tab = flv2Tab;
    this.flv2Title = flv2Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_leaderboard_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardV2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.flv2_address;
      DrawableTextView flv2Address = ViewBindings.findChildViewById(rootView, id);
      if (flv2Address == null) {
        break missingId;
      }

      id = R.id.flv2_line;
      View flv2Line = ViewBindings.findChildViewById(rootView, id);
      if (flv2Line == null) {
        break missingId;
      }

      // Fetched as a plain View and handed to LayoutRefreshRvBinding.bind. That nested bind runs
      // before flv2_tab and flv2_title are checked, so it happens even when a later id turns out
      // to be missing.
      id = R.id.flv2_lv;
      View flv2Lv = ViewBindings.findChildViewById(rootView, id);
      if (flv2Lv == null) {
        break missingId;
      }
      LayoutRefreshRvBinding binding_flv2Lv = LayoutRefreshRvBinding.bind(flv2Lv);

      id = R.id.flv2_tab;
      TabLayout flv2Tab = ViewBindings.findChildViewById(rootView, id);
      if (flv2Tab == null) {
        break missingId;
      }

      id = R.id.flv2_title;
      TitleBar flv2Title = ViewBindings.findChildViewById(rootView, id);
      if (flv2Title == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentLeaderboardV2Binding((ConstraintLayout) rootView, flv2Address, flv2Line,
          binding_flv2Lv, flv2Tab, flv2Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
