/*
 * Binds the dialog_publish_permission layout: after inflation, bind finds an ImageView, three
 * RadioButtons and a RadioGroup by id and stores them with the root LinearLayout. Both inflate
 * overloads funnel into bind, so every binding has all five fields set. The lookup stops at the
 * first absent id and throws a NullPointerException naming it. The RadioButtons and the RadioGroup
 * are each found separately from the root, so bind does not check that the buttons sit inside the
 * group.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

public final class DialogPublishPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dppClose;

  @NonNull
  public final RadioButton dppPermissionFriend;

  @NonNull
  public final RadioButton dppPermissionPrivate;

  @NonNull
  public final RadioButton dppPermissionPublic;

  @NonNull
  public final RadioGroup dppRadioGroup;

  private DialogPublishPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dppClose, @NonNull RadioButton dppPermissionFriend,
      @NonNull RadioButton dppPermissionPrivate, @NonNull RadioButton dppPermissionPublic,
      @NonNull RadioGroup dppRadioGroup) {
    this.rootView = rootView;
    this.dppClose = dppClose;
    this.dppPermissionFriend = dppPermissionFriend;
    this.dppPermissionPrivate = dppPermissionPrivate;
    this.dppPermissionPublic = dppPermissionPublic;
    this.dppRadioGroup = dppRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublishPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublishPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and the root is attached below only on request. This keeps
    // the inflate result equal to the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_publish_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishPermissionBinding bind(@NonNull View rootView) {
    // Finds each required child view in turn; breaks out on the first one missing.
    int id;
    // The first missing view wins: with dpp_permission_private and dpp_radio_group both absent,
    // the break happens at dpp_permission_private and the message names it.
    missingId: {
      id = R.id.dpp_close;
      ImageView dppClose = ViewBindings.findChildViewById(rootView, id);
      if (dppClose == null) {
        break missingId;
      }

      id = R.id.dpp_permission_friend;
      RadioButton dppPermissionFriend = ViewBindings.findChildViewById(rootView, id);
      if (dppPermissionFriend == null) {
        break missingId;
      }

      id = R.id.dpp_permission_private;
      RadioButton dppPermissionPrivate = ViewBindings.findChildViewById(rootView, id);
      if (dppPermissionPrivate == null) {
        break missingId;
      }

      id = R.id.dpp_permission_public;
      RadioButton dppPermissionPublic = ViewBindings.findChildViewById(rootView, id);
      if (dppPermissionPublic == null) {
        break missingId;
      }

      id = R.id.dpp_radio_group;
      RadioGroup dppRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (dppRadioGroup == null) {
        break missingId;
      }

      // Requires a LinearLayout root, else ClassCastException. This line is reached only once all
      // five lookups returned non-null.
      return new DialogPublishPermissionBinding((LinearLayout) rootView, dppClose,
          dppPermissionFriend, dppPermissionPrivate, dppPermissionPublic, dppRadioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
