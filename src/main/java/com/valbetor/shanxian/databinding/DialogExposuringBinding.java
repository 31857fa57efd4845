/*
 * Binds the dialog_exposuring layout to typed references. Either inflate overload inflates the
 * layout and hands the root to bind, which looks up five required child views by id and stores
 * them with the root LinearLayout. Construction happens only after every lookup succeeds, so every
 * public field is non-null on any instance that exists; a missing view throws instead.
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

import com.valbetor.core.widget.CircleImageView;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class DialogExposuringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView deAvatar;

  @NonNull
  public final TextView deOk;

  @NonNull
  public final View deRing;

  @NonNull
  public final DrawableTextView desCount;

  @NonNull
  public final ImageView desCountBg;

  private DialogExposuringBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView deAvatar, @NonNull TextView deOk, @NonNull View deRing,
      @NonNull DrawableTextView desCount, @NonNull ImageView desCountBg) {
    this.rootView = rootView;
    this.deAvatar = deAvatar;
    this.deOk = deOk;
    this.deRing = deRing;
    this.desCount = desCount;
    this.desCountBg = desCountBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExposuringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExposuringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so parent only supplies layout params and bind
    // receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.dialog_exposuring, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExposuringBinding bind(@NonNull View rootView) {
    // Finds each required child view in turn; breaks out on the first one missing.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the missing view's id.
    // With de_ok and de_ring both absent, the message names de_ok, because it is checked first.
    missingId: {
      id = R.id.de_avatar;
      CircleImageView deAvatar = ViewBindings.findChildViewById(rootView, id);
      if (deAvatar == null) {
        break missingId;
      }

      id = R.id.de_ok;
      TextView deOk = ViewBindings.findChildViewById(rootView, id);
      if (deOk == null) {
        break missingId;
      }

      id = R.id.de_ring;
      View deRing = ViewBindings.findChildViewById(rootView, id);
      if (deRing == null) {
        break missingId;
      }

      id = R.id.des_count;
      DrawableTextView desCount = ViewBindings.findChildViewById(rootView, id);
      if (desCount == null) {
        break missingId;
      }

      id = R.id.des_count_bg;
      ImageView desCountBg = ViewBindings.findChildViewById(rootView, id);
      if (desCountBg == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogExposuringBinding((LinearLayout) rootView, deAvatar, deOk, deRing, desCount,
          desCountBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
