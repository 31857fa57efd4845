/*
 * Binds the verified-privacy form layout: a LinearLayout root holding an agreement CheckBox, two
 * EditText inputs, two TextViews and a TitleBar. Views are created from
 * R.layout.fragment_setting_verified_privacy by inflate, which hands the root to bind. bind
 * resolves the six ids and passes the found views to the private constructor. A binding exists
 * only when all six views are found, so every field is non-null.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class FragmentSettingVerifiedPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox fvpAgree;

  @NonNull
  public final EditText fvpIdCard;

  @NonNull
  public final EditText fvpName;

  @NonNull
  public final TextView fvpOk;

  @NonNull
  public final TextView fvpProtocol;

  @NonNull
  public final TitleBar fvpTitle;

  /**
   * The constructor only stores the references it is given; all checks happen in bind, so no
   * parameter is null here.
   */
  private FragmentSettingVerifiedPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox fvpAgree, @NonNull EditText fvpIdCard, @NonNull EditText fvpName,
      @NonNull TextView fvpOk, @NonNull TextView fvpProtocol, @NonNull TitleBar fvpTitle) {
    this.rootView = rootView;
    this.fvpAgree = fvpAgree;
    this.fvpIdCard = fvpIdCard;
    this.fvpName = fvpName;
    this.fvpOk = fvpOk;
    this.fvpProtocol = fvpProtocol;
    this.fvpTitle = fvpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingVerifiedPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives no attachment and no parent LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingVerifiedPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's root, not the parent, so bind receives
    // the view it expects.
    View root = inflater.inflate(R.layout.fragment_setting_verified_privacy, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingVerifiedPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order of the constructor's parameters. If both fvp_name and fvp_ok were
    // missing, fvp_name is reported, because the block is left at the first failure.
    missingId: {
      id = R.id.fvp_agree;
      CheckBox fvpAgree = ViewBindings.findChildViewById(rootView, id);
      if (fvpAgree == null) {
        break missingId;
      }

      id = R.id.fvp_id_card;
      EditText fvpIdCard = ViewBindings.findChildViewById(rootView, id);
      if (fvpIdCard == null) {
        break missingId;
      }

      id = R.id.fvp_name;
      EditText fvpName = ViewBindings.findChildViewById(rootView, id);
      if (fvpName == null) {
        break missingId;
      }

      id = R.id.fvp_ok;
      TextView fvpOk = ViewBindings.findChildViewById(rootView, id);
      if (fvpOk == null) {
        break missingId;
      }

      id = R.id.fvp_protocol;
      TextView fvpProtocol = ViewBindings.findChildViewById(rootView, id);
      if (fvpProtocol == null) {
        break missingId;
      }

      id = R.id.fvp_title;
      TitleBar fvpTitle = ViewBindings.findChildViewById(rootView, id);
      if (fvpTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentSettingVerifiedPrivacyBinding((LinearLayout) rootView, fvpAgree, fvpIdCard,
          fvpName, fvpOk, fvpProtocol, fvpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets an exception instead of null whenever a required view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
