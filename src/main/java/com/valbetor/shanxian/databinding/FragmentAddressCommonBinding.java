/*
 * Holds typed references to the views of the fragment_address_common layout, a RecyclerView and a
 * TitleBar under a ConstraintLayout root. Callers either inflate the layout through inflate, which
 * hands the new root to bind, or call bind on a view they already have. bind looks up each
 * required child by id and builds the object only when all of them are found, so the public fields
 * are never null once an instance exists.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class FragmentAddressCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fdcRv;

  @NonNull
  public final TitleBar fdcTitle;

  private FragmentAddressCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fdcRv, @NonNull TitleBar fdcTitle) {
    this.rootView = rootView;
    this.fdcRv = fdcRv;
    this.fdcTitle = fdcTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while parent still supplies its
    // layout params; the attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_address_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fdc_rv;
      RecyclerView fdcRv = ViewBindings.findChildViewById(rootView, id);
      if (fdcRv == null) {
        break missingId;
      }

      id = R.id.fdc_title;
      TitleBar fdcTitle = ViewBindings.findChildViewById(rootView, id);
      if (fdcTitle == null) {
        break missingId;
      }

      return new FragmentAddressCommonBinding((ConstraintLayout) rootView, fdcRv, fdcTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
