/*
 * Binds the fragment_nearby layout, whose root view is itself a DropDownMenu. The binding exposes
 * that root twice, as rootView and fnFilter, plus a nested LayoutRefreshRvBinding for the fn_list
 * view. bind casts the root, finds fn_list, and delegates to LayoutRefreshRvBinding.bind to
 * resolve the views inside it.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.databinding.LayoutRefreshRvBinding;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.filter.DropDownMenu;

public final class FragmentNearbyBinding implements ViewBinding {
  @NonNull
  private final DropDownMenu rootView;

  @NonNull
  public final DropDownMenu fnFilter;

  @NonNull
  public final LayoutRefreshRvBinding fnList;

  private FragmentNearbyBinding(@NonNull DropDownMenu rootView, @NonNull DropDownMenu fnFilter,
      @NonNull LayoutRefreshRvBinding fnList) {
    this.rootView = rootView;
    this.fnFilter = fnFilter;
    this.fnList = fnList;
  }

  @Override
  @NonNull
  public DropDownMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The filter view is the root itself, so no lookup is needed. The cast runs first, so a root
      // of another type throws ClassCastException before fn_list is checked.
      DropDownMenu fnFilter = (DropDownMenu) rootView;

      id = R.id.fn_list;
      // Fetched as a plain View because the whole view is handed to LayoutRefreshRvBinding.bind,
      // which resolves the views inside it.
      View fnList = ViewBindings.findChildViewById(rootView, id);
      if (fnList == null) {
        break missingId;
      }
      LayoutRefreshRvBinding binding_fnList = LayoutRefreshRvBinding.bind(fnList);

      // rootView and fnFilter are the same object, so getRoot() == fnFilter.
      return new FragmentNearbyBinding((DropDownMenu) rootView, fnFilter, binding_fnList);
    }
    // Only fn_list can be reported here, since it is the one lookup in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
