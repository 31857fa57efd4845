/*
 * Binds the fragment_login_wx layout, a ConstraintLayout root with a CheckBox, an ImageView, a
 * MaterialButton, a TextView and a LinearLayout, to typed fields. inflate builds the tree and
 * hands its root to bind. bind resolves the five ids in order and constructs the binding only when
 * all are found. The first absent id is reported by resource name in a NullPointerException.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valbetor.shanxian.R;

public final class FragmentLoginWxBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, typed ConstraintLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox flAgree;

  @NonNull
  public final ImageView flIcon;

  @NonNull
  public final MaterialButton flLogin;

  @NonNull
  public final TextView flLoginPhone;

  @NonNull
  public final LinearLayout flLoginView;

  private FragmentLoginWxBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox flAgree,
      @NonNull ImageView flIcon, @NonNull MaterialButton flLogin, @NonNull TextView flLoginPhone,
      @NonNull LinearLayout flLoginView) {
    this.rootView = rootView;
    this.flAgree = flAgree;
    this.flIcon = flIcon;
    this.flLogin = flLogin;
    this.flLoginPhone = flLoginPhone;
    this.flLoginView = flLoginView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWxBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_login_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWxBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // For example, if fl_agree and fl_icon resolve but fl_login does not, the error names fl_login
    // and fl_login_phone and fl_login_view are skipped.
    missingId: {
      id = R.id.fl_agree;
      CheckBox flAgree = ViewBindings.findChildViewById(rootView, id);
      if (flAgree == null) {
        break missingId;
      }

      id = R.id.fl_icon;
      ImageView flIcon = ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = R.id.fl_login;
      MaterialButton flLogin = ViewBindings.findChildViewById(rootView, id);
      if (flLogin == null) {
        break missingId;
      }

      id = R.id.fl_login_phone;
      TextView flLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (flLoginPhone == null) {
        break missingId;
      }

      id = R.id.fl_login_view;
      LinearLayout flLoginView = ViewBindings.findChildViewById(rootView, id);
      if (flLoginView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentLoginWxBinding((ConstraintLayout) rootView, flAgree, flIcon, flLogin,
          flLoginPhone, flLoginView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
