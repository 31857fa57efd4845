/*
 * Turns the item_home_organize layout into a typed handle holding its ConstraintLayout root and
 * eleven descendant views. inflate builds the tree from the layout and passes the root to bind.
 * bind looks each id up in a fixed order, stops at the first one that is absent, and otherwise
 * hands all eleven to the private constructor. Because every lookup is typed, the layout must use
 * the exact widget classes declared here, including DrawableTextView, SxOrgSwipeView and
 * SxOrgSwipeCardView.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;
import com.valbetor.shanxian.widget.SxOrgSwipeCardView;
import com.valbetor.shanxian.widget.SxOrgSwipeView;

public final class ItemHomeOrganizeBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, so callers can use constraint-specific APIs
   * without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ihoAddress;

  @NonNull
  public final LinearLayout ihoAvatars;

  @NonNull
  public final SxOrgSwipeView ihoContent;

  @NonNull
  public final SxOrgSwipeCardView ihoCovers;

  @NonNull
  public final TextView ihoName;

  @NonNull
  public final DrawableTextView ihoOrgCount;

  @NonNull
  public final DrawableTextView ihoPeopleCount;

  @NonNull
  public final TextView ihoPrice;

  @NonNull
  public final TextView ihoTime;

  @NonNull
  public final TextView ihoTitle;

  @NonNull
  public final DrawableTextView ihoWait;

  /**
   * Private, so bind is the only way to build an instance, and every field is non-null once it
   * returns.
   */
  private ItemHomeOrganizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ihoAddress, @NonNull LinearLayout ihoAvatars,
      @NonNull SxOrgSwipeView ihoContent, @NonNull SxOrgSwipeCardView ihoCovers,
      @NonNull TextView ihoName, @NonNull DrawableTextView ihoOrgCount,
      @NonNull DrawableTextView ihoPeopleCount, @NonNull TextView ihoPrice,
      @NonNull TextView ihoTime, @NonNull TextView ihoTitle, @NonNull DrawableTextView ihoWait) {
    this.rootView = rootView;
    this.ihoAddress = ihoAddress;
    this.ihoAvatars = ihoAvatars;
    this.ihoContent = ihoContent;
    this.ihoCovers = ihoCovers;
    this.ihoName = ihoName;
    this.ihoOrgCount = ihoOrgCount;
    this.ihoPeopleCount = ihoPeopleCount;
    this.ihoPrice = ihoPrice;
    this.ihoTime = ihoTime;
    this.ihoTitle = ihoTitle;
    this.ihoWait = ihoWait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOrganizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeOrganizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params for the root, and attaching separately keeps the
    // new root as the value handed to bind. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_home_organize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOrganizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, skipping the
    // constructor call.
    missingId: {
      id = R.id.iho_address;
      // The search covers the root's descendants but not the root itself. A root that is not a
      // ViewGroup yields null here, so the error then names iho_address.
      TextView ihoAddress = ViewBindings.findChildViewById(rootView, id);
      if (ihoAddress == null) {
        break missingId;
      }

      id = R.id.iho_avatars;
      LinearLayout ihoAvatars = ViewBindings.findChildViewById(rootView, id);
      if (ihoAvatars == null) {
        break missingId;
      }

      id = R.id.iho_content;
      SxOrgSwipeView ihoContent = ViewBindings.findChildViewById(rootView, id);
      if (ihoContent == null) {
        break missingId;
      }

      id = R.id.iho_covers;
      SxOrgSwipeCardView ihoCovers = ViewBindings.findChildViewById(rootView, id);
      if (ihoCovers == null) {
        break missingId;
      }

      id = R.id.iho_name;
      TextView ihoName = ViewBindings.findChildViewById(rootView, id);
      if (ihoName == null) {
        break missingId;
      }

      id = R.id.iho_org_count;
      DrawableTextView ihoOrgCount = ViewBindings.findChildViewById(rootView, id);
      if (ihoOrgCount == null) {
        break missingId;
      }

      id = R.id.iho_people_count;
      DrawableTextView ihoPeopleCount = ViewBindings.findChildViewById(rootView, id);
      if (ihoPeopleCount == null) {
        break missingId;
      }

      id = R.id.iho_price;
      TextView ihoPrice = ViewBindings.findChildViewById(rootView, id);
      if (ihoPrice == null) {
        break missingId;
      }

      id = R.id.iho_time;
      TextView ihoTime = ViewBindings.findChildViewById(rootView, id);
      if (ihoTime == null) {
        break missingId;
      }

      id = R.id.iho_title;
      TextView ihoTitle = ViewBindings.findChildViewById(rootView, id);
      if (ihoTitle == null) {
        break missingId;
      }

      id = R.id.iho_wait;
      DrawableTextView ihoWait = ViewBindings.findChildViewById(rootView, id);
      if (ihoWait == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout makes this cast throw ClassCastException,
      // even when all eleven children were found.
      return new ItemHomeOrganizeBinding((ConstraintLayout) rootView, ihoAddress, ihoAvatars,
          ihoContent, ihoCovers, ihoName, ihoOrgCount, ihoPeopleCount, ihoPrice, ihoTime, ihoTitle,
          ihoWait);
    }
    // Example: if iho_address through iho_covers are found but iho_name is absent, id still holds
    // R.id.iho_name at the break, and the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
