/*
 * Binds the activity_organize_detail layout, exposing a FrameLayout root and eight views beneath
 * it: an AppBarLayout, two FloatingActionButtons, a CoordinatorLayout, a LinearLayout, a
 * NestedScrollView, a ConstraintLayout and a TitleBar. The inflate overloads build the view tree
 * and hand its root to bind. bind resolves each id in alphabetical order and either returns a
 * fully populated binding or throws naming the first id it could not find.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class ActivityOrganizeDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout aodAbl;

  @NonNull
  public final FloatingActionButton aodComment;

  /**
   * aodRoot is looked up among the children of the FrameLayout root, so it is a separate view from
   * the one getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout aodRoot;

  @NonNull
  public final LinearLayout aodScrollRoot;

  @NonNull
  public final FloatingActionButton aodShare;

  @NonNull
  public final NestedScrollView aodSv;

  @NonNull
  public final ConstraintLayout aodTimePrice;

  @NonNull
  public final TitleBar aodTitle;

  private ActivityOrganizeDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout aodAbl, @NonNull FloatingActionButton aodComment,
      @NonNull CoordinatorLayout aodRoot, @NonNull LinearLayout aodScrollRoot,
      @NonNull FloatingActionButton aodShare, @NonNull NestedScrollView aodSv,
      @NonNull ConstraintLayout aodTimePrice, @NonNull TitleBar aodTitle) {
    this.rootView = rootView;
    this.aodAbl = aodAbl;
    this.aodComment = aodComment;
    this.aodRoot = aodRoot;
    this.aodScrollRoot = aodScrollRoot;
    this.aodShare = aodShare;
    this.aodSv = aodSv;
    this.aodTimePrice = aodTimePrice;
    this.aodTitle = aodTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's XML layout params apply even when it is not attached.
    // Attachment, if requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_organize_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizeDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.aod_abl;
      AppBarLayout aodAbl = ViewBindings.findChildViewById(rootView, id);
      if (aodAbl == null) {
        break missingId;
      }

      id = R.id.aod_comment;
      FloatingActionButton aodComment = ViewBindings.findChildViewById(rootView, id);
      if (aodComment == null) {
        break missingId;
      }

      // The lookup searches the whole subtree below rootView, so how deeply aod_root is nested
      // does not matter.
      id = R.id.aod_root;
      CoordinatorLayout aodRoot = ViewBindings.findChildViewById(rootView, id);
      if (aodRoot == null) {
        break missingId;
      }

      id = R.id.aod_scroll_root;
      LinearLayout aodScrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (aodScrollRoot == null) {
        break missingId;
      }

      id = R.id.aod_share;
      FloatingActionButton aodShare = ViewBindings.findChildViewById(rootView, id);
      if (aodShare == null) {
        break missingId;
      }

      id = R.id.aod_sv;
      NestedScrollView aodSv = ViewBindings.findChildViewById(rootView, id);
      if (aodSv == null) {
        break missingId;
      }

      // Example: if the first six ids resolve and aod_time_price does not, id is left at
      // aod_time_price and aod_title is never looked up.
      id = R.id.aod_time_price;
      ConstraintLayout aodTimePrice = ViewBindings.findChildViewById(rootView, id);
      if (aodTimePrice == null) {
        break missingId;
      }

      id = R.id.aod_title;
      TitleBar aodTitle = ViewBindings.findChildViewById(rootView, id);
      if (aodTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, so a layout whose top element has another type
      // fails with ClassCastException after all eight lookups succeed.
      return new ActivityOrganizeDetailBinding((FrameLayout) rootView, aodAbl, aodComment, aodRoot,
          aodScrollRoot, aodShare, aodSv, aodTimePrice, aodTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
