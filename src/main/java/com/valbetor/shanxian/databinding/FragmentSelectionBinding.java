/*
 * Wraps the fragment_selection layout in an object holding typed references to its FrameLayout
 * root, the fs_btn_lock LinearLayout and a nested binding for fs_lv. Both inflate overloads end in
 * bind, which is the only path to an instance. Every lookup therefore happens once, and a missing
 * view fails there instead of at first use.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.databinding.LayoutRefreshRvBinding;
import com.valbetor.shanxian.R;

public final class FragmentSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout fsBtnLock;

  @NonNull
  public final LayoutRefreshRvBinding fsLv;

  private FragmentSelectionBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout fsBtnLock,
      @NonNull LayoutRefreshRvBinding fsLv) {
    this.rootView = rootView;
    this.fsBtnLock = fsBtnLock;
    this.fsLv = fsLv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind always receives the inflated layout root.
    // Attaching is then done by addView, which throws NullPointerException if attachToParent is
    // true but parent is null.
    View root = inflater.inflate(R.layout.fragment_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first id not found. The ids
    // are checked in the order fs_btn_lock, then fs_lv.
    missingId: {
      id = R.id.fs_btn_lock;
      LinearLayout fsBtnLock = ViewBindings.findChildViewById(rootView, id);
      if (fsBtnLock == null) {
        break missingId;
      }

      id = R.id.fs_lv;
      View fsLv = ViewBindings.findChildViewById(rootView, id);
      if (fsLv == null) {
        break missingId;
      }
      LayoutRefreshRvBinding binding_fsLv = LayoutRefreshRvBinding.bind(fsLv);

      return new FragmentSelectionBinding((FrameLayout) rootView, fsBtnLock, binding_fsLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
