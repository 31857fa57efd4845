/*
 * Gives typed access to the fragment_match_success layout, whose root is a FrameLayout holding
 * eleven required children, including two CircleImageView avatars and an EditText. inflate creates
 * the view tree and forwards its root to bind. bind checks the children in field order and throws
 * a NullPointerException naming the first one it cannot find. Only a fully resolved set of views
 * reaches the private constructor, so the public final fields are never null.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.CircleImageView;
import com.valbetor.shanxian.R;

public final class FragmentMatchSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView fmsAvatarLeft;

  @NonNull
  public final CircleImageView fmsAvatarRight;

  @NonNull
  public final TextView fmsChat;

  @NonNull
  public final ImageView fmsClose;

  @NonNull
  public final EditText fmsGreetings;

  @NonNull
  public final ImageView fmsHeart;

  @NonNull
  public final FrameLayout fmsMatched;

  @NonNull
  public final View fmsPlace;

  @NonNull
  public final ImageView fmsStar;

  @NonNull
  public final TextView fmsTime;

  @NonNull
  public final TextView fmsTip;

  /**
   * Private; bind is the single caller and passes each view only after its null check.
   */
  private FragmentMatchSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView fmsAvatarLeft, @NonNull CircleImageView fmsAvatarRight,
      @NonNull TextView fmsChat, @NonNull ImageView fmsClose, @NonNull EditText fmsGreetings,
      @NonNull ImageView fmsHeart, @NonNull FrameLayout fmsMatched, @NonNull View fmsPlace,
      @NonNull ImageView fmsStar, @NonNull TextView fmsTime, @NonNull TextView fmsTip) {
    this.rootView = rootView;
    this.fmsAvatarLeft = fmsAvatarLeft;
    this.fmsAvatarRight = fmsAvatarRight;
    this.fmsChat = fmsChat;
    this.fmsClose = fmsClose;
    this.fmsGreetings = fmsGreetings;
    this.fmsHeart = fmsHeart;
    this.fmsMatched = fmsMatched;
    this.fmsPlace = fmsPlace;
    this.fmsStar = fmsStar;
    this.fmsTime = fmsTime;
    this.fmsTip = fmsTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToParent false, so the returned binding's root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root even when a parent is given.
    // The parent then only shapes the layout params, and addView attaches the root if requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_match_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchSuccessBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. Breaking out of this block with a null view leaves it set
    // to that view's id, which the code after the block reports.
    missingId: {
      id = R.id.fms_avatar_left;
      // The generic lookup result is cast to CircleImageView on assignment, so a view of another
      // class with this id throws ClassCastException instead of breaking out.
      CircleImageView fmsAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (fmsAvatarLeft == null) {
        break missingId;
      }

      id = R.id.fms_avatar_right;
      CircleImageView fmsAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (fmsAvatarRight == null) {
        break missingId;
      }

      id = R.id.fms_chat;
      TextView fmsChat = ViewBindings.findChildViewById(rootView, id);
      if (fmsChat == null) {
        break missingId;
      }

      id = R.id.fms_close;
      ImageView fmsClose = ViewBindings.findChildViewById(rootView, id);
      if (fmsClose == null) {
        break missingId;
      }

      id = R.id.fms_greetings;
      EditText fmsGreetings = ViewBindings.findChildViewById(rootView, id);
      if (fmsGreetings == null) {
        break missingId;
      }

      id = R.id.fms_heart;
      ImageView fmsHeart = ViewBindings.findChildViewById(rootView, id);
      if (fmsHeart == null) {
        break missingId;
      }

      id = R.id.fms_matched;
      FrameLayout fmsMatched = ViewBindings.findChildViewById(rootView, id);
      if (fmsMatched == null) {
        break missingId;
      }

      id = R.id.fms_place;
      // Declared as plain View, so only the id has to exist; its class is not checked.
      View fmsPlace = ViewBindings.findChildViewById(rootView, id);
      if (fmsPlace == null) {
        break missingId;
      }

      id = R.id.fms_star;
      ImageView fmsStar = ViewBindings.findChildViewById(rootView, id);
      if (fmsStar == null) {
        break missingId;
      }

      id = R.id.fms_time;
      TextView fmsTime = ViewBindings.findChildViewById(rootView, id);
      if (fmsTime == null) {
        break missingId;
      }

      id = R.id.fms_tip;
      TextView fmsTip = ViewBindings.findChildViewById(rootView, id);
      if (fmsTip == null) {
        break missingId;
      }

      // The cast makes a FrameLayout root a precondition; any other root class throws
      // ClassCastException here.
      return new FragmentMatchSuccessBinding((FrameLayout) rootView, fmsAvatarLeft, fmsAvatarRight,
          fmsChat, fmsClose, fmsGreetings, fmsHeart, fmsMatched, fmsPlace, fmsStar, fmsTime, fmsTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
