/*
 * Keeps typed references to the views of include_store_info, whose root is a ConstraintLayout
 * exposed both through getRoot and as the public fopStore field. inflate produces the root and
 * passes it to bind. bind resolves seven children by id in a fixed order before calling the
 * private constructor, and the resulting instance never changes.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class IncludeStoreInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root to this type, so it is the same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout fopStore;

  @NonNull
  public final TextView fopStoreAddress;

  @NonNull
  public final ImageView fopStoreCover;

  @NonNull
  public final TextView fopStoreDistance;

  @NonNull
  public final Guideline fopStoreGuideEnd;

  @NonNull
  public final TextView fopStoreName;

  @NonNull
  public final AppCompatRatingBar fopStoreRating;

  @NonNull
  public final TextView fopStoreScore;

  private IncludeStoreInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fopStore, @NonNull TextView fopStoreAddress,
      @NonNull ImageView fopStoreCover, @NonNull TextView fopStoreDistance,
      @NonNull Guideline fopStoreGuideEnd, @NonNull TextView fopStoreName,
      @NonNull AppCompatRatingBar fopStoreRating, @NonNull TextView fopStoreScore) {
    this.rootView = rootView;
    this.fopStore = fopStore;
    this.fopStoreAddress = fopStoreAddress;
    this.fopStoreCover = fopStoreCover;
    this.fopStoreDistance = fopStoreDistance;
    this.fopStoreGuideEnd = fopStoreGuideEnd;
    this.fopStoreName = fopStoreName;
    this.fopStoreRating = fopStoreRating;
    this.fopStoreScore = fopStoreScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not converted to layout params. A caller
   * adding the root somewhere must provide params itself.
   */
  @NonNull
  public static IncludeStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. The inflated root, not the
    // parent, is returned and bound.
    View root = inflater.inflate(R.layout.include_store_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null despite @Nullable, or addView throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStoreInfoBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out with id naming the failing child; success returns inside the
    // block.
    missingId: {
      // The cast comes before the lookups, so a root of the wrong type fails with
      // ClassCastException before any child is checked.
      ConstraintLayout fopStore = (ConstraintLayout) rootView;

      id = R.id.fop_store_address;
      TextView fopStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (fopStoreAddress == null) {
        break missingId;
      }

      id = R.id.fop_store_cover;
      ImageView fopStoreCover = ViewBindings.findChildViewById(rootView, id);
      if (fopStoreCover == null) {
        break missingId;
      }

      id = R.id.fop_store_distance;
      TextView fopStoreDistance = ViewBindings.findChildViewById(rootView, id);
      if (fopStoreDistance == null) {
        break missingId;
      }

      id = R.id.fop_store_guide_end;
      // The guideline is required like the visible children, and bind fails without it.
      Guideline fopStoreGuideEnd = ViewBindings.findChildViewById(rootView, id);
      if (fopStoreGuideEnd == null) {
        break missingId;
      }

      id = R.id.fop_store_name;
      TextView fopStoreName = ViewBindings.findChildViewById(rootView, id);
      if (fopStoreName == null) {
        break missingId;
      }

      id = R.id.fop_store_rating;
      AppCompatRatingBar fopStoreRating = ViewBindings.findChildViewById(rootView, id);
      if (fopStoreRating == null) {
        break missingId;
      }

      id = R.id.fop_store_score;
      TextView fopStoreScore = ViewBindings.findChildViewById(rootView, id);
      if (fopStoreScore == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. rootView and fopStore refer to the same
      // layout.
      return new IncludeStoreInfoBinding((ConstraintLayout) rootView, fopStore, fopStoreAddress,
          fopStoreCover, fopStoreDistance, fopStoreGuideEnd, fopStoreName, fopStoreRating,
          fopStoreScore);
    }
    // Converts the failing id to its resource name. For example, a missing fop_store_distance
    // yields a message ending in id/fop_store_distance, and children checked after it go
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
