/*
 * Binds the dialog_share_confirm layout. bind looks up thirteen required child views by id, among
 * them ImageViews, TextViews, an EditText, a Guideline and two plain Views, and stores them with
 * the root ConstraintLayout. Either inflate overload ends in bind, so every instance holds all
 * thirteen references, and a layout missing any of them throws instead. Fields are final and set
 * once in the private constructor, so replacing a view in the tree after binding leaves the field
 * pointing at the old view.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

public final class DialogShareConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dscAvatar;

  @NonNull
  public final TextView dscCancel;

  @NonNull
  public final ImageView dscCover;

  @NonNull
  public final TextView dscDes;

  /**
   * Guideline is a ConstraintLayout helper, but it must still exist in the layout under
   * dsc_guide_center or bind fails.
   */
  @NonNull
  public final Guideline dscGuideCenter;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View dscLine;

  @NonNull
  public final View dscLine1;

  @NonNull
  public final EditText dscMessage;

  @NonNull
  public final TextView dscNick;

  @NonNull
  public final TextView dscSend;

  @NonNull
  public final ImageView dscShareAvatar;

  @NonNull
  public final TextView dscShareNick;

  @NonNull
  public final TextView dscTitle;

  /**
   * Several neighbouring parameters share a type, so a reordered argument in bind would still
   * compile while binding the wrong view. Keep the order matched to the lookups.
   */
  private DialogShareConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dscAvatar, @NonNull TextView dscCancel, @NonNull ImageView dscCover,
      @NonNull TextView dscDes, @NonNull Guideline dscGuideCenter, @NonNull View dscLine,
      @NonNull View dscLine1, @NonNull EditText dscMessage, @NonNull TextView dscNick,
      @NonNull TextView dscSend, @NonNull ImageView dscShareAvatar, @NonNull TextView dscShareNick,
      @NonNull TextView dscTitle) {
    this.rootView = rootView;
    this.dscAvatar = dscAvatar;
    this.dscCancel = dscCancel;
    this.dscCover = dscCover;
    this.dscDes = dscDes;
    this.dscGuideCenter = dscGuideCenter;
    this.dscLine = dscLine;
    this.dscLine1 = dscLine1;
    this.dscMessage = dscMessage;
    this.dscNick = dscNick;
    this.dscSend = dscSend;
    this.dscShareAvatar = dscShareAvatar;
    this.dscShareNick = dscShareNick;
    this.dscTitle = dscTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the ConstraintLayout root rather
    // than parent. Attachment follows only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_share_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareConfirmBinding bind(@NonNull View rootView) {
    // Finds each required child view in turn; breaks out on the first one missing.
    int id;
    // Thirteen sequential checks, and the first null wins. If dsc_message and dsc_send are both
    // missing, the exception names dsc_message, the one checked earlier.
    missingId: {
      id = R.id.dsc_avatar;
      ImageView dscAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dscAvatar == null) {
        break missingId;
      }

      id = R.id.dsc_cancel;
      TextView dscCancel = ViewBindings.findChildViewById(rootView, id);
      if (dscCancel == null) {
        break missingId;
      }

      id = R.id.dsc_cover;
      ImageView dscCover = ViewBindings.findChildViewById(rootView, id);
      if (dscCover == null) {
        break missingId;
      }

      id = R.id.dsc_des;
      TextView dscDes = ViewBindings.findChildViewById(rootView, id);
      if (dscDes == null) {
        break missingId;
      }

      id = R.id.dsc_guide_center;
      Guideline dscGuideCenter = ViewBindings.findChildViewById(rootView, id);
      if (dscGuideCenter == null) {
        break missingId;
      }

      id = R.id.dsc_line;
      View dscLine = ViewBindings.findChildViewById(rootView, id);
      if (dscLine == null) {
        break missingId;
      }

      id = R.id.dsc_line1;
      View dscLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dscLine1 == null) {
        break missingId;
      }

      id = R.id.dsc_message;
      EditText dscMessage = ViewBindings.findChildViewById(rootView, id);
      if (dscMessage == null) {
        break missingId;
      }

      id = R.id.dsc_nick;
      TextView dscNick = ViewBindings.findChildViewById(rootView, id);
      if (dscNick == null) {
        break missingId;
      }

      id = R.id.dsc_send;
      TextView dscSend = ViewBindings.findChildViewById(rootView, id);
      if (dscSend == null) {
        break missingId;
      }

      id = R.id.dsc_share_avatar;
      ImageView dscShareAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dscShareAvatar == null) {
        break missingId;
      }

      id = R.id.dsc_share_nick;
      TextView dscShareNick = ViewBindings.findChildViewById(rootView, id);
      if (dscShareNick == null) {
        break missingId;
      }

      id = R.id.dsc_title;
      TextView dscTitle = ViewBindings.findChildViewById(rootView, id);
      if (dscTitle == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups returned non-null. The cast throws ClassCastException
      // for a root that is not a ConstraintLayout.
      return new DialogShareConfirmBinding((ConstraintLayout) rootView, dscAvatar, dscCancel,
          dscCover, dscDes, dscGuideCenter, dscLine, dscLine1, dscMessage, dscNick, dscSend,
          dscShareAvatar, dscShareNick, dscTitle);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
