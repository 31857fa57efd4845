/*
 * Wraps the inflated privacy-settings layout in one object whose public final fields point at its
 * LinearLayout root, four SwitchCompat toggles and a TitleBar. Both inflate overloads build the
 * hierarchy from R.layout.fragment_setting_privacy and pass its root to bind. bind looks up every
 * required id and fills the private constructor. bind can also be called alone on a hierarchy
 * built elsewhere. Each instance only holds references into the tree it was bound to.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class FragmentSettingPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat fspFans;

  @NonNull
  public final SwitchCompat fspFollow;

  @NonNull
  public final SwitchCompat fspScript;

  @NonNull
  public final SwitchCompat fspSp;

  @NonNull
  public final TitleBar fspTitle;

  private FragmentSettingPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat fspFans, @NonNull SwitchCompat fspFollow,
      @NonNull SwitchCompat fspScript, @NonNull SwitchCompat fspSp, @NonNull TitleBar fspTitle) {
    this.rootView = rootView;
    this.fspFans = fspFans;
    this.fspFollow = fspFollow;
    this.fspScript = fspScript;
    this.fspSp = fspSp;
    this.fspTitle = fspTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the inflated root has no parent from which to
    // build LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs, rather
    // than the parent; the parent is still used to build layout params.
    View root = inflater.inflate(R.layout.fragment_setting_privacy, parent, false);
    if (attachToParent) {
      // attachToParent may only be true when parent is non-null; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fsp_fans;
      SwitchCompat fspFans = ViewBindings.findChildViewById(rootView, id);
      if (fspFans == null) {
        break missingId;
      }

      id = R.id.fsp_follow;
      SwitchCompat fspFollow = ViewBindings.findChildViewById(rootView, id);
      if (fspFollow == null) {
        break missingId;
      }

      id = R.id.fsp_script;
      SwitchCompat fspScript = ViewBindings.findChildViewById(rootView, id);
      if (fspScript == null) {
        break missingId;
      }

      id = R.id.fsp_sp;
      SwitchCompat fspSp = ViewBindings.findChildViewById(rootView, id);
      if (fspSp == null) {
        break missingId;
      }

      id = R.id.fsp_title;
      TitleBar fspTitle = ViewBindings.findChildViewById(rootView, id);
      if (fspTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentSettingPrivacyBinding((LinearLayout) rootView, fspFans, fspFollow,
          fspScript, fspSp, fspTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. For example, if fsp_fans is found but fsp_follow is
    // not, id still holds R.id.fsp_follow and the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
