/*
 * Binds the item_home_leaderboard layout, a LinearLayout root with one RecyclerView. inflate
 * inflates the layout, optionally adds it to parent, and passes the root to bind, which either
 * wraps the RecyclerView or throws naming its missing ID.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

public final class ItemHomeLeaderboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView ihlRv;

  private ItemHomeLeaderboardBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView ihlRv) {
    this.rootView = rootView;
    this.ihlRv = ihlRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters but never receives the view here; attaching happens only
    // through the check below.
    View root = inflater.inflate(R.layout.item_home_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLeaderboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // With a single lookup, any failure names ihl_rv.
      id = R.id.ihl_rv;
      RecyclerView ihlRv = ViewBindings.findChildViewById(rootView, id);
      if (ihlRv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemHomeLeaderboardBinding((LinearLayout) rootView, ihlRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
