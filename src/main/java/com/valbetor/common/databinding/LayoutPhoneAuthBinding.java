/*
 * Gives typed access to the four views of layout_phone_auth under its LinearLayout root, so
 * PhoneAuthActivity and PhoneAuthDialog can use them without looking them up. Both inflate
 * overloads build the view tree and hand its root to bind. bind finds each view by ID once and
 * throws if one is absent. getRoot returns that root for setContentView or a Dialog.
 */
package com.valbetor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.common.R;

public final class LayoutPhoneAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button lpaLogin;

  @NonNull
  public final TextView lpaNumber;

  @NonNull
  public final TextView lpaOther;

  @NonNull
  public final TextView lpaTip;

  private LayoutPhoneAuthBinding(@NonNull LinearLayout rootView, @NonNull Button lpaLogin,
      @NonNull TextView lpaNumber, @NonNull TextView lpaOther, @NonNull TextView lpaTip) {
    this.rootView = rootView;
    this.lpaLogin = lpaLogin;
    this.lpaNumber = lpaNumber;
    this.lpaOther = lpaOther;
    this.lpaTip = lpaTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, attributes on the root that depend on a parent's layout params are not
    // applied when inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root is added by hand afterwards, so bind always gets the
    // layout's own root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_phone_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneAuthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup jumps to one shared throw. id still holds the ID being looked for, so
    // the message names the first missing view. For example, if lpa_number is absent, the message
    // names lpa_number.
    missingId: {
      id = R.id.lpa_login;
      Button lpaLogin = ViewBindings.findChildViewById(rootView, id);
      if (lpaLogin == null) {
        break missingId;
      }

      id = R.id.lpa_number;
      TextView lpaNumber = ViewBindings.findChildViewById(rootView, id);
      if (lpaNumber == null) {
        break missingId;
      }

      id = R.id.lpa_other;
      TextView lpaOther = ViewBindings.findChildViewById(rootView, id);
      if (lpaOther == null) {
        break missingId;
      }

      id = R.id.lpa_tip;
      TextView lpaTip = ViewBindings.findChildViewById(rootView, id);
      if (lpaTip == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutPhoneAuthBinding((LinearLayout) rootView, lpaLogin, lpaNumber, lpaOther,
          lpaTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
