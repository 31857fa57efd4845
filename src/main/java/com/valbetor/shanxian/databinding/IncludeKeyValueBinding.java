/*
 * Binds a key-value row layout whose root is a ConstraintLayout holding a key text, a divider view
 * and a value text. Either inflate creates the row, optionally adds it to a parent, and passes the
 * new root to bind, which finds the three children and returns them together with the root.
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

import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class IncludeKeyValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ikvKey;

  @NonNull
  public final View ikvLine;

  @NonNull
  public final DrawableTextView ikvValue;

  private IncludeKeyValueBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ikvKey,
      @NonNull View ikvLine, @NonNull DrawableTextView ikvValue) {
    this.rootView = rootView;
    this.ikvKey = ikvKey;
    this.ikvLine = ikvLine;
    this.ikvValue = ikvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeKeyValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeKeyValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params while deferring
    // attachment to the explicit addView below; when attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.include_key_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeKeyValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ikv_key;
      TextView ikvKey = ViewBindings.findChildViewById(rootView, id);
      if (ikvKey == null) {
        break missingId;
      }

      id = R.id.ikv_line;
      View ikvLine = ViewBindings.findChildViewById(rootView, id);
      if (ikvLine == null) {
        break missingId;
      }

      id = R.id.ikv_value;
      DrawableTextView ikvValue = ViewBindings.findChildViewById(rootView, id);
      if (ikvValue == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; otherwise ClassCastException is
      // thrown, after all three children were already found.
      return new IncludeKeyValueBinding((ConstraintLayout) rootView, ikvKey, ikvLine, ikvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
