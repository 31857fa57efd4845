/*
 * Binds a single RecyclerView under a ConstraintLayout root for the search default layout; inflate
 * hands off to bind, which throws if fsd_rv is absent.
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

import com.valbetor.shanxian.R;

public final class FragmentSearchDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fsdRv;

  private FragmentSearchDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fsdRv) {
    this.rootView = rootView;
    this.fsdRv = fsdRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is only used for layout params here; an attached result needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_search_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDefaultBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block has a single break, so any exception can only name
    // fsd_rv.
    missingId: {
      id = R.id.fsd_rv;
      RecyclerView fsdRv = ViewBindings.findChildViewById(rootView, id);
      if (fsdRv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. fsdRv is searched below the root, so it cannot
      // be the root itself.
      return new FragmentSearchDefaultBinding((ConstraintLayout) rootView, fsdRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
