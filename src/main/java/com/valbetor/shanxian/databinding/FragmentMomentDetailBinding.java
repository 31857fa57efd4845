/*
 * Binds the fragment_moment_detail layout to thirteen typed views under a CoordinatorLayout root.
 * inflate loads the layout with the given parent for layout params, optionally attaches it, and
 * passes the root to bind. bind resolves each id with ViewBindings.findChildViewById in
 * declaration order. It stops at the first null and throws with that id's resource name; otherwise
 * it builds the binding through the private constructor. Callers then use the public final fields
 * and getRoot; nothing is cached or shared between instances.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class FragmentMomentDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CoordinatorLayout; it is the view originally passed to bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout asdAppBar;

  @NonNull
  public final ImageView asdAvatar;

  /**
   * asdComment and asdCommentCountBtn are FrameLayouts, separate from the DrawableTextView
   * asdCommentCount. Each id is searched for independently among rootView's descendants, so how
   * they nest in the layout does not affect bind.
   */
  @NonNull
  public final FrameLayout asdComment;

  @NonNull
  public final DrawableTextView asdCommentCount;

  @NonNull
  public final FrameLayout asdCommentCountBtn;

  @NonNull
  public final DrawableTextView asdFavorite;

  @NonNull
  public final FrameLayout asdFavoriteBtn;

  @NonNull
  public final TextView asdFollow;

  @NonNull
  public final DrawableTextView asdNavComment;

  @NonNull
  public final TextView asdNick;

  @NonNull
  public final ImageView asdShare;

  @NonNull
  public final LinearLayout asdTitle;

  /**
   * Bound from R.id.back; unlike the other fields, its id carries no asd_ prefix, and the field
   * name follows the id as written.
   */
  @NonNull
  public final ImageView back;

  /**
   * Private, so every instance comes from bind with all thirteen views already checked for null.
   */
  private FragmentMomentDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout asdAppBar, @NonNull ImageView asdAvatar,
      @NonNull FrameLayout asdComment, @NonNull DrawableTextView asdCommentCount,
      @NonNull FrameLayout asdCommentCountBtn, @NonNull DrawableTextView asdFavorite,
      @NonNull FrameLayout asdFavoriteBtn, @NonNull TextView asdFollow,
      @NonNull DrawableTextView asdNavComment, @NonNull TextView asdNick, @NonNull ImageView asdShare,
      @NonNull LinearLayout asdTitle, @NonNull ImageView back) {
    this.rootView = rootView;
    this.asdAppBar = asdAppBar;
    this.asdAvatar = asdAvatar;
    this.asdComment = asdComment;
    this.asdCommentCount = asdCommentCount;
    this.asdCommentCountBtn = asdCommentCountBtn;
    this.asdFavorite = asdFavorite;
    this.asdFavoriteBtn = asdFavoriteBtn;
    this.asdFollow = asdFollow;
    this.asdNavComment = asdNavComment;
    this.asdNick = asdNick;
    this.asdShare = asdShare;
    this.asdTitle = asdTitle;
    this.back = back;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching; the caller is responsible for placing getRoot() in a view
   * hierarchy.
   */
  @NonNull
  public static FragmentMomentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater returns the layout's own
    // root; attaching, if requested, is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_moment_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block jumps past the return to the throw. For example, if
    // asd_follow and back are both absent, the lookup stops at asd_follow and only that name
    // appears in the message.
    missingId: {
      id = R.id.asd_app_bar;
      AppBarLayout asdAppBar = ViewBindings.findChildViewById(rootView, id);
      if (asdAppBar == null) {
        break missingId;
      }

      id = R.id.asd_avatar;
      ImageView asdAvatar = ViewBindings.findChildViewById(rootView, id);
      if (asdAvatar == null) {
        break missingId;
      }

      id = R.id.asd_comment;
      FrameLayout asdComment = ViewBindings.findChildViewById(rootView, id);
      if (asdComment == null) {
        break missingId;
      }

      id = R.id.asd_comment_count;
      DrawableTextView asdCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (asdCommentCount == null) {
        break missingId;
      }

      id = R.id.asd_comment_count_btn;
      FrameLayout asdCommentCountBtn = ViewBindings.findChildViewById(rootView, id);
      if (asdCommentCountBtn == null) {
        break missingId;
      }

      id = R.id.asd_favorite;
      DrawableTextView asdFavorite = ViewBindings.findChildViewById(rootView, id);
      if (asdFavorite == null) {
        break missingId;
      }

      id = R.id.asd_favorite_btn;
      FrameLayout asdFavoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (asdFavoriteBtn == null) {
        break missingId;
      }

      id = R.id.asd_follow;
      TextView asdFollow = ViewBindings.findChildViewById(rootView, id);
      if (asdFollow == null) {
        break missingId;
      }

      id = R.id.asd_nav_comment;
      DrawableTextView asdNavComment = ViewBindings.findChildViewById(rootView, id);
      if (asdNavComment == null) {
        break missingId;
      }

      id = R.id.asd_nick;
      TextView asdNick = ViewBindings.findChildViewById(rootView, id);
      if (asdNick == null) {
        break missingId;
      }

      id = R.id.asd_share;
      ImageView asdShare = ViewBindings.findChildViewById(rootView, id);
      if (asdShare == null) {
        break missingId;
      }

      id = R.id.asd_title;
      LinearLayout asdTitle = ViewBindings.findChildViewById(rootView, id);
      if (asdTitle == null) {
        break missingId;
      }

      id = R.id.back;
      // Last lookup; reaching the return below means all thirteen ids resolved.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a CoordinatorLayout throws
      // ClassCastException after the child lookups have already passed.
      return new FragmentMomentDetailBinding((CoordinatorLayout) rootView, asdAppBar, asdAvatar,
          asdComment, asdCommentCount, asdCommentCountBtn, asdFavorite, asdFavoriteBtn, asdFollow,
          asdNavComment, asdNick, asdShare, asdTitle, back);
    }
    // Converts the failing numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
