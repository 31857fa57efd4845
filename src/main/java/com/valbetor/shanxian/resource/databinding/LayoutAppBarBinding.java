/*
 * Wraps layout_app_bar, whose single view is its root. Both inflate overloads funnel into bind,
 * which casts the root and stores it twice, as getRoot and as labBar.
 */
package com.valbetor.shanxian.resource.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.valbetor.shanxian.resource.R;

/**
 * Binds layout_app_bar, whose root is the AppBarLayout lab_bar itself.
 */
public final class LayoutAppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout labBar;

  private LayoutAppBarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout labBar) {
    this.rootView = rootView;
    this.labBar = labBar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppBarBinding bind(@NonNull View rootView) {
    // Guards callers that ignore the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppBarLayout throws a ClassCastException.
    AppBarLayout labBar = (AppBarLayout) rootView;

    // The root and labBar are one and the same object.
    return new LayoutAppBarBinding((AppBarLayout) rootView, labBar);
  }
}
