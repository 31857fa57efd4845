/*
 * Holds typed references to the views of the layout_menu_add_main layout, whose ConstraintLayout
 * root contains two Guidelines and two DrawableTextViews. Callers can inflate the layout through
 * either inflate overload or pass an already inflated view to bind. Both paths end in bind, which
 * looks up each child by ID and throws as soon as one is absent. The object keeps no state beyond
 * these final references.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class LayoutMenuAddMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final DrawableTextView lmaOrganize;

  /**
   * This is the same object as rootView, because bind casts the root instead of looking it up by
   * ID.
   */
  @NonNull
  public final ConstraintLayout lmaRoot;

  @NonNull
  public final DrawableTextView lmaShoot;

  private LayoutMenuAddMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideBottom, @NonNull Guideline guideCenter,
      @NonNull DrawableTextView lmaOrganize, @NonNull ConstraintLayout lmaRoot,
      @NonNull DrawableTextView lmaShoot) {
    this.rootView = rootView;
    this.guideBottom = guideBottom;
    this.guideCenter = guideCenter;
    this.lmaOrganize = lmaOrganize;
    this.lmaRoot = lmaRoot;
    this.lmaShoot = lmaShoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuAddMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuAddMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can derive layout params from it without
    // adding the view. Attaching is done separately below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_menu_add_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuAddMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's ID, so the
    // exception names the first missing view. For example, if guide_bottom is found but
    // guide_center is absent, the message ends with guide_center's resource name and lma_organize
    // is never checked.
    missingId: {
      id = R.id.guide_bottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.guide_center;
      Guideline guideCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.lma_organize;
      DrawableTextView lmaOrganize = ViewBindings.findChildViewById(rootView, id);
      if (lmaOrganize == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException before the
      // remaining lookup runs.
      ConstraintLayout lmaRoot = (ConstraintLayout) rootView;

      id = R.id.lma_shoot;
      DrawableTextView lmaShoot = ViewBindings.findChildViewById(rootView, id);
      if (lmaShoot == null) {
        break missingId;
      }

      return new LayoutMenuAddMainBinding((ConstraintLayout) rootView, guideBottom, guideCenter,
          lmaOrganize, lmaRoot, lmaShoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
