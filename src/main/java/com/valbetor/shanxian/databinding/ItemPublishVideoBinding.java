/*
 * Connects the item_publish_video layout to four typed fields under a ConstraintLayout root.
 * Callers either inflate the layout, optionally attaching it to a parent, or pass an existing tree
 * to bind. Bind finds the text view and the three image views in order and throws on the first one
 * that is absent.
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

public final class ItemPublishVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ipvCheckCover;

  @NonNull
  public final ImageView ipvCover;

  @NonNull
  public final ImageView ipvDel;

  @NonNull
  public final ImageView ipvPlayIcon;

  private ItemPublishVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ipvCheckCover, @NonNull ImageView ipvCover, @NonNull ImageView ipvDel,
      @NonNull ImageView ipvPlayIcon) {
    this.rootView = rootView;
    this.ipvCheckCover = ipvCheckCover;
    this.ipvCover = ipvCover;
    this.ipvDel = ipvDel;
    this.ipvPlayIcon = ipvPlayIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_publish_video, parent, false);
    // A true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break exits to the shared throw with id still set to the lookup that failed. For example,
    // if ipv_del is missing, ipv_check_cover and ipv_cover are found, id equals R.id.ipv_del, and
    // ipv_play_icon is never searched.
    missingId: {
      id = R.id.ipv_check_cover;
      TextView ipvCheckCover = ViewBindings.findChildViewById(rootView, id);
      if (ipvCheckCover == null) {
        break missingId;
      }

      id = R.id.ipv_cover;
      ImageView ipvCover = ViewBindings.findChildViewById(rootView, id);
      if (ipvCover == null) {
        break missingId;
      }

      id = R.id.ipv_del;
      ImageView ipvDel = ViewBindings.findChildViewById(rootView, id);
      if (ipvDel == null) {
        break missingId;
      }

      id = R.id.ipv_play_icon;
      ImageView ipvPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ipvPlayIcon == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemPublishVideoBinding((ConstraintLayout) rootView, ipvCheckCover, ipvCover,
          ipvDel, ipvPlayIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
