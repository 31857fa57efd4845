/*
 * Binds ten child views of the fragment_publish_organize_pay layout under a CoordinatorLayout
 * root, among them a TabLayout, an AppBarLayout, two SwitchCompats, a RecyclerView and a TitleBar.
 * Inflation goes through either inflate overload into bind, which can also be used on its own with
 * a root inflated elsewhere. bind checks the ten ids in a fixed order and throws a
 * NullPointerException naming the first one not found, so any binding it returns has every field
 * non-null. getRoot returns the CoordinatorLayout that bind casts the root to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class FragmentPublishOrganizePayBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout fopTab;

  @NonNull
  public final AppBarLayout fpoAbl;

  @NonNull
  public final LinearLayout fpoCredit;

  @NonNull
  public final DrawableTextView fpoCreditText;

  @NonNull
  public final SwitchCompat fpoNotify;

  @NonNull
  public final TextView fpoPay;

  @NonNull
  public final SwitchCompat fpoPublic;

  @NonNull
  public final ConstraintLayout fpoScript;

  @NonNull
  public final RecyclerView fpoTimes;

  @NonNull
  public final TitleBar fpoTitle;

  private FragmentPublishOrganizePayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout fopTab, @NonNull AppBarLayout fpoAbl, @NonNull LinearLayout fpoCredit,
      @NonNull DrawableTextView fpoCreditText, @NonNull SwitchCompat fpoNotify,
      @NonNull TextView fpoPay, @NonNull SwitchCompat fpoPublic,
      @NonNull ConstraintLayout fpoScript, @NonNull RecyclerView fpoTimes,
      @NonNull TitleBar fpoTitle) {
    this.rootView = rootView;
    this.fopTab = fopTab;
    this.fpoAbl = fpoAbl;
    this.fpoCredit = fpoCredit;
    this.fpoCreditText = fpoCreditText;
    this.fpoNotify = fpoNotify;
    this.fpoPay = fpoPay;
    this.fpoPublic = fpoPublic;
    this.fpoScript = fpoScript;
    this.fpoTimes = fpoTimes;
    this.fpoTitle = fpoTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishOrganizePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishOrganizePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params, and attaching is left to the addView call below.
    // That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_publish_organize_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishOrganizePayBinding bind(@NonNull View rootView) {
    int id;
    // The block exits either by returning a full binding or by a break. Each step sets id before
    // its lookup, so after a break id holds the missing view's id, for example R.id.fpo_pay when
    // the first five views were found.
    missingId: {
      id = R.id.fop_tab;
      TabLayout fopTab = ViewBindings.findChildViewById(rootView, id);
      if (fopTab == null) {
        break missingId;
      }

      id = R.id.fpo_abl;
      AppBarLayout fpoAbl = ViewBindings.findChildViewById(rootView, id);
      if (fpoAbl == null) {
        break missingId;
      }

      // fpo_credit is looked up as a LinearLayout and fpo_credit_text separately as a
      // DrawableTextView. Both searches start from rootView, so neither lookup depends on the
      // other.
      id = R.id.fpo_credit;
      LinearLayout fpoCredit = ViewBindings.findChildViewById(rootView, id);
      if (fpoCredit == null) {
        break missingId;
      }

      id = R.id.fpo_credit_text;
      DrawableTextView fpoCreditText = ViewBindings.findChildViewById(rootView, id);
      if (fpoCreditText == null) {
        break missingId;
      }

      id = R.id.fpo_notify;
      SwitchCompat fpoNotify = ViewBindings.findChildViewById(rootView, id);
      if (fpoNotify == null) {
        break missingId;
      }

      id = R.id.fpo_pay;
      TextView fpoPay = ViewBindings.findChildViewById(rootView, id);
      if (fpoPay == null) {
        break missingId;
      }

      id = R.id.fpo_public;
      SwitchCompat fpoPublic = ViewBindings.findChildViewById(rootView, id);
      if (fpoPublic == null) {
        break missingId;
      }

      id = R.id.fpo_script;
      ConstraintLayout fpoScript = ViewBindings.findChildViewById(rootView, id);
      if (fpoScript == null) {
        break missingId;
      }

      id = R.id.fpo_times;
      RecyclerView fpoTimes = ViewBindings.findChildViewById(rootView, id);
      if (fpoTimes == null) {
        break missingId;
      }

      id = R.id.fpo_title;
      TitleBar fpoTitle = ViewBindings.findChildViewById(rootView, id);
      if (fpoTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a CoordinatorLayout, but only
      // after all ten lookups have passed.
      return new FragmentPublishOrganizePayBinding((CoordinatorLayout) rootView, fopTab, fpoAbl,
          fpoCredit, fpoCreditText, fpoNotify, fpoPay, fpoPublic, fpoScript, fpoTimes, fpoTitle);
    }
    // The resource name turns the int id into readable text for the message, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
