/*
 * Wraps the fragment_setting layout: a LinearLayout root holding a ContentLoadingProgressBar, two
 * LinearLayouts, five TextViews, a SwitchCompat and a TitleBar, each kept in a public final field.
 * The static inflate methods create the view tree and pass it to bind. bind resolves all ten
 * references in one pass and either returns a complete binding or throws, naming the first absent
 * id.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar cacheLoading;

  @NonNull
  public final LinearLayout fsAbout;

  @NonNull
  public final TextView fsAccount;

  @NonNull
  public final LinearLayout fsCache;

  @NonNull
  public final TextView fsCacheText;

  @NonNull
  public final TextView fsLogout;

  @NonNull
  public final TextView fsNotification;

  @NonNull
  public final TextView fsPrivacy;

  @NonNull
  public final SwitchCompat fsRecommend;

  @NonNull
  public final TitleBar fsTitle;

  private FragmentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ContentLoadingProgressBar cacheLoading, @NonNull LinearLayout fsAbout,
      @NonNull TextView fsAccount, @NonNull LinearLayout fsCache, @NonNull TextView fsCacheText,
      @NonNull TextView fsLogout, @NonNull TextView fsNotification, @NonNull TextView fsPrivacy,
      @NonNull SwitchCompat fsRecommend, @NonNull TitleBar fsTitle) {
    this.rootView = rootView;
    this.cacheLoading = cacheLoading;
    this.fsAbout = fsAbout;
    this.fsAccount = fsAccount;
    this.fsCache = fsCache;
    this.fsCacheText = fsCacheText;
    this.fsLogout = fsLogout;
    this.fsNotification = fsNotification;
    this.fsPrivacy = fsPrivacy;
    this.fsRecommend = fsRecommend;
    this.fsTitle = fsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). No parent is consulted for layout params, and
   * the root comes back detached.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed; attachToParent is honored by the addView call below instead. As a
    // result the returned binding wraps the inflated layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one error path: break skips the return and
    // lands on the message built from whatever id was last assigned.
    missingId: {
      id = R.id.cache_loading;
      ContentLoadingProgressBar cacheLoading = ViewBindings.findChildViewById(rootView, id);
      if (cacheLoading == null) {
        break missingId;
      }

      id = R.id.fs_about;
      LinearLayout fsAbout = ViewBindings.findChildViewById(rootView, id);
      if (fsAbout == null) {
        break missingId;
      }

      id = R.id.fs_account;
      TextView fsAccount = ViewBindings.findChildViewById(rootView, id);
      if (fsAccount == null) {
        break missingId;
      }

      id = R.id.fs_cache;
      LinearLayout fsCache = ViewBindings.findChildViewById(rootView, id);
      if (fsCache == null) {
        break missingId;
      }

      id = R.id.fs_cache_text;
      TextView fsCacheText = ViewBindings.findChildViewById(rootView, id);
      if (fsCacheText == null) {
        break missingId;
      }

      id = R.id.fs_logout;
      TextView fsLogout = ViewBindings.findChildViewById(rootView, id);
      if (fsLogout == null) {
        break missingId;
      }

      id = R.id.fs_notification;
      TextView fsNotification = ViewBindings.findChildViewById(rootView, id);
      if (fsNotification == null) {
        break missingId;
      }

      id = R.id.fs_privacy;
      TextView fsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (fsPrivacy == null) {
        break missingId;
      }

      id = R.id.fs_recommend;
      SwitchCompat fsRecommend = ViewBindings.findChildViewById(rootView, id);
      if (fsRecommend == null) {
        break missingId;
      }

      id = R.id.fs_title;
      TitleBar fsTitle = ViewBindings.findChildViewById(rootView, id);
      if (fsTitle == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter order. Several arguments
      // are TextViews, so swapping two of them would still compile but would bind the wrong views.
      return new FragmentSettingBinding((LinearLayout) rootView, cacheLoading, fsAbout, fsAccount,
          fsCache, fsCacheText, fsLogout, fsNotification, fsPrivacy, fsRecommend, fsTitle);
    }
    // getResourceName yields the full package:type/entry form. For example, the name ends in
    // id/fs_logout when fs_logout was the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
