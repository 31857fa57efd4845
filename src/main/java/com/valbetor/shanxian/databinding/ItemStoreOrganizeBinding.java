/*
 * Binds the item_store_organize layout to ten child fields: text views, a LinearLayout, two plain
 * views and a guideline. inflate creates the tree, adds it to parent only when asked, and passes
 * the root to bind. bind resolves the ids in order, stops at the first one that is missing and
 * throws with its resource name. Otherwise it wraps the root as a ConstraintLayout. The holder
 * only stores references.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

public final class ItemStoreOrganizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView isoAddress;

  /**
   * Only this container is held; whatever children callers put into it are not bound.
   */
  @NonNull
  public final LinearLayout isoAvatars;

  @NonNull
  public final TextView isoBoarding;

  @NonNull
  public final TextView isoCount;

  /**
   * isoCover and isoDivider are typed as View, so the layout may use any view class for them
   * without a cast failure in bind.
   */
  @NonNull
  public final View isoCover;

  @NonNull
  public final View isoDivider;

  /**
   * The guideline is required like any other child, and its absence makes bind throw.
   */
  @NonNull
  public final Guideline isoGuideEnd;

  @NonNull
  public final TextView isoName;

  @NonNull
  public final TextView isoPrice;

  @NonNull
  public final TextView isoTime;

  /**
   * The constructor is private, so instances come only from bind, after every null check has
   * passed.
   */
  private ItemStoreOrganizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView isoAddress, @NonNull LinearLayout isoAvatars,
      @NonNull TextView isoBoarding, @NonNull TextView isoCount, @NonNull View isoCover,
      @NonNull View isoDivider, @NonNull Guideline isoGuideEnd, @NonNull TextView isoName,
      @NonNull TextView isoPrice, @NonNull TextView isoTime) {
    this.rootView = rootView;
    this.isoAddress = isoAddress;
    this.isoAvatars = isoAvatars;
    this.isoBoarding = isoBoarding;
    this.isoCount = isoCount;
    this.isoCover = isoCover;
    this.isoDivider = isoDivider;
    this.isoGuideEnd = isoGuideEnd;
    this.isoName = isoName;
    this.isoPrice = isoPrice;
    this.isoTime = isoTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreOrganizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no LayoutParams until it is attached
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreOrganizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by the explicit addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_store_organize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreOrganizeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order here decides what is reported. With iso_address present and iso_avatars absent,
      // the block exits with id equal to R.id.iso_avatars, and iso_boarding onward are never
      // searched.
      id = R.id.iso_address;
      TextView isoAddress = ViewBindings.findChildViewById(rootView, id);
      if (isoAddress == null) {
        break missingId;
      }

      id = R.id.iso_avatars;
      LinearLayout isoAvatars = ViewBindings.findChildViewById(rootView, id);
      if (isoAvatars == null) {
        break missingId;
      }

      id = R.id.iso_boarding;
      TextView isoBoarding = ViewBindings.findChildViewById(rootView, id);
      if (isoBoarding == null) {
        break missingId;
      }

      id = R.id.iso_count;
      TextView isoCount = ViewBindings.findChildViewById(rootView, id);
      if (isoCount == null) {
        break missingId;
      }

      id = R.id.iso_cover;
      View isoCover = ViewBindings.findChildViewById(rootView, id);
      if (isoCover == null) {
        break missingId;
      }

      id = R.id.iso_divider;
      View isoDivider = ViewBindings.findChildViewById(rootView, id);
      if (isoDivider == null) {
        break missingId;
      }

      id = R.id.iso_guide_end;
      Guideline isoGuideEnd = ViewBindings.findChildViewById(rootView, id);
      if (isoGuideEnd == null) {
        break missingId;
      }

      id = R.id.iso_name;
      TextView isoName = ViewBindings.findChildViewById(rootView, id);
      if (isoName == null) {
        break missingId;
      }

      id = R.id.iso_price;
      TextView isoPrice = ViewBindings.findChildViewById(rootView, id);
      if (isoPrice == null) {
        break missingId;
      }

      id = R.id.iso_time;
      TextView isoTime = ViewBindings.findChildViewById(rootView, id);
      if (isoTime == null) {
        break missingId;
      }

      // This is reached only after all ten lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemStoreOrganizeBinding((ConstraintLayout) rootView, isoAddress, isoAvatars,
          isoBoarding, isoCount, isoCover, isoDivider, isoGuideEnd, isoName, isoPrice, isoTime);
    }
    // The int id is turned into a readable name for the message, and an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
