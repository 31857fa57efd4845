package com.valbetor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.R;
import com.valbetor.core.widget.TitleBar;

/**
 * Binds layout_title_rv: a vertical LinearLayout root with a title bar over an included refresh list.
 */
public final class LayoutTitleRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutRefreshRvBinding ltrLv;

  @NonNull
  public final TitleBar ltrTitle;

  private LayoutTitleRvBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutRefreshRvBinding ltrLv, @NonNull TitleBar ltrTitle) {
    this.rootView = rootView;
    this.ltrLv = ltrLv;
    this.ltrTitle = ltrTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_title_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleRvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ltr_lv;
      View ltrLv = ViewBindings.findChildViewById(rootView, id);
      if (ltrLv == null) {
        break missingId;
      }
      // ltr_lv is the included layout's root; the views inside it are resolved by
      // LayoutRefreshRvBinding.bind.
      LayoutRefreshRvBinding binding_ltrLv = LayoutRefreshRvBinding.bind(ltrLv);

      id = R.id.ltr_title;
      TitleBar ltrTitle = ViewBindings.findChildViewById(rootView, id);
      if (ltrTitle == null) {
        break missingId;
      }

      return new LayoutTitleRvBinding((LinearLayout) rootView, binding_ltrLv, ltrTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
