/*
 * Wraps the dialog_exposure_super layout: a LinearLayout root with nine required children,
 * covering an avatar and a ring view, a count label and its background image, a loading bar, a
 * prices RecyclerView and a prices FrameLayout, a privilege label and a user container. inflate
 * always hands off to bind, which resolves the nine children in a fixed order and builds the
 * binding only when every one is found. Callers therefore get a binding with non-null fields or a
 * NullPointerException naming the first absent ID.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.CircleImageView;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class DialogExposureSuperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView desAvatar;

  @NonNull
  public final DrawableTextView desCount;

  @NonNull
  public final ImageView desCountBg;

  @NonNull
  public final ContentLoadingProgressBar desLoading;

  /**
   * Held as found; this binding sets no adapter or layout manager on it, so that is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView desPrices;

  @NonNull
  public final FrameLayout desPricesLayout;

  @NonNull
  public final TextView desPrivilege;

  /**
   * Plain View type, so any view class under des_ring passes bind.
   */
  @NonNull
  public final View desRing;

  @NonNull
  public final LinearLayout desUserContainer;

  /**
   * Private and reached only from bind once all nine lookups succeed, so instances never carry a
   * null field.
   */
  private DialogExposureSuperBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView desAvatar, @NonNull DrawableTextView desCount,
      @NonNull ImageView desCountBg, @NonNull ContentLoadingProgressBar desLoading,
      @NonNull RecyclerView desPrices, @NonNull FrameLayout desPricesLayout,
      @NonNull TextView desPrivilege, @NonNull View desRing,
      @NonNull LinearLayout desUserContainer) {
    this.rootView = rootView;
    this.desAvatar = desAvatar;
    this.desCount = desCount;
    this.desCountBg = desCountBg;
    this.desLoading = desLoading;
    this.desPrices = desPrices;
    this.desPricesLayout = desPricesLayout;
    this.desPrivilege = desPrivilege;
    this.desRing = desRing;
    this.desUserContainer = desUserContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExposureSuperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExposureSuperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params for the root; attaching is done by the flag below and
    // then needs a non-null parent, while bind always gets the layout root.
    View root = inflater.inflate(R.layout.dialog_exposure_super, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExposureSuperBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.des_avatar;
      CircleImageView desAvatar = ViewBindings.findChildViewById(rootView, id);
      if (desAvatar == null) {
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

      id = R.id.des_loading;
      // The generic lookup is cast to ContentLoadingProgressBar on assignment, so a different view
      // class under des_loading throws ClassCastException rather than the missing-ID error.
      ContentLoadingProgressBar desLoading = ViewBindings.findChildViewById(rootView, id);
      if (desLoading == null) {
        break missingId;
      }

      id = R.id.des_prices;
      RecyclerView desPrices = ViewBindings.findChildViewById(rootView, id);
      if (desPrices == null) {
        break missingId;
      }

      id = R.id.des_prices_layout;
      FrameLayout desPricesLayout = ViewBindings.findChildViewById(rootView, id);
      if (desPricesLayout == null) {
        break missingId;
      }

      id = R.id.des_privilege;
      TextView desPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (desPrivilege == null) {
        break missingId;
      }

      id = R.id.des_ring;
      // des_ring is looked up as plain View, so only its absence can fail this step.
      View desRing = ViewBindings.findChildViewById(rootView, id);
      if (desRing == null) {
        break missingId;
      }

      id = R.id.des_user_container;
      LinearLayout desUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (desUserContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogExposureSuperBinding((LinearLayout) rootView, desAvatar, desCount, desCountBg,
          desLoading, desPrices, desPricesLayout, desPrivilege, desRing, desUserContainer);
    }
    // E.g. if des_prices_layout alone is absent, id holds it after five successful finds, and the
    // message ends with id/des_prices_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
