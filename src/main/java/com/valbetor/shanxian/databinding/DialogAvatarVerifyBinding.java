/*
 * Wraps the dialog_avatar_verify layout: a ConstraintLayout root with five required children, an
 * avatar CircleImageView, cancel and upload TextViews, a reason TextView and a DrawableTextView
 * tip. The inflate overloads always finish in bind, which resolves the five children in order and
 * returns a binding only when none is missing, so its public fields are never null.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.CircleImageView;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class DialogAvatarVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView davAvatar;

  @NonNull
  public final TextView davBtnCancel;

  @NonNull
  public final TextView davBtnUpload;

  @NonNull
  public final TextView davReason;

  @NonNull
  public final DrawableTextView davTip;

  private DialogAvatarVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView davAvatar, @NonNull TextView davBtnCancel,
      @NonNull TextView davBtnUpload, @NonNull TextView davReason,
      @NonNull DrawableTextView davTip) {
    this.rootView = rootView;
    this.davAvatar = davAvatar;
    this.davBtnCancel = davBtnCancel;
    this.davBtnUpload = davBtnUpload;
    this.davReason = davReason;
    this.davTip = davTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params here; attaching is done by the flag below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_avatar_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarVerifyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    missingId: {
      // Order here is avatar, cancel, upload, reason, tip; with two views missing, the earlier one
      // in this order is named.
      id = R.id.dav_avatar;
      CircleImageView davAvatar = ViewBindings.findChildViewById(rootView, id);
      if (davAvatar == null) {
        break missingId;
      }

      id = R.id.dav_btn_cancel;
      TextView davBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (davBtnCancel == null) {
        break missingId;
      }

      id = R.id.dav_btn_upload;
      TextView davBtnUpload = ViewBindings.findChildViewById(rootView, id);
      if (davBtnUpload == null) {
        break missingId;
      }

      id = R.id.dav_reason;
      TextView davReason = ViewBindings.findChildViewById(rootView, id);
      if (davReason == null) {
        break missingId;
      }

      id = R.id.dav_tip;
      // Assigning to DrawableTextView casts the generic result, so a view of another class under
      // dav_tip throws ClassCastException rather than the missing-ID error.
      DrawableTextView davTip = ViewBindings.findChildViewById(rootView, id);
      if (davTip == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the root cast fails if the layout root is not a
      // ConstraintLayout.
      return new DialogAvatarVerifyBinding((ConstraintLayout) rootView, davAvatar, davBtnCancel,
          davBtnUpload, davReason, davTip);
    }
    // E.g. a layout lacking only dav_reason leaves id at that value after three finds, so the
    // message ends with id/dav_reason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
