/*
 * Binds the layout_home_board_item layout, giving typed access to its five children under a
 * ConstraintLayout root. inflate builds the tree from that layout, optionally attaching it to a
 * parent, then calls bind. bind finds each child by id in a fixed order and constructs the binding
 * only if all five exist.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.rating.AndRatingBar;

public final class LayoutHomeBoardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lbiCover;

  @NonNull
  public final TextView lbiName;

  @NonNull
  public final AndRatingBar lbiRating;

  @NonNull
  public final TextView lbiScore;

  @NonNull
  public final ImageView lbiSort;

  private LayoutHomeBoardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lbiCover, @NonNull TextView lbiName, @NonNull AndRatingBar lbiRating,
      @NonNull TextView lbiScore, @NonNull ImageView lbiSort) {
    this.rootView = rootView;
    this.lbiCover = lbiCover;
    this.lbiName = lbiName;
    this.lbiRating = lbiRating;
    this.lbiScore = lbiScore;
    this.lbiSort = lbiSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes are not turned into LayoutParams, and the
   * caller has to attach the view itself.
   */
  @NonNull
  public static LayoutHomeBoardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams for that parent; the
    // optional addView follows separately.
    View root = inflater.inflate(R.layout.layout_home_board_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBoardItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup. So when lbi_cover, lbi_name and lbi_rating are present
    // but lbi_score is absent, the exception names lbi_score, and lbi_sort is never checked.
    missingId: {
      id = R.id.lbi_cover;
      ImageView lbiCover = ViewBindings.findChildViewById(rootView, id);
      if (lbiCover == null) {
        break missingId;
      }

      id = R.id.lbi_name;
      TextView lbiName = ViewBindings.findChildViewById(rootView, id);
      if (lbiName == null) {
        break missingId;
      }

      id = R.id.lbi_rating;
      AndRatingBar lbiRating = ViewBindings.findChildViewById(rootView, id);
      if (lbiRating == null) {
        break missingId;
      }

      id = R.id.lbi_score;
      TextView lbiScore = ViewBindings.findChildViewById(rootView, id);
      if (lbiScore == null) {
        break missingId;
      }

      id = R.id.lbi_sort;
      ImageView lbiSort = ViewBindings.findChildViewById(rootView, id);
      if (lbiSort == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout, which is a
      // different failure from the missing-view exception below.
      return new LayoutHomeBoardItemBinding((ConstraintLayout) rootView, lbiCover, lbiName,
          lbiRating, lbiScore, lbiSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
