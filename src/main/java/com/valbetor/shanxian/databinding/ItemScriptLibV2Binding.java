/*
 * Binds the views of the item_script_lib_v2 layout to typed fields, so callers reach each child
 * without their own lookups. Both inflate overloads end in bind, which searches for twelve child
 * ids in a fixed order and builds the holder only once all of them are found. The holder only
 * keeps references: it sets no text, images or listeners. Each instance belongs to the single
 * inflated tree it was bound from.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;
import com.valbetor.shanxian.resource.TagView;

public final class ItemScriptLibV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView islCheck;

  @NonNull
  public final TextView islCityLimit;

  @NonNull
  public final DrawableTextView islCount;

  @NonNull
  public final ImageView islCover;

  @NonNull
  public final DrawableTextView islDiff;

  @NonNull
  public final DrawableTextView islDuration;

  @NonNull
  public final TextView islName;

  @NonNull
  public final TextView islPrice;

  /**
   * The lookup result is assigned straight to AppCompatRatingBar, so if the layout puts a
   * different class at this id, bind fails with ClassCastException rather than returning a holder.
   */
  @NonNull
  public final AppCompatRatingBar islRating;

  @NonNull
  public final TextView islScore;

  @NonNull
  public final TagView islTags;

  /**
   * This scroll container and islTags are bound as separate fields, and the binding does not
   * connect them, so callers fill the tags through islTags.
   */
  @NonNull
  public final HorizontalScrollView islTagsLayout;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every field has
   * passed its null check before a caller sees it.
   */
  private ItemScriptLibV2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView islCheck,
      @NonNull TextView islCityLimit, @NonNull DrawableTextView islCount,
      @NonNull ImageView islCover, @NonNull DrawableTextView islDiff,
      @NonNull DrawableTextView islDuration, @NonNull TextView islName, @NonNull TextView islPrice,
      @NonNull AppCompatRatingBar islRating, @NonNull TextView islScore, @NonNull TagView islTags,
      @NonNull HorizontalScrollView islTagsLayout) {
    this.rootView = rootView;
    this.islCheck = islCheck;
    this.islCityLimit = islCityLimit;
    this.islCount = islCount;
    this.islCover = islCover;
    this.islDiff = islDiff;
    this.islDuration = islDuration;
    this.islName = islName;
    this.islPrice = islPrice;
    this.islRating = islRating;
    this.islScore = islScore;
    this.islTags = islTags;
    this.islTagsLayout = islTagsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScriptLibV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to turn the root's layout_ attributes into
    // LayoutParams, so they are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScriptLibV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still takes LayoutParams from parent, and
    // the add is done by hand afterwards. Passing attachToParent as true with a null parent fails
    // at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_script_lib_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // In both branches bind receives the inflated root, not the parent, so the ConstraintLayout
    // cast in bind applies to the item itself.
    return bind(root);
  }

  @NonNull
  public static ItemScriptLibV2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. If isl_check is found but
      // isl_city_limit is not, id still holds R.id.isl_city_limit when the block is left, and the
      // later ids are never searched.
      id = R.id.isl_check;
      TextView islCheck = ViewBindings.findChildViewById(rootView, id);
      if (islCheck == null) {
        break missingId;
      }

      id = R.id.isl_city_limit;
      TextView islCityLimit = ViewBindings.findChildViewById(rootView, id);
      if (islCityLimit == null) {
        break missingId;
      }

      id = R.id.isl_count;
      DrawableTextView islCount = ViewBindings.findChildViewById(rootView, id);
      if (islCount == null) {
        break missingId;
      }

      id = R.id.isl_cover;
      ImageView islCover = ViewBindings.findChildViewById(rootView, id);
      if (islCover == null) {
        break missingId;
      }

      id = R.id.isl_diff;
      DrawableTextView islDiff = ViewBindings.findChildViewById(rootView, id);
      if (islDiff == null) {
        break missingId;
      }

      id = R.id.isl_duration;
      DrawableTextView islDuration = ViewBindings.findChildViewById(rootView, id);
      if (islDuration == null) {
        break missingId;
      }

      id = R.id.isl_name;
      TextView islName = ViewBindings.findChildViewById(rootView, id);
      if (islName == null) {
        break missingId;
      }

      id = R.id.isl_price;
      TextView islPrice = ViewBindings.findChildViewById(rootView, id);
      if (islPrice == null) {
        break missingId;
      }

      id = R.id.isl_rating;
      AppCompatRatingBar islRating = ViewBindings.findChildViewById(rootView, id);
      if (islRating == null) {
        break missingId;
      }

      id = R.id.isl_score;
      TextView islScore = ViewBindings.findChildViewById(rootView, id);
      if (islScore == null) {
        break missingId;
      }

      id = R.id.isl_tags;
      TagView islTags = ViewBindings.findChildViewById(rootView, id);
      if (islTags == null) {
        break missingId;
      }

      id = R.id.isl_tags_layout;
      HorizontalScrollView islTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (islTagsLayout == null) {
        break missingId;
      }

      // This line is reached only when all twelve lookups are non-null. The cast comes after the
      // lookups, so a root that is not a ConstraintLayout fails here with ClassCastException.
      return new ItemScriptLibV2Binding((ConstraintLayout) rootView, islCheck, islCityLimit,
          islCount, islCover, islDiff, islDuration, islName, islPrice, islRating, islScore, islTags,
          islTagsLayout);
    }
    // getResourceName turns the int id into its package:type/name form so the message names the
    // view. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
