/*
 * Gives typed access to the fragment_match_location layout: a LinearLayout root and six required
 * children. inflate produces the tree, and bind resolves the children one by one. bind throws a
 * NullPointerException with the resource name as soon as one is missing, so an instance always has
 * every field set.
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

import com.valbetor.shanxian.R;

public final class FragmentMatchLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fmlAddRoam;

  @NonNull
  public final TextView fmlCurLocation;

  @NonNull
  public final LinearLayout fmlLocations;

  @NonNull
  public final ImageView fmlRefresh;

  @NonNull
  public final LinearLayout fmlRoaming;

  @NonNull
  public final TextView fmlSave;

  private FragmentMatchLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fmlAddRoam, @NonNull TextView fmlCurLocation,
      @NonNull LinearLayout fmlLocations, @NonNull ImageView fmlRefresh,
      @NonNull LinearLayout fmlRoaming, @NonNull TextView fmlSave) {
    this.rootView = rootView;
    this.fmlAddRoam = fmlAddRoam;
    this.fmlCurLocation = fmlCurLocation;
    this.fmlLocations = fmlLocations;
    this.fmlRefresh = fmlRefresh;
    this.fmlRoaming = fmlRoaming;
    this.fmlSave = fmlSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; passing true with a null parent would
    // fail at addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. The optional addView
    // below does the attaching, after which bind still sees that root.
    View root = inflater.inflate(R.layout.fragment_match_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this block leaves id naming the child
    // that was not found, e.g. fml_roaming if the four before it exist.
    missingId: {
      id = R.id.fml_add_roam;
      TextView fmlAddRoam = ViewBindings.findChildViewById(rootView, id);
      if (fmlAddRoam == null) {
        break missingId;
      }

      id = R.id.fml_cur_location;
      TextView fmlCurLocation = ViewBindings.findChildViewById(rootView, id);
      if (fmlCurLocation == null) {
        break missingId;
      }

      id = R.id.fml_locations;
      LinearLayout fmlLocations = ViewBindings.findChildViewById(rootView, id);
      if (fmlLocations == null) {
        break missingId;
      }

      id = R.id.fml_refresh;
      ImageView fmlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fmlRefresh == null) {
        break missingId;
      }

      id = R.id.fml_roaming;
      LinearLayout fmlRoaming = ViewBindings.findChildViewById(rootView, id);
      if (fmlRoaming == null) {
        break missingId;
      }

      id = R.id.fml_save;
      TextView fmlSave = ViewBindings.findChildViewById(rootView, id);
      if (fmlSave == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast needs the layout root to be a
      // LinearLayout.
      return new FragmentMatchLocationBinding((LinearLayout) rootView, fmlAddRoam, fmlCurLocation,
          fmlLocations, fmlRefresh, fmlRoaming, fmlSave);
    }
    // Converts the numeric id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
