/*
 * Wraps the activity_user_tag layout: a LinearLayout root plus seventeen required children, among
 * them app widgets such as DrawableTextView, VoiceView, CircleImageView and FlowLayout, two
 * ConstraintLayout Guidelines and a ScrollView. Inflation runs through inflate into bind, which
 * resolves each child by ID in a fixed order and builds the binding only once all seventeen are
 * found. The private constructor just stores what bind resolved, so every public field is non-null
 * on any instance that exists. Adding or removing a view means changing the field, the constructor
 * parameter, the lookup step and the constructor call together, keeping their argument order in
 * step.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.CircleImageView;
import com.valbetor.core.widget.voice.VoiceView;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;
import com.valbetor.shanxian.widget.FlowLayout;

public final class ActivityUserTagBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; unlike the children it is not public.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView autAge;

  @NonNull
  public final VoiceView autAuto;

  @NonNull
  public final CircleImageView autAvatar;

  @NonNull
  public final ImageView autAvatarBg;

  @NonNull
  public final TextView autCity;

  @NonNull
  public final ImageView autClose;

  @NonNull
  public final TextView autConstellation;

  @NonNull
  public final TextView autCountInfo;

  @NonNull
  public final FlowLayout autFavoriteTags;

  @NonNull
  public final TextView autFollow;

  /**
   * Guidelines draw nothing, yet bind still requires both; removing one from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline autGuideLeft;

  @NonNull
  public final Guideline autGuideRight;

  @NonNull
  public final FlowLayout autMineTags;

  @NonNull
  public final DrawableTextView autNick;

  @NonNull
  public final ScrollView autScroll;

  @NonNull
  public final TextView autTagFavorite;

  @NonNull
  public final TextView autTagMine;

  /**
   * Only bind calls this constructor, after every lookup succeeded; arguments are positional, so
   * their order must match the call at the end of bind.
   */
  private ActivityUserTagBinding(@NonNull LinearLayout rootView, @NonNull DrawableTextView autAge,
      @NonNull VoiceView autAuto, @NonNull CircleImageView autAvatar,
      @NonNull ImageView autAvatarBg, @NonNull TextView autCity, @NonNull ImageView autClose,
      @NonNull TextView autConstellation, @NonNull TextView autCountInfo,
      @NonNull FlowLayout autFavoriteTags, @NonNull TextView autFollow,
      @NonNull Guideline autGuideLeft, @NonNull Guideline autGuideRight,
      @NonNull FlowLayout autMineTags, @NonNull DrawableTextView autNick,
      @NonNull ScrollView autScroll, @NonNull TextView autTagFavorite,
      @NonNull TextView autTagMine) {
    this.rootView = rootView;
    this.autAge = autAge;
    this.autAuto = autAuto;
    this.autAvatar = autAvatar;
    this.autAvatarBg = autAvatarBg;
    this.autCity = autCity;
    this.autClose = autClose;
    this.autConstellation = autConstellation;
    this.autCountInfo = autCountInfo;
    this.autFavoriteTags = autFavoriteTags;
    this.autFollow = autFollow;
    this.autGuideLeft = autGuideLeft;
    this.autGuideRight = autGuideRight;
    this.autMineTags = autMineTags;
    this.autNick = autNick;
    this.autScroll = autScroll;
    this.autTagFavorite = autTagFavorite;
    this.autTagMine = autTagMine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params for it; attaching happens below by
    // flag, and the returned root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.activity_user_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserTagBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the IDs, so with several views missing the one
      // reported comes first alphabetically, e.g. aut_city before aut_nick.
      id = R.id.aut_age;
      DrawableTextView autAge = ViewBindings.findChildViewById(rootView, id);
      if (autAge == null) {
        break missingId;
      }

      id = R.id.aut_auto;
      VoiceView autAuto = ViewBindings.findChildViewById(rootView, id);
      if (autAuto == null) {
        break missingId;
      }

      id = R.id.aut_avatar;
      // Assigning the generic lookup result to CircleImageView casts it, so a view of another
      // class under this ID throws ClassCastException instead of the missing-ID error.
      CircleImageView autAvatar = ViewBindings.findChildViewById(rootView, id);
      if (autAvatar == null) {
        break missingId;
      }

      id = R.id.aut_avatar_bg;
      ImageView autAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (autAvatarBg == null) {
        break missingId;
      }

      id = R.id.aut_city;
      TextView autCity = ViewBindings.findChildViewById(rootView, id);
      if (autCity == null) {
        break missingId;
      }

      id = R.id.aut_close;
      ImageView autClose = ViewBindings.findChildViewById(rootView, id);
      if (autClose == null) {
        break missingId;
      }

      id = R.id.aut_constellation;
      TextView autConstellation = ViewBindings.findChildViewById(rootView, id);
      if (autConstellation == null) {
        break missingId;
      }

      id = R.id.aut_count_info;
      TextView autCountInfo = ViewBindings.findChildViewById(rootView, id);
      if (autCountInfo == null) {
        break missingId;
      }

      id = R.id.aut_favorite_tags;
      FlowLayout autFavoriteTags = ViewBindings.findChildViewById(rootView, id);
      if (autFavoriteTags == null) {
        break missingId;
      }

      id = R.id.aut_follow;
      TextView autFollow = ViewBindings.findChildViewById(rootView, id);
      if (autFollow == null) {
        break missingId;
      }

      id = R.id.aut_guide_left;
      Guideline autGuideLeft = ViewBindings.findChildViewById(rootView, id);
      if (autGuideLeft == null) {
        break missingId;
      }

      id = R.id.aut_guide_right;
      Guideline autGuideRight = ViewBindings.findChildViewById(rootView, id);
      if (autGuideRight == null) {
        break missingId;
      }

      id = R.id.aut_mine_tags;
      FlowLayout autMineTags = ViewBindings.findChildViewById(rootView, id);
      if (autMineTags == null) {
        break missingId;
      }

      id = R.id.aut_nick;
      DrawableTextView autNick = ViewBindings.findChildViewById(rootView, id);
      if (autNick == null) {
        break missingId;
      }

      id = R.id.aut_scroll;
      ScrollView autScroll = ViewBindings.findChildViewById(rootView, id);
      if (autScroll == null) {
        break missingId;
      }

      id = R.id.aut_tag_favorite;
      TextView autTagFavorite = ViewBindings.findChildViewById(rootView, id);
      if (autTagFavorite == null) {
        break missingId;
      }

      id = R.id.aut_tag_mine;
      TextView autTagMine = ViewBindings.findChildViewById(rootView, id);
      if (autTagMine == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityUserTagBinding((LinearLayout) rootView, autAge, autAuto, autAvatar,
          autAvatarBg, autCity, autClose, autConstellation, autCountInfo, autFavoriteTags,
          autFollow, autGuideLeft, autGuideRight, autMineTags, autNick, autScroll, autTagFavorite,
          autTagMine);
    }
    // If aut_city alone is missing, the four views found before it are dropped and id still holds
    // aut_city, giving a message ending in id/aut_city.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
