/*
 * Wraps the activity_splash layout: a ConstraintLayout root holding two required ImageViews, as_bg
 * and as_logo. Both inflate overloads funnel into bind, which resolves the children and throws
 * rather than yield a binding with a null field.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView asBg;

  @NonNull
  public final ImageView asLogo;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView asBg,
      @NonNull ImageView asLogo) {
    this.rootView = rootView;
    this.asBg = asBg;
    this.asLogo = asLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off gives the root layout params suited to that parent, and
    // the returned view is the layout root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.as_bg;
      ImageView asBg = ViewBindings.findChildViewById(rootView, id);
      if (asBg == null) {
        // Leaving the labeled block skips the constructor; id still holds as_bg, so the message
        // below names it.
        break missingId;
      }

      id = R.id.as_logo;
      ImageView asLogo = ViewBindings.findChildViewById(rootView, id);
      if (asLogo == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, asBg, asLogo);
    }
    // Turns the numeric ID into its resource name, in package:id/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
