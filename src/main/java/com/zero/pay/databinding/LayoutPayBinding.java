/*
 * Binds the layout_pay layout from the pay module's own R class, exposing its LinearLayout root, a
 * TextView under lp_confirm and a LinearLayout under lp_layout. The inflate overloads create the
 * tree and pass it to bind, which requires both ids and throws naming the first absent one.
 */
package com.zero.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zero.pay.R;

public final class LayoutPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lpConfirm;

  @NonNull
  public final LinearLayout lpLayout;

  private LayoutPayBinding(@NonNull LinearLayout rootView, @NonNull TextView lpConfirm,
      @NonNull LinearLayout lpLayout) {
    this.rootView = rootView;
    this.lpConfirm = lpConfirm;
    this.lpLayout = lpLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R here is com.zero.pay.R, so the layout and ids resolve from that package's resources.
    View root = inflater.inflate(R.layout.layout_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.lp_confirm;
      TextView lpConfirm = ViewBindings.findChildViewById(rootView, id);
      if (lpConfirm == null) {
        break missingId;
      }

      // If lp_confirm exists but lp_layout does not, id stays R.id.lp_layout and the message names
      // it.
      id = R.id.lp_layout;
      LinearLayout lpLayout = ViewBindings.findChildViewById(rootView, id);
      if (lpLayout == null) {
        break missingId;
      }

      // With both children found, the root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new LayoutPayBinding((LinearLayout) rootView, lpConfirm, lpLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
