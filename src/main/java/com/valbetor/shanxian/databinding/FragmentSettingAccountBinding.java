/*
 * Wraps the fragment_setting_account layout, exposing its LinearLayout root and eight child views:
 * three TextViews, three LinearLayouts, a DrawableTextView and a TitleBar. Callers get an instance
 * from inflate, which inflates the layout and then binds it, or from bind on a view they already
 * have. Either way every field is filled and non-null, or construction throws.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class FragmentSettingAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fsaDelete;

  @NonNull
  public final TextView fsaIdVerified;

  @NonNull
  public final LinearLayout fsaIdVerifiedBtn;

  @NonNull
  public final DrawableTextView fsaMobile;

  @NonNull
  public final LinearLayout fsaMobileBtn;

  @NonNull
  public final TitleBar fsaTitle;

  @NonNull
  public final TextView fsaWxAccount;

  @NonNull
  public final LinearLayout fsaWxAccountBtn;

  private FragmentSettingAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fsaDelete, @NonNull TextView fsaIdVerified,
      @NonNull LinearLayout fsaIdVerifiedBtn, @NonNull DrawableTextView fsaMobile,
      @NonNull LinearLayout fsaMobileBtn, @NonNull TitleBar fsaTitle,
      @NonNull TextView fsaWxAccount, @NonNull LinearLayout fsaWxAccountBtn) {
    this.rootView = rootView;
    this.fsaDelete = fsaDelete;
    this.fsaIdVerified = fsaIdVerified;
    this.fsaIdVerifiedBtn = fsaIdVerifiedBtn;
    this.fsaMobile = fsaMobile;
    this.fsaMobileBtn = fsaMobileBtn;
    this.fsaTitle = fsaTitle;
    this.fsaWxAccount = fsaWxAccount;
    this.fsaWxAccountBtn = fsaWxAccountBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from the parent even though
    // attaching is deferred. inflate(inflater) passes a null parent and false, so the root is
    // returned detached.
    View root = inflater.inflate(R.layout.fragment_setting_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, fsa_delete first and fsa_wx_account_btn last. If both fsa_mobile
    // and fsa_title were absent, the message would name fsa_mobile, because the break happens at
    // the first null.
    missingId: {
      id = R.id.fsa_delete;
      TextView fsaDelete = ViewBindings.findChildViewById(rootView, id);
      if (fsaDelete == null) {
        break missingId;
      }

      id = R.id.fsa_id_verified;
      TextView fsaIdVerified = ViewBindings.findChildViewById(rootView, id);
      if (fsaIdVerified == null) {
        break missingId;
      }

      id = R.id.fsa_id_verified_btn;
      LinearLayout fsaIdVerifiedBtn = ViewBindings.findChildViewById(rootView, id);
      if (fsaIdVerifiedBtn == null) {
        break missingId;
      }

      id = R.id.fsa_mobile;
      // The result is assigned to a DrawableTextView, so the view with this id in the layout must
      // be of that class or a subclass, or the assignment throws ClassCastException.
      DrawableTextView fsaMobile = ViewBindings.findChildViewById(rootView, id);
      if (fsaMobile == null) {
        break missingId;
      }

      id = R.id.fsa_mobile_btn;
      LinearLayout fsaMobileBtn = ViewBindings.findChildViewById(rootView, id);
      if (fsaMobileBtn == null) {
        break missingId;
      }

      id = R.id.fsa_title;
      TitleBar fsaTitle = ViewBindings.findChildViewById(rootView, id);
      if (fsaTitle == null) {
        break missingId;
      }

      id = R.id.fsa_wx_account;
      TextView fsaWxAccount = ViewBindings.findChildViewById(rootView, id);
      if (fsaWxAccount == null) {
        break missingId;
      }

      id = R.id.fsa_wx_account_btn;
      LinearLayout fsaWxAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (fsaWxAccountBtn == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all eight lookups succeed. A wrong root type
      // therefore surfaces as ClassCastException, not as the missing-id error.
      return new FragmentSettingAccountBinding((LinearLayout) rootView, fsaDelete, fsaIdVerified,
          fsaIdVerifiedBtn, fsaMobile, fsaMobileBtn, fsaTitle, fsaWxAccount, fsaWxAccountBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
