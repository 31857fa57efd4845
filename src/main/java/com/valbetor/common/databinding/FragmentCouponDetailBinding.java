/*
 * Wraps the fragment_coupon_detail layout, whose root is a FrameLayout. The inflate overloads
 * create the tree and hand it to bind, which resolves five ids in order and throws on the first
 * one it cannot find. The fcd_lv child is not kept as a raw view. Its subtree is wrapped by
 * LayoutTitleRvBinding.bind, so callers reach its contents through fcdLv.
 */
package com.valbetor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.common.R;
import com.valbetor.core.databinding.LayoutTitleRvBinding;

public final class FragmentCouponDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout fcdBottomMenu;

  @NonNull
  public final TextView fcdBuy;

  @NonNull
  public final TextView fcdContact;

  /**
   * Holds the nested binding built from the included layout found at fcd_lv, not that view itself.
   */
  @NonNull
  public final LayoutTitleRvBinding fcdLv;

  @NonNull
  public final ImageView fcmFab;

  private FragmentCouponDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout fcdBottomMenu, @NonNull TextView fcdBuy, @NonNull TextView fcdContact,
      @NonNull LayoutTitleRvBinding fcdLv, @NonNull ImageView fcmFab) {
    this.rootView = rootView;
    this.fcdBottomMenu = fcdBottomMenu;
    this.fcdBuy = fcdBuy;
    this.fcdContact = fcdContact;
    this.fcdLv = fcdLv;
    this.fcmFab = fcmFab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the explicit addView, so
    // root is always the inflated layout's root.
    View root = inflater.inflate(R.layout.fragment_coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fcd_bottom_menu;
      LinearLayout fcdBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (fcdBottomMenu == null) {
        break missingId;
      }

      id = R.id.fcd_buy;
      TextView fcdBuy = ViewBindings.findChildViewById(rootView, id);
      if (fcdBuy == null) {
        break missingId;
      }

      id = R.id.fcd_contact;
      TextView fcdContact = ViewBindings.findChildViewById(rootView, id);
      if (fcdContact == null) {
        break missingId;
      }

      id = R.id.fcd_lv;
      // Typed as a plain View because it is used only as the root handed to the nested binding.
      View fcdLv = ViewBindings.findChildViewById(rootView, id);
      if (fcdLv == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it never receives null. The
      // fcm_fab lookup still follows it.
      LayoutTitleRvBinding binding_fcdLv = LayoutTitleRvBinding.bind(fcdLv);

      id = R.id.fcm_fab;
      ImageView fcmFab = ViewBindings.findChildViewById(rootView, id);
      if (fcmFab == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. Any other view type given to bind throws
      // ClassCastException here, even though every lookup succeeded.
      return new FragmentCouponDetailBinding((FrameLayout) rootView, fcdBottomMenu, fcdBuy,
          fcdContact, binding_fcdLv, fcmFab);
    }
    // id still holds the lookup that failed, so the message names that one. A missing fcd_buy, for
    // example, is reported even if fcd_contact is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
