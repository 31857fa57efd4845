/*
 * Holds typed references to the views of the item_order_coupon layout inside a ConstraintLayout
 * root. The inflate overloads create the tree and pass it to bind. Bind searches the eight
 * children in a fixed order and builds the instance only when every one is present. The fields are
 * final, so one binding serves one inflated tree for its whole life.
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

public final class ItemOrderCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ioCount;

  @NonNull
  public final ImageView ioCover;

  @NonNull
  public final View ioLine;

  @NonNull
  public final TextView ioPayBtn;

  @NonNull
  public final TextView ioPrice;

  @NonNull
  public final TextView ioStatus;

  @NonNull
  public final DrawableTextView ioStore;

  @NonNull
  public final TextView ioTime;

  private ItemOrderCouponBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ioCount,
      @NonNull ImageView ioCover, @NonNull View ioLine, @NonNull TextView ioPayBtn,
      @NonNull TextView ioPrice, @NonNull TextView ioStatus, @NonNull DrawableTextView ioStore,
      @NonNull TextView ioTime) {
    this.rootView = rootView;
    this.ioCount = ioCount;
    this.ioCover = ioCover;
    this.ioLine = ioLine;
    this.ioPayBtn = ioPayBtn;
    this.ioPrice = ioPrice;
    this.ioStatus = ioStatus;
    this.ioStore = ioStore;
    this.ioTime = ioTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorter form for callers that want a detached item; the root is inflated with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_coupon, parent, false);
    if (attachToParent) {
      // When the flag is true the parent must be non-null, because passing null with true throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCouponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of checks matters only for the message. If io_price and io_time are both absent,
    // the break happens at io_price and only that ID is reported.
    missingId: {
      id = R.id.io_count;
      // If a view with this ID exists but is of another class, assigning it throws
      // ClassCastException instead of counting it as missing.
      TextView ioCount = ViewBindings.findChildViewById(rootView, id);
      if (ioCount == null) {
        break missingId;
      }

      id = R.id.io_cover;
      ImageView ioCover = ViewBindings.findChildViewById(rootView, id);
      if (ioCover == null) {
        break missingId;
      }

      id = R.id.io_line;
      View ioLine = ViewBindings.findChildViewById(rootView, id);
      if (ioLine == null) {
        break missingId;
      }

      id = R.id.io_pay_btn;
      TextView ioPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (ioPayBtn == null) {
        break missingId;
      }

      id = R.id.io_price;
      TextView ioPrice = ViewBindings.findChildViewById(rootView, id);
      if (ioPrice == null) {
        break missingId;
      }

      id = R.id.io_status;
      TextView ioStatus = ViewBindings.findChildViewById(rootView, id);
      if (ioStatus == null) {
        break missingId;
      }

      id = R.id.io_store;
      DrawableTextView ioStore = ViewBindings.findChildViewById(rootView, id);
      if (ioStore == null) {
        break missingId;
      }

      id = R.id.io_time;
      TextView ioTime = ViewBindings.findChildViewById(rootView, id);
      if (ioTime == null) {
        break missingId;
      }

      return new ItemOrderCouponBinding((ConstraintLayout) rootView, ioCount, ioCover, ioLine,
          ioPayBtn, ioPrice, ioStatus, ioStore, ioTime);
    }
    // Reaching this line means one lookup returned null, and the resource name of that ID is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
