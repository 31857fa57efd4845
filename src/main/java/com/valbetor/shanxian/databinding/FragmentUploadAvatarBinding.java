/*
 * Binds the fragment_upload_avatar layout, a ConstraintLayout root with thirteen required
 * children, to public typed fields. inflate creates the tree from that layout and passes the root
 * to bind. bind fetches each child in a fixed order, first the fau_ ids and then the fua_ ids. It
 * returns a new instance only when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first absent id. Fields are final, so one instance always refers
 * to the views of the single tree it was bound from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class FragmentUploadAvatarBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. Bind casts to ConstraintLayout, so the layout
   * must keep that root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Four DrawableTextView fields, fauTipBackground through fauTipSmile, are filled from ids
   * fau_tip_background, fau_tip_body, fau_tip_light and fau_tip_smile in that order.
   */
  @NonNull
  public final DrawableTextView fauTipBackground;

  @NonNull
  public final DrawableTextView fauTipBody;

  @NonNull
  public final DrawableTextView fauTipLight;

  @NonNull
  public final DrawableTextView fauTipSmile;

  @NonNull
  public final ImageView fuaAvatar;

  @NonNull
  public final TextView fuaBtnLater;

  @NonNull
  public final TextView fuaBtnVerify;

  /**
   * Guideline is a View inside the ConstraintLayout, so it is bound the same way as the visible
   * children and must be present for bind to succeed.
   */
  @NonNull
  public final Guideline fuaGuideCenter;

  @NonNull
  public final TextView fuaSelectTxt;

  @NonNull
  public final DrawableTextView fuaStatus;

  @NonNull
  public final TextView fuaStatusVerifying;

  @NonNull
  public final TitleBar fuaTitle;

  @NonNull
  public final TextView fuaUploadText;

  /**
   * Private, so instances come only from bind after every child has been found. Parameter order
   * matches the field order, which matches the lookup order in bind.
   */
  private FragmentUploadAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView fauTipBackground, @NonNull DrawableTextView fauTipBody,
      @NonNull DrawableTextView fauTipLight, @NonNull DrawableTextView fauTipSmile,
      @NonNull ImageView fuaAvatar, @NonNull TextView fuaBtnLater, @NonNull TextView fuaBtnVerify,
      @NonNull Guideline fuaGuideCenter, @NonNull TextView fuaSelectTxt,
      @NonNull DrawableTextView fuaStatus, @NonNull TextView fuaStatusVerifying,
      @NonNull TitleBar fuaTitle, @NonNull TextView fuaUploadText) {
    this.rootView = rootView;
    this.fauTipBackground = fauTipBackground;
    this.fauTipBody = fauTipBody;
    this.fauTipLight = fauTipLight;
    this.fauTipSmile = fauTipSmile;
    this.fuaAvatar = fuaAvatar;
    this.fuaBtnLater = fuaBtnLater;
    this.fuaBtnVerify = fuaBtnVerify;
    this.fuaGuideCenter = fuaGuideCenter;
    this.fuaSelectTxt = fuaSelectTxt;
    this.fuaStatus = fuaStatus;
    this.fuaStatusVerifying = fuaStatusVerifying;
    this.fuaTitle = fuaTitle;
    this.fuaUploadText = fuaUploadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: no parent, so the returned root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, which bind needs for its
    // cast. The parent, if any, still provides layout params. A null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.fragment_upload_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadAvatarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Thirteen lookups share this block. The first null among them breaks out, so later ids are
    // never searched once one is missing.
    missingId: {
      id = R.id.fau_tip_background;
      DrawableTextView fauTipBackground = ViewBindings.findChildViewById(rootView, id);
      if (fauTipBackground == null) {
        break missingId;
      }

      id = R.id.fau_tip_body;
      DrawableTextView fauTipBody = ViewBindings.findChildViewById(rootView, id);
      if (fauTipBody == null) {
        break missingId;
      }

      id = R.id.fau_tip_light;
      DrawableTextView fauTipLight = ViewBindings.findChildViewById(rootView, id);
      if (fauTipLight == null) {
        break missingId;
      }

      id = R.id.fau_tip_smile;
      DrawableTextView fauTipSmile = ViewBindings.findChildViewById(rootView, id);
      if (fauTipSmile == null) {
        break missingId;
      }

      id = R.id.fua_avatar;
      // The ImageView under fua_avatar is bound here. Like every lookup, a view of another class
      // under the same id fails at this typed assignment rather than at the null check.
      ImageView fuaAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fuaAvatar == null) {
        break missingId;
      }

      id = R.id.fua_btn_later;
      TextView fuaBtnLater = ViewBindings.findChildViewById(rootView, id);
      if (fuaBtnLater == null) {
        break missingId;
      }

      id = R.id.fua_btn_verify;
      TextView fuaBtnVerify = ViewBindings.findChildViewById(rootView, id);
      if (fuaBtnVerify == null) {
        break missingId;
      }

      id = R.id.fua_guide_center;
      // Guideline lookups go through the same child search as other views. A missing
      // fua_guide_center aborts binding just as a missing button would.
      Guideline fuaGuideCenter = ViewBindings.findChildViewById(rootView, id);
      if (fuaGuideCenter == null) {
        break missingId;
      }

      id = R.id.fua_select_txt;
      TextView fuaSelectTxt = ViewBindings.findChildViewById(rootView, id);
      if (fuaSelectTxt == null) {
        break missingId;
      }

      id = R.id.fua_status;
      DrawableTextView fuaStatus = ViewBindings.findChildViewById(rootView, id);
      if (fuaStatus == null) {
        break missingId;
      }

      id = R.id.fua_status_verifying;
      TextView fuaStatusVerifying = ViewBindings.findChildViewById(rootView, id);
      if (fuaStatusVerifying == null) {
        break missingId;
      }

      id = R.id.fua_title;
      TitleBar fuaTitle = ViewBindings.findChildViewById(rootView, id);
      if (fuaTitle == null) {
        break missingId;
      }

      id = R.id.fua_upload_text;
      // Last lookup. Reaching the return below means all thirteen ids resolved.
      TextView fuaUploadText = ViewBindings.findChildViewById(rootView, id);
      if (fuaUploadText == null) {
        break missingId;
      }

      // Argument positions must match the constructor exactly. Several runs of same-typed
      // parameters, such as fuaBtnLater, fuaBtnVerify and fuaSelectTxt, would still compile if
      // swapped and would silently bind the wrong views.
      return new FragmentUploadAvatarBinding((ConstraintLayout) rootView, fauTipBackground,
          fauTipBody, fauTipLight, fauTipSmile, fuaAvatar, fuaBtnLater, fuaBtnVerify,
          fuaGuideCenter, fuaSelectTxt, fuaStatus, fuaStatusVerifying, fuaTitle, fuaUploadText);
    }
    // id is left at the failed lookup. If fua_avatar is present but fua_btn_later is absent, the
    // message names fua_btn_later's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
