/*
 * Binds the item_home_leaderboard_item layout: a LinearLayout root with a single TextView. bind
 * finds that TextView by ID beneath the root and wraps both, or throws a NullPointerException
 * naming the ID when it is absent; the inflate overloads only create the view tree and feed it to
 * bind.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

public final class ItemHomeLeaderboardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iliTitle;

  private ItemHomeLeaderboardItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView iliTitle) {
    this.rootView = rootView;
    this.iliTitle = iliTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the other overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_leaderboard_item, parent, false);
    // Attached here, after inflation, so the returned binding's root is the item view whether or
    // not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLeaderboardItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.ili_title;
      TextView iliTitle = ViewBindings.findChildViewById(rootView, id);
      if (iliTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other type throws ClassCastException.
      return new ItemHomeLeaderboardItemBinding((LinearLayout) rootView, iliTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
