/*
 * Holds the eight views of the item_home_eval layout under a ConstraintLayout root, mixing plain
 * TextViews with a CircleImageView, two DrawableTextViews and an AndRatingBar. inflate creates the
 * view tree from R.layout.item_home_eval and bind walks it, resolving each child by ID in a fixed
 * order. The first absent child ends the walk with a NullPointerException naming its resource, so
 * a returned binding always has every field non-null.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.CircleImageView;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;
import com.valbetor.shanxian.resource.rating.AndRatingBar;

public final class ItemHomeEvalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView iheAvatar;

  @NonNull
  public final TextView iheContent;

  @NonNull
  public final DrawableTextView iheLevel;

  @NonNull
  public final TextView iheName;

  @NonNull
  public final TextView iheNick;

  @NonNull
  public final AndRatingBar iheRating;

  @NonNull
  public final TextView iheScore;

  @NonNull
  public final DrawableTextView iheTitle;

  /**
   * Private, so bind is the only path that builds a binding, and it does so only after all eight
   * lookups succeed.
   */
  private ItemHomeEvalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView iheAvatar, @NonNull TextView iheContent,
      @NonNull DrawableTextView iheLevel, @NonNull TextView iheName, @NonNull TextView iheNick,
      @NonNull AndRatingBar iheRating, @NonNull TextView iheScore,
      @NonNull DrawableTextView iheTitle) {
    this.rootView = rootView;
    this.iheAvatar = iheAvatar;
    this.iheContent = iheContent;
    this.iheLevel = iheLevel;
    this.iheName = iheName;
    this.iheNick = iheNick;
    this.iheRating = iheRating;
    this.iheScore = iheScore;
    this.iheTitle = iheTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeEvalBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout parameters; the caller decides where
    // it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeEvalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so root is the item's own view rather
    // than parent.
    View root = inflater.inflate(R.layout.item_home_eval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeEvalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.ihe_avatar;
      // findChildViewById returns the view cast to the declared type; a view with this ID but of a
      // different class fails with ClassCastException here rather than being treated as missing.
      CircleImageView iheAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iheAvatar == null) {
        break missingId;
      }

      id = R.id.ihe_content;
      TextView iheContent = ViewBindings.findChildViewById(rootView, id);
      if (iheContent == null) {
        break missingId;
      }

      id = R.id.ihe_level;
      DrawableTextView iheLevel = ViewBindings.findChildViewById(rootView, id);
      if (iheLevel == null) {
        break missingId;
      }

      id = R.id.ihe_name;
      TextView iheName = ViewBindings.findChildViewById(rootView, id);
      if (iheName == null) {
        break missingId;
      }

      id = R.id.ihe_nick;
      TextView iheNick = ViewBindings.findChildViewById(rootView, id);
      if (iheNick == null) {
        break missingId;
      }

      id = R.id.ihe_rating;
      AndRatingBar iheRating = ViewBindings.findChildViewById(rootView, id);
      if (iheRating == null) {
        break missingId;
      }

      id = R.id.ihe_score;
      TextView iheScore = ViewBindings.findChildViewById(rootView, id);
      if (iheScore == null) {
        break missingId;
      }

      // Last of the eight lookups; reaching the return below means none broke out of the block.
      id = R.id.ihe_title;
      DrawableTextView iheTitle = ViewBindings.findChildViewById(rootView, id);
      if (iheTitle == null) {
        break missingId;
      }

      return new ItemHomeEvalBinding((ConstraintLayout) rootView, iheAvatar, iheContent, iheLevel,
          iheName, iheNick, iheRating, iheScore, iheTitle);
    }
    // For example, if ihe_rating is the first missing view, id equals R.id.ihe_rating here and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
