/*
 * Gives typed access to the eleven required children of the wallet layout under a ConstraintLayout
 * root. Both inflate overloads produce the tree from R.layout.fragment_wallet and route it through
 * bind. bind validates each id in order and either builds the binding or throws a
 * NullPointerException naming the first missing id. Once built, the binding never changes which
 * views its fields point at.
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

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.widget.shadow.ShadowLayout;

public final class FragmentWalletBinding implements ViewBinding {
  /**
   * The root is cast to ConstraintLayout only after every lookup passes. A complete tree with
   * another root type throws ClassCastException at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first, under id fm_income_layout. If it is absent, that id is the one reported,
   * regardless of which fw_ ids are also missing.
   */
  @NonNull
  public final ShadowLayout fmIncomeLayout;

  @NonNull
  public final ShadowLayout fwBalanceLayout;

  @NonNull
  public final TextView fwBalanceText;

  @NonNull
  public final TextView fwBtnBilling;

  @NonNull
  public final TextView fwIbb;

  @NonNull
  public final TextView fwIm;

  @NonNull
  public final TextView fwImText;

  @NonNull
  public final TextView fwIncomeText;

  @NonNull
  public final TextView fwMoney;

  @NonNull
  public final TextView fwMoneyText;

  @NonNull
  public final TitleBar fwTitle;

  /**
   * The constructor is private, so every instance comes from bind with all references already
   * checked for null.
   */
  private FragmentWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout fmIncomeLayout, @NonNull ShadowLayout fwBalanceLayout,
      @NonNull TextView fwBalanceText, @NonNull TextView fwBtnBilling, @NonNull TextView fwIbb,
      @NonNull TextView fwIm, @NonNull TextView fwImText, @NonNull TextView fwIncomeText,
      @NonNull TextView fwMoney, @NonNull TextView fwMoneyText, @NonNull TitleBar fwTitle) {
    this.rootView = rootView;
    this.fmIncomeLayout = fmIncomeLayout;
    this.fwBalanceLayout = fwBalanceLayout;
    this.fwBalanceText = fwBalanceText;
    this.fwBtnBilling = fwBtnBilling;
    this.fwIbb = fwIbb;
    this.fwIm = fwIm;
    this.fwImText = fwImText;
    this.fwIncomeText = fwIncomeText;
    this.fwMoney = fwMoney;
    this.fwMoneyText = fwMoneyText;
    this.fwTitle = fwTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params. Attaching is done by
    // addView below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A successful pass returns from inside this block. Reaching the lines after it means a break
    // occurred with id set to the first lookup that returned null.
    missingId: {
      id = R.id.fm_income_layout;
      ShadowLayout fmIncomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fmIncomeLayout == null) {
        break missingId;
      }

      id = R.id.fw_balance_layout;
      ShadowLayout fwBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (fwBalanceLayout == null) {
        break missingId;
      }

      id = R.id.fw_balance_text;
      TextView fwBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (fwBalanceText == null) {
        break missingId;
      }

      id = R.id.fw_btn_billing;
      TextView fwBtnBilling = ViewBindings.findChildViewById(rootView, id);
      if (fwBtnBilling == null) {
        break missingId;
      }

      id = R.id.fw_ibb;
      TextView fwIbb = ViewBindings.findChildViewById(rootView, id);
      if (fwIbb == null) {
        break missingId;
      }

      id = R.id.fw_im;
      TextView fwIm = ViewBindings.findChildViewById(rootView, id);
      if (fwIm == null) {
        break missingId;
      }

      id = R.id.fw_im_text;
      TextView fwImText = ViewBindings.findChildViewById(rootView, id);
      if (fwImText == null) {
        break missingId;
      }

      id = R.id.fw_income_text;
      TextView fwIncomeText = ViewBindings.findChildViewById(rootView, id);
      if (fwIncomeText == null) {
        break missingId;
      }

      id = R.id.fw_money;
      TextView fwMoney = ViewBindings.findChildViewById(rootView, id);
      if (fwMoney == null) {
        break missingId;
      }

      id = R.id.fw_money_text;
      TextView fwMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (fwMoneyText == null) {
        break missingId;
      }

      id = R.id.fw_title;
      TitleBar fwTitle = ViewBindings.findChildViewById(rootView, id);
      if (fwTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have returned non-null views.
      return new FragmentWalletBinding((ConstraintLayout) rootView, fmIncomeLayout, fwBalanceLayout,
          fwBalanceText, fwBtnBilling, fwIbb, fwIm, fwImText, fwIncomeText, fwMoney, fwMoneyText,
          fwTitle);
    }
    // Example: with fm_income_layout and fw_balance_layout present but fw_balance_text missing,
    // the third check breaks. id is then R.id.fw_balance_text, and the message ends with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
