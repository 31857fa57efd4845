/*
 * Binds the verification-settings layout: a LinearLayout root, a status TextView, a TitleBar and
 * an inner LinearLayout, each held in a public final field. inflate creates the views from
 * R.layout.fragment_setting_verifie and delegates to bind. bind resolves the three ids in order
 * and either builds the binding or throws naming the first missing one. Callers reach the views
 * only through the returned instance.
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

public final class FragmentSettingVerifieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fbStatus;

  @NonNull
  public final TitleBar fvTitle;

  @NonNull
  public final LinearLayout fvVerified;

  private FragmentSettingVerifieBinding(@NonNull LinearLayout rootView, @NonNull TextView fbStatus,
      @NonNull TitleBar fvTitle, @NonNull LinearLayout fvVerified) {
    this.rootView = rootView;
    this.fbStatus = fbStatus;
    this.fvTitle = fvTitle;
    this.fvVerified = fvVerified;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingVerifieBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is never attached and the root's layout_ attributes
    // lack parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingVerifieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so the returned view is the layout root; attaching happens below
    // only when requested.
    View root = inflater.inflate(R.layout.fragment_setting_verifie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingVerifieBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fb_status;
      // findChildViewById is generic, so a view with this id that is not a TextView makes this
      // assignment throw ClassCastException instead of breaking out.
      TextView fbStatus = ViewBindings.findChildViewById(rootView, id);
      if (fbStatus == null) {
        break missingId;
      }

      id = R.id.fv_title;
      TitleBar fvTitle = ViewBindings.findChildViewById(rootView, id);
      if (fvTitle == null) {
        break missingId;
      }

      id = R.id.fv_verified;
      LinearLayout fvVerified = ViewBindings.findChildViewById(rootView, id);
      if (fvVerified == null) {
        break missingId;
      }

      return new FragmentSettingVerifieBinding((LinearLayout) rootView, fbStatus, fvTitle,
          fvVerified);
    }
    // getResourceName turns the numeric id left by the break into the full resource name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
