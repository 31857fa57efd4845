/*
 * Binds the fragment_user_profile layout to ten typed child views under a
 * BottomSheetNestedScrollHost root. inflate creates the tree from the layout and passes the root
 * to bind. bind finds every child by id, starting with fud_name and then the fup_ ids, and builds
 * the instance through the private constructor. Binding is all or nothing: any absent id throws a
 * NullPointerException naming it, so a returned binding has every field set to a view of the same
 * tree.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valbetor.core.widget.CircleImageView;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;
import com.valbetor.shanxian.resource.host.BottomSheetNestedScrollHost;

public final class FragmentUserProfileBinding implements ViewBinding {
  /**
   * bind casts its argument to this type, so the profile layout must have a
   * BottomSheetNestedScrollHost as its top element or binding fails with ClassCastException.
   */
  @NonNull
  private final BottomSheetNestedScrollHost rootView;

  /**
   * Filled from id fud_name, the only child here whose id does not start with fup_.
   */
  @NonNull
  public final DrawableTextView fudName;

  @NonNull
  public final CircleImageView fupAvatar;

  @NonNull
  public final ImageView fupCertificate;

  @NonNull
  public final ImageView fupFavorite;

  @NonNull
  public final TextView fupFollow;

  /**
   * RecyclerView under fup_gallery, stored as found. No adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView fupGallery;

  @NonNull
  public final TextView fupInfo;

  @NonNull
  public final ImageView fupReport;

  @NonNull
  public final TabLayout fupTab;

  /**
   * ViewPager2 under fup_vp, returned without an adapter. fupTab is bound separately, and nothing
   * in this class connects the two.
   */
  @NonNull
  public final ViewPager2 fupVp;

  /**
   * Private, so instances exist only after bind has confirmed all ten children are present.
   */
  private FragmentUserProfileBinding(@NonNull BottomSheetNestedScrollHost rootView,
      @NonNull DrawableTextView fudName, @NonNull CircleImageView fupAvatar,
      @NonNull ImageView fupCertificate, @NonNull ImageView fupFavorite, @NonNull TextView fupFollow,
      @NonNull RecyclerView fupGallery, @NonNull TextView fupInfo, @NonNull ImageView fupReport,
      @NonNull TabLayout fupTab, @NonNull ViewPager2 fupVp) {
    this.rootView = rootView;
    this.fudName = fudName;
    this.fupAvatar = fupAvatar;
    this.fupCertificate = fupCertificate;
    this.fupFavorite = fupFavorite;
    this.fupFollow = fupFollow;
    this.fupGallery = fupGallery;
    this.fupInfo = fupInfo;
    this.fupReport = fupReport;
    this.fupTab = fupTab;
    this.fupVp = fupVp;
  }

  @Override
  @NonNull
  public BottomSheetNestedScrollHost getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attachment, leaving the root detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, which bind casts. Attachment to
    // the parent is done below, and only when attachToParent is true; a null parent is allowed
    // only when it is false.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Ids are checked in the order fud_name, fup_avatar, fup_certificate, fup_favorite,
    // fup_follow, fup_gallery, fup_info, fup_report, fup_tab, fup_vp. When several are missing,
    // only the earliest in this order is reported.
    missingId: {
      id = R.id.fud_name;
      DrawableTextView fudName = ViewBindings.findChildViewById(rootView, id);
      if (fudName == null) {
        break missingId;
      }

      id = R.id.fup_avatar;
      // CircleImageView from the core widget package. The view under fup_avatar must be of that
      // type for this assignment to succeed.
      CircleImageView fupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fupAvatar == null) {
        break missingId;
      }

      id = R.id.fup_certificate;
      ImageView fupCertificate = ViewBindings.findChildViewById(rootView, id);
      if (fupCertificate == null) {
        break missingId;
      }

      id = R.id.fup_favorite;
      ImageView fupFavorite = ViewBindings.findChildViewById(rootView, id);
      if (fupFavorite == null) {
        break missingId;
      }

      id = R.id.fup_follow;
      TextView fupFollow = ViewBindings.findChildViewById(rootView, id);
      if (fupFollow == null) {
        break missingId;
      }

      id = R.id.fup_gallery;
      RecyclerView fupGallery = ViewBindings.findChildViewById(rootView, id);
      if (fupGallery == null) {
        break missingId;
      }

      id = R.id.fup_info;
      TextView fupInfo = ViewBindings.findChildViewById(rootView, id);
      if (fupInfo == null) {
        break missingId;
      }

      id = R.id.fup_report;
      ImageView fupReport = ViewBindings.findChildViewById(rootView, id);
      if (fupReport == null) {
        break missingId;
      }

      id = R.id.fup_tab;
      // TabLayout under fup_tab. Like the other lookups it is searched below rootView, not matched
      // against rootView itself.
      TabLayout fupTab = ViewBindings.findChildViewById(rootView, id);
      if (fupTab == null) {
        break missingId;
      }

      id = R.id.fup_vp;
      ViewPager2 fupVp = ViewBindings.findChildViewById(rootView, id);
      if (fupVp == null) {
        break missingId;
      }

      // The three ImageView arguments, fupCertificate, fupFavorite and fupReport, sit at fixed
      // positions. Reordering them would compile but attach each field to the wrong view.
      return new FragmentUserProfileBinding((BottomSheetNestedScrollHost) rootView, fudName,
          fupAvatar, fupCertificate, fupFavorite, fupFollow, fupGallery, fupInfo, fupReport, fupTab,
          fupVp);
    }
    // Only reached via break. id holds the failed lookup, e.g. R.id.fup_info when fup_gallery was
    // found but fup_info was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
