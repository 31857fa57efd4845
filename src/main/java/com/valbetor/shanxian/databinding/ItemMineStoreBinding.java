/*
 * Ties the views of the item_mine_store layout to typed final fields under a ConstraintLayout
 * root. Either inflate overload builds the view tree and hands it to bind. Bind finds every
 * required child by ID before it calls the private constructor, and it also works on its own for a
 * tree inflated elsewhere. If any child is missing from the tree, construction stops with an
 * exception that names the first ID not found.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.TagView;

public final class ItemMineStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imsAddress;

  @NonNull
  public final CheckBox imsCollected;

  @NonNull
  public final ImageView imsCover;

  @NonNull
  public final TextView imsDistance;

  /**
   * The three Guideline fields hold ConstraintLayout helper views. Bind requires them like any
   * other child, so removing one from the layout makes binding fail.
   */
  @NonNull
  public final Guideline imsGuideLeft;

  @NonNull
  public final Guideline imsGuideRight;

  @NonNull
  public final Guideline imsGuideTop;

  @NonNull
  public final AppCompatRatingBar imsRating;

  @NonNull
  public final TextView imsScore;

  @NonNull
  public final TagView imsTags;

  @NonNull
  public final TextView imsTitle;

  private ItemMineStoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView imsAddress,
      @NonNull CheckBox imsCollected, @NonNull ImageView imsCover, @NonNull TextView imsDistance,
      @NonNull Guideline imsGuideLeft, @NonNull Guideline imsGuideRight,
      @NonNull Guideline imsGuideTop, @NonNull AppCompatRatingBar imsRating,
      @NonNull TextView imsScore, @NonNull TagView imsTags, @NonNull TextView imsTitle) {
    this.rootView = rootView;
    this.imsAddress = imsAddress;
    this.imsCollected = imsCollected;
    this.imsCover = imsCover;
    this.imsDistance = imsDistance;
    this.imsGuideLeft = imsGuideLeft;
    this.imsGuideRight = imsGuideRight;
    this.imsGuideTop = imsGuideTop;
    this.imsRating = imsRating;
    this.imsScore = imsScore;
    this.imsTags = imsTags;
    this.imsTitle = imsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML produce no layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, so only attachToParent decides; a
    // true flag needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.item_mine_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the missing view.
    // For example, if ims_cover is absent, ims_address and ims_collected are found, id becomes
    // R.id.ims_cover, and the eight views after it are never searched.
    missingId: {
      id = R.id.ims_address;
      // findChildViewById searches below rootView, not rootView itself. It returns null when there
      // is no match, while a match of another class throws ClassCastException on assignment.
      TextView imsAddress = ViewBindings.findChildViewById(rootView, id);
      if (imsAddress == null) {
        break missingId;
      }

      id = R.id.ims_collected;
      CheckBox imsCollected = ViewBindings.findChildViewById(rootView, id);
      if (imsCollected == null) {
        break missingId;
      }

      id = R.id.ims_cover;
      ImageView imsCover = ViewBindings.findChildViewById(rootView, id);
      if (imsCover == null) {
        break missingId;
      }

      id = R.id.ims_distance;
      TextView imsDistance = ViewBindings.findChildViewById(rootView, id);
      if (imsDistance == null) {
        break missingId;
      }

      id = R.id.ims_guide_left;
      Guideline imsGuideLeft = ViewBindings.findChildViewById(rootView, id);
      if (imsGuideLeft == null) {
        break missingId;
      }

      id = R.id.ims_guide_right;
      Guideline imsGuideRight = ViewBindings.findChildViewById(rootView, id);
      if (imsGuideRight == null) {
        break missingId;
      }

      id = R.id.ims_guide_top;
      Guideline imsGuideTop = ViewBindings.findChildViewById(rootView, id);
      if (imsGuideTop == null) {
        break missingId;
      }

      id = R.id.ims_rating;
      AppCompatRatingBar imsRating = ViewBindings.findChildViewById(rootView, id);
      if (imsRating == null) {
        break missingId;
      }

      id = R.id.ims_score;
      TextView imsScore = ViewBindings.findChildViewById(rootView, id);
      if (imsScore == null) {
        break missingId;
      }

      id = R.id.ims_tags;
      TagView imsTags = ViewBindings.findChildViewById(rootView, id);
      if (imsTags == null) {
        break missingId;
      }

      id = R.id.ims_title;
      TextView imsTitle = ViewBindings.findChildViewById(rootView, id);
      if (imsTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even after all eleven children
      // were found.
      return new ItemMineStoreBinding((ConstraintLayout) rootView, imsAddress, imsCollected,
          imsCover, imsDistance, imsGuideLeft, imsGuideRight, imsGuideTop, imsRating, imsScore,
          imsTags, imsTitle);
    }
    // getResourceName turns the int ID back into a full name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
