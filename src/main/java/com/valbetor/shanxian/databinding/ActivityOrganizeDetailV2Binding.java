/*
 * Binds the activity_organize_detail_v2 layout, whose CoordinatorLayout root holds thirteen
 * required views, including three DrawableTextViews, a rating bar, a Guideline, a plain View and a
 * RecyclerView. Both inflate overloads produce the tree and pass its root to bind. bind resolves
 * the thirteen ids in alphabetical order and constructs the binding only if all are found. The
 * constructor is reached only from there, so no instance exists with a missing view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class ActivityOrganizeDetailV2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DrawableTextView aodCount;

  @NonNull
  public final ImageView aodCover;

  @NonNull
  public final TextView aodDfp;

  @NonNull
  public final AppCompatRatingBar aodDiffProgress;

  @NonNull
  public final DrawableTextView aodDuration;

  /**
   * A Guideline is a layout-only ConstraintLayout helper, yet it is still required: its absence
   * makes bind throw like any other view.
   */
  @NonNull
  public final Guideline aodHeadGuidRight;

  /**
   * Typed as plain View, so any view class under aod_head_line passes the assignment without a
   * cast failure.
   */
  @NonNull
  public final View aodHeadLine;

  @NonNull
  public final DrawableTextView aodLevel;

  @NonNull
  public final TextView aodName;

  @NonNull
  public final TextView aodScore;

  @NonNull
  public final RecyclerView aodTabs;

  @NonNull
  public final TextView aodTag;

  @NonNull
  public final TitleBar aodTitle;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivityOrganizeDetailV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull DrawableTextView aodCount, @NonNull ImageView aodCover, @NonNull TextView aodDfp,
      @NonNull AppCompatRatingBar aodDiffProgress, @NonNull DrawableTextView aodDuration,
      @NonNull Guideline aodHeadGuidRight, @NonNull View aodHeadLine,
      @NonNull DrawableTextView aodLevel, @NonNull TextView aodName, @NonNull TextView aodScore,
      @NonNull RecyclerView aodTabs, @NonNull TextView aodTag, @NonNull TitleBar aodTitle) {
    this.rootView = rootView;
    this.aodCount = aodCount;
    this.aodCover = aodCover;
    this.aodDfp = aodDfp;
    this.aodDiffProgress = aodDiffProgress;
    this.aodDuration = aodDuration;
    this.aodHeadGuidRight = aodHeadGuidRight;
    this.aodHeadLine = aodHeadLine;
    this.aodLevel = aodLevel;
    this.aodName = aodName;
    this.aodScore = aodScore;
    this.aodTabs = aodTabs;
    this.aodTag = aodTag;
    this.aodTitle = aodTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganizeDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizeDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; the inflater itself is never asked
    // to attach.
    View root = inflater.inflate(R.layout.activity_organize_detail_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizeDetailV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.aod_count;
      // Each step sets id before searching, so a break leaves id pointing at the view just tried.
      DrawableTextView aodCount = ViewBindings.findChildViewById(rootView, id);
      if (aodCount == null) {
        break missingId;
      }

      id = R.id.aod_cover;
      ImageView aodCover = ViewBindings.findChildViewById(rootView, id);
      if (aodCover == null) {
        break missingId;
      }

      id = R.id.aod_dfp;
      TextView aodDfp = ViewBindings.findChildViewById(rootView, id);
      if (aodDfp == null) {
        break missingId;
      }

      id = R.id.aod_diff_progress;
      AppCompatRatingBar aodDiffProgress = ViewBindings.findChildViewById(rootView, id);
      if (aodDiffProgress == null) {
        break missingId;
      }

      id = R.id.aod_duration;
      DrawableTextView aodDuration = ViewBindings.findChildViewById(rootView, id);
      if (aodDuration == null) {
        break missingId;
      }

      id = R.id.aod_head_guid_right;
      Guideline aodHeadGuidRight = ViewBindings.findChildViewById(rootView, id);
      if (aodHeadGuidRight == null) {
        break missingId;
      }

      id = R.id.aod_head_line;
      View aodHeadLine = ViewBindings.findChildViewById(rootView, id);
      if (aodHeadLine == null) {
        break missingId;
      }

      id = R.id.aod_level;
      DrawableTextView aodLevel = ViewBindings.findChildViewById(rootView, id);
      if (aodLevel == null) {
        break missingId;
      }

      id = R.id.aod_name;
      TextView aodName = ViewBindings.findChildViewById(rootView, id);
      if (aodName == null) {
        break missingId;
      }

      // Example: with the first nine views present and aod_score missing, bind throws naming
      // aod_score, and aod_tabs, aod_tag and aod_title are never searched.
      id = R.id.aod_score;
      TextView aodScore = ViewBindings.findChildViewById(rootView, id);
      if (aodScore == null) {
        break missingId;
      }

      id = R.id.aod_tabs;
      // The binding only holds this RecyclerView and sets no adapter on it.
      RecyclerView aodTabs = ViewBindings.findChildViewById(rootView, id);
      if (aodTabs == null) {
        break missingId;
      }

      id = R.id.aod_tag;
      TextView aodTag = ViewBindings.findChildViewById(rootView, id);
      if (aodTag == null) {
        break missingId;
      }

      id = R.id.aod_title;
      TitleBar aodTitle = ViewBindings.findChildViewById(rootView, id);
      if (aodTitle == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs last, after all thirteen lookups, so a wrong root type
      // shows up only once every id has resolved.
      return new ActivityOrganizeDetailV2Binding((CoordinatorLayout) rootView, aodCount, aodCover,
          aodDfp, aodDiffProgress, aodDuration, aodHeadGuidRight, aodHeadLine, aodLevel, aodName,
          aodScore, aodTabs, aodTag, aodTitle);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
