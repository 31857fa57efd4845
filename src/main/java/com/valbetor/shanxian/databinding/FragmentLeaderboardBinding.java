/*
 * Binds the fragment_leaderboard layout to typed fields: an address text view, an app bar, a tab
 * row and its container, a list and a title bar. inflate creates the tree from the layout and
 * forwards its root to bind. bind resolves seven ids in declaration order and constructs the
 * binding only when all are found. A missing id stops the lookups at that point and is reported by
 * resource name in a NullPointerException, so bind never returns a partly filled binding.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class FragmentLeaderboardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DrawableTextView flAddress;

  @NonNull
  public final AppBarLayout flAppBar;

  @NonNull
  public final LinearLayout flPhIc;

  @NonNull
  public final RecyclerView flRv;

  @NonNull
  public final TabLayout flTab;

  @NonNull
  public final ConstraintLayout flTabLayout;

  @NonNull
  public final TitleBar flTitle;

  private FragmentLeaderboardBinding(@NonNull FrameLayout rootView,
      @NonNull DrawableTextView flAddress, @NonNull AppBarLayout flAppBar,
      @NonNull LinearLayout flPhIc, @NonNull RecyclerView flRv, @NonNull TabLayout flTab,
      @NonNull ConstraintLayout flTabLayout, @NonNull TitleBar flTitle) {
    this.rootView = rootView;
    this.flAddress = flAddress;
    this.flAppBar = flAppBar;
    this.flPhIc = flPhIc;
    this.flRv = flRv;
    this.flTab = flTab;
    this.flTabLayout = flTabLayout;
    this.flTitle = flTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root. Attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first null lookup breaks out with id still holding it. For example, if fl_address,
    // fl_app_bar and fl_ph_ic resolve but fl_rv does not, the message names fl_rv and the lookups
    // from fl_tab onward are skipped.
    missingId: {
      id = R.id.fl_address;
      DrawableTextView flAddress = ViewBindings.findChildViewById(rootView, id);
      if (flAddress == null) {
        break missingId;
      }

      id = R.id.fl_app_bar;
      AppBarLayout flAppBar = ViewBindings.findChildViewById(rootView, id);
      if (flAppBar == null) {
        break missingId;
      }

      id = R.id.fl_ph_ic;
      LinearLayout flPhIc = ViewBindings.findChildViewById(rootView, id);
      if (flPhIc == null) {
        break missingId;
      }

      id = R.id.fl_rv;
      RecyclerView flRv = ViewBindings.findChildViewById(rootView, id);
      if (flRv == null) {
        break missingId;
      }

      id = R.id.fl_tab;
      TabLayout flTab = ViewBindings.findChildViewById(rootView, id);
      if (flTab == null) {
        break missingId;
      }

      // The id name carries a capital L, so the layout must use this exact spelling for the lookup
      // to succeed.
      id = R.id.fl_tab_Layout;
      ConstraintLayout flTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (flTabLayout == null) {
        break missingId;
      }

      id = R.id.fl_title;
      TitleBar flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      // A root of any class other than FrameLayout makes this cast throw ClassCastException.
      return new FragmentLeaderboardBinding((FrameLayout) rootView, flAddress, flAppBar, flPhIc,
          flRv, flTab, flTabLayout, flTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
