/*
 * Binds the share-contact layout: a LinearLayout root, a close ImageView, a RecyclerView and a
 * search EditText. inflate creates the views from R.layout.fragment_share_contact and hands the
 * root to bind. bind looks up the three ids in order, then returns a binding whose fields are all
 * non-null or throws naming the missing id.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

public final class FragmentShareContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fscClose;

  @NonNull
  public final RecyclerView fscRv;

  @NonNull
  public final EditText icSearch;

  /**
   * Stores references only, with no copying or checking; bind has already ensured none is null.
   */
  private FragmentShareContactBinding(@NonNull LinearLayout rootView, @NonNull ImageView fscClose,
      @NonNull RecyclerView fscRv, @NonNull EditText icSearch) {
    this.rootView = rootView;
    this.fscClose = fscClose;
    this.fscRv = fscRv;
    this.icSearch = icSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the layout root as the return value; attachment follows only on
    // request.
    View root = inflater.inflate(R.layout.fragment_share_contact, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The label and the String local below share the name missingId legally, since Java keeps
    // labels in their own namespace.
    missingId: {
      id = R.id.fsc_close;
      ImageView fscClose = ViewBindings.findChildViewById(rootView, id);
      if (fscClose == null) {
        break missingId;
      }

      id = R.id.fsc_rv;
      RecyclerView fscRv = ViewBindings.findChildViewById(rootView, id);
      if (fscRv == null) {
        break missingId;
      }

      id = R.id.ic_search;
      EditText icSearch = ViewBindings.findChildViewById(rootView, id);
      if (icSearch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentShareContactBinding((LinearLayout) rootView, fscClose, fscRv, icSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if fsc_rv is absent, id still holds R.id.fsc_rv and the message names that
    // resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
