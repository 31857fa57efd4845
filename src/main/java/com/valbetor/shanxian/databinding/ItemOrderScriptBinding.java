/*
 * Gives typed access to the item_order_script layout. Inflate builds it, bind resolves each child
 * ID under the ConstraintLayout root, and the private constructor stores the results in final
 * fields. Several IDs match those of ItemOrderCouponBinding, but here io_store is bound as a plain
 * TextView and io_name takes the place of io_count.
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

public final class ItemOrderScriptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ioCover;

  @NonNull
  public final View ioLine;

  @NonNull
  public final TextView ioName;

  @NonNull
  public final TextView ioPayBtn;

  @NonNull
  public final TextView ioPrice;

  @NonNull
  public final TextView ioStatus;

  @NonNull
  public final TextView ioStore;

  @NonNull
  public final TextView ioTime;

  private ItemOrderScriptBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ioCover,
      @NonNull View ioLine, @NonNull TextView ioName, @NonNull TextView ioPayBtn,
      @NonNull TextView ioPrice, @NonNull TextView ioStatus, @NonNull TextView ioStore,
      @NonNull TextView ioTime) {
    this.rootView = rootView;
    this.ioCover = ioCover;
    this.ioLine = ioLine;
    this.ioName = ioName;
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
  public static ItemOrderScriptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML are not applied and
    // the caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed, so attachToParent alone controls whether the root joins the parent,
    // through the addView below.
    View root = inflater.inflate(R.layout.item_order_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderScriptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to one shared throw. At that point id holds
    // the last ID searched, which is the missing one.
    missingId: {
      id = R.id.io_cover;
      ImageView ioCover = ViewBindings.findChildViewById(rootView, id);
      if (ioCover == null) {
        break missingId;
      }

      id = R.id.io_line;
      // Any view class fits this plain View field, so only absence can make this lookup fail.
      View ioLine = ViewBindings.findChildViewById(rootView, id);
      if (ioLine == null) {
        break missingId;
      }

      id = R.id.io_name;
      TextView ioName = ViewBindings.findChildViewById(rootView, id);
      if (ioName == null) {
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
      TextView ioStore = ViewBindings.findChildViewById(rootView, id);
      if (ioStore == null) {
        break missingId;
      }

      id = R.id.io_time;
      TextView ioTime = ViewBindings.findChildViewById(rootView, id);
      if (ioTime == null) {
        break missingId;
      }

      // Runs only after all eight lookups returned non-null, and the root must be a
      // ConstraintLayout or the cast throws.
      return new ItemOrderScriptBinding((ConstraintLayout) rootView, ioCover, ioLine, ioName,
          ioPayBtn, ioPrice, ioStatus, ioStore, ioTime);
    }
    // For example, a layout without io_name fails after io_cover and io_line were found, and the
    // message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
