/*
 * Keeps typed references to the views of the include_script_info_check layout so callers do not
 * repeat id lookups. Either inflate overload produces the root view and hands it to bind. bind
 * resolves fourteen children by id in a fixed order and passes them, with the root, to the private
 * constructor. Every field is final, so the binding never changes after it is built. The root must
 * be a ConstraintLayout, and it is held twice: once as rootView for getRoot, and once as the
 * public fopScript field.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;
import com.valbetor.shanxian.resource.TagView;

public final class IncludeScriptInfoCheckBinding implements ViewBinding {
  /**
   * Same object as fopScript. It stays private and is returned through getRoot, which is the view
   * a caller adds to a container or passes to setContentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind casts the root itself to this type, so this is always the same instance
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout fopScript;

  @NonNull
  public final DrawableTextView fopScriptBoarding;

  @NonNull
  public final DrawableTextView fopScriptCount;

  @NonNull
  public final ImageView fopScriptCover;

  @NonNull
  public final DrawableTextView fopScriptDiff;

  @NonNull
  public final DrawableTextView fopScriptDuration;

  /**
   * Guidelines are required as well: bind fails if this id is absent, even though a Guideline
   * draws nothing.
   */
  @NonNull
  public final Guideline fopScriptGuideEnd;

  @NonNull
  public final TextView fopScriptLimit;

  @NonNull
  public final TextView fopScriptName;

  @NonNull
  public final TextView fopScriptOrganizeCount;

  @NonNull
  public final RelativeLayout fopScriptOrganizeCountView;

  @NonNull
  public final AppCompatRatingBar fopScriptRating;

  @NonNull
  public final TextView fopScriptScore;

  @NonNull
  public final TagView fopScriptTags;

  @NonNull
  public final HorizontalScrollView fopScriptTagsLayout;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so none of the fields
   * can hold null.
   */
  private IncludeScriptInfoCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fopScript, @NonNull DrawableTextView fopScriptBoarding,
      @NonNull DrawableTextView fopScriptCount, @NonNull ImageView fopScriptCover,
      @NonNull DrawableTextView fopScriptDiff, @NonNull DrawableTextView fopScriptDuration,
      @NonNull Guideline fopScriptGuideEnd, @NonNull TextView fopScriptLimit,
      @NonNull TextView fopScriptName, @NonNull TextView fopScriptOrganizeCount,
      @NonNull RelativeLayout fopScriptOrganizeCountView,
      @NonNull AppCompatRatingBar fopScriptRating, @NonNull TextView fopScriptScore,
      @NonNull TagView fopScriptTags, @NonNull HorizontalScrollView fopScriptTagsLayout) {
    this.rootView = rootView;
    this.fopScript = fopScript;
    this.fopScriptBoarding = fopScriptBoarding;
    this.fopScriptCount = fopScriptCount;
    this.fopScriptCover = fopScriptCover;
    this.fopScriptDiff = fopScriptDiff;
    this.fopScriptDuration = fopScriptDuration;
    this.fopScriptGuideEnd = fopScriptGuideEnd;
    this.fopScriptLimit = fopScriptLimit;
    this.fopScriptName = fopScriptName;
    this.fopScriptOrganizeCount = fopScriptOrganizeCount;
    this.fopScriptOrganizeCountView = fopScriptOrganizeCountView;
    this.fopScriptRating = fopScriptRating;
    this.fopScriptScore = fopScriptScore;
    this.fopScriptTags = fopScriptTags;
    this.fopScriptTagsLayout = fopScriptTagsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not turned into layout params. A caller
   * that adds the root to a container later must supply params there.
   */
  @NonNull
  public static IncludeScriptInfoCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeScriptInfoCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. inflate still uses parent to build matching
    // layout params, and the manual addView below keeps the inflated root, not the parent, as the
    // view that gets bound.
    View root = inflater.inflate(R.layout.include_script_info_check, parent, false);
    // When attachToParent is true, parent must be non-null despite @Nullable, otherwise addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeScriptInfoCheckBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup leaves this labeled block by break, with id still holding the resource id
    // that failed. Success returns from inside the block, so code after it runs only on failure.
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with a
      // ClassCastException rather than the missing-view message.
      ConstraintLayout fopScript = (ConstraintLayout) rootView;

      id = R.id.fop_script_boarding;
      // findChildViewById searches below the root, not the root itself, and yields null when no
      // descendant has the id.
      DrawableTextView fopScriptBoarding = ViewBindings.findChildViewById(rootView, id);
      if (fopScriptBoarding == null) {
        break missingId;
      }

      id = R.id.fop_script_count;
      DrawableTextView fopScriptCount = ViewBindings.findChildViewById(rootView, id);
      if (fopScriptCount == null) {
        break missingId;
      }

      id = R.id.fop_script_cover;
      ImageView fopScriptCover = ViewBindings.findChildViewById(rootView, id);
      if (fopScriptCover == null) {
        break missingId;
      }

      id = R.id.fop_script_diff;
      DrawableTextView fopScriptDiff = ViewBindings.findChildViewById(rootView, id);
      if (fopScriptDiff == null) {
        break missingId;
      }

      id = R.id.fop_script_duration;
      DrawableTextView fopScriptDuration = ViewBindings.findChildViewById(rootView, id);
      if (fopScriptDuration == null) {
        break missingId;
      }

      id = R.id.fop_script_guide_end;
      Guideline fopScriptGuideEnd = ViewBindings.findChildViewById(rootView, id);
      if (fopScriptGuideEnd == null) {
        break missingId;
      }

      id = R.id.fop_script_limit;
      TextView fopScriptLimit = ViewBindings.findChildViewById(rootView, id);
      if (fopScriptLimit == null) {
        break missingId;
      }

      id = R.id.fop_script_name;
      TextView fopScriptName = ViewBindings.findChildViewById(rootView, id);
      if (fopScriptName == null) {
        break missingId;
      }

      id = R.id.fop_script_organize_count;
      TextView fopScriptOrganizeCount = ViewBindings.findChildViewById(rootView, id);
      if (fopScriptOrganizeCount == null) {
        break missingId;
      }

      id = R.id.fop_script_organize_count_view;
      RelativeLayout fopScriptOrganizeCountView = ViewBindings.findChildViewById(rootView, id);
      if (fopScriptOrganizeCountView == null) {
        break missingId;
      }

      id = R.id.fop_script_rating;
      AppCompatRatingBar fopScriptRating = ViewBindings.findChildViewById(rootView, id);
      if (fopScriptRating == null) {
        break missingId;
      }

      id = R.id.fop_script_score;
      TextView fopScriptScore = ViewBindings.findChildViewById(rootView, id);
      if (fopScriptScore == null) {
        break missingId;
      }

      id = R.id.fop_script_tags;
      TagView fopScriptTags = ViewBindings.findChildViewById(rootView, id);
      if (fopScriptTags == null) {
        break missingId;
      }

      id = R.id.fop_script_tags_layout;
      HorizontalScrollView fopScriptTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fopScriptTagsLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. rootView is cast again here, giving the
      // same object that fopScript already holds.
      return new IncludeScriptInfoCheckBinding((ConstraintLayout) rootView, fopScript,
          fopScriptBoarding, fopScriptCount, fopScriptCover, fopScriptDiff, fopScriptDuration,
          fopScriptGuideEnd, fopScriptLimit, fopScriptName, fopScriptOrganizeCount,
          fopScriptOrganizeCountView, fopScriptRating, fopScriptScore, fopScriptTags,
          fopScriptTagsLayout);
    }
    // getResourceName turns the numeric id back into its resource name, so a missing
    // fop_script_count produces a message ending in id/fop_script_count. If fop_script_tags is
    // also absent, it goes unmentioned because the earlier check breaks first.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the broken layout, and callers receive it from inflate as
    // well as from bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
