/*
 * Binds the fragment_income layout, a ConstraintLayout root, to twelve typed child fields:
 * DrawableTextViews, TextViews, ImageViews, a LinearLayout and a CircleImageView. Inflation and
 * external binding both funnel into bind, which resolves every child before the private
 * constructor runs, so an instance exists only when the whole set is present. The fields are
 * public and final, so callers read views directly but cannot swap them after binding.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.CircleImageView;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class FragmentIncomeBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView fiAccount;

  @NonNull
  public final TextView fiAccountBind;

  @NonNull
  public final TextView fiAccountTip;

  @NonNull
  public final ImageView fiBack;

  @NonNull
  public final ImageView fiBg;

  @NonNull
  public final ImageView fiBg2;

  @NonNull
  public final DrawableTextView fiIncome;

  @NonNull
  public final TextView fiIncomePending;

  @NonNull
  public final TextView fiIncomeTotal;

  @NonNull
  public final TextView fiInvitation;

  @NonNull
  public final LinearLayout fiTitle;

  @NonNull
  public final CircleImageView foAvatar;

  private FragmentIncomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView fiAccount, @NonNull TextView fiAccountBind,
      @NonNull TextView fiAccountTip, @NonNull ImageView fiBack, @NonNull ImageView fiBg,
      @NonNull ImageView fiBg2, @NonNull DrawableTextView fiIncome,
      @NonNull TextView fiIncomePending, @NonNull TextView fiIncomeTotal,
      @NonNull TextView fiInvitation, @NonNull LinearLayout fiTitle,
      @NonNull CircleImageView foAvatar) {
    this.rootView = rootView;
    this.fiAccount = fiAccount;
    this.fiAccountBind = fiAccountBind;
    this.fiAccountTip = fiAccountTip;
    this.fiBack = fiBack;
    this.fiBg = fiBg;
    this.fiBg2 = fiBg2;
    this.fiIncome = fiIncome;
    this.fiIncomePending = fiIncomePending;
    this.fiIncomeTotal = fiIncomeTotal;
    this.fiInvitation = fiInvitation;
    this.fiTitle = fiTitle;
    this.foAvatar = foAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_income, parent, false);
    // A true attachToParent requires a non-null parent, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Checks go from fi_account through fi_title and end with fo_avatar; the break leaves the
    // block with id still naming the view that failed.
    missingId: {
      id = R.id.fi_account;
      DrawableTextView fiAccount = ViewBindings.findChildViewById(rootView, id);
      if (fiAccount == null) {
        break missingId;
      }

      id = R.id.fi_account_bind;
      TextView fiAccountBind = ViewBindings.findChildViewById(rootView, id);
      if (fiAccountBind == null) {
        break missingId;
      }

      id = R.id.fi_account_tip;
      TextView fiAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (fiAccountTip == null) {
        break missingId;
      }

      id = R.id.fi_back;
      ImageView fiBack = ViewBindings.findChildViewById(rootView, id);
      if (fiBack == null) {
        break missingId;
      }

      id = R.id.fi_bg;
      ImageView fiBg = ViewBindings.findChildViewById(rootView, id);
      if (fiBg == null) {
        break missingId;
      }

      // fi_bg_2 is looked up separately from fi_bg, so a tree that has fi_bg but not fi_bg_2 still
      // fails here.
      id = R.id.fi_bg_2;
      ImageView fiBg2 = ViewBindings.findChildViewById(rootView, id);
      if (fiBg2 == null) {
        break missingId;
      }

      id = R.id.fi_income;
      DrawableTextView fiIncome = ViewBindings.findChildViewById(rootView, id);
      if (fiIncome == null) {
        break missingId;
      }

      id = R.id.fi_income_pending;
      TextView fiIncomePending = ViewBindings.findChildViewById(rootView, id);
      if (fiIncomePending == null) {
        break missingId;
      }

      id = R.id.fi_income_total;
      TextView fiIncomeTotal = ViewBindings.findChildViewById(rootView, id);
      if (fiIncomeTotal == null) {
        break missingId;
      }

      id = R.id.fi_invitation;
      TextView fiInvitation = ViewBindings.findChildViewById(rootView, id);
      if (fiInvitation == null) {
        break missingId;
      }

      id = R.id.fi_title;
      LinearLayout fiTitle = ViewBindings.findChildViewById(rootView, id);
      if (fiTitle == null) {
        break missingId;
      }

      id = R.id.fo_avatar;
      // Assignment to CircleImageView casts the generic lookup result, so a view under fo_avatar
      // of another type raises ClassCastException, not the missing-view error.
      CircleImageView foAvatar = ViewBindings.findChildViewById(rootView, id);
      if (foAvatar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null, which is what makes the
      // constructor's @NonNull parameters hold.
      return new FragmentIncomeBinding((ConstraintLayout) rootView, fiAccount, fiAccountBind,
          fiAccountTip, fiBack, fiBg, fiBg2, fiIncome, fiIncomePending, fiIncomeTotal, fiInvitation,
          fiTitle, foAvatar);
    }
    // For example, if fi_income_pending were missing, id holds R.id.fi_income_pending here and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
