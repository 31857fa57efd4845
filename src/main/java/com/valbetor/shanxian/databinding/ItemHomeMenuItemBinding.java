/*
 * Turns the item_home_menu_item layout into a typed handle: inflate builds the view tree and
 * passes its root to bind, which finds the ihi_icon and ihi_txt children and stores them, with the
 * root, in final fields. bind also works on a tree inflated by other means, provided its root is a
 * LinearLayout containing both ids.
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

public final class ItemHomeMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ihiIcon;

  @NonNull
  public final TextView ihiTxt;

  private ItemHomeMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ihiIcon,
      @NonNull TextView ihiTxt) {
    this.rootView = rootView;
    this.ihiIcon = ihiIcon;
    this.ihiTxt = ihiTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand afterwards because inflating with attach set would return the parent instead of
    // the new root. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMenuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ihi_icon;
      ImageView ihiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ihiIcon == null) {
        break missingId;
      }

      id = R.id.ihi_txt;
      TextView ihiTxt = ViewBindings.findChildViewById(rootView, id);
      if (ihiTxt == null) {
        break missingId;
      }

      return new ItemHomeMenuItemBinding((LinearLayout) rootView, ihiIcon, ihiTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
