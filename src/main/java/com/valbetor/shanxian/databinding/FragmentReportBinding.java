/*
 * Binds the report layout, a LinearLayout root holding a second LinearLayout and a TitleBar.
 * inflate leads into bind, which throws and names the first id it cannot find.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class FragmentReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout frRoot;

  @NonNull
  public final TitleBar frTitle;

  private FragmentReportBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout frRoot,
      @NonNull TitleBar frTitle) {
    this.rootView = rootView;
    this.frRoot = frRoot;
    this.frTitle = frTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params here; with attachToParent true it must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches below rootView, not rootView itself, so fr_root must be on a
      // descendant view. The root alone carrying that id would not satisfy it.
      id = R.id.fr_root;
      LinearLayout frRoot = ViewBindings.findChildViewById(rootView, id);
      if (frRoot == null) {
        break missingId;
      }

      id = R.id.fr_title;
      TitleBar frTitle = ViewBindings.findChildViewById(rootView, id);
      if (frTitle == null) {
        break missingId;
      }

      // frRoot and rootView are separate references, and getRoot returns only rootView.
      return new FragmentReportBinding((LinearLayout) rootView, frRoot, frTitle);
    }
    // getResourceName turns the int id into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
