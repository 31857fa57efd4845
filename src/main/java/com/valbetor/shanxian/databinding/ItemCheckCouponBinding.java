/*
 * Gives typed access to the four views of item_check_coupon, whose root is a LinearLayout. inflate
 * builds the root and passes it to bind. bind resolves icc_amount, icc_check, icc_expiration and
 * icc_name in that order and passes them to the private constructor. The first absent id ends
 * binding with a NullPointerException naming it.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

public final class ItemCheckCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iccAmount;

  /**
   * Only the view itself is bound. Its checked state is not read or kept here, so callers ask
   * iccCheck directly.
   */
  @NonNull
  public final CheckBox iccCheck;

  @NonNull
  public final TextView iccExpiration;

  @NonNull
  public final TextView iccName;

  private ItemCheckCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView iccAmount,
      @NonNull CheckBox iccCheck, @NonNull TextView iccExpiration, @NonNull TextView iccName) {
    this.rootView = rootView;
    this.iccAmount = iccAmount;
    this.iccCheck = iccCheck;
    this.iccExpiration = iccExpiration;
    this.iccName = iccName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. The inflated LinearLayout,
    // not the parent, is bound.
    View root = inflater.inflate(R.layout.item_check_coupon, parent, false);
    // attachToParent true requires a non-null parent despite @Nullable, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckCouponBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out with id set to the missing child; only success returns inside
    // the block.
    missingId: {
      id = R.id.icc_amount;
      TextView iccAmount = ViewBindings.findChildViewById(rootView, id);
      if (iccAmount == null) {
        break missingId;
      }

      id = R.id.icc_check;
      CheckBox iccCheck = ViewBindings.findChildViewById(rootView, id);
      if (iccCheck == null) {
        break missingId;
      }

      id = R.id.icc_expiration;
      TextView iccExpiration = ViewBindings.findChildViewById(rootView, id);
      if (iccExpiration == null) {
        break missingId;
      }

      id = R.id.icc_name;
      TextView iccName = ViewBindings.findChildViewById(rootView, id);
      if (iccName == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all four lookups, so missing children are reported
      // before a wrong root type fails with ClassCastException.
      return new ItemCheckCouponBinding((LinearLayout) rootView, iccAmount, iccCheck,
          iccExpiration, iccName);
    }
    // Maps the failing id back to its name. For example, a missing icc_expiration gives a message
    // ending in id/icc_expiration, and a missing icc_name after it goes unmentioned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
