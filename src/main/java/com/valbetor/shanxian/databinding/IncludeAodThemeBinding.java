/*
 * Binds a layout whose content is inflated straight into a caller-supplied parent, so the parent
 * itself becomes the binding's root. Only one child, a RecyclerView, is looked up.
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

import java.util.Objects;

public final class IncludeAodThemeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView aodThemeRv;

  private IncludeAodThemeBinding(@NonNull View rootView, @NonNull RecyclerView aodThemeRv) {
    this.rootView = rootView;
    this.aodThemeRv = aodThemeRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAodThemeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is "parent", before any inflation
    // happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate adds the content to parent, so bind runs on parent, not on the
    // returned view. getRoot therefore returns the caller's own container.
    inflater.inflate(R.layout.include_aod_theme, parent);
    return bind(parent);
  }

  /**
   * The root is used as a plain View with no cast, so any root type is accepted as long as
   * aod_theme_rv exists beneath it.
   */
  @NonNull
  public static IncludeAodThemeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.aod_theme_rv;
      RecyclerView aodThemeRv = ViewBindings.findChildViewById(rootView, id);
      if (aodThemeRv == null) {
        break missingId;
      }

      return new IncludeAodThemeBinding(rootView, aodThemeRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
