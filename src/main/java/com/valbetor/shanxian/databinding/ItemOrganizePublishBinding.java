/*
 * Binds the item_organize_publish layout, whose ConstraintLayout root has one required child bound
 * by ID. Inflate builds the tree, and bind checks for that child before creating the holder.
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

import com.valbetor.shanxian.R;

public final class ItemOrganizePublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View ihsLine;

  private ItemOrganizePublishBinding(@NonNull ConstraintLayout rootView, @NonNull View ihsLine) {
    this.rootView = rootView;
    this.ihsLine = ihsLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrganizePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrganizePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching happens below when requested, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_organize_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrganizePublishBinding bind(@NonNull View rootView) {
    // With a single lookup the ID is written out directly rather than tracked in a variable, and
    // null means no child of rootView carries it.
    View ihsLine = ViewBindings.findChildViewById(rootView, R.id.ihs_line);
    if (ihsLine == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ihs_line);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new ItemOrganizePublishBinding((ConstraintLayout) rootView, ihsLine);
  }
}
