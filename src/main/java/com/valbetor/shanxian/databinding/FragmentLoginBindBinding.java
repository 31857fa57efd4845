/*
 * Binds the fragment_login_bind layout to typed fields: a title bar, two EditText inputs, four
 * text views and a MaterialButton. inflate builds the tree and forwards its root to bind. bind
 * resolves eight ids in a fixed order and only then constructs the binding through the private
 * constructor. The first missing id stops the lookups and is named in a NullPointerException. The
 * ids mix flb_ and flp_ prefixes, and each field name follows its id.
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

import com.google.android.material.button.MaterialButton;
import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class FragmentLoginBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView flbBtn;

  @NonNull
  public final EditText flbCode;

  @NonNull
  public final EditText flbNumber;

  @NonNull
  public final TitleBar flbTitle;

  /**
   * The lookup result is cast on assignment, so a view of another class at flp_phone fails with
   * ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final MaterialButton flpPhone;

  @NonNull
  public final TextView flpResend;

  @NonNull
  public final TextView flpSms;

  @NonNull
  public final TextView flpTip;

  private FragmentLoginBindBinding(@NonNull LinearLayout rootView, @NonNull TextView flbBtn,
      @NonNull EditText flbCode, @NonNull EditText flbNumber, @NonNull TitleBar flbTitle,
      @NonNull MaterialButton flpPhone, @NonNull TextView flpResend, @NonNull TextView flpSms,
      @NonNull TextView flpTip) {
    this.rootView = rootView;
    this.flbBtn = flbBtn;
    this.flbCode = flbCode;
    this.flbNumber = flbNumber;
    this.flbTitle = flbTitle;
    this.flpPhone = flpPhone;
    this.flpResend = flpResend;
    this.flpSms = flpSms;
    this.flpTip = flpTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBindBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Order only decides which id the error names. For example, if flb_btn, flb_code and
    // flb_number resolve but flb_title is absent, the message names flb_title and the four flp_
    // ids are never looked up.
    missingId: {
      id = R.id.flb_btn;
      TextView flbBtn = ViewBindings.findChildViewById(rootView, id);
      if (flbBtn == null) {
        break missingId;
      }

      id = R.id.flb_code;
      EditText flbCode = ViewBindings.findChildViewById(rootView, id);
      if (flbCode == null) {
        break missingId;
      }

      id = R.id.flb_number;
      EditText flbNumber = ViewBindings.findChildViewById(rootView, id);
      if (flbNumber == null) {
        break missingId;
      }

      id = R.id.flb_title;
      TitleBar flbTitle = ViewBindings.findChildViewById(rootView, id);
      if (flbTitle == null) {
        break missingId;
      }

      id = R.id.flp_phone;
      MaterialButton flpPhone = ViewBindings.findChildViewById(rootView, id);
      if (flpPhone == null) {
        break missingId;
      }

      id = R.id.flp_resend;
      TextView flpResend = ViewBindings.findChildViewById(rootView, id);
      if (flpResend == null) {
        break missingId;
      }

      id = R.id.flp_sms;
      TextView flpSms = ViewBindings.findChildViewById(rootView, id);
      if (flpSms == null) {
        break missingId;
      }

      id = R.id.flp_tip;
      TextView flpTip = ViewBindings.findChildViewById(rootView, id);
      if (flpTip == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentLoginBindBinding((LinearLayout) rootView, flbBtn, flbCode, flbNumber,
          flbTitle, flpPhone, flpResend, flpSms, flpTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
