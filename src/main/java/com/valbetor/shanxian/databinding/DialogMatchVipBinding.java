/*
 * Binds the dialog_match_vip layout. inflate builds the view tree and passes its root to bind,
 * which fetches seven required child views by id, including a BannerViewPager, a RecyclerView and
 * a ProgressBar, and keeps them beside the root ConstraintLayout. The private constructor is
 * reached only after all seven lookups succeed, so callers never see a binding with a null field.
 * The first absent id ends the lookup with a NullPointerException naming that id.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhpan.bannerview.BannerViewPager;
import com.valbetor.shanxian.R;

public final class DialogMatchVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dmvBg;

  @NonNull
  public final AppCompatImageView dmvClose;

  @NonNull
  public final BannerViewPager dmvPager;

  @NonNull
  public final ProgressBar dmvPriceLoading;

  @NonNull
  public final RecyclerView dmvPrices;

  @NonNull
  public final TextView dmvSubmit;

  @NonNull
  public final TextView dmvTitle;

  private DialogMatchVipBinding(@NonNull ConstraintLayout rootView, @NonNull View dmvBg,
      @NonNull AppCompatImageView dmvClose, @NonNull BannerViewPager dmvPager,
      @NonNull ProgressBar dmvPriceLoading, @NonNull RecyclerView dmvPrices,
      @NonNull TextView dmvSubmit, @NonNull TextView dmvTitle) {
    this.rootView = rootView;
    this.dmvBg = dmvBg;
    this.dmvClose = dmvClose;
    this.dmvPager = dmvPager;
    this.dmvPriceLoading = dmvPriceLoading;
    this.dmvPrices = dmvPrices;
    this.dmvSubmit = dmvSubmit;
    this.dmvTitle = dmvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Adding the root by hand afterwards keeps bind
    // working on the dialog root, since inflating with attachToRoot true would return parent
    // instead.
    View root = inflater.inflate(R.layout.dialog_match_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchVipBinding bind(@NonNull View rootView) {
    // Finds each required child view in turn; breaks out on the first one missing.
    int id;
    // Lookup order fixes which id the error reports. If dmv_pager and dmv_title were both absent,
    // the break comes at dmv_pager and id still holds it.
    missingId: {
      id = R.id.dmv_bg;
      View dmvBg = ViewBindings.findChildViewById(rootView, id);
      if (dmvBg == null) {
        break missingId;
      }

      id = R.id.dmv_close;
      AppCompatImageView dmvClose = ViewBindings.findChildViewById(rootView, id);
      if (dmvClose == null) {
        break missingId;
      }

      id = R.id.dmv_pager;
      BannerViewPager dmvPager = ViewBindings.findChildViewById(rootView, id);
      if (dmvPager == null) {
        break missingId;
      }

      id = R.id.dmv_price_loading;
      ProgressBar dmvPriceLoading = ViewBindings.findChildViewById(rootView, id);
      if (dmvPriceLoading == null) {
        break missingId;
      }

      id = R.id.dmv_prices;
      RecyclerView dmvPrices = ViewBindings.findChildViewById(rootView, id);
      if (dmvPrices == null) {
        break missingId;
      }

      id = R.id.dmv_submit;
      TextView dmvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (dmvSubmit == null) {
        break missingId;
      }

      id = R.id.dmv_title;
      TextView dmvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dmvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown after all views were found.
      return new DialogMatchVipBinding((ConstraintLayout) rootView, dmvBg, dmvClose, dmvPager,
          dmvPriceLoading, dmvPrices, dmvSubmit, dmvTitle);
    }
    // Converts the numeric id held at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
