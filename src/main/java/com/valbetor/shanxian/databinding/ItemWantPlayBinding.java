/*
 * Binds the item_want_play layout to eleven child fields, among them DrawableTextView, TagView and
 * AndRatingBar from the app's resource package. Both inflate overloads lead to bind, which looks
 * up each id in a fixed order and throws at the first one that is absent. Only when all ids
 * resolve does it wrap the ConstraintLayout root in a new holder. No data is set here.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;
import com.valbetor.shanxian.resource.TagView;
import com.valbetor.shanxian.resource.rating.AndRatingBar;

public final class ItemWantPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * It is typed as plain View, so any view class at iwp_bg binds without a cast failure.
   */
  @NonNull
  public final View iwpBg;

  @NonNull
  public final DrawableTextView iwpBoyGirl;

  @NonNull
  public final ImageView iwpCover;

  @NonNull
  public final DrawableTextView iwpDiff;

  @NonNull
  public final DrawableTextView iwpHour;

  @NonNull
  public final TextView iwpMore;

  @NonNull
  public final TextView iwpName;

  /**
   * The result is assigned to AndRatingBar, so a different class at this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final AndRatingBar iwpRating;

  @NonNull
  public final TextView iwpScore;

  /**
   * The scroll container and iwpTags are separate required lookups, and the binding does not link
   * them; callers reach the tags through iwpTags.
   */
  @NonNull
  public final HorizontalScrollView iwpTagScroll;

  @NonNull
  public final TagView iwpTags;

  /**
   * The constructor is private, so bind is the only source of instances, and it passes only
   * non-null views.
   */
  private ItemWantPlayBinding(@NonNull ConstraintLayout rootView, @NonNull View iwpBg,
      @NonNull DrawableTextView iwpBoyGirl, @NonNull ImageView iwpCover,
      @NonNull DrawableTextView iwpDiff, @NonNull DrawableTextView iwpHour,
      @NonNull TextView iwpMore, @NonNull TextView iwpName, @NonNull AndRatingBar iwpRating,
      @NonNull TextView iwpScore, @NonNull HorizontalScrollView iwpTagScroll,
      @NonNull TagView iwpTags) {
    this.rootView = rootView;
    this.iwpBg = iwpBg;
    this.iwpBoyGirl = iwpBoyGirl;
    this.iwpCover = iwpCover;
    this.iwpDiff = iwpDiff;
    this.iwpHour = iwpHour;
    this.iwpMore = iwpMore;
    this.iwpName = iwpName;
    this.iwpRating = iwpRating;
    this.iwpScore = iwpScore;
    this.iwpTagScroll = iwpTagScroll;
    this.iwpTags = iwpTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWantPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes become LayoutParams only once it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWantPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument to the inflater is always false so LayoutParams come from parent without
    // adding the view. The add happens below, and it throws NullPointerException if attachToParent
    // is true while parent is null.
    View root = inflater.inflate(R.layout.item_want_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the item root, never the parent.
    return bind(root);
  }

  @NonNull
  public static ItemWantPlayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order fixes the reported id. If iwp_bg exists and iwp_boy_girl does not, the
      // message names iwp_boy_girl, and the remaining nine ids are never searched.
      id = R.id.iwp_bg;
      View iwpBg = ViewBindings.findChildViewById(rootView, id);
      if (iwpBg == null) {
        break missingId;
      }

      id = R.id.iwp_boy_girl;
      DrawableTextView iwpBoyGirl = ViewBindings.findChildViewById(rootView, id);
      if (iwpBoyGirl == null) {
        break missingId;
      }

      id = R.id.iwp_cover;
      ImageView iwpCover = ViewBindings.findChildViewById(rootView, id);
      if (iwpCover == null) {
        break missingId;
      }

      id = R.id.iwp_diff;
      DrawableTextView iwpDiff = ViewBindings.findChildViewById(rootView, id);
      if (iwpDiff == null) {
        break missingId;
      }

      id = R.id.iwp_hour;
      DrawableTextView iwpHour = ViewBindings.findChildViewById(rootView, id);
      if (iwpHour == null) {
        break missingId;
      }

      id = R.id.iwp_more;
      TextView iwpMore = ViewBindings.findChildViewById(rootView, id);
      if (iwpMore == null) {
        break missingId;
      }

      id = R.id.iwp_name;
      TextView iwpName = ViewBindings.findChildViewById(rootView, id);
      if (iwpName == null) {
        break missingId;
      }

      id = R.id.iwp_rating;
      AndRatingBar iwpRating = ViewBindings.findChildViewById(rootView, id);
      if (iwpRating == null) {
        break missingId;
      }

      id = R.id.iwp_score;
      TextView iwpScore = ViewBindings.findChildViewById(rootView, id);
      if (iwpScore == null) {
        break missingId;
      }

      id = R.id.iwp_tag_scroll;
      HorizontalScrollView iwpTagScroll = ViewBindings.findChildViewById(rootView, id);
      if (iwpTagScroll == null) {
        break missingId;
      }

      id = R.id.iwp_tags;
      TagView iwpTags = ViewBindings.findChildViewById(rootView, id);
      if (iwpTags == null) {
        break missingId;
      }

      // This line is reached only after all eleven views are non-null. The root cast is the last
      // check and throws ClassCastException for a root of another type.
      return new ItemWantPlayBinding((ConstraintLayout) rootView, iwpBg, iwpBoyGirl, iwpCover,
          iwpDiff, iwpHour, iwpMore, iwpName, iwpRating, iwpScore, iwpTagScroll, iwpTags);
    }
    // The last id tried is converted to its resource name for the message. An id these resources
    // do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
