/*
 * Binds the views of include_shoot_detail_content, whose children go straight into a container the
 * caller supplies instead of under a root of their own. inflate adds those children to parent and
 * then runs bind on parent itself, so the binding's root is the container, which may also hold
 * unrelated views. bind resolves fifteen children by id in a fixed order and hands them to the
 * private constructor. The finished instance is immutable.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.rating.AndRatingBar;

import java.util.Objects;

public final class IncludeShootDetailContentBinding implements ViewBinding {
  /**
   * The container passed to inflate or bind. It is typed only as View because no cast is applied
   * to it, and getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BGABanner isdBanner;

  @NonNull
  public final TextView isdBannerIndicator;

  @NonNull
  public final TextView isdComment;

  @NonNull
  public final TextView isdCommentCount;

  @NonNull
  public final TextView isdContent;

  @NonNull
  public final CardView isdEvaInfo;

  @NonNull
  public final LinearLayout isdEvaInfoLayout;

  /**
   * Both guidelines are required children: bind fails if either id is absent, although neither
   * draws anything.
   */
  @NonNull
  public final Guideline isdGuideLeft;

  @NonNull
  public final Guideline isdGuideRight;

  @NonNull
  public final AndRatingBar isdRating;

  @NonNull
  public final TextView isdScore;

  @NonNull
  public final TextView isdStars;

  @NonNull
  public final TextView isdTime;

  @NonNull
  public final TextView isdTitle;

  @NonNull
  public final ImageView isdUserAvatar;

  /**
   * Called only from bind, after every lookup has succeeded, so every field is non-null from the
   * start.
   */
  private IncludeShootDetailContentBinding(@NonNull View rootView, @NonNull BGABanner isdBanner,
      @NonNull TextView isdBannerIndicator, @NonNull TextView isdComment,
      @NonNull TextView isdCommentCount, @NonNull TextView isdContent,
      @NonNull CardView isdEvaInfo, @NonNull LinearLayout isdEvaInfoLayout,
      @NonNull Guideline isdGuideLeft, @NonNull Guideline isdGuideRight,
      @NonNull AndRatingBar isdRating, @NonNull TextView isdScore, @NonNull TextView isdStars,
      @NonNull TextView isdTime, @NonNull TextView isdTitle, @NonNull ImageView isdUserAvatar) {
    this.rootView = rootView;
    this.isdBanner = isdBanner;
    this.isdBannerIndicator = isdBannerIndicator;
    this.isdComment = isdComment;
    this.isdCommentCount = isdCommentCount;
    this.isdContent = isdContent;
    this.isdEvaInfo = isdEvaInfo;
    this.isdEvaInfoLayout = isdEvaInfoLayout;
    this.isdGuideLeft = isdGuideLeft;
    this.isdGuideRight = isdGuideRight;
    this.isdRating = isdRating;
    this.isdScore = isdScore;
    this.isdStars = isdStars;
    this.isdTime = isdTime;
    this.isdTitle = isdTitle;
    this.isdUserAvatar = isdUserAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag, because the layout's children need
   * an existing container to be added to.
   */
  @NonNull
  public static IncludeShootDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflation starts; the exception message names the parent
    // argument.
    Objects.requireNonNull(parent, "parent");
    // Because parent is non-null, this two-argument inflate attaches the layout's children
    // directly to parent; no separate root comes back to be bound.
    inflater.inflate(R.layout.include_shoot_detail_content, parent);
    // Binding the parent works because the newly added children are now its descendants.
    return bind(parent);
  }

  @NonNull
  public static IncludeShootDetailContentBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    // Every failed lookup breaks out with id still set to the failing resource id. The code after
    // the block runs only on that path.
    missingId: {
      // The root is not cast, so any View may be passed. A View that is not a ViewGroup has no
      // children, so isd_banner, the first id checked, would be reported missing.
      id = R.id.isd_banner;
      BGABanner isdBanner = ViewBindings.findChildViewById(rootView, id);
      if (isdBanner == null) {
        break missingId;
      }

      id = R.id.isd_banner_indicator;
      TextView isdBannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (isdBannerIndicator == null) {
        break missingId;
      }

      id = R.id.isd_comment;
      TextView isdComment = ViewBindings.findChildViewById(rootView, id);
      if (isdComment == null) {
        break missingId;
      }

      id = R.id.isd_comment_count;
      TextView isdCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (isdCommentCount == null) {
        break missingId;
      }

      id = R.id.isd_content;
      TextView isdContent = ViewBindings.findChildViewById(rootView, id);
      if (isdContent == null) {
        break missingId;
      }

      id = R.id.isd_eva_info;
      CardView isdEvaInfo = ViewBindings.findChildViewById(rootView, id);
      if (isdEvaInfo == null) {
        break missingId;
      }

      id = R.id.isd_eva_info_layout;
      LinearLayout isdEvaInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (isdEvaInfoLayout == null) {
        break missingId;
      }

      id = R.id.isd_guide_left;
      Guideline isdGuideLeft = ViewBindings.findChildViewById(rootView, id);
      if (isdGuideLeft == null) {
        break missingId;
      }

      id = R.id.isd_guide_right;
      Guideline isdGuideRight = ViewBindings.findChildViewById(rootView, id);
      if (isdGuideRight == null) {
        break missingId;
      }

      id = R.id.isd_rating;
      // The lookup result is assigned without an explicit cast. If the view with this id is not an
      // AndRatingBar, the assignment throws ClassCastException instead of reporting a missing
      // view.
      AndRatingBar isdRating = ViewBindings.findChildViewById(rootView, id);
      if (isdRating == null) {
        break missingId;
      }

      id = R.id.isd_score;
      TextView isdScore = ViewBindings.findChildViewById(rootView, id);
      if (isdScore == null) {
        break missingId;
      }

      id = R.id.isd_stars;
      TextView isdStars = ViewBindings.findChildViewById(rootView, id);
      if (isdStars == null) {
        break missingId;
      }

      id = R.id.isd_time;
      TextView isdTime = ViewBindings.findChildViewById(rootView, id);
      if (isdTime == null) {
        break missingId;
      }

      id = R.id.isd_title;
      TextView isdTitle = ViewBindings.findChildViewById(rootView, id);
      if (isdTitle == null) {
        break missingId;
      }

      id = R.id.isd_user_avatar;
      ImageView isdUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (isdUserAvatar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view. The container itself becomes the
      // root.
      return new IncludeShootDetailContentBinding(rootView, isdBanner, isdBannerIndicator,
          isdComment, isdCommentCount, isdContent, isdEvaInfo, isdEvaInfoLayout, isdGuideLeft,
          isdGuideRight, isdRating, isdScore, isdStars, isdTime, isdTitle, isdUserAvatar);
    }
    // Converts the failing id back to its resource name, so a missing isd_time gives a message
    // ending in id/isd_time. Any later missing ids are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
