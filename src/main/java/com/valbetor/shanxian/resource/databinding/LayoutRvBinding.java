/*
 * Wraps layout_rv, whose only view is the RecyclerView at its root. The inflate methods end in
 * bind, which casts that root once and exposes it both as getRoot and as rv.
 */
package com.valbetor.shanxian.resource.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbetor.shanxian.resource.R;

/**
 * Binds layout_rv, whose root is the RecyclerView rv itself.
 */
public final class LayoutRvBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rv;

  private LayoutRvBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand only when asked; asking with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRvBinding bind(@NonNull View rootView) {
    // Explicit check, since Java callers can pass null despite the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other view type at the root makes this cast throw.
    RecyclerView rv = (RecyclerView) rootView;

    // The same RecyclerView is stored as both the root and rv.
    return new LayoutRvBinding((RecyclerView) rootView, rv);
  }
}
