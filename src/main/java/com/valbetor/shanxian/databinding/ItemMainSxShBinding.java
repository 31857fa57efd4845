/*
 * Turns the item_main_sx_sh layout into a typed handle: inflate builds the tree and passes its
 * root to bind. bind finds the left, right_fir and right_sec image views and stores them with the
 * ConstraintLayout root. bind throws at the first absent id, so a returned instance always holds
 * all three views.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

public final class ItemMainSxShBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ImageView rightFir;

  @NonNull
  public final ImageView rightSec;

  /**
   * Private, so instances come only from bind after all three lookups succeed.
   */
  private ItemMainSxShBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView left,
      @NonNull ImageView rightFir, @NonNull ImageView rightSec) {
    this.rootView = rootView;
    this.left = left;
    this.rightFir = rightFir;
    this.rightSec = rightSec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainSxShBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainSxShBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The later addView keeps the new root as the value passed
    // to bind, and it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_main_sx_sh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainSxShBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right_fir;
      ImageView rightFir = ViewBindings.findChildViewById(rootView, id);
      if (rightFir == null) {
        break missingId;
      }

      id = R.id.right_sec;
      ImageView rightSec = ViewBindings.findChildViewById(rootView, id);
      if (rightSec == null) {
        break missingId;
      }

      return new ItemMainSxShBinding((ConstraintLayout) rootView, left, rightFir, rightSec);
    }
    // If left is found but right_fir is not, the break leaves id at R.id.right_fir, which becomes
    // the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
