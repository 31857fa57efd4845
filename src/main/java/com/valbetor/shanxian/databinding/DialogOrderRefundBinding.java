/*
 * Holds typed references into the dialog_order_refund layout: the root LinearLayout plus four
 * required children, namely two TextViews, a ScrollView and a LinearLayout. inflate delegates to
 * bind, and bind checks the children in a fixed order. It returns a binding only when all four are
 * found and otherwise throws with the first missing id.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

public final class DialogOrderRefundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dorContent;

  @NonNull
  public final TextView dorRefund;

  @NonNull
  public final ScrollView dorScroll;

  @NonNull
  public final TextView dorTitle;

  private DialogOrderRefundBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dorContent, @NonNull TextView dorRefund, @NonNull ScrollView dorScroll,
      @NonNull TextView dorTitle) {
    this.rootView = rootView;
    this.dorContent = dorContent;
    this.dorRefund = dorRefund;
    this.dorScroll = dorScroll;
    this.dorTitle = dorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then adding the root manually, lets parent shape the root's
    // layout params while bind still gets the layout root. A null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.dialog_order_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderRefundBinding bind(@NonNull View rootView) {
    // Finds each required child view in turn; breaks out on the first one missing.
    int id;
    // Each null result jumps past the return to the error code, leaving id set to the failed
    // lookup. For example, a missing dor_scroll stops the checks before dor_title is ever looked
    // up.
    missingId: {
      id = R.id.dor_content;
      LinearLayout dorContent = ViewBindings.findChildViewById(rootView, id);
      if (dorContent == null) {
        break missingId;
      }

      id = R.id.dor_refund;
      TextView dorRefund = ViewBindings.findChildViewById(rootView, id);
      if (dorRefund == null) {
        break missingId;
      }

      id = R.id.dor_scroll;
      ScrollView dorScroll = ViewBindings.findChildViewById(rootView, id);
      if (dorScroll == null) {
        break missingId;
      }

      id = R.id.dor_title;
      TextView dorTitle = ViewBindings.findChildViewById(rootView, id);
      if (dorTitle == null) {
        break missingId;
      }

      return new DialogOrderRefundBinding((LinearLayout) rootView, dorContent, dorRefund, dorScroll,
          dorTitle);
    }
    // getResourceName turns the int id into its resource name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
