/*
 * Turns the item_invitation_record layout into a typed handle: inflate builds the tree from that
 * layout and passes its root to bind. bind looks up five children, one CircleImageView and four
 * TextViews, and stores them with the ConstraintLayout root in final fields. The first id that
 * cannot be found aborts bind with a NullPointerException naming it.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.CircleImageView;
import com.valbetor.shanxian.R;

public final class ItemInvitationRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView iirAvatar;

  @NonNull
  public final TextView iirKey;

  @NonNull
  public final TextView iirName;

  @NonNull
  public final TextView iirPrice;

  @NonNull
  public final TextView iirTime;

  /**
   * Only bind calls this, after every lookup has returned a view, so no field is ever null.
   */
  private ItemInvitationRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView iirAvatar, @NonNull TextView iirKey, @NonNull TextView iirName,
      @NonNull TextView iirPrice, @NonNull TextView iirTime) {
    this.rootView = rootView;
    this.iirAvatar = iirAvatar;
    this.iirKey = iirKey;
    this.iirName = iirName;
    this.iirPrice = iirPrice;
    this.iirTime = iirTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for the root's layout params only. The manual addView keeps the new view as
    // the returned root, and it needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_invitation_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitationRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iir_avatar;
      // The typed result requires the layout to declare this view as a CircleImageView. Any other
      // class fails with ClassCastException, not the missing-view error.
      CircleImageView iirAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iirAvatar == null) {
        break missingId;
      }

      id = R.id.iir_key;
      TextView iirKey = ViewBindings.findChildViewById(rootView, id);
      if (iirKey == null) {
        break missingId;
      }

      id = R.id.iir_name;
      TextView iirName = ViewBindings.findChildViewById(rootView, id);
      if (iirName == null) {
        break missingId;
      }

      id = R.id.iir_price;
      TextView iirPrice = ViewBindings.findChildViewById(rootView, id);
      if (iirPrice == null) {
        break missingId;
      }

      id = R.id.iir_time;
      TextView iirTime = ViewBindings.findChildViewById(rootView, id);
      if (iirTime == null) {
        break missingId;
      }

      return new ItemInvitationRecordBinding((ConstraintLayout) rootView, iirAvatar, iirKey,
          iirName, iirPrice, iirTime);
    }
    // With iir_avatar and iir_key found but iir_name absent, id is R.id.iir_name here, so the
    // message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
