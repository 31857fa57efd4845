/*
 * Wraps the fragment_setting_mobile_change layout: a LinearLayout root with two EditTexts, three
 * TextViews and a TitleBar, exposed as final fields. bind is the single point where the six
 * children are located and type-checked by assignment. Both inflate overloads route through it, so
 * they share its failure behavior.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class FragmentSettingMobileChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText fmcMobile;

  @NonNull
  public final TextView fmcOk;

  @NonNull
  public final TextView fmcResend;

  @NonNull
  public final TitleBar fmcTitle;

  @NonNull
  public final TextView fmcVerifyCodeBtn;

  @NonNull
  public final EditText fmcVerifyCodeInput;

  /**
   * Only bind calls this, after confirming all six views exist.
   */
  private FragmentSettingMobileChangeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText fmcMobile, @NonNull TextView fmcOk, @NonNull TextView fmcResend,
      @NonNull TitleBar fmcTitle, @NonNull TextView fmcVerifyCodeBtn,
      @NonNull EditText fmcVerifyCodeInput) {
    this.rootView = rootView;
    this.fmcMobile = fmcMobile;
    this.fmcOk = fmcOk;
    this.fmcResend = fmcResend;
    this.fmcTitle = fmcTitle;
    this.fmcVerifyCodeBtn = fmcVerifyCodeBtn;
    this.fmcVerifyCodeInput = fmcVerifyCodeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingMobileChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller gets a detached root and must add it
    // to a hierarchy itself if it needs one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingMobileChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting_mobile_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingMobileChangeBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order fmc_mobile, fmc_ok, fmc_resend, fmc_title, fmc_verify_code_btn,
    // fmc_verify_code_input. A break at any step leaves id on that step's resource.
    missingId: {
      id = R.id.fmc_mobile;
      EditText fmcMobile = ViewBindings.findChildViewById(rootView, id);
      if (fmcMobile == null) {
        break missingId;
      }

      id = R.id.fmc_ok;
      TextView fmcOk = ViewBindings.findChildViewById(rootView, id);
      if (fmcOk == null) {
        break missingId;
      }

      id = R.id.fmc_resend;
      TextView fmcResend = ViewBindings.findChildViewById(rootView, id);
      if (fmcResend == null) {
        break missingId;
      }

      id = R.id.fmc_title;
      TitleBar fmcTitle = ViewBindings.findChildViewById(rootView, id);
      if (fmcTitle == null) {
        break missingId;
      }

      id = R.id.fmc_verify_code_btn;
      TextView fmcVerifyCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (fmcVerifyCodeBtn == null) {
        break missingId;
      }

      id = R.id.fmc_verify_code_input;
      EditText fmcVerifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (fmcVerifyCodeInput == null) {
        break missingId;
      }

      // Reached only when none of the six lookups broke out, so every argument is non-null, as the
      // constructor's annotations require.
      return new FragmentSettingMobileChangeBinding((LinearLayout) rootView, fmcMobile, fmcOk,
          fmcResend, fmcTitle, fmcVerifyCodeBtn, fmcVerifyCodeInput);
    }
    // Failure is signalled as a NullPointerException whose message is the fixed prefix followed by
    // the resource name. For example, the message ends in id/fmc_ok when fmc_ok was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
