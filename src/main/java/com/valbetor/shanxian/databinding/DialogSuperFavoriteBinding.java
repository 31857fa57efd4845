/*
 * Binds the dialog_super_favorite layout: bind finds a TextView, a LinearLayout, an ImageView and
 * an EditText by id inside the inflated tree and pairs them with the root LinearLayout. Both
 * inflate overloads go through bind. bind builds the binding only when all four are present and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

public final class DialogSuperFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dsfBtn;

  @NonNull
  public final LinearLayout dsfContainer;

  @NonNull
  public final ImageView dsfCover;

  @NonNull
  public final EditText dsfMsg;

  private DialogSuperFavoriteBinding(@NonNull LinearLayout rootView, @NonNull TextView dsfBtn,
      @NonNull LinearLayout dsfContainer, @NonNull ImageView dsfCover, @NonNull EditText dsfMsg) {
    this.rootView = rootView;
    this.dsfBtn = dsfBtn;
    this.dsfContainer = dsfContainer;
    this.dsfCover = dsfCover;
    this.dsfMsg = dsfMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuperFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuperFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root. A requested attachment is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_super_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuperFavoriteBinding bind(@NonNull View rootView) {
    // Finds each required child view in turn; breaks out on the first one missing.
    int id;
    // Missing dsf_cover and dsf_msg together yield a message naming dsf_cover, the earlier check.
    missingId: {
      id = R.id.dsf_btn;
      TextView dsfBtn = ViewBindings.findChildViewById(rootView, id);
      if (dsfBtn == null) {
        break missingId;
      }

      id = R.id.dsf_container;
      // The generic result of findChildViewById is cast to LinearLayout at this assignment, so a
      // view of another type under dsf_container throws ClassCastException here.
      LinearLayout dsfContainer = ViewBindings.findChildViewById(rootView, id);
      if (dsfContainer == null) {
        break missingId;
      }

      id = R.id.dsf_cover;
      ImageView dsfCover = ViewBindings.findChildViewById(rootView, id);
      if (dsfCover == null) {
        break missingId;
      }

      id = R.id.dsf_msg;
      EditText dsfMsg = ViewBindings.findChildViewById(rootView, id);
      if (dsfMsg == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the root is a LinearLayout.
      return new DialogSuperFavoriteBinding((LinearLayout) rootView, dsfBtn, dsfContainer, dsfCover,
          dsfMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
