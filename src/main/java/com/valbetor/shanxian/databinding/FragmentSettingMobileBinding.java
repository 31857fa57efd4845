/*
 * Wraps the fragment_setting_mobile layout, binding a LinearLayout root to seven children: an
 * ImageView, two EditTexts, three TextViews and a TitleBar. inflate builds the tree and delegates
 * to bind. bind finds each child under the root and fails fast with a NullPointerException naming
 * the first missing id; otherwise it hands all seven to the private constructor.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class FragmentSettingMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fsmClear;

  @NonNull
  public final TextView fsmOk;

  @NonNull
  public final EditText fsmPhone;

  @NonNull
  public final TextView fsmResend;

  @NonNull
  public final TitleBar fsmTitle;

  @NonNull
  public final TextView fsmVerifyCodeBtn;

  @NonNull
  public final EditText fsmVerifyCodeInput;

  /**
   * Fields are final and set once here, so a binding never changes which views it points to.
   * Inflating the layout again needs a new binding.
   */
  private FragmentSettingMobileBinding(@NonNull LinearLayout rootView, @NonNull ImageView fsmClear,
      @NonNull TextView fsmOk, @NonNull EditText fsmPhone, @NonNull TextView fsmResend,
      @NonNull TitleBar fsmTitle, @NonNull TextView fsmVerifyCodeBtn,
      @NonNull EditText fsmVerifyCodeInput) {
    this.rootView = rootView;
    this.fsmClear = fsmClear;
    this.fsmOk = fsmOk;
    this.fsmPhone = fsmPhone;
    this.fsmResend = fsmResend;
    this.fsmTitle = fsmTitle;
    this.fsmVerifyCodeBtn = fsmVerifyCodeBtn;
    this.fsmVerifyCodeInput = fsmVerifyCodeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and addView happen before bind runs. If bind then throws, a root already added to
    // parent stays attached.
    View root = inflater.inflate(R.layout.fragment_setting_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingMobileBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is fsm_clear, fsm_ok, fsm_phone, fsm_resend, fsm_title, fsm_verify_code_btn,
    // fsm_verify_code_input. Only the first missing view is reported, even if several are absent.
    missingId: {
      id = R.id.fsm_clear;
      ImageView fsmClear = ViewBindings.findChildViewById(rootView, id);
      if (fsmClear == null) {
        break missingId;
      }

      id = R.id.fsm_ok;
      TextView fsmOk = ViewBindings.findChildViewById(rootView, id);
      if (fsmOk == null) {
        break missingId;
      }

      id = R.id.fsm_phone;
      EditText fsmPhone = ViewBindings.findChildViewById(rootView, id);
      if (fsmPhone == null) {
        break missingId;
      }

      id = R.id.fsm_resend;
      TextView fsmResend = ViewBindings.findChildViewById(rootView, id);
      if (fsmResend == null) {
        break missingId;
      }

      id = R.id.fsm_title;
      TitleBar fsmTitle = ViewBindings.findChildViewById(rootView, id);
      if (fsmTitle == null) {
        break missingId;
      }

      id = R.id.fsm_verify_code_btn;
      TextView fsmVerifyCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (fsmVerifyCodeBtn == null) {
        break missingId;
      }

      id = R.id.fsm_verify_code_input;
      EditText fsmVerifyCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (fsmVerifyCodeInput == null) {
        break missingId;
      }

      // This cast means the root of fragment_setting_mobile must be a LinearLayout, matching the
      // return type declared by getRoot.
      return new FragmentSettingMobileBinding((LinearLayout) rootView, fsmClear, fsmOk, fsmPhone,
          fsmResend, fsmTitle, fsmVerifyCodeBtn, fsmVerifyCodeInput);
    }
    // id still holds the value from the failed step. For example, it is fsm_resend if the first
    // three lookups succeeded and the fourth returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
