/*
 * Holds typed, non-null references to thirty-two child views of one layout resource whose root is
 * a FrameLayout. Both inflate overloads funnel into bind, which is also the entry point for a
 * hierarchy inflated elsewhere. bind looks up every child by ID in the order the fields are
 * declared and calls the private constructor only after all thirty-two are found, so a holder
 * never carries a partial set. The class keeps no state beyond these final references and the
 * root.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.voice.VoiceView;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.TagView;
import com.valbetor.shanxian.widget.MatchScrollbar;
import com.valbetor.shanxian.widget.ScrollViewCompat;

public final class LayoutCardMatchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fgAboutMe;

  @NonNull
  public final TextView fgAboutMeText;

  @NonNull
  public final LinearLayout fgAlbum;

  @NonNull
  public final TextView fgAlbumText;

  @NonNull
  public final CardView fgCardLayout;

  @NonNull
  public final ImageView fgCover;

  @NonNull
  public final TextView fgDistance;

  @NonNull
  public final TextView fgFollow;

  @NonNull
  public final Guideline fgGuideLeft;

  @NonNull
  public final Guideline fgGuideRight;

  @NonNull
  public final TextView fgLiveInText;

  @NonNull
  public final TextView fgMoreAddress;

  /**
   * Typed as plain View, so the lookup accepts any view class carrying this ID; fgVoiceCardBg
   * works the same way.
   */
  @NonNull
  public final View fgMoreBg;

  @NonNull
  public final TextView fgMoreConstellation;

  @NonNull
  public final TextView fgMoreHeight;

  @NonNull
  public final TextView fgMoreHometown;

  @NonNull
  public final TextView fgMoreText;

  @NonNull
  public final TextView fgNick;

  @NonNull
  public final TextView fgOtherImpressionAdd;

  @NonNull
  public final TextView fgOtherImpressionText;

  @NonNull
  public final TagView fgOtherImpressions;

  @NonNull
  public final TextView fgProfessional;

  @NonNull
  public final TextView fgReport;

  @NonNull
  public final TextView fgSchool;

  @NonNull
  public final ScrollViewCompat fgScroll;

  @NonNull
  public final RecyclerView fgTagRv;

  @NonNull
  public final VoiceView fgVoice;

  @NonNull
  public final View fgVoiceCardBg;

  @NonNull
  public final TextView fgVoiceCardText;

  @NonNull
  public final ImageView fgVoiceCardWave;

  @NonNull
  public final ImageView fgVoicePlay;

  @NonNull
  public final MatchScrollbar lcmScrollbar;

  private LayoutCardMatchBinding(@NonNull FrameLayout rootView, @NonNull TextView fgAboutMe,
      @NonNull TextView fgAboutMeText, @NonNull LinearLayout fgAlbum,
      @NonNull TextView fgAlbumText, @NonNull CardView fgCardLayout, @NonNull ImageView fgCover,
      @NonNull TextView fgDistance, @NonNull TextView fgFollow, @NonNull Guideline fgGuideLeft,
      @NonNull Guideline fgGuideRight, @NonNull TextView fgLiveInText,
      @NonNull TextView fgMoreAddress, @NonNull View fgMoreBg,
      @NonNull TextView fgMoreConstellation, @NonNull TextView fgMoreHeight,
      @NonNull TextView fgMoreHometown, @NonNull TextView fgMoreText, @NonNull TextView fgNick,
      @NonNull TextView fgOtherImpressionAdd, @NonNull TextView fgOtherImpressionText,
      @NonNull TagView fgOtherImpressions, @NonNull TextView fgProfessional,
      @NonNull TextView fgReport, @NonNull TextView fgSchool, @NonNull ScrollViewCompat fgScroll,
      @NonNull RecyclerView fgTagRv, @NonNull VoiceView fgVoice, @NonNull View fgVoiceCardBg,
      @NonNull TextView fgVoiceCardText, @NonNull ImageView fgVoiceCardWave,
      @NonNull ImageView fgVoicePlay, @NonNull MatchScrollbar lcmScrollbar) {
    this.rootView = rootView;
    this.fgAboutMe = fgAboutMe;
    this.fgAboutMeText = fgAboutMeText;
    this.fgAlbum = fgAlbum;
    this.fgAlbumText = fgAlbumText;
    this.fgCardLayout = fgCardLayout;
    this.fgCover = fgCover;
    this.fgDistance = fgDistance;
    this.fgFollow = fgFollow;
    this.fgGuideLeft = fgGuideLeft;
    this.fgGuideRight = fgGuideRight;
    this.fgLiveInText = fgLiveInText;
    this.fgMoreAddress = fgMoreAddress;
    this.fgMoreBg = fgMoreBg;
    this.fgMoreConstellation = fgMoreConstellation;
    this.fgMoreHeight = fgMoreHeight;
    this.fgMoreHometown = fgMoreHometown;
    this.fgMoreText = fgMoreText;
    this.fgNick = fgNick;
    this.fgOtherImpressionAdd = fgOtherImpressionAdd;
    this.fgOtherImpressionText = fgOtherImpressionText;
    this.fgOtherImpressions = fgOtherImpressions;
    this.fgProfessional = fgProfessional;
    this.fgReport = fgReport;
    this.fgSchool = fgSchool;
    this.fgScroll = fgScroll;
    this.fgTagRv = fgTagRv;
    this.fgVoice = fgVoice;
    this.fgVoiceCardBg = fgVoiceCardBg;
    this.fgVoiceCardText = fgVoiceCardText;
    this.fgVoiceCardWave = fgVoiceCardWave;
    this.fgVoicePlay = fgVoicePlay;
    this.lcmScrollbar = lcmScrollbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets its layout params only from the layout itself, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than the parent;
    // the parent, if given, only supplies layout params, and attaching is done next.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_card_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a lookup fails the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCardMatchBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Each step assigns id before searching, so a break leaves id naming the first child not found
    // and skips every later lookup. For example, if the first six IDs resolve but fg_distance does
    // not, id equals R.id.fg_distance on exit and fg_follow through lcm_scrollbar are never
    // searched.
    missingId: {
      id = R.id.fg_about_me;
      // findChildViewById is generic, so this assignment casts the found view to TextView; a view
      // of another class under this ID raises ClassCastException here rather than the missing-view
      // error.
      TextView fgAboutMe = ViewBindings.findChildViewById(rootView, id);
      if (fgAboutMe == null) {
        break missingId;
      }

      id = R.id.fg_about_me_text;
      TextView fgAboutMeText = ViewBindings.findChildViewById(rootView, id);
      if (fgAboutMeText == null) {
        break missingId;
      }

      id = R.id.fg_album;
      LinearLayout fgAlbum = ViewBindings.findChildViewById(rootView, id);
      if (fgAlbum == null) {
        break missingId;
      }

      id = R.id.fg_album_text;
      TextView fgAlbumText = ViewBindings.findChildViewById(rootView, id);
      if (fgAlbumText == null) {
        break missingId;
      }

      id = R.id.fg_card_layout;
      CardView fgCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (fgCardLayout == null) {
        break missingId;
      }

      id = R.id.fg_cover;
      ImageView fgCover = ViewBindings.findChildViewById(rootView, id);
      if (fgCover == null) {
        break missingId;
      }

      id = R.id.fg_distance;
      TextView fgDistance = ViewBindings.findChildViewById(rootView, id);
      if (fgDistance == null) {
        break missingId;
      }

      id = R.id.fg_follow;
      TextView fgFollow = ViewBindings.findChildViewById(rootView, id);
      if (fgFollow == null) {
        break missingId;
      }

      id = R.id.fg_guide_left;
      // Guidelines only act as ConstraintLayout anchors, yet both are required here like every
      // other child; removing either from the layout makes bind throw.
      Guideline fgGuideLeft = ViewBindings.findChildViewById(rootView, id);
      if (fgGuideLeft == null) {
        break missingId;
      }

      id = R.id.fg_guide_right;
      Guideline fgGuideRight = ViewBindings.findChildViewById(rootView, id);
      if (fgGuideRight == null) {
        break missingId;
      }

      id = R.id.fg_live_in_text;
      TextView fgLiveInText = ViewBindings.findChildViewById(rootView, id);
      if (fgLiveInText == null) {
        break missingId;
      }

      id = R.id.fg_more_address;
      TextView fgMoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (fgMoreAddress == null) {
        break missingId;
      }

      id = R.id.fg_more_bg;
      View fgMoreBg = ViewBindings.findChildViewById(rootView, id);
      if (fgMoreBg == null) {
        break missingId;
      }

      id = R.id.fg_more_constellation;
      TextView fgMoreConstellation = ViewBindings.findChildViewById(rootView, id);
      if (fgMoreConstellation == null) {
        break missingId;
      }

      id = R.id.fg_more_height;
      TextView fgMoreHeight = ViewBindings.findChildViewById(rootView, id);
      if (fgMoreHeight == null) {
        break missingId;
      }

      id = R.id.fg_more_hometown;
      TextView fgMoreHometown = ViewBindings.findChildViewById(rootView, id);
      if (fgMoreHometown == null) {
        break missingId;
      }

      id = R.id.fg_more_text;
      TextView fgMoreText = ViewBindings.findChildViewById(rootView, id);
      if (fgMoreText == null) {
        break missingId;
      }

      id = R.id.fg_nick;
      TextView fgNick = ViewBindings.findChildViewById(rootView, id);
      if (fgNick == null) {
        break missingId;
      }

      id = R.id.fg_other_impression_add;
      TextView fgOtherImpressionAdd = ViewBindings.findChildViewById(rootView, id);
      if (fgOtherImpressionAdd == null) {
        break missingId;
      }

      id = R.id.fg_other_impression_text;
      TextView fgOtherImpressionText = ViewBindings.findChildViewById(rootView, id);
      if (fgOtherImpressionText == null) {
        break missingId;
      }

      id = R.id.fg_other_impressions;
      // The cast targets TagView, so the layout must declare that class or a subclass under this
      // ID; fgScroll, fgVoice and lcmScrollbar carry the same requirement for their own types.
      TagView fgOtherImpressions = ViewBindings.findChildViewById(rootView, id);
      if (fgOtherImpressions == null) {
        break missingId;
      }

      id = R.id.fg_professional;
      TextView fgProfessional = ViewBindings.findChildViewById(rootView, id);
      if (fgProfessional == null) {
        break missingId;
      }

      id = R.id.fg_report;
      TextView fgReport = ViewBindings.findChildViewById(rootView, id);
      if (fgReport == null) {
        break missingId;
      }

      id = R.id.fg_school;
      TextView fgSchool = ViewBindings.findChildViewById(rootView, id);
      if (fgSchool == null) {
        break missingId;
      }

      id = R.id.fg_scroll;
      ScrollViewCompat fgScroll = ViewBindings.findChildViewById(rootView, id);
      if (fgScroll == null) {
        break missingId;
      }

      id = R.id.fg_tag_rv;
      RecyclerView fgTagRv = ViewBindings.findChildViewById(rootView, id);
      if (fgTagRv == null) {
        break missingId;
      }

      id = R.id.fg_voice;
      VoiceView fgVoice = ViewBindings.findChildViewById(rootView, id);
      if (fgVoice == null) {
        break missingId;
      }

      id = R.id.fg_voice_card_bg;
      View fgVoiceCardBg = ViewBindings.findChildViewById(rootView, id);
      if (fgVoiceCardBg == null) {
        break missingId;
      }

      id = R.id.fg_voice_card_text;
      TextView fgVoiceCardText = ViewBindings.findChildViewById(rootView, id);
      if (fgVoiceCardText == null) {
        break missingId;
      }

      id = R.id.fg_voice_card_wave;
      ImageView fgVoiceCardWave = ViewBindings.findChildViewById(rootView, id);
      if (fgVoiceCardWave == null) {
        break missingId;
      }

      id = R.id.fg_voice_play;
      ImageView fgVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (fgVoicePlay == null) {
        break missingId;
      }

      // Last lookup; getting past it means all thirty-two references are non-null.
      id = R.id.lcm_scrollbar;
      MatchScrollbar lcmScrollbar = ViewBindings.findChildViewById(rootView, id);
      if (lcmScrollbar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found, so a root of another
      // class surfaces as ClassCastException only when the rest of the layout matched.
      return new LayoutCardMatchBinding((FrameLayout) rootView, fgAboutMe, fgAboutMeText, fgAlbum,
          fgAlbumText, fgCardLayout, fgCover, fgDistance, fgFollow, fgGuideLeft, fgGuideRight,
          fgLiveInText, fgMoreAddress, fgMoreBg, fgMoreConstellation, fgMoreHeight, fgMoreHometown,
          fgMoreText, fgNick, fgOtherImpressionAdd, fgOtherImpressionText, fgOtherImpressions,
          fgProfessional, fgReport, fgSchool, fgScroll, fgTagRv, fgVoice, fgVoiceCardBg,
          fgVoiceCardText, fgVoiceCardWave, fgVoicePlay, lcmScrollbar);
    }
    // Reached only through a break; getResourceName turns the integer ID into its
    // package:type/entry name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
