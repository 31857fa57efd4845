/*
 * Holds typed references to the views of the item_follow layout: an avatar image and three text
 * views under a ConstraintLayout root. Both inflate overloads end in bind, which looks up each
 * child by ID in a fixed order and either builds the binding or throws naming the first ID it
 * could not find. The fields are final and set once, so a binding always refers to the views of
 * the one layout instance it was built from.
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

public final class ItemFollowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ifAvatar;

  @NonNull
  public final TextView ifBtn;

  @NonNull
  public final TextView ifNick;

  @NonNull
  public final TextView ifSign;

  private ItemFollowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ifAvatar,
      @NonNull TextView ifBtn, @NonNull TextView ifNick, @NonNull TextView ifSign) {
    this.rootView = rootView;
    this.ifAvatar = ifAvatar;
    this.ifBtn = ifBtn;
    this.ifNick = ifNick;
    this.ifSign = ifSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always false here, so the inflater can use the parent to build layout
    // parameters for the root while adding it is left to the check below.
    View root = inflater.inflate(R.layout.item_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.if_avatar;
      ImageView ifAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ifAvatar == null) {
        break missingId;
      }

      id = R.id.if_btn;
      TextView ifBtn = ViewBindings.findChildViewById(rootView, id);
      if (ifBtn == null) {
        break missingId;
      }

      id = R.id.if_nick;
      TextView ifNick = ViewBindings.findChildViewById(rootView, id);
      if (ifNick == null) {
        break missingId;
      }

      id = R.id.if_sign;
      TextView ifSign = ViewBindings.findChildViewById(rootView, id);
      if (ifSign == null) {
        break missingId;
      }

      // The cast holds only if the layout root is a ConstraintLayout; any other root type makes
      // this throw ClassCastException.
      return new ItemFollowBinding((ConstraintLayout) rootView, ifAvatar, ifBtn, ifNick, ifSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
