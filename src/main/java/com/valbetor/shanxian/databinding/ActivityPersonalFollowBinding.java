/*
 * Binds the activity_personal_follow layout: a LinearLayout root with an EditText, an ImageView, a
 * FrameLayout and a TitleBar, plus a view under id lv that is wrapped in its own
 * LayoutRefreshRvBinding. bind checks each id in order. For lv, it hands the found view to that
 * nested binding before building this one.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.databinding.LayoutRefreshRvBinding;
import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class ActivityPersonalFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText apfSearch;

  @NonNull
  public final ImageView apfSearchClear;

  @NonNull
  public final FrameLayout apfSearchLayout;

  @NonNull
  public final TitleBar apfTitle;

  /**
   * Holds a nested binding rather than a view; its own fields give access to the views inside lv.
   */
  @NonNull
  public final LayoutRefreshRvBinding lv;

  private ActivityPersonalFollowBinding(@NonNull LinearLayout rootView,
      @NonNull EditText apfSearch, @NonNull ImageView apfSearchClear,
      @NonNull FrameLayout apfSearchLayout, @NonNull TitleBar apfTitle,
      @NonNull LayoutRefreshRvBinding lv) {
    this.rootView = rootView;
    this.apfSearch = apfSearch;
    this.apfSearchClear = apfSearchClear;
    this.apfSearchLayout = apfSearchLayout;
    this.apfTitle = apfTitle;
    this.lv = lv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true it must be non-null because
    // addView is called directly.
    View root = inflater.inflate(R.layout.activity_personal_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalFollowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.apf_search;
      EditText apfSearch = ViewBindings.findChildViewById(rootView, id);
      if (apfSearch == null) {
        break missingId;
      }

      id = R.id.apf_search_clear;
      ImageView apfSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (apfSearchClear == null) {
        break missingId;
      }

      id = R.id.apf_search_layout;
      FrameLayout apfSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (apfSearchLayout == null) {
        break missingId;
      }

      id = R.id.apf_title;
      TitleBar apfTitle = ViewBindings.findChildViewById(rootView, id);
      if (apfTitle == null) {
        break missingId;
      }

      id = R.id.lv;
      // Fetched as a plain View; typed access to its contents comes from the nested bind call
      // below.
      View lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }
      // Runs only after lv is found, so the nested binding is never given null, and any exception
      // it throws propagates out of this bind.
      LayoutRefreshRvBinding lvBinding = LayoutRefreshRvBinding.bind(lv);

      return new ActivityPersonalFollowBinding((LinearLayout) rootView, apfSearch, apfSearchClear,
          apfSearchLayout, apfTitle, lvBinding);
    }
    // If lv is the first missing id, the message names lv, since id was set to R.id.lv just before
    // the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
