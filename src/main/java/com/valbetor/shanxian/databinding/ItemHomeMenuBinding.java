/*
 * Binds the item_home_menu layout, a FrameLayout root wrapping one RecyclerView. inflate builds
 * the view tree and hands it to bind, which finds the RecyclerView by ID and wraps it, or throws a
 * NullPointerException naming ihm_rv when it is absent.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

public final class ItemHomeMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Its ID ihm_rv is also used in the item_home_match layout; each binding searches only its own
   * root, so the two do not mix.
   */
  @NonNull
  public final RecyclerView ihmRv;

  private ItemHomeMenuBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView ihmRv) {
    this.rootView = rootView;
    this.ihmRv = ihmRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_menu, parent, false);
    if (attachToParent) {
      // Attached only on request; with attachToParent false the caller owns placing the returned
      // root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.ihm_rv;
      RecyclerView ihmRv = ViewBindings.findChildViewById(rootView, id);
      if (ihmRv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ItemHomeMenuBinding((FrameLayout) rootView, ihmRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
