/*
 * Gives typed access to the item_home_match_item layout: an ImageView and three TextViews inside a
 * ConstraintLayout root. inflate inflates the layout without attaching, adds it to parent only
 * when asked, and calls bind. bind looks up the children in the order age, avatar, distance, nick
 * and constructs the binding only once all four are found; otherwise it throws, naming the first
 * ID that failed.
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

public final class ItemHomeMatchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView imiAge;

  @NonNull
  public final ImageView imiAvatar;

  @NonNull
  public final TextView imiDistance;

  @NonNull
  public final TextView imiNick;

  /**
   * Only bind calls this, so every field is non-null and belongs to the same inflated tree.
   */
  private ItemHomeMatchItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView imiAge,
      @NonNull ImageView imiAvatar, @NonNull TextView imiDistance, @NonNull TextView imiNick) {
    this.rootView = rootView;
    this.imiAge = imiAge;
    this.imiAvatar = imiAvatar;
    this.imiDistance = imiDistance;
    this.imiNick = imiNick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMatchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMatchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root equal to the inflated item view, which bind needs as the view it
    // searches and casts.
    View root = inflater.inflate(R.layout.item_home_match_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMatchItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.imi_age;
      // A view with this ID but a class other than TextView fails here with ClassCastException
      // instead of breaking out as missing.
      TextView imiAge = ViewBindings.findChildViewById(rootView, id);
      if (imiAge == null) {
        break missingId;
      }

      id = R.id.imi_avatar;
      ImageView imiAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imiAvatar == null) {
        break missingId;
      }

      id = R.id.imi_distance;
      TextView imiDistance = ViewBindings.findChildViewById(rootView, id);
      if (imiDistance == null) {
        break missingId;
      }

      id = R.id.imi_nick;
      TextView imiNick = ViewBindings.findChildViewById(rootView, id);
      if (imiNick == null) {
        break missingId;
      }

      return new ItemHomeMatchItemBinding((ConstraintLayout) rootView, imiAge, imiAvatar,
          imiDistance, imiNick);
    }
    // getResourceName gives the full name of the last ID tried, and concat appends it to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
