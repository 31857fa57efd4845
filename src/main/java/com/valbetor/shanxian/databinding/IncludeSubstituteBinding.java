/*
 * Binds the two views of include_substitute, a layout whose children go straight into a caller's
 * container. inflate adds them to parent and binds parent itself, so getRoot returns that
 * container. bind requires a RecyclerView with id aod_substitute and a DrawableTextView with id
 * aod_substitute_count, checked in that order, and fails on the first one absent.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

import java.util.Objects;

public final class IncludeSubstituteBinding implements ViewBinding {
  /**
   * The container given to inflate or bind. It is never cast, so any View is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView aodSubstitute;

  @NonNull
  public final DrawableTextView aodSubstituteCount;

  private IncludeSubstituteBinding(@NonNull View rootView, @NonNull RecyclerView aodSubstitute,
      @NonNull DrawableTextView aodSubstituteCount) {
    this.rootView = rootView;
    this.aodSubstitute = aodSubstitute;
    this.aodSubstituteCount = aodSubstituteCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSubstituteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the layout's children need a container; a null parent fails
    // here, before inflation.
    Objects.requireNonNull(parent, "parent");
    // A non-null parent makes this inflate attach the children directly to it, which is why
    // parent, not a new view, is bound next.
    inflater.inflate(R.layout.include_substitute, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeSubstituteBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.aod_substitute;
      RecyclerView aodSubstitute = ViewBindings.findChildViewById(rootView, id);
      if (aodSubstitute == null) {
        break missingId;
      }

      id = R.id.aod_substitute_count;
      DrawableTextView aodSubstituteCount = ViewBindings.findChildViewById(rootView, id);
      if (aodSubstituteCount == null) {
        break missingId;
      }

      return new IncludeSubstituteBinding(rootView, aodSubstitute, aodSubstituteCount);
    }
    // If aod_substitute is missing, the message names it, even when aod_substitute_count is
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
