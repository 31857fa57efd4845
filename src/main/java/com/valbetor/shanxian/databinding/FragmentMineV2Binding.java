/*
 * Binds the fragment_mine_v2 layout to typed references so callers reach its widgets through
 * fields. inflate loads the layout and hands its root to bind. bind looks up twenty-four
 * descendant views by id, casts the root to CoordinatorLayout, and then calls the private
 * constructor. It either returns a binding with every field filled or throws a
 * NullPointerException naming the first id it could not find. No field can be null, and the
 * binding holds nothing beyond these references.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valbetor.core.widget.CircleImageView;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class FragmentMineV2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object that was passed to bind,
   * cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below is assigned once in the constructor and refers to a descendant of
   * rootView; field names follow the layout ids, so fm_app_bar becomes fmAppBar.
   */
  @NonNull
  public final AppBarLayout fmAppBar;

  @NonNull
  public final LinearLayout fmAudio;

  @NonNull
  public final DrawableTextView fmAudioDuration;

  @NonNull
  public final ImageView fmAudioIcon;

  @NonNull
  public final CollapsingToolbarLayout fmCollapsing;

  @NonNull
  public final DrawableTextView fmExposure;

  @NonNull
  public final ImageView fmHeadBg;

  @NonNull
  public final DrawableTextView fmILike;

  @NonNull
  public final ImageView fmLevel;

  @NonNull
  public final LinearLayout fmLikeMe;

  @NonNull
  public final ImageView fmLikeMeIcon;

  @NonNull
  public final LinearLayout fmMainMenu;

  @NonNull
  public final TextView fmPreviewData;

  @NonNull
  public final ImageView fmSetting;

  @NonNull
  public final TabLayout fmTab;

  @NonNull
  public final TextView fmTitle;

  @NonNull
  public final RelativeLayout fmTitleBar;

  @NonNull
  public final Toolbar fmToolbar;

  @NonNull
  public final CircleImageView fmUserAvatar;

  @NonNull
  public final TextView fmUserCount;

  @NonNull
  public final ImageView fmUserDiamond;

  @NonNull
  public final TextView fmUserNick;

  @NonNull
  public final DrawableTextView fmVip;

  @NonNull
  public final ViewPager2 fmVp;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check by the time it arrives here.
   */
  private FragmentMineV2Binding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout fmAppBar,
      @NonNull LinearLayout fmAudio, @NonNull DrawableTextView fmAudioDuration,
      @NonNull ImageView fmAudioIcon, @NonNull CollapsingToolbarLayout fmCollapsing,
      @NonNull DrawableTextView fmExposure, @NonNull ImageView fmHeadBg,
      @NonNull DrawableTextView fmILike, @NonNull ImageView fmLevel, @NonNull LinearLayout fmLikeMe,
      @NonNull ImageView fmLikeMeIcon, @NonNull LinearLayout fmMainMenu,
      @NonNull TextView fmPreviewData, @NonNull ImageView fmSetting, @NonNull TabLayout fmTab,
      @NonNull TextView fmTitle, @NonNull RelativeLayout fmTitleBar, @NonNull Toolbar fmToolbar,
      @NonNull CircleImageView fmUserAvatar, @NonNull TextView fmUserCount,
      @NonNull ImageView fmUserDiamond, @NonNull TextView fmUserNick,
      @NonNull DrawableTextView fmVip, @NonNull ViewPager2 fmVp) {
    this.rootView = rootView;
    this.fmAppBar = fmAppBar;
    this.fmAudio = fmAudio;
    this.fmAudioDuration = fmAudioDuration;
    this.fmAudioIcon = fmAudioIcon;
    this.fmCollapsing = fmCollapsing;
    this.fmExposure = fmExposure;
    this.fmHeadBg = fmHeadBg;
    this.fmILike = fmILike;
    this.fmLevel = fmLevel;
    this.fmLikeMe = fmLikeMe;
    this.fmLikeMeIcon = fmLikeMeIcon;
    this.fmMainMenu = fmMainMenu;
    this.fmPreviewData = fmPreviewData;
    this.fmSetting = fmSetting;
    this.fmTab = fmTab;
    this.fmTitle = fmTitle;
    this.fmTitleBar = fmTitleBar;
    this.fmToolbar = fmToolbar;
    this.fmUserAvatar = fmUserAvatar;
    this.fmUserCount = fmUserCount;
    this.fmUserDiamond = fmUserDiamond;
    this.fmUserNick = fmUserNick;
    this.fmVip = fmVip;
    this.fmVp = fmVp;
  }

  /**
   * Narrows the ViewBinding return type from View to CoordinatorLayout, so callers can use
   * coordinator methods on the root without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_* attributes get no parent
   * to resolve against; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentMineV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_mine_v2, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws; with false, a null
    // parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a required view is missing, the exception is
    // thrown while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMineV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and reaching the throw below
    // with id still set to the failing id. Lookups run in a fixed order, so if both fm_audio and
    // fm_vp are missing, only fm_audio is reported.
    missingId: {
      id = R.id.fm_app_bar;
      // The result type is inferred from the variable. A view that has this id but a different
      // class throws ClassCastException here instead of producing null.
      AppBarLayout fmAppBar = ViewBindings.findChildViewById(rootView, id);
      if (fmAppBar == null) {
        break missingId;
      }

      id = R.id.fm_audio;
      LinearLayout fmAudio = ViewBindings.findChildViewById(rootView, id);
      if (fmAudio == null) {
        break missingId;
      }

      id = R.id.fm_audio_duration;
      DrawableTextView fmAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (fmAudioDuration == null) {
        break missingId;
      }

      id = R.id.fm_audio_icon;
      ImageView fmAudioIcon = ViewBindings.findChildViewById(rootView, id);
      if (fmAudioIcon == null) {
        break missingId;
      }

      id = R.id.fm_collapsing;
      CollapsingToolbarLayout fmCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (fmCollapsing == null) {
        break missingId;
      }

      id = R.id.fm_exposure;
      DrawableTextView fmExposure = ViewBindings.findChildViewById(rootView, id);
      if (fmExposure == null) {
        break missingId;
      }

      id = R.id.fm_head_bg;
      ImageView fmHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (fmHeadBg == null) {
        break missingId;
      }

      id = R.id.fm_i_like;
      DrawableTextView fmILike = ViewBindings.findChildViewById(rootView, id);
      if (fmILike == null) {
        break missingId;
      }

      id = R.id.fm_level;
      ImageView fmLevel = ViewBindings.findChildViewById(rootView, id);
      if (fmLevel == null) {
        break missingId;
      }

      id = R.id.fm_like_me;
      LinearLayout fmLikeMe = ViewBindings.findChildViewById(rootView, id);
      if (fmLikeMe == null) {
        break missingId;
      }

      id = R.id.fm_like_me_icon;
      ImageView fmLikeMeIcon = ViewBindings.findChildViewById(rootView, id);
      if (fmLikeMeIcon == null) {
        break missingId;
      }

      id = R.id.fm_main_menu;
      LinearLayout fmMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (fmMainMenu == null) {
        break missingId;
      }

      id = R.id.fm_preview_data;
      TextView fmPreviewData = ViewBindings.findChildViewById(rootView, id);
      if (fmPreviewData == null) {
        break missingId;
      }

      id = R.id.fm_setting;
      ImageView fmSetting = ViewBindings.findChildViewById(rootView, id);
      if (fmSetting == null) {
        break missingId;
      }

      id = R.id.fm_tab;
      TabLayout fmTab = ViewBindings.findChildViewById(rootView, id);
      if (fmTab == null) {
        break missingId;
      }

      id = R.id.fm_title;
      TextView fmTitle = ViewBindings.findChildViewById(rootView, id);
      if (fmTitle == null) {
        break missingId;
      }

      id = R.id.fm_title_bar;
      RelativeLayout fmTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (fmTitleBar == null) {
        break missingId;
      }

      id = R.id.fm_toolbar;
      Toolbar fmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fmToolbar == null) {
        break missingId;
      }

      id = R.id.fm_user_avatar;
      CircleImageView fmUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fmUserAvatar == null) {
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

      id = R.id.fm_vip;
      DrawableTextView fmVip = ViewBindings.findChildViewById(rootView, id);
      if (fmVip == null) {
        break missingId;
      }

      id = R.id.fm_vp;
      ViewPager2 fmVp = ViewBindings.findChildViewById(rootView, id);
      if (fmVp == null) {
        break missingId;
      }

      // The root is cast only after all twenty-four lookups succeed; a root that is not a
      // CoordinatorLayout fails here with ClassCastException.
      return new FragmentMineV2Binding((CoordinatorLayout) rootView, fmAppBar, fmAudio,
          fmAudioDuration, fmAudioIcon, fmCollapsing, fmExposure, fmHeadBg, fmILike, fmLevel,
          fmLikeMe, fmLikeMeIcon, fmMainMenu, fmPreviewData, fmSetting, fmTab, fmTitle, fmTitleBar,
          fmToolbar, fmUserAvatar, fmUserCount, fmUserDiamond, fmUserNick, fmVip, fmVp);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in id/fm_tab rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
