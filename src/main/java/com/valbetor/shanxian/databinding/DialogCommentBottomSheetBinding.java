/*
 * Wraps the dialog_comment_bottom_sheet layout: a ConstraintLayout root with a required close
 * ImageView, a plain View named dcb_line and a title TextView. Both inflate overloads end in bind,
 * which returns a fully populated binding or throws naming the first absent ID.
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

public final class DialogCommentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dcbClose;

  /**
   * Typed as plain View, so any view class under dcb_line satisfies bind.
   */
  @NonNull
  public final View dcbLine;

  @NonNull
  public final TextView dcbTitle;

  private DialogCommentBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dcbClose, @NonNull View dcbLine, @NonNull TextView dcbTitle) {
    this.rootView = rootView;
    this.dcbClose = dcbClose;
    this.dcbLine = dcbLine;
    this.dcbTitle = dcbTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to build the root's layout params; with attaching off, bind receives
    // the layout root itself.
    View root = inflater.inflate(R.layout.dialog_comment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.dcb_close;
      ImageView dcbClose = ViewBindings.findChildViewById(rootView, id);
      if (dcbClose == null) {
        break missingId;
      }

      id = R.id.dcb_line;
      // Declared as View, this lookup cannot fail on type; only a missing dcb_line breaks out.
      View dcbLine = ViewBindings.findChildViewById(rootView, id);
      if (dcbLine == null) {
        break missingId;
      }

      id = R.id.dcb_title;
      TextView dcbTitle = ViewBindings.findChildViewById(rootView, id);
      if (dcbTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogCommentBottomSheetBinding((ConstraintLayout) rootView, dcbClose, dcbLine,
          dcbTitle);
    }
    // With dcb_close present but dcb_title absent, id holds dcb_title here, giving a message
    // ending in id/dcb_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
