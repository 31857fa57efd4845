/*
 * Wraps the item_home_match layout: a ConstraintLayout root holding a DrawableTextView, a
 * RecyclerView and a TextView. The inflate overloads build the view tree and pass its root to
 * bind, which resolves the three children by ID in the order find, rv, title. It returns a binding
 * only when all three exist and otherwise throws with the name of the first missing ID.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class ItemHomeMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView ihmFind;

  @NonNull
  public final RecyclerView ihmRv;

  @NonNull
  public final TextView ihmTitle;

  private ItemHomeMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView ihmFind, @NonNull RecyclerView ihmRv, @NonNull TextView ihmTitle) {
    this.rootView = rootView;
    this.ihmFind = ihmFind;
    this.ihmRv = ihmRv;
    this.ihmTitle = ihmTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMatchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Because id is updated before each lookup, the value left after a break always matches the
      // view that was not found.
      id = R.id.ihm_find;
      DrawableTextView ihmFind = ViewBindings.findChildViewById(rootView, id);
      if (ihmFind == null) {
        break missingId;
      }

      id = R.id.ihm_rv;
      RecyclerView ihmRv = ViewBindings.findChildViewById(rootView, id);
      if (ihmRv == null) {
        break missingId;
      }

      id = R.id.ihm_title;
      TextView ihmTitle = ViewBindings.findChildViewById(rootView, id);
      if (ihmTitle == null) {
        break missingId;
      }

      return new ItemHomeMatchBinding((ConstraintLayout) rootView, ihmFind, ihmRv, ihmTitle);
    }
    // For example, if ihm_find and ihm_rv are found but ihm_title is not, id still holds
    // R.id.ihm_title and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
