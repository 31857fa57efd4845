/*
 * Wraps the fragment_setting_notice layout: a LinearLayout root holding seven SwitchCompat toggles
 * and a TitleBar, each held in a public final field. inflate produces the view tree and calls
 * bind. bind locates all eight children and returns a fully populated binding, or throws naming
 * the first absent id.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class FragmentSettingNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat fsnComment;

  @NonNull
  public final SwitchCompat fsnFollowed;

  @NonNull
  public final SwitchCompat fsnLikeMe;

  @NonNull
  public final SwitchCompat fsnMatch;

  @NonNull
  public final SwitchCompat fsnMessage;

  @NonNull
  public final SwitchCompat fsnPublish;

  @NonNull
  public final SwitchCompat fsnThumb;

  @NonNull
  public final TitleBar fsnTitle;

  /**
   * Seven parameters share the SwitchCompat type, so only their position tells them apart. The
   * call in bind must keep the same order, or toggles would be bound to the wrong fields without
   * any compile error.
   */
  private FragmentSettingNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat fsnComment, @NonNull SwitchCompat fsnFollowed,
      @NonNull SwitchCompat fsnLikeMe, @NonNull SwitchCompat fsnMatch,
      @NonNull SwitchCompat fsnMessage, @NonNull SwitchCompat fsnPublish,
      @NonNull SwitchCompat fsnThumb, @NonNull TitleBar fsnTitle) {
    this.rootView = rootView;
    this.fsnComment = fsnComment;
    this.fsnFollowed = fsnFollowed;
    this.fsnLikeMe = fsnLikeMe;
    this.fsnMatch = fsnMatch;
    this.fsnMessage = fsnMessage;
    this.fsnPublish = fsnPublish;
    this.fsnThumb = fsnThumb;
    this.fsnTitle = fsnTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is only inflated. With true it is also added to parent,
    // and getRoot then returns that attached view.
    View root = inflater.inflate(R.layout.fragment_setting_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Switches are checked in the order fsn_comment, fsn_followed, fsn_like_me, fsn_match,
    // fsn_message, fsn_publish, fsn_thumb, and then fsn_title is checked. The first null ends the
    // scan.
    missingId: {
      id = R.id.fsn_comment;
      SwitchCompat fsnComment = ViewBindings.findChildViewById(rootView, id);
      if (fsnComment == null) {
        break missingId;
      }

      id = R.id.fsn_followed;
      SwitchCompat fsnFollowed = ViewBindings.findChildViewById(rootView, id);
      if (fsnFollowed == null) {
        break missingId;
      }

      id = R.id.fsn_like_me;
      SwitchCompat fsnLikeMe = ViewBindings.findChildViewById(rootView, id);
      if (fsnLikeMe == null) {
        break missingId;
      }

      id = R.id.fsn_match;
      SwitchCompat fsnMatch = ViewBindings.findChildViewById(rootView, id);
      if (fsnMatch == null) {
        break missingId;
      }

      id = R.id.fsn_message;
      SwitchCompat fsnMessage = ViewBindings.findChildViewById(rootView, id);
      if (fsnMessage == null) {
        break missingId;
      }

      id = R.id.fsn_publish;
      SwitchCompat fsnPublish = ViewBindings.findChildViewById(rootView, id);
      if (fsnPublish == null) {
        break missingId;
      }

      id = R.id.fsn_thumb;
      SwitchCompat fsnThumb = ViewBindings.findChildViewById(rootView, id);
      if (fsnThumb == null) {
        break missingId;
      }

      // fsn_title is checked last, so a layout missing both it and a switch reports the switch.
      id = R.id.fsn_title;
      TitleBar fsnTitle = ViewBindings.findChildViewById(rootView, id);
      if (fsnTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup. A wrong root type is therefore
      // reported as ClassCastException, even when all ids are present.
      return new FragmentSettingNoticeBinding((LinearLayout) rootView, fsnComment, fsnFollowed,
          fsnLikeMe, fsnMatch, fsnMessage, fsnPublish, fsnThumb, fsnTitle);
    }
    // The name is resolved through rootView's own Resources, so bind does not need a separate
    // Context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
