/*
 * Holds typed references to the views of the fragment_mine layout, so callers reach them without
 * repeating id lookups. Both inflate overloads turn the layout resource into a view tree and pass
 * its root to bind. bind looks up each of the 24 required child views by id in a fixed order and
 * hands them all to the private constructor. A binding exists only when every view was found;
 * otherwise bind throws, naming the first id that was missing. All references are final, so one
 * binding describes one inflated tree for its whole life.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.CircleImageView;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;
import com.valbetor.shanxian.widget.shadow.ShadowLayout;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the given root to FrameLayout, so
   * the layout's top element must be one or binding fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView fmActions;

  @NonNull
  public final TextView fmAudioDuration;

  @NonNull
  public final ImageView fmAudioIcon;

  @NonNull
  public final TextView fmBtnDiamond;

  @NonNull
  public final TextView fmBtnSuperExposure;

  @NonNull
  public final NestedScrollView fmContentSheet;

  /**
   * Guidelines are looked up like any other view with an id, so removing one from the layout makes
   * bind fail even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline fmGuideLeft;

  @NonNull
  public final ImageView fmHeadBg;

  @NonNull
  public final TextView fmOtherImpressionsTxt;

  @NonNull
  public final TextView fmPreviewData;

  @NonNull
  public final TextView fmScore;

  /**
   * Declared as a plain View, so bind accepts whatever view carries this id, and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View fmScoreLine;

  @NonNull
  public final DrawableTextView fmScoreSee;

  @NonNull
  public final ShadowLayout fmShadow0;

  @NonNull
  public final LinearLayout fmStatistics;

  @NonNull
  public final RelativeLayout fmTitle;

  @NonNull
  public final TextView fmTitleNick;

  @NonNull
  public final CircleImageView fmUserAvatar;

  @NonNull
  public final DrawableTextView fmUserCert;

  @NonNull
  public final TextView fmUserCount;

  @NonNull
  public final ImageView fmUserDiamond;

  @NonNull
  public final TextView fmUserNick;

  @NonNull
  public final Guideline fmfGuideRight;

  @NonNull
  public final Guideline fmfGuideTop;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null; the references are stored as given.
   */
  private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView fmActions,
      @NonNull TextView fmAudioDuration, @NonNull ImageView fmAudioIcon,
      @NonNull TextView fmBtnDiamond, @NonNull TextView fmBtnSuperExposure,
      @NonNull NestedScrollView fmContentSheet, @NonNull Guideline fmGuideLeft,
      @NonNull ImageView fmHeadBg, @NonNull TextView fmOtherImpressionsTxt,
      @NonNull TextView fmPreviewData, @NonNull TextView fmScore, @NonNull View fmScoreLine,
      @NonNull DrawableTextView fmScoreSee, @NonNull ShadowLayout fmShadow0,
      @NonNull LinearLayout fmStatistics, @NonNull RelativeLayout fmTitle,
      @NonNull TextView fmTitleNick, @NonNull CircleImageView fmUserAvatar,
      @NonNull DrawableTextView fmUserCert, @NonNull TextView fmUserCount,
      @NonNull ImageView fmUserDiamond, @NonNull TextView fmUserNick,
      @NonNull Guideline fmfGuideRight, @NonNull Guideline fmfGuideTop) {
    this.rootView = rootView;
    this.fmActions = fmActions;
    this.fmAudioDuration = fmAudioDuration;
    this.fmAudioIcon = fmAudioIcon;
    this.fmBtnDiamond = fmBtnDiamond;
    this.fmBtnSuperExposure = fmBtnSuperExposure;
    this.fmContentSheet = fmContentSheet;
    this.fmGuideLeft = fmGuideLeft;
    this.fmHeadBg = fmHeadBg;
    this.fmOtherImpressionsTxt = fmOtherImpressionsTxt;
    this.fmPreviewData = fmPreviewData;
    this.fmScore = fmScore;
    this.fmScoreLine = fmScoreLine;
    this.fmScoreSee = fmScoreSee;
    this.fmShadow0 = fmShadow0;
    this.fmStatistics = fmStatistics;
    this.fmTitle = fmTitle;
    this.fmTitleNick = fmTitleNick;
    this.fmUserAvatar = fmUserAvatar;
    this.fmUserCert = fmUserCert;
    this.fmUserCount = fmUserCount;
    this.fmUserDiamond = fmUserDiamond;
    this.fmUserNick = fmUserNick;
    this.fmfGuideRight = fmfGuideRight;
    this.fmfGuideTop = fmfGuideTop;
  }

  /**
   * Returns the outermost view of the inflated layout, the one a caller places in its hierarchy;
   * the FrameLayout return type spares callers a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and is attached to
   * nothing; the caller must add getRoot() itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater always gets false here so that it returns the inflated root rather than the
    // parent, which bind needs; a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Attaching is done by hand after inflation; passing true together with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already inflated from this layout; rootView must be the layout's top view,
   * because children are searched beneath it and it is cast to FrameLayout.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, for the error message below.
    int id;
    // Each step sets id and then breaks out on the first null, so later lookups never run; for
    // example, if fm_score is absent, the 10 lookups before it pass, id stays R.id.fm_score, and
    // control jumps past the return.
    missingId: {
      id = R.id.fm_actions;
      // findChildViewById returns null when no descendant has the id; because the result is
      // assigned to a declared type, a view with the right id but the wrong class fails with
      // ClassCastException rather than null.
      RecyclerView fmActions = ViewBindings.findChildViewById(rootView, id);
      if (fmActions == null) {
        break missingId;
      }

      id = R.id.fm_audio_duration;
      TextView fmAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (fmAudioDuration == null) {
        break missingId;
      }

      id = R.id.fm_audio_icon;
      ImageView fmAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (fmAudioIcon == null) {
        break missingId;
      }

      id = R.id.fm_btn_diamond;
      TextView fmBtnDiamond = ViewBindings.findChildViewById(rootView, id);
      if (fmBtnDiamond == null) {
        break missingId;
      }

      id = R.id.fm_btn_super_exposure;
      TextView fmBtnSuperExposure = ViewBindings.findChildViewById(rootView, id);
      if (fmBtnSuperExposure == null) {
        break missingId;
      }

      id = R.id.fm_content_sheet;
      NestedScrollView fmContentSheet = ViewBindings.findChildViewById(rootView, id);
      if (fmContentSheet == null) {
        break missingId;
      }

      id = R.id.fm_guide_left;
      Guideline fmGuideLeft = ViewBindings.findChildViewById(rootView, id);
      if (fmGuideLeft == null) {
        break missingId;
      }

      id = R.id.fm_head_bg;
      ImageView fmHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (fmHeadBg == null) {
        break missingId;
      }

      id = R.id.fm_other_impressions_txt;
      TextView fmOtherImpressionsTxt = ViewBindings.findChildViewById(rootView, id);
      if (fmOtherImpressionsTxt == null) {
        break missingId;
      }

      id = R.id.fm_preview_data;
      TextView fmPreviewData = ViewBindings.findChildViewById(rootView, id);
      if (fmPreviewData == null) {
        break missingId;
      }

      id = R.id.fm_score;
      TextView fmScore = ViewBindings.findChildViewById(rootView, id);
      if (fmScore == null) {
        break missingId;
      }

      id = R.id.fm_score_line;
      View fmScoreLine = ViewBindings.findChildViewById(rootView, id);
      if (fmScoreLine == null) {
        break missingId;
      }

      id = R.id.fm_score_see;
      DrawableTextView fmScoreSee = ViewBindings.findChildViewById(rootView, id);
      if (fmScoreSee == null) {
        break missingId;
      }

      id = R.id.fm_shadow_0;
      ShadowLayout fmShadow0 = ViewBindings.findChildViewById(rootView, id);
      if (fmShadow0 == null) {
        break missingId;
      }

      id = R.id.fm_statistics;
      LinearLayout fmStatistics = ViewBindings.findChildViewById(rootView, id);
      if (fmStatistics == null) {
        break missingId;
      }

      id = R.id.fm_title;
      RelativeLayout fmTitle = ViewBindings.findChildViewById(rootView, id);
      if (fmTitle == null) {
        break missingId;
      }

      id = R.id.fm_title_nick;
      TextView fmTitleNick = ViewBindings.findChildViewById(rootView, id);
      if (fmTitleNick == null) {
        break missingId;
      }

      id = R.id.fm_user_avatar;
      CircleImageView fmUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fmUserAvatar == null) {
        break missingId;
      }

      id = R.id.fm_user_cert;
      DrawableTextView fmUserCert = ViewBindings.findChildViewById(rootView, id);
      if (fmUserCert == null) {
        break missingId;
      }

      id = R.id.fm_user_count;
      TextView fmUserCount = ViewBindings.findChildViewById(rootView, id);
      if (fmUserCount == null) {
        break missingId;
      }

      id = R.id.fm_user_diamond;
      ImageView fmUserDiamond = ViewBindings.findChildViewById(rootView, id);
      if (fmUserDiamond == null) {
        break missingId;
      }

      id = R.id.fm_user_nick;
      TextView fmUserNick = ViewBindings.findChildViewById(rootView, id);
      if (fmUserNick == null) {
        break missingId;
      }

      id = R.id.fmf_guide_right;
      Guideline fmfGuideRight = ViewBindings.findChildViewById(rootView, id);
      if (fmfGuideRight == null) {
        break missingId;
      }

      id = R.id.fmf_guide_top;
      Guideline fmfGuideTop = ViewBindings.findChildViewById(rootView, id);
      if (fmfGuideTop == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded, so the constructor never receives a null view.
      return new FragmentMineBinding((FrameLayout) rootView, fmActions, fmAudioDuration,
          fmAudioIcon, fmBtnDiamond, fmBtnSuperExposure, fmContentSheet, fmGuideLeft, fmHeadBg,
          fmOtherImpressionsTxt, fmPreviewData, fmScore, fmScoreLine, fmScoreSee, fmShadow0,
          fmStatistics, fmTitle, fmTitleNick, fmUserAvatar, fmUserCert, fmUserCount, fmUserDiamond,
          fmUserNick, fmfGuideRight, fmfGuideTop);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message ends
    // with, for example, id/fm_score instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
