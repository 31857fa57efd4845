/*
 * Binds the layout_eva_info layout to typed fields under a ConstraintLayout root. inflate builds
 * the tree and calls bind, which resolves eight children by id in a fixed order. imeShopBg is not
 * looked up: it is the root itself, cast directly, so the root is stored both as rootView and
 * under that name. A child id absent from the tree stops binding with a NullPointerException that
 * names it.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.TagView;
import com.valbetor.shanxian.resource.rating.AndRatingBar;

public final class LayoutEvaInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imeAddress;

  @NonNull
  public final TextView imeScore;

  @NonNull
  public final AndRatingBar imeScoreRating;

  /**
   * Same object as rootView, so any change made through one is seen through the other.
   */
  @NonNull
  public final ConstraintLayout imeShopBg;

  @NonNull
  public final CheckBox imeShopCollect;

  @NonNull
  public final ImageView imeShopCover;

  @NonNull
  public final TextView imeShopName;

  @NonNull
  public final HorizontalScrollView imeTabLayout;

  @NonNull
  public final TagView imeTags;

  private LayoutEvaInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView imeAddress,
      @NonNull TextView imeScore, @NonNull AndRatingBar imeScoreRating,
      @NonNull ConstraintLayout imeShopBg, @NonNull CheckBox imeShopCollect,
      @NonNull ImageView imeShopCover, @NonNull TextView imeShopName,
      @NonNull HorizontalScrollView imeTabLayout, @NonNull TagView imeTags) {
    this.rootView = rootView;
    this.imeAddress = imeAddress;
    this.imeScore = imeScore;
    this.imeScoreRating = imeScoreRating;
    this.imeShopBg = imeShopBg;
    this.imeShopCollect = imeShopCollect;
    this.imeShopCover = imeShopCover;
    this.imeShopName = imeShopName;
    this.imeTabLayout = imeTabLayout;
    this.imeTags = imeTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEvaInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. parent goes to the inflater with attach off
   * so that its LayoutParams are applied, and the add happens here, before bind runs.
   */
  @NonNull
  public static LayoutEvaInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_eva_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEvaInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is the single exit for every missing child; after a break, id holds the
    // id whose lookup returned null.
    missingId: {
      id = R.id.ime_address;
      TextView imeAddress = ViewBindings.findChildViewById(rootView, id);
      if (imeAddress == null) {
        break missingId;
      }

      id = R.id.ime_score;
      TextView imeScore = ViewBindings.findChildViewById(rootView, id);
      if (imeScore == null) {
        break missingId;
      }

      id = R.id.ime_score_rating;
      AndRatingBar imeScoreRating = ViewBindings.findChildViewById(rootView, id);
      if (imeScoreRating == null) {
        break missingId;
      }

      // Takes the root itself, because findChildViewById searches only beneath the root and so
      // could never return it. A root that is not a ConstraintLayout throws a ClassCastException
      // here, not the missing-view exception.
      ConstraintLayout imeShopBg = (ConstraintLayout) rootView;

      id = R.id.ime_shop_collect;
      CheckBox imeShopCollect = ViewBindings.findChildViewById(rootView, id);
      if (imeShopCollect == null) {
        break missingId;
      }

      id = R.id.ime_shop_cover;
      ImageView imeShopCover = ViewBindings.findChildViewById(rootView, id);
      if (imeShopCover == null) {
        break missingId;
      }

      id = R.id.ime_shop_name;
      TextView imeShopName = ViewBindings.findChildViewById(rootView, id);
      if (imeShopName == null) {
        break missingId;
      }

      id = R.id.ime_tab_layout;
      HorizontalScrollView imeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (imeTabLayout == null) {
        break missingId;
      }

      id = R.id.ime_tags;
      TagView imeTags = ViewBindings.findChildViewById(rootView, id);
      if (imeTags == null) {
        break missingId;
      }

      return new LayoutEvaInfoBinding((ConstraintLayout) rootView, imeAddress, imeScore,
          imeScoreRating, imeShopBg, imeShopCollect, imeShopCover, imeShopName, imeTabLayout,
          imeTags);
    }
    // Builds the message from the full resource name of the first id, in lookup order, whose view
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
