/*
 * Wraps a title layout whose views are inflated straight into a caller-supplied parent, and
 * exposes its back image and title container as typed fields. inflate adds the layout's children
 * to the parent and then hands the parent itself to bind, so getRoot returns that parent rather
 * than a separate layout root.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

import java.util.Objects;

public final class IncludeAodTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView aodBack;

  @NonNull
  public final RelativeLayout aodTitle;

  private IncludeAodTitleBinding(@NonNull View rootView, @NonNull ImageView aodBack,
      @NonNull RelativeLayout aodTitle) {
    this.rootView = rootView;
    this.aodBack = aodBack;
    this.aodTitle = aodTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAodTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is always attached, so a parent is required; a null one fails here with a
    // NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.include_aod_title, parent);
    return IncludeAodTitleBinding.bind(parent);
  }

  @NonNull
  public static IncludeAodTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id naming the first view
    // that was not found.
    missingId: {
      id = R.id.aod_back;
      ImageView aodBack = ViewBindings.findChildViewById(rootView, id);
      if (aodBack == null) {
        break missingId;
      }

      id = R.id.aod_title;
      RelativeLayout aodTitle = ViewBindings.findChildViewById(rootView, id);
      if (aodTitle == null) {
        break missingId;
      }

      return new IncludeAodTitleBinding(rootView, aodBack, aodTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
