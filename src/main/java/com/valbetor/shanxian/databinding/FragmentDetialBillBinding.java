/*
 * Gives typed access to the fragment_detial_bill layout under a ConstraintLayout root: an
 * ImageView, five TextViews, a plain View and a TitleBar. The layout is either inflated by inflate
 * and handed to bind, or bind is called directly on an existing root. bind fills the fields only
 * after all eight ids resolve; otherwise it throws, naming the first id it could not find.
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

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class FragmentDetialBillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fbIcon;

  @NonNull
  public final TextView fbKeys;

  /**
   * Typed as a plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View fbLine;

  @NonNull
  public final TextView fbMoney;

  @NonNull
  public final TextView fbName;

  @NonNull
  public final TextView fbStatus;

  @NonNull
  public final TitleBar fbTitle;

  @NonNull
  public final TextView fbValues;

  /**
   * Takes the views in the same order bind looks them up; it does no checks of its own and relies
   * on bind having already rejected nulls.
   */
  private FragmentDetialBillBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fbIcon,
      @NonNull TextView fbKeys, @NonNull View fbLine, @NonNull TextView fbMoney,
      @NonNull TextView fbName, @NonNull TextView fbStatus, @NonNull TitleBar fbTitle,
      @NonNull TextView fbValues) {
    this.rootView = rootView;
    this.fbIcon = fbIcon;
    this.fbKeys = fbKeys;
    this.fbLine = fbLine;
    this.fbMoney = fbMoney;
    this.fbName = fbName;
    this.fbStatus = fbStatus;
    this.fbTitle = fbTitle;
    this.fbValues = fbValues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetialBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetialBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; parent only lends layout params, and the optional
    // addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_detial_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetialBillBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run from fb_icon through fb_values, and a missing view ends the block at
    // once, so ids after it are not searched.
    missingId: {
      id = R.id.fb_icon;
      ImageView fbIcon = ViewBindings.findChildViewById(rootView, id);
      if (fbIcon == null) {
        break missingId;
      }

      id = R.id.fb_keys;
      TextView fbKeys = ViewBindings.findChildViewById(rootView, id);
      if (fbKeys == null) {
        break missingId;
      }

      id = R.id.fb_line;
      View fbLine = ViewBindings.findChildViewById(rootView, id);
      if (fbLine == null) {
        break missingId;
      }

      id = R.id.fb_money;
      TextView fbMoney = ViewBindings.findChildViewById(rootView, id);
      if (fbMoney == null) {
        break missingId;
      }

      id = R.id.fb_name;
      TextView fbName = ViewBindings.findChildViewById(rootView, id);
      if (fbName == null) {
        break missingId;
      }

      id = R.id.fb_status;
      TextView fbStatus = ViewBindings.findChildViewById(rootView, id);
      if (fbStatus == null) {
        break missingId;
      }

      id = R.id.fb_title;
      TitleBar fbTitle = ViewBindings.findChildViewById(rootView, id);
      if (fbTitle == null) {
        break missingId;
      }

      id = R.id.fb_values;
      TextView fbValues = ViewBindings.findChildViewById(rootView, id);
      if (fbValues == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the cast needs the root to be a
      // ConstraintLayout.
      return new FragmentDetialBillBinding((ConstraintLayout) rootView, fbIcon, fbKeys, fbLine,
          fbMoney, fbName, fbStatus, fbTitle, fbValues);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
