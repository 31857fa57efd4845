/*
 * Gives typed access to the seven views of the item_home_coupon_item layout: a ShadowLayout, two
 * images, a plain View and three text views under a ConstraintLayout root. Calls flow from inflate
 * to bind, which looks up the children in a fixed order, one per ID, stopping at the first that is
 * missing; only a complete set reaches the private constructor. No state is shared between
 * instances; each binding holds the views of one inflated layout.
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
import com.valbetor.shanxian.widget.shadow.ShadowLayout;

public final class ItemHomeCouponItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout iciBg;

  @NonNull
  public final ImageView iciBgImg;

  @NonNull
  public final ImageView iciCover;

  /**
   * Typed only as View, so callers get the generic View methods without a cast.
   */
  @NonNull
  public final View iciHbg;

  @NonNull
  public final TextView iciName;

  @NonNull
  public final TextView iciReceive;

  @NonNull
  public final TextView iciValue;

  private ItemHomeCouponItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout iciBg, @NonNull ImageView iciBgImg, @NonNull ImageView iciCover,
      @NonNull View iciHbg, @NonNull TextView iciName, @NonNull TextView iciReceive,
      @NonNull TextView iciValue) {
    this.rootView = rootView;
    this.iciBg = iciBg;
    this.iciBgImg = iciBgImg;
    this.iciCover = iciCover;
    this.iciHbg = iciHbg;
    this.iciName = iciName;
    this.iciReceive = iciReceive;
    this.iciValue = iciValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_coupon_item, parent, false);
    // Added after inflating so the root is attached exactly once, by this call, and the returned
    // binding still wraps the item's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCouponItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are absent the error names the earliest one
      // in the list, for example ici_bg before ici_value.
      id = R.id.ici_bg;
      ShadowLayout iciBg = ViewBindings.findChildViewById(rootView, id);
      if (iciBg == null) {
        break missingId;
      }

      id = R.id.ici_bg_img;
      ImageView iciBgImg = ViewBindings.findChildViewById(rootView, id);
      if (iciBgImg == null) {
        break missingId;
      }

      id = R.id.ici_cover;
      ImageView iciCover = ViewBindings.findChildViewById(rootView, id);
      if (iciCover == null) {
        break missingId;
      }

      id = R.id.ici_hbg;
      View iciHbg = ViewBindings.findChildViewById(rootView, id);
      if (iciHbg == null) {
        break missingId;
      }

      id = R.id.ici_name;
      TextView iciName = ViewBindings.findChildViewById(rootView, id);
      if (iciName == null) {
        break missingId;
      }

      id = R.id.ici_receive;
      TextView iciReceive = ViewBindings.findChildViewById(rootView, id);
      if (iciReceive == null) {
        break missingId;
      }

      id = R.id.ici_value;
      TextView iciValue = ViewBindings.findChildViewById(rootView, id);
      if (iciValue == null) {
        break missingId;
      }

      return new ItemHomeCouponItemBinding((ConstraintLayout) rootView, iciBg, iciBgImg, iciCover,
          iciHbg, iciName, iciReceive, iciValue);
    }
    // getResourceName turns the integer ID into its full resource name; it throws
    // Resources.NotFoundException if the ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
