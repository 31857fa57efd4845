/*
 * Binds the item_topic_moment layout to three typed fields: two TextViews and an ImageView under a
 * ConstraintLayout root. inflate creates the tree and optionally adds it to a parent, and bind
 * then checks each id, throwing with the name of the first missing one. The holder only keeps
 * references for callers to fill.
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

public final class ItemTopicMomentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itmCount;

  @NonNull
  public final ImageView itmIcon;

  @NonNull
  public final TextView itmName;

  /**
   * The constructor is private, so every instance comes from bind with all three views already
   * found.
   */
  private ItemTopicMomentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itmCount,
      @NonNull ImageView itmIcon, @NonNull TextView itmName) {
    this.rootView = rootView;
    this.itmCount = itmCount;
    this.itmIcon = itmIcon;
    this.itmName = itmName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not applied until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. attachToParent true is handled by addView and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_topic_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicMomentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If itm_count is found but itm_icon is not, id holds R.id.itm_icon when the block exits,
      // and itm_name is not searched.
      id = R.id.itm_count;
      TextView itmCount = ViewBindings.findChildViewById(rootView, id);
      if (itmCount == null) {
        break missingId;
      }

      id = R.id.itm_icon;
      ImageView itmIcon = ViewBindings.findChildViewById(rootView, id);
      if (itmIcon == null) {
        break missingId;
      }

      id = R.id.itm_name;
      TextView itmName = ViewBindings.findChildViewById(rootView, id);
      if (itmName == null) {
        break missingId;
      }

      // The root cast comes after all three lookups and throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemTopicMomentBinding((ConstraintLayout) rootView, itmCount, itmIcon, itmName);
    }
    // The resource name of the last id tried becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
