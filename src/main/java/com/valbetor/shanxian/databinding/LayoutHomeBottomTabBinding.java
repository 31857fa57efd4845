/*
 * Binds the layout_home_bottom_tab layout, which has a FrameLayout root, to seven child
 * references: a FrameLayout, an ImageView, a SXBottomMenuView and four DrawableTextViews. inflate
 * builds the tree and delegates to bind. bind requires all seven ids to be present beneath the
 * root and otherwise throws a NullPointerException naming the first one it does not find.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;
import com.valbetor.shanxian.widget.SXBottomMenuView;

public final class LayoutHomeBottomTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A separate FrameLayout found by its own id beneath the root; it is not the same object as
   * rootView.
   */
  @NonNull
  public final FrameLayout flHomeFragment;

  @NonNull
  public final ImageView llAdd;

  @NonNull
  public final DrawableTextView llGc;

  @NonNull
  public final DrawableTextView llHome;

  @NonNull
  public final SXBottomMenuView llMenuBar;

  @NonNull
  public final DrawableTextView llMine;

  @NonNull
  public final DrawableTextView llMsg;

  private LayoutHomeBottomTabBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flHomeFragment, @NonNull ImageView llAdd, @NonNull DrawableTextView llGc,
      @NonNull DrawableTextView llHome, @NonNull SXBottomMenuView llMenuBar,
      @NonNull DrawableTextView llMine, @NonNull DrawableTextView llMsg) {
    this.rootView = rootView;
    this.flHomeFragment = flHomeFragment;
    this.llAdd = llAdd;
    this.llGc = llGc;
    this.llHome = llHome;
    this.llMenuBar = llMenuBar;
    this.llMine = llMine;
    this.llMsg = llMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for LayoutParams unless attachToParent is true. In that case it must be
   * non-null, because it is dereferenced for addView.
   */
  @NonNull
  public static LayoutHomeBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBottomTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are checked in this order, and id always holds the id of the latest check, so the
    // error below names the earliest one that failed.
    missingId: {
      id = R.id.flHomeFragment;
      FrameLayout flHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (flHomeFragment == null) {
        break missingId;
      }

      id = R.id.ll_add;
      ImageView llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_gc;
      DrawableTextView llGc = ViewBindings.findChildViewById(rootView, id);
      if (llGc == null) {
        break missingId;
      }

      id = R.id.ll_home;
      DrawableTextView llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_menu_bar;
      SXBottomMenuView llMenuBar = ViewBindings.findChildViewById(rootView, id);
      if (llMenuBar == null) {
        break missingId;
      }

      id = R.id.ll_mine;
      DrawableTextView llMine = ViewBindings.findChildViewById(rootView, id);
      if (llMine == null) {
        break missingId;
      }

      id = R.id.ll_msg;
      DrawableTextView llMsg = ViewBindings.findChildViewById(rootView, id);
      if (llMsg == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null; the root must be a FrameLayout, or
      // the cast throws a ClassCastException.
      return new LayoutHomeBottomTabBinding((FrameLayout) rootView, flHomeFragment, llAdd, llGc,
          llHome, llMenuBar, llMine, llMsg);
    }
    // Reports the resource name rather than the integer; for example, an absent ll_menu_bar child
    // gives a message ending in :id/ll_menu_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
