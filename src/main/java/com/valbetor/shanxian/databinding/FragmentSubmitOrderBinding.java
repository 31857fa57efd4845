/*
 * Binds the submit-order layout, a LinearLayout root with twenty-one required child views,
 * exposing each as a public final field typed to its view class. inflate creates the tree from
 * R.layout.fragment_submit_order and passes the root to bind. bind resolves every id in a fixed
 * order and constructs the binding only when all are found; otherwise it throws, naming the first
 * missing one. Instances share no state and hold only references into the bound tree.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class FragmentSubmitOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so any view class with id fso_add passes the lookup, and callers get just
   * View methods.
   */
  @NonNull
  public final View fsoAdd;

  @NonNull
  public final SwitchCompat fsoBalance;

  @NonNull
  public final RadioButton fsoCarpooling;

  @NonNull
  public final TextView fsoCombine;

  @NonNull
  public final LinearLayout fsoMerchant;

  @NonNull
  public final DrawableTextView fsoMerchantCoupons;

  @NonNull
  public final TextView fsoNum;

  @NonNull
  public final TextView fsoPay;

  @NonNull
  public final DrawableTextView fsoPhone;

  @NonNull
  public final LinearLayout fsoPhoneBtn;

  @NonNull
  public final TextView fsoPlayInfo;

  @NonNull
  public final TextView fsoPrice;

  /**
   * Bound separately from fsoCarpooling and fsoWhole; the binding stores each reference on its own
   * and does not relate them.
   */
  @NonNull
  public final RadioGroup fsoRadios;

  @NonNull
  public final TextView fsoRefundRules;

  @NonNull
  public final EditText fsoRemarks;

  @NonNull
  public final LinearLayout fsoRioBtn;

  /**
   * Like fsoAdd, a plain View, so the lookup for fso_subtract accepts any view class.
   */
  @NonNull
  public final View fsoSubtract;

  @NonNull
  public final TitleBar fsoTitle;

  @NonNull
  public final TextView fsoTotal;

  @NonNull
  public final TextView fsoVipCoupons;

  @NonNull
  public final RadioButton fsoWhole;

  /**
   * Several parameters share a type, such as the TextViews, so a swapped argument in the call at
   * the end of bind would still compile; the argument order there must match this parameter order.
   */
  private FragmentSubmitOrderBinding(@NonNull LinearLayout rootView, @NonNull View fsoAdd,
      @NonNull SwitchCompat fsoBalance, @NonNull RadioButton fsoCarpooling,
      @NonNull TextView fsoCombine, @NonNull LinearLayout fsoMerchant,
      @NonNull DrawableTextView fsoMerchantCoupons, @NonNull TextView fsoNum,
      @NonNull TextView fsoPay, @NonNull DrawableTextView fsoPhone,
      @NonNull LinearLayout fsoPhoneBtn, @NonNull TextView fsoPlayInfo, @NonNull TextView fsoPrice,
      @NonNull RadioGroup fsoRadios, @NonNull TextView fsoRefundRules,
      @NonNull EditText fsoRemarks, @NonNull LinearLayout fsoRioBtn, @NonNull View fsoSubtract,
      @NonNull TitleBar fsoTitle, @NonNull TextView fsoTotal, @NonNull TextView fsoVipCoupons,
      @NonNull RadioButton fsoWhole) {
    this.rootView = rootView;
    this.fsoAdd = fsoAdd;
    this.fsoBalance = fsoBalance;
    this.fsoCarpooling = fsoCarpooling;
    this.fsoCombine = fsoCombine;
    this.fsoMerchant = fsoMerchant;
    this.fsoMerchantCoupons = fsoMerchantCoupons;
    this.fsoNum = fsoNum;
    this.fsoPay = fsoPay;
    this.fsoPhone = fsoPhone;
    this.fsoPhoneBtn = fsoPhoneBtn;
    this.fsoPlayInfo = fsoPlayInfo;
    this.fsoPrice = fsoPrice;
    this.fsoRadios = fsoRadios;
    this.fsoRefundRules = fsoRefundRules;
    this.fsoRemarks = fsoRemarks;
    this.fsoRioBtn = fsoRioBtn;
    this.fsoSubtract = fsoSubtract;
    this.fsoTitle = fsoTitle;
    this.fsoTotal = fsoTotal;
    this.fsoVipCoupons = fsoVipCoupons;
    this.fsoWhole = fsoWhole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubmitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left unattached and gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubmitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout root itself, which bind requires.
    View root = inflater.inflate(R.layout.fragment_submit_order, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubmitOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The twenty-one lookups run in constructor-parameter order, and the first null leaves the
    // block. If both fso_pay and fso_total were missing, only fso_pay would be reported.
    missingId: {
      id = R.id.fso_add;
      // A View-typed lookup cannot fail on type; only absence of the id breaks out.
      View fsoAdd = ViewBindings.findChildViewById(rootView, id);
      if (fsoAdd == null) {
        break missingId;
      }

      id = R.id.fso_balance;
      // The generic lookup casts on assignment, so a view with this id that is not a SwitchCompat
      // throws ClassCastException here instead of breaking out.
      SwitchCompat fsoBalance = ViewBindings.findChildViewById(rootView, id);
      if (fsoBalance == null) {
        break missingId;
      }

      id = R.id.fso_carpooling;
      RadioButton fsoCarpooling = ViewBindings.findChildViewById(rootView, id);
      if (fsoCarpooling == null) {
        break missingId;
      }

      id = R.id.fso_combine;
      TextView fsoCombine = ViewBindings.findChildViewById(rootView, id);
      if (fsoCombine == null) {
        break missingId;
      }

      id = R.id.fso_merchant;
      LinearLayout fsoMerchant = ViewBindings.findChildViewById(rootView, id);
      if (fsoMerchant == null) {
        break missingId;
      }

      id = R.id.fso_merchant_coupons;
      // The same cast rule applies to DrawableTextView: a wrong view class throws rather than
      // reporting a missing id.
      DrawableTextView fsoMerchantCoupons = ViewBindings.findChildViewById(rootView, id);
      if (fsoMerchantCoupons == null) {
        break missingId;
      }

      id = R.id.fso_num;
      TextView fsoNum = ViewBindings.findChildViewById(rootView, id);
      if (fsoNum == null) {
        break missingId;
      }

      id = R.id.fso_pay;
      TextView fsoPay = ViewBindings.findChildViewById(rootView, id);
      if (fsoPay == null) {
        break missingId;
      }

      id = R.id.fso_phone;
      DrawableTextView fsoPhone = ViewBindings.findChildViewById(rootView, id);
      if (fsoPhone == null) {
        break missingId;
      }

      id = R.id.fso_phone_btn;
      LinearLayout fsoPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (fsoPhoneBtn == null) {
        break missingId;
      }

      id = R.id.fso_play_info;
      TextView fsoPlayInfo = ViewBindings.findChildViewById(rootView, id);
      if (fsoPlayInfo == null) {
        break missingId;
      }

      id = R.id.fso_price;
      TextView fsoPrice = ViewBindings.findChildViewById(rootView, id);
      if (fsoPrice == null) {
        break missingId;
      }

      id = R.id.fso_radios;
      RadioGroup fsoRadios = ViewBindings.findChildViewById(rootView, id);
      if (fsoRadios == null) {
        break missingId;
      }

      id = R.id.fso_refund_rules;
      TextView fsoRefundRules = ViewBindings.findChildViewById(rootView, id);
      if (fsoRefundRules == null) {
        break missingId;
      }

      id = R.id.fso_remarks;
      EditText fsoRemarks = ViewBindings.findChildViewById(rootView, id);
      if (fsoRemarks == null) {
        break missingId;
      }

      id = R.id.fso_rio_btn;
      LinearLayout fsoRioBtn = ViewBindings.findChildViewById(rootView, id);
      if (fsoRioBtn == null) {
        break missingId;
      }

      id = R.id.fso_subtract;
      View fsoSubtract = ViewBindings.findChildViewById(rootView, id);
      if (fsoSubtract == null) {
        break missingId;
      }

      id = R.id.fso_title;
      TitleBar fsoTitle = ViewBindings.findChildViewById(rootView, id);
      if (fsoTitle == null) {
        break missingId;
      }

      id = R.id.fso_total;
      TextView fsoTotal = ViewBindings.findChildViewById(rootView, id);
      if (fsoTotal == null) {
        break missingId;
      }

      id = R.id.fso_vip_coupons;
      TextView fsoVipCoupons = ViewBindings.findChildViewById(rootView, id);
      if (fsoVipCoupons == null) {
        break missingId;
      }

      id = R.id.fso_whole;
      RadioButton fsoWhole = ViewBindings.findChildViewById(rootView, id);
      if (fsoWhole == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentSubmitOrderBinding((LinearLayout) rootView, fsoAdd, fsoBalance,
          fsoCarpooling, fsoCombine, fsoMerchant, fsoMerchantCoupons, fsoNum, fsoPay, fsoPhone,
          fsoPhoneBtn, fsoPlayInfo, fsoPrice, fsoRadios, fsoRefundRules, fsoRemarks, fsoRioBtn,
          fsoSubtract, fsoTitle, fsoTotal, fsoVipCoupons, fsoWhole);
    }
    // id still holds the value set just before the failing lookup, so the resolved name is the
    // view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a partly filled binding; they get this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
