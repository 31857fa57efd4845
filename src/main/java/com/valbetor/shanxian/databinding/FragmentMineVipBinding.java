/*
 * Binds the fragment_mine_vip layout, whose root is a ConstraintLayout, to seven typed child
 * views. inflate loads the layout and passes its root to bind. bind resolves each id in a fixed
 * order and either builds the binding or throws, naming the first id that is missing.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.CircleImageView;
import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class FragmentMineVipBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, narrowed to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView fmvAvatar;

  /**
   * Typed as plain View, so bind accepts any view class for fmv_bg; callers that need a subtype
   * must cast it themselves.
   */
  @NonNull
  public final View fmvBg;

  @NonNull
  public final LinearLayout fmvItems;

  @NonNull
  public final TextView fmvNick;

  /**
   * For ids bound to CircleImageView and TitleBar, the layout must use those classes; otherwise
   * the assignment in bind fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final TitleBar fmvTitle;

  @NonNull
  public final TextView fmvUnlock;

  @NonNull
  public final DrawableTextView fmvVipStatus;

  /**
   * Private; only bind calls it, and only after all seven lookups returned non-null.
   */
  private FragmentMineVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView fmvAvatar, @NonNull View fmvBg, @NonNull LinearLayout fmvItems,
      @NonNull TextView fmvNick, @NonNull TitleBar fmvTitle, @NonNull TextView fmvUnlock,
      @NonNull DrawableTextView fmvVipStatus) {
    this.rootView = rootView;
    this.fmvAvatar = fmvAvatar;
    this.fmvBg = fmvBg;
    this.fmvItems = fmvItems;
    this.fmvNick = fmvNick;
    this.fmvTitle = fmvTitle;
    this.fmvUnlock = fmvUnlock;
    this.fmvVipStatus = fmvVipStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine_vip, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineVipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here and skips the return, so the throw below reports the id of
    // the first missing view in this order.
    missingId: {
      id = R.id.fmv_avatar;
      CircleImageView fmvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fmvAvatar == null) {
        break missingId;
      }

      id = R.id.fmv_bg;
      View fmvBg = ViewBindings.findChildViewById(rootView, id);
      if (fmvBg == null) {
        break missingId;
      }

      id = R.id.fmv_items;
      LinearLayout fmvItems = ViewBindings.findChildViewById(rootView, id);
      if (fmvItems == null) {
        break missingId;
      }

      id = R.id.fmv_nick;
      TextView fmvNick = ViewBindings.findChildViewById(rootView, id);
      if (fmvNick == null) {
        break missingId;
      }

      id = R.id.fmv_title;
      TitleBar fmvTitle = ViewBindings.findChildViewById(rootView, id);
      if (fmvTitle == null) {
        break missingId;
      }

      id = R.id.fmv_unlock;
      TextView fmvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (fmvUnlock == null) {
        break missingId;
      }

      id = R.id.fmv_vip_status;
      DrawableTextView fmvVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (fmvVipStatus == null) {
        break missingId;
      }

      // The root cast happens last, so a root of the wrong type is detected only after every child
      // is found.
      return new FragmentMineVipBinding((ConstraintLayout) rootView, fmvAvatar, fmvBg, fmvItems,
          fmvNick, fmvTitle, fmvUnlock, fmvVipStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
