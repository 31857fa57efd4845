/*
 * Binds a layout with a LinearLayout root holding a MaterialButton, an ImageView, a TabLayout and
 * a ViewPager2, each in a public final field. inflate creates the tree from R.layout.fragment_sx
 * and passes the root to bind. bind resolves the four ids in order and builds the binding only
 * when every one is found. Otherwise it throws, naming the first missing id. The binding only
 * holds these references, and pairing the tabs with the pager is left to callers.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.valbetor.shanxian.R;

public final class FragmentSxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton sxAddress;

  @NonNull
  public final ImageView sxSearch;

  @NonNull
  public final TabLayout sxTabs;

  @NonNull
  public final ViewPager2 vpSx;

  /**
   * Only stores the references; bind guarantees they are non-null before calling.
   */
  private FragmentSxBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton sxAddress,
      @NonNull ImageView sxSearch, @NonNull TabLayout sxTabs, @NonNull ViewPager2 vpSx) {
    this.rootView = rootView;
    this.sxAddress = sxAddress;
    this.sxSearch = sxSearch;
    this.sxTabs = sxTabs;
    this.vpSx = vpSx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSxBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and its layout_ attributes get no parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_sx, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.sx_address;
      MaterialButton sxAddress = ViewBindings.findChildViewById(rootView, id);
      if (sxAddress == null) {
        break missingId;
      }

      id = R.id.sx_search;
      ImageView sxSearch = ViewBindings.findChildViewById(rootView, id);
      if (sxSearch == null) {
        break missingId;
      }

      // These two ids are camel-cased, unlike sx_address and sx_search, so the layout must use
      // exactly sxTabs and vpSx for the lookups to succeed.
      id = R.id.sxTabs;
      TabLayout sxTabs = ViewBindings.findChildViewById(rootView, id);
      if (sxTabs == null) {
        break missingId;
      }

      id = R.id.vpSx;
      ViewPager2 vpSx = ViewBindings.findChildViewById(rootView, id);
      if (vpSx == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentSxBinding((LinearLayout) rootView, sxAddress, sxSearch, sxTabs, vpSx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if vpSx is absent, id still holds R.id.vpSx and the message names that
    // resource; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
