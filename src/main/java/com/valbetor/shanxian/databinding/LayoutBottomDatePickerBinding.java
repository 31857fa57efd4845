/*
 * Holds typed, non-null references to five child views of one layout resource whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, which can also be called on a hierarchy
 * inflated elsewhere. bind resolves each child by ID in a fixed order and builds the holder only
 * once all five are found, so an instance never holds a missing view.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

public final class LayoutBottomDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bdpConfirm;

  @NonNull
  public final LinearLayout bdpLayout;

  @NonNull
  public final View bdpLine;

  @NonNull
  public final RecyclerView bdpMonth;

  @NonNull
  public final RecyclerView bdpYear;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private LayoutBottomDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bdpConfirm, @NonNull LinearLayout bdpLayout, @NonNull View bdpLine,
      @NonNull RecyclerView bdpMonth, @NonNull RecyclerView bdpYear) {
    this.rootView = rootView;
    this.bdpConfirm = bdpConfirm;
    this.bdpLayout = bdpLayout;
    this.bdpLine = bdpLine;
    this.bdpMonth = bdpMonth;
    this.bdpYear = bdpYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching always waits for the next
    // step, and attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_bottom_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomDatePickerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out with id still naming that child; if bdp_confirm, bdp_layout and
    // bdp_line resolve but bdp_month does not, id ends as R.id.bdp_month and bdp_year is never
    // searched.
    missingId: {
      id = R.id.bdp_confirm;
      TextView bdpConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bdpConfirm == null) {
        break missingId;
      }

      id = R.id.bdp_layout;
      LinearLayout bdpLayout = ViewBindings.findChildViewById(rootView, id);
      if (bdpLayout == null) {
        break missingId;
      }

      id = R.id.bdp_line;
      View bdpLine = ViewBindings.findChildViewById(rootView, id);
      if (bdpLine == null) {
        break missingId;
      }

      id = R.id.bdp_month;
      RecyclerView bdpMonth = ViewBindings.findChildViewById(rootView, id);
      if (bdpMonth == null) {
        break missingId;
      }

      id = R.id.bdp_year;
      RecyclerView bdpYear = ViewBindings.findChildViewById(rootView, id);
      if (bdpYear == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all five
      // children were found.
      return new LayoutBottomDatePickerBinding((ConstraintLayout) rootView, bdpConfirm, bdpLayout,
          bdpLine, bdpMonth, bdpYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
