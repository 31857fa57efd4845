/*
 * Gives typed access to the views of the fragment_match layout. inflate builds the view tree and
 * hands its root to bind, which looks up five required child ids in a fixed order and wraps the
 * root FrameLayout and those children in one object. Because the constructor is private, every
 * instance comes from bind, so each field has passed a null check. The first missing id ends
 * binding with a NullPointerException naming that resource.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

public final class FragmentMatchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fgCancel;

  @NonNull
  public final ImageView fgCollect;

  @NonNull
  public final ImageView fgFavorite;

  @NonNull
  public final ConstraintLayout fmButtons;

  @NonNull
  public final FrameLayout fmCards;

  private FragmentMatchBinding(@NonNull FrameLayout rootView, @NonNull ImageView fgCancel,
      @NonNull ImageView fgCollect, @NonNull ImageView fgFavorite,
      @NonNull ConstraintLayout fmButtons, @NonNull FrameLayout fmCards) {
    this.rootView = rootView;
    this.fgCancel = fgCancel;
    this.fgCollect = fgCollect;
    this.fgFavorite = fgFavorite;
    this.fmButtons = fmButtons;
    this.fmCards = fmCards;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below so that bind always receives the layout's own root
    // rather than the parent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found,
    // e.g. fg_collect if only that one is absent.
    missingId: {
      id = R.id.fg_cancel;
      ImageView fgCancel = ViewBindings.findChildViewById(rootView, id);
      if (fgCancel == null) {
        break missingId;
      }

      id = R.id.fg_collect;
      ImageView fgCollect = ViewBindings.findChildViewById(rootView, id);
      if (fgCollect == null) {
        break missingId;
      }

      id = R.id.fg_favorite;
      ImageView fgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (fgFavorite == null) {
        break missingId;
      }

      id = R.id.fm_buttons;
      ConstraintLayout fmButtons = ViewBindings.findChildViewById(rootView, id);
      if (fmButtons == null) {
        break missingId;
      }

      id = R.id.fm_cards;
      FrameLayout fmCards = ViewBindings.findChildViewById(rootView, id);
      if (fmCards == null) {
        break missingId;
      }

      return new FragmentMatchBinding((FrameLayout) rootView, fgCancel, fgCollect, fgFavorite,
          fmButtons, fmCards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
