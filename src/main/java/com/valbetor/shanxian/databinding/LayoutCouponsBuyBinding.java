/*
 * Holds typed references to the views of the layout_coupons_buy layout, so callers reach them
 * without doing their own lookups. Either inflate overload builds the view tree from that layout
 * and hands it to bind. bind resolves each child by id and passes the results, together with the
 * RelativeLayout root, to the private constructor. Every field is final and set once in the
 * constructor, so one instance stays tied to one inflated tree; a second tree needs another bind
 * call. If an id is missing, binding stops with a NullPointerException rather than leaving a null
 * field.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

/**
 * The constructor is private, so instances come only from the static inflate and bind methods. The
 * class adds no behaviour beyond getRoot.
 */
public final class LayoutCouponsBuyBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts the given view to
   * RelativeLayout to fill it, so a root of any other type fails with a ClassCastException, and
   * that happens only after every child lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, like lcbSubtract and the lcbLine fields, so only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View lcbAdd;

  @NonNull
  public final ConstraintLayout lcbBuyInfo;

  @NonNull
  public final TextView lcbCarpoolingNum;

  @NonNull
  public final TextView lcbCarpoolingNumText;

  @NonNull
  public final DrawableTextView lcbContact;

  @NonNull
  public final View lcbLine;

  @NonNull
  public final View lcbLine1;

  @NonNull
  public final View lcbLine3;

  @NonNull
  public final View lcbLine4;

  @NonNull
  public final TextView lcbPay;

  @NonNull
  public final DrawableTextView lcbPaymentWay;

  /**
   * This is the only EditText here; every other text reference is a TextView or a
   * DrawableTextView.
   */
  @NonNull
  public final EditText lcbRemarks;

  @NonNull
  public final TextView lcbRemarksText;

  @NonNull
  public final ImageView lcbShopCover;

  @NonNull
  public final TextView lcbShopInfo;

  @NonNull
  public final TextView lcbShopName;

  @NonNull
  public final TextView lcbShopPrice;

  @NonNull
  public final View lcbSubtract;

  @NonNull
  public final TitleBar lcbTitle;

  @NonNull
  public final TextView lcbTotal;

  @NonNull
  public final TextView lcbTotalPrice;

  @NonNull
  public final TextView lcbTotalPriceText;

  /**
   * Stores each reference as given, without checks; bind is its only caller and has already
   * rejected nulls.
   */
  private LayoutCouponsBuyBinding(@NonNull RelativeLayout rootView, @NonNull View lcbAdd,
      @NonNull ConstraintLayout lcbBuyInfo, @NonNull TextView lcbCarpoolingNum,
      @NonNull TextView lcbCarpoolingNumText, @NonNull DrawableTextView lcbContact,
      @NonNull View lcbLine, @NonNull View lcbLine1, @NonNull View lcbLine3, @NonNull View lcbLine4,
      @NonNull TextView lcbPay, @NonNull DrawableTextView lcbPaymentWay,
      @NonNull EditText lcbRemarks, @NonNull TextView lcbRemarksText,
      @NonNull ImageView lcbShopCover, @NonNull TextView lcbShopInfo, @NonNull TextView lcbShopName,
      @NonNull TextView lcbShopPrice, @NonNull View lcbSubtract, @NonNull TitleBar lcbTitle,
      @NonNull TextView lcbTotal, @NonNull TextView lcbTotalPrice,
      @NonNull TextView lcbTotalPriceText) {
    this.rootView = rootView;
    this.lcbAdd = lcbAdd;
    this.lcbBuyInfo = lcbBuyInfo;
    this.lcbCarpoolingNum = lcbCarpoolingNum;
    this.lcbCarpoolingNumText = lcbCarpoolingNumText;
    this.lcbContact = lcbContact;
    this.lcbLine = lcbLine;
    this.lcbLine1 = lcbLine1;
    this.lcbLine3 = lcbLine3;
    this.lcbLine4 = lcbLine4;
    this.lcbPay = lcbPay;
    this.lcbPaymentWay = lcbPaymentWay;
    this.lcbRemarks = lcbRemarks;
    this.lcbRemarksText = lcbRemarksText;
    this.lcbShopCover = lcbShopCover;
    this.lcbShopInfo = lcbShopInfo;
    this.lcbShopName = lcbShopName;
    this.lcbShopPrice = lcbShopPrice;
    this.lcbSubtract = lcbSubtract;
    this.lcbTitle = lcbTitle;
    this.lcbTotal = lcbTotal;
    this.lcbTotalPrice = lcbTotalPrice;
    this.lcbTotalPriceText = lcbTotalPriceText;
  }

  /**
   * Declares RelativeLayout instead of the interface's View return type, so callers can use
   * RelativeLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes produce no LayoutParams and nothing is
   * attached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LayoutCouponsBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponsBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // from the root's attributes, while the actual add is left to the next step.
    View root = inflater.inflate(R.layout.layout_coupons_buy, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    // The view is added before bind runs, so if bind then throws, the view is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as its root is a RelativeLayout and every
   * required id exists beneath it.
   */
  @NonNull
  public static LayoutCouponsBuyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first child
    // missing in this order, and later ids are never checked. ViewBindings.findChildViewById
    // searches only the root's descendants, not the root itself.
    missingId: {
      id = R.id.lcb_add;
      View lcbAdd = ViewBindings.findChildViewById(rootView, id);
      if (lcbAdd == null) {
        break missingId;
      }

      id = R.id.lcb_buy_info;
      ConstraintLayout lcbBuyInfo = ViewBindings.findChildViewById(rootView, id);
      if (lcbBuyInfo == null) {
        break missingId;
      }

      id = R.id.lcb_carpooling_num;
      TextView lcbCarpoolingNum = ViewBindings.findChildViewById(rootView, id);
      if (lcbCarpoolingNum == null) {
        break missingId;
      }

      id = R.id.lcb_carpooling_num_text;
      TextView lcbCarpoolingNumText = ViewBindings.findChildViewById(rootView, id);
      if (lcbCarpoolingNumText == null) {
        break missingId;
      }

      id = R.id.lcb_contact;
      DrawableTextView lcbContact = ViewBindings.findChildViewById(rootView, id);
      if (lcbContact == null) {
        break missingId;
      }

      id = R.id.lcb_line;
      View lcbLine = ViewBindings.findChildViewById(rootView, id);
      if (lcbLine == null) {
        break missingId;
      }

      id = R.id.lcb_line1;
      View lcbLine1 = ViewBindings.findChildViewById(rootView, id);
      if (lcbLine1 == null) {
        break missingId;
      }

      id = R.id.lcb_line3;
      View lcbLine3 = ViewBindings.findChildViewById(rootView, id);
      if (lcbLine3 == null) {
        break missingId;
      }

      id = R.id.lcb_line4;
      View lcbLine4 = ViewBindings.findChildViewById(rootView, id);
      if (lcbLine4 == null) {
        break missingId;
      }

      id = R.id.lcb_pay;
      TextView lcbPay = ViewBindings.findChildViewById(rootView, id);
      if (lcbPay == null) {
        break missingId;
      }

      id = R.id.lcb_payment_way;
      DrawableTextView lcbPaymentWay = ViewBindings.findChildViewById(rootView, id);
      if (lcbPaymentWay == null) {
        break missingId;
      }

      id = R.id.lcb_remarks;
      EditText lcbRemarks = ViewBindings.findChildViewById(rootView, id);
      if (lcbRemarks == null) {
        break missingId;
      }

      id = R.id.lcb_remarks_text;
      TextView lcbRemarksText = ViewBindings.findChildViewById(rootView, id);
      if (lcbRemarksText == null) {
        break missingId;
      }

      id = R.id.lcb_shop_cover;
      ImageView lcbShopCover = ViewBindings.findChildViewById(rootView, id);
      if (lcbShopCover == null) {
        break missingId;
      }

      id = R.id.lcb_shop_info;
      TextView lcbShopInfo = ViewBindings.findChildViewById(rootView, id);
      if (lcbShopInfo == null) {
        break missingId;
      }

      id = R.id.lcb_shop_name;
      TextView lcbShopName = ViewBindings.findChildViewById(rootView, id);
      if (lcbShopName == null) {
        break missingId;
      }

      id = R.id.lcb_shop_price;
      TextView lcbShopPrice = ViewBindings.findChildViewById(rootView, id);
      if (lcbShopPrice == null) {
        break missingId;
      }

      id = R.id.lcb_subtract;
      View lcbSubtract = ViewBindings.findChildViewById(rootView, id);
      if (lcbSubtract == null) {
        break missingId;
      }

      id = R.id.lcb_title;
      TitleBar lcbTitle = ViewBindings.findChildViewById(rootView, id);
      if (lcbTitle == null) {
        break missingId;
      }

      id = R.id.lcb_total;
      TextView lcbTotal = ViewBindings.findChildViewById(rootView, id);
      if (lcbTotal == null) {
        break missingId;
      }

      id = R.id.lcb_total_price;
      TextView lcbTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (lcbTotalPrice == null) {
        break missingId;
      }

      id = R.id.lcb_total_price_text;
      TextView lcbTotalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (lcbTotalPriceText == null) {
        break missingId;
      }

      // Reached only when all 22 lookups return non-null; the root cast happens here, after the
      // child checks.
      return new LayoutCouponsBuyBinding((RelativeLayout) rootView, lcbAdd, lcbBuyInfo,
          lcbCarpoolingNum, lcbCarpoolingNumText, lcbContact, lcbLine, lcbLine1, lcbLine3, lcbLine4,
          lcbPay, lcbPaymentWay, lcbRemarks, lcbRemarksText, lcbShopCover, lcbShopInfo, lcbShopName,
          lcbShopPrice, lcbSubtract, lcbTitle, lcbTotal, lcbTotalPrice, lcbTotalPriceText);
    }
    // getResourceName gives the full package:type/entry name. For example, if lcb_pay were absent
    // but every earlier id present, the message would end in :id/lcb_pay instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so code that wants to handle a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
