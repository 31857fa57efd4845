/*
 * Wraps the activity_splash_v2 layout: a ConstraintLayout root with a required as_logo ImageView
 * and as_tip TextView. Every inflate call ends in bind, which either returns a binding whose view
 * fields are all set or throws.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

public final class ActivitySplashV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView asLogo;

  @NonNull
  public final TextView asTip;

  private ActivitySplashV2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView asLogo,
      @NonNull TextView asTip) {
    this.rootView = rootView;
    this.asLogo = asLogo;
    this.asTip = asTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to resolve the root's layout params; with attaching off here, the
    // returned view is the layout root rather than the parent, which bind relies on.
    View root = inflater.inflate(R.layout.activity_splash_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashV2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.as_logo;
      ImageView asLogo = ViewBindings.findChildViewById(rootView, id);
      if (asLogo == null) {
        break missingId;
      }

      id = R.id.as_tip;
      TextView asTip = ViewBindings.findChildViewById(rootView, id);
      // If as_logo was found but as_tip was not, id now holds as_tip, so that is the ID reported
      // below.
      if (asTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivitySplashV2Binding((ConstraintLayout) rootView, asLogo, asTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
