/*
 * Binds the fragment_like_me layout, a LinearLayout root with an included list layout and a title
 * bar, to typed fields. bind looks up flm_lv first and wraps it in LayoutRefreshRvBinding, then
 * requires flm_title. If either lookup fails, it throws a NullPointerException with the missing
 * id's name.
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

import com.valbetor.core.databinding.LayoutRefreshRvBinding;
import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class FragmentLikeMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included layout, so its views are reached as fields of flmLv.
   */
  @NonNull
  public final LayoutRefreshRvBinding flmLv;

  @NonNull
  public final TitleBar flmTitle;

  private FragmentLikeMeBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutRefreshRvBinding flmLv, @NonNull TitleBar flmTitle) {
    this.rootView = rootView;
    this.flmLv = flmLv;
    this.flmTitle = flmTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikeMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_like_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikeMeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.flm_lv;
      View flmLv = ViewBindings.findChildViewById(rootView, id);
      if (flmLv == null) {
        break missingId;
      }
      LayoutRefreshRvBinding binding_flmLv = LayoutRefreshRvBinding.bind(flmLv);

      // If flm_lv resolved but this lookup fails, id now holds flm_title, so the message reports
      // flm_title rather than flm_lv.
      id = R.id.flm_title;
      TitleBar flmTitle = ViewBindings.findChildViewById(rootView, id);
      if (flmTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentLikeMeBinding((LinearLayout) rootView, binding_flmLv, flmTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
