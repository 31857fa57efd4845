/*
 * Finds the eleven views of the merged include_store layout under a given view and holds them as
 * fields. inflate must receive a parent, inflates the layout's children straight into it and then
 * binds that parent. bind looks each id up in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name. Otherwise it builds the binding through the
 * private constructor.
 */
package com.valbetor.shanxian.resource.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.resource.R;
import com.valbetor.shanxian.resource.TagView;
import com.valbetor.shanxian.resource.rating.AndRatingBar;

import java.util.Objects;

/**
 * Binds the views of include_store, a merge layout: it has no root view of its own, the root is
 * whatever view bind receives (the layout that includes it).
 */
public final class IncludeStoreBinding implements ViewBinding {
  /**
   * The view handed to bind, usually the including parent, so getRoot returns a view that this
   * layout did not create.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ihsAddress;

  @NonNull
  public final CheckBox ihsCollected;

  @NonNull
  public final ImageView ihsCover;

  @NonNull
  public final TextView ihsDistance;

  @NonNull
  public final TextView ihsPrice;

  @NonNull
  public final AndRatingBar ihsRating;

  @NonNull
  public final TextView ihsScore;

  @NonNull
  public final TextView ihsScoreCount;

  @NonNull
  public final TagView ihsTags;

  @NonNull
  public final TextView ihsTitle;

  @NonNull
  public final TextView ihsType;

  /**
   * Private, so bind is the only way to get an instance, and every field it receives is non-null.
   */
  private IncludeStoreBinding(@NonNull View rootView, @NonNull TextView ihsAddress,
      @NonNull CheckBox ihsCollected, @NonNull ImageView ihsCover, @NonNull TextView ihsDistance,
      @NonNull TextView ihsPrice, @NonNull AndRatingBar ihsRating, @NonNull TextView ihsScore,
      @NonNull TextView ihsScoreCount, @NonNull TagView ihsTags, @NonNull TextView ihsTitle,
      @NonNull TextView ihsType) {
    this.rootView = rootView;
    this.ihsAddress = ihsAddress;
    this.ihsCollected = ihsCollected;
    this.ihsCover = ihsCover;
    this.ihsDistance = ihsDistance;
    this.ihsPrice = ihsPrice;
    this.ihsRating = ihsRating;
    this.ihsScore = ihsScore;
    this.ihsScoreCount = ihsScoreCount;
    this.ihsTags = ihsTags;
    this.ihsTitle = ihsTitle;
    this.ihsType = ihsType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent to take its children, so a null parent
    // fails here.
    Objects.requireNonNull(parent, "parent");
    // The return value is ignored; the children are added directly to parent, which is then bound.
    inflater.inflate(R.layout.include_store, parent);
    // Ids are searched among all of parent's children, so parent should not already hold other
    // views with these ids.
    return IncludeStoreBinding.bind(parent);
  }

  @NonNull
  public static IncludeStoreBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so after a break it names the view that was
    // missing.
    int id;
    // A labelled block: any break skips the return and falls through to the throw below.
    missingId: {
      id = R.id.ihs_address;
      TextView ihsAddress = ViewBindings.findChildViewById(rootView, id);
      if (ihsAddress == null) {
        break missingId;
      }

      id = R.id.ihs_collected;
      CheckBox ihsCollected = ViewBindings.findChildViewById(rootView, id);
      if (ihsCollected == null) {
        break missingId;
      }

      id = R.id.ihs_cover;
      ImageView ihsCover = ViewBindings.findChildViewById(rootView, id);
      if (ihsCover == null) {
        break missingId;
      }

      id = R.id.ihs_distance;
      TextView ihsDistance = ViewBindings.findChildViewById(rootView, id);
      if (ihsDistance == null) {
        break missingId;
      }

      id = R.id.ihs_price;
      TextView ihsPrice = ViewBindings.findChildViewById(rootView, id);
      if (ihsPrice == null) {
        break missingId;
      }

      id = R.id.ihs_rating;
      // findChildViewById is generic, so a view with this id that is not an AndRatingBar fails
      // with a ClassCastException here rather than returning null.
      AndRatingBar ihsRating = ViewBindings.findChildViewById(rootView, id);
      if (ihsRating == null) {
        break missingId;
      }

      id = R.id.ihs_score;
      TextView ihsScore = ViewBindings.findChildViewById(rootView, id);
      if (ihsScore == null) {
        break missingId;
      }

      id = R.id.ihs_score_count;
      TextView ihsScoreCount = ViewBindings.findChildViewById(rootView, id);
      if (ihsScoreCount == null) {
        break missingId;
      }

      id = R.id.ihs_tags;
      // The same holds here: the view found must really be a TagView.
      TagView ihsTags = ViewBindings.findChildViewById(rootView, id);
      if (ihsTags == null) {
        break missingId;
      }

      id = R.id.ihs_title;
      TextView ihsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ihsTitle == null) {
        break missingId;
      }

      id = R.id.ihs_type;
      TextView ihsType = ViewBindings.findChildViewById(rootView, id);
      if (ihsType == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new IncludeStoreBinding(rootView, ihsAddress, ihsCollected, ihsCover, ihsDistance,
          ihsPrice, ihsRating, ihsScore, ihsScoreCount, ihsTags, ihsTitle, ihsType);
    }
    // The message carries the full resource name of the id (package, type and entry), not just its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
