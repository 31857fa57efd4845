/*
 * Binds an order-detail script layout: a ConstraintLayout root holding count, time and title
 * texts, a cover image, detail and shop name views, and a divider. Both inflate overloads produce
 * a detached or attached root and funnel into bind. bind resolves the children in a fixed order
 * and returns them along with the root, which is also exposed as odsRoot.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class IncludeOrderDetailScriptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView odsCount;

  @NonNull
  public final ImageView odsCover;

  @NonNull
  public final DrawableTextView odsDetail;

  @NonNull
  public final View odsDivider;

  /**
   * Refers to the same object that rootView holds and getRoot returns.
   */
  @NonNull
  public final ConstraintLayout odsRoot;

  @NonNull
  public final DrawableTextView odsShopName;

  @NonNull
  public final TextView odsTime;

  @NonNull
  public final TextView odsTitle;

  private IncludeOrderDetailScriptBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView odsCount, @NonNull ImageView odsCover,
      @NonNull DrawableTextView odsDetail, @NonNull View odsDivider,
      @NonNull ConstraintLayout odsRoot, @NonNull DrawableTextView odsShopName,
      @NonNull TextView odsTime, @NonNull TextView odsTitle) {
    this.rootView = rootView;
    this.odsCount = odsCount;
    this.odsCover = odsCover;
    this.odsDetail = odsDetail;
    this.odsDivider = odsDivider;
    this.odsRoot = odsRoot;
    this.odsShopName = odsShopName;
    this.odsTime = odsTime;
    this.odsTitle = odsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOrderDetailScriptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOrderDetailScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_order_detail_script, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, where a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOrderDetailScriptBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go count, cover, detail, divider, shop name, time, title; if, say, ods_detail and
    // ods_time are both missing, only ods_detail is reported because the search stops at the first
    // null.
    missingId: {
      id = R.id.ods_count;
      TextView odsCount = ViewBindings.findChildViewById(rootView, id);
      if (odsCount == null) {
        break missingId;
      }

      id = R.id.ods_cover;
      ImageView odsCover = ViewBindings.findChildViewById(rootView, id);
      if (odsCover == null) {
        break missingId;
      }

      id = R.id.ods_detail;
      DrawableTextView odsDetail = ViewBindings.findChildViewById(rootView, id);
      if (odsDetail == null) {
        break missingId;
      }

      id = R.id.ods_divider;
      View odsDivider = ViewBindings.findChildViewById(rootView, id);
      if (odsDivider == null) {
        break missingId;
      }

      // The root is not searched by findChildViewById, so odsRoot comes from casting it; a root of
      // another type fails here with ClassCastException.
      ConstraintLayout odsRoot = (ConstraintLayout) rootView;

      id = R.id.ods_shop_name;
      DrawableTextView odsShopName = ViewBindings.findChildViewById(rootView, id);
      if (odsShopName == null) {
        break missingId;
      }

      id = R.id.ods_time;
      TextView odsTime = ViewBindings.findChildViewById(rootView, id);
      if (odsTime == null) {
        break missingId;
      }

      id = R.id.ods_title;
      TextView odsTitle = ViewBindings.findChildViewById(rootView, id);
      if (odsTitle == null) {
        break missingId;
      }

      return new IncludeOrderDetailScriptBinding(odsRoot, odsCount, odsCover, odsDetail, odsDivider,
          odsRoot, odsShopName, odsTime, odsTitle);
    }
    // The exception is a NullPointerException carrying the missing view's resource name, not a
    // null dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
