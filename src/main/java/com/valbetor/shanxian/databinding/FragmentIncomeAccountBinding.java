/*
 * Binds the fragment_income_account layout, whose root is a ConstraintLayout, to eight typed child
 * fields: a divider View, four TextViews, a LinearLayout, a TitleBar and a DrawableTextView. The
 * two inflate methods produce the tree, the second optionally attaching it to a parent, and both
 * end in bind, which is also the entry point for a tree inflated elsewhere. bind fills the fields
 * in one pass or throws, and the instance never changes after construction because every field is
 * final.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class FragmentIncomeAccountBinding implements ViewBinding {
  /**
   * getRoot returns this field, so the root's concrete type is available without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fiaDivider;

  @NonNull
  public final TextView fiaOpenStatus;

  @NonNull
  public final LinearLayout fiaPlatforms;

  @NonNull
  public final TextView fiaRpwTxt;

  @NonNull
  public final TextView fiaTip;

  @NonNull
  public final TitleBar fiaTitle;

  @NonNull
  public final TextView fiaWaTxt;

  @NonNull
  public final DrawableTextView fiaWechat;

  private FragmentIncomeAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fiaDivider, @NonNull TextView fiaOpenStatus,
      @NonNull LinearLayout fiaPlatforms, @NonNull TextView fiaRpwTxt, @NonNull TextView fiaTip,
      @NonNull TitleBar fiaTitle, @NonNull TextView fiaWaTxt,
      @NonNull DrawableTextView fiaWechat) {
    this.rootView = rootView;
    this.fiaDivider = fiaDivider;
    this.fiaOpenStatus = fiaOpenStatus;
    this.fiaPlatforms = fiaPlatforms;
    this.fiaRpwTxt = fiaRpwTxt;
    this.fiaTip = fiaTip;
    this.fiaTitle = fiaTitle;
    this.fiaWaTxt = fiaWaTxt;
    this.fiaWechat = fiaWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root pick up layout params from the
    // parent while inflate still returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_income_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomeAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Eight lookups run in field order; the first null skips the rest, leaving id set to that
    // view's identifier for the error message. For example, a tree lacking only fia_wechat passes
    // seven checks and then reports fia_wechat.
    missingId: {
      id = R.id.fia_divider;
      // Typed as plain View, so this lookup succeeds whatever widget carries the fia_divider id.
      View fiaDivider = ViewBindings.findChildViewById(rootView, id);
      if (fiaDivider == null) {
        break missingId;
      }

      id = R.id.fia_open_status;
      TextView fiaOpenStatus = ViewBindings.findChildViewById(rootView, id);
      if (fiaOpenStatus == null) {
        break missingId;
      }

      id = R.id.fia_platforms;
      LinearLayout fiaPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (fiaPlatforms == null) {
        break missingId;
      }

      id = R.id.fia_rpw_txt;
      TextView fiaRpwTxt = ViewBindings.findChildViewById(rootView, id);
      if (fiaRpwTxt == null) {
        break missingId;
      }

      id = R.id.fia_tip;
      TextView fiaTip = ViewBindings.findChildViewById(rootView, id);
      if (fiaTip == null) {
        break missingId;
      }

      id = R.id.fia_title;
      TitleBar fiaTitle = ViewBindings.findChildViewById(rootView, id);
      if (fiaTitle == null) {
        break missingId;
      }

      id = R.id.fia_wa_txt;
      TextView fiaWaTxt = ViewBindings.findChildViewById(rootView, id);
      if (fiaWaTxt == null) {
        break missingId;
      }

      id = R.id.fia_wechat;
      DrawableTextView fiaWechat = ViewBindings.findChildViewById(rootView, id);
      if (fiaWechat == null) {
        break missingId;
      }

      return new FragmentIncomeAccountBinding((ConstraintLayout) rootView, fiaDivider, fiaOpenStatus,
          fiaPlatforms, fiaRpwTxt, fiaTip, fiaTitle, fiaWaTxt, fiaWechat);
    }
    // getResourceName maps the numeric id back to its full package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
