/*
 * Holds typed references to the twelve required children of the voice play layout, plus its
 * LinearLayout root. Both inflate overloads build the tree from R.layout.fragment_voice_play and
 * delegate to bind. bind resolves each id in turn and constructs the binding only when none is
 * absent. Otherwise it throws a NullPointerException naming the first id not found, so callers get
 * either a fully populated object or an exception, never a partial binding.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.wang.avi.AVLoadingIndicatorView;
import com.valbetor.core.widget.CircleImageView;
import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;
import com.valbetor.shanxian.resource.TagView;

public final class FragmentVoicePlayBinding implements ViewBinding {
  /**
   * The cast to LinearLayout happens only after all twelve lookups pass. A complete tree with a
   * root of another type therefore throws ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView fvpAvatar;

  @NonNull
  public final AVLoadingIndicatorView fvpAvi;

  @NonNull
  public final TextView fvpLevel;

  @NonNull
  public final TextView fvpName;

  @NonNull
  public final ImageView fvpPlayBtn;

  @NonNull
  public final DrawableTextView fvpRealName;

  @NonNull
  public final MaterialButton fvpStatus;

  @NonNull
  public final TagView fvpTags;

  @NonNull
  public final TextView fvpTime;

  @NonNull
  public final TextView fvpTip;

  @NonNull
  public final TitleBar fvpTitle;

  @NonNull
  public final ImageView fvpV;

  /**
   * The constructor is private, and every reference reaching it has been null-checked by bind.
   */
  private FragmentVoicePlayBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView fvpAvatar, @NonNull AVLoadingIndicatorView fvpAvi,
      @NonNull TextView fvpLevel, @NonNull TextView fvpName, @NonNull ImageView fvpPlayBtn,
      @NonNull DrawableTextView fvpRealName, @NonNull MaterialButton fvpStatus,
      @NonNull TagView fvpTags, @NonNull TextView fvpTime, @NonNull TextView fvpTip,
      @NonNull TitleBar fvpTitle, @NonNull ImageView fvpV) {
    this.rootView = rootView;
    this.fvpAvatar = fvpAvatar;
    this.fvpAvi = fvpAvi;
    this.fvpLevel = fvpLevel;
    this.fvpName = fvpName;
    this.fvpPlayBtn = fvpPlayBtn;
    this.fvpRealName = fvpRealName;
    this.fvpStatus = fvpStatus;
    this.fvpTags = fvpTags;
    this.fvpTime = fvpTime;
    this.fvpTip = fvpTip;
    this.fvpTitle = fvpTitle;
    this.fvpV = fvpV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoicePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the caller to place getRoot()
    // into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoicePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because inflate itself never attaches.
    // Attaching is done by addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_voice_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoicePlayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Control reaches the lines after this block only through a break, with id left at the lookup
    // that failed. The order of the checks below decides which id gets reported when several are
    // missing.
    missingId: {
      id = R.id.fvp_avatar;
      CircleImageView fvpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fvpAvatar == null) {
        break missingId;
      }

      id = R.id.fvp_avi;
      AVLoadingIndicatorView fvpAvi = ViewBindings.findChildViewById(rootView, id);
      if (fvpAvi == null) {
        break missingId;
      }

      id = R.id.fvp_level;
      TextView fvpLevel = ViewBindings.findChildViewById(rootView, id);
      if (fvpLevel == null) {
        break missingId;
      }

      id = R.id.fvp_name;
      TextView fvpName = ViewBindings.findChildViewById(rootView, id);
      if (fvpName == null) {
        break missingId;
      }

      id = R.id.fvp_play_btn;
      ImageView fvpPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (fvpPlayBtn == null) {
        break missingId;
      }

      id = R.id.fvp_real_name;
      DrawableTextView fvpRealName = ViewBindings.findChildViewById(rootView, id);
      if (fvpRealName == null) {
        break missingId;
      }

      id = R.id.fvp_status;
      MaterialButton fvpStatus = ViewBindings.findChildViewById(rootView, id);
      if (fvpStatus == null) {
        break missingId;
      }

      id = R.id.fvp_tags;
      TagView fvpTags = ViewBindings.findChildViewById(rootView, id);
      if (fvpTags == null) {
        break missingId;
      }

      id = R.id.fvp_time;
      TextView fvpTime = ViewBindings.findChildViewById(rootView, id);
      if (fvpTime == null) {
        break missingId;
      }

      id = R.id.fvp_tip;
      TextView fvpTip = ViewBindings.findChildViewById(rootView, id);
      if (fvpTip == null) {
        break missingId;
      }

      id = R.id.fvp_title;
      TitleBar fvpTitle = ViewBindings.findChildViewById(rootView, id);
      if (fvpTitle == null) {
        break missingId;
      }

      id = R.id.fvp_v;
      ImageView fvpV = ViewBindings.findChildViewById(rootView, id);
      if (fvpV == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new FragmentVoicePlayBinding((LinearLayout) rootView, fvpAvatar, fvpAvi, fvpLevel,
          fvpName, fvpPlayBtn, fvpRealName, fvpStatus, fvpTags, fvpTime, fvpTip, fvpTitle, fvpV);
    }
    // Example: with fvp_avatar present but fvp_avi absent, the second check breaks and id is
    // R.id.fvp_avi. The message is then the prefix followed by that id's full package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
