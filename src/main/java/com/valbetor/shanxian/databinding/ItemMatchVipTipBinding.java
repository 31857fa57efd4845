/*
 * Turns the item_match_vip_tip layout into a typed handle: inflate builds the tree and gives its
 * root to bind. bind resolves mvt_icon, mvt_tip and mvt_title and keeps them with the LinearLayout
 * root in final fields. A tree inflated elsewhere can be passed to bind directly, provided its
 * root is a LinearLayout containing all three ids.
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

public final class ItemMatchVipTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mvtIcon;

  @NonNull
  public final TextView mvtTip;

  @NonNull
  public final TextView mvtTitle;

  private ItemMatchVipTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView mvtIcon,
      @NonNull TextView mvtTip, @NonNull TextView mvtTitle) {
    this.rootView = rootView;
    this.mvtIcon = mvtIcon;
    this.mvtTip = mvtTip;
    this.mvtTitle = mvtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchVipTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchVipTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get fitting layout params while
    // keeping it as the returned view. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_match_vip_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchVipTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mvt_icon;
      ImageView mvtIcon = ViewBindings.findChildViewById(rootView, id);
      if (mvtIcon == null) {
        break missingId;
      }

      id = R.id.mvt_tip;
      TextView mvtTip = ViewBindings.findChildViewById(rootView, id);
      if (mvtTip == null) {
        break missingId;
      }

      id = R.id.mvt_title;
      TextView mvtTitle = ViewBindings.findChildViewById(rootView, id);
      if (mvtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is some other class, even with all three
      // children present.
      return new ItemMatchVipTipBinding((LinearLayout) rootView, mvtIcon, mvtTip, mvtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
