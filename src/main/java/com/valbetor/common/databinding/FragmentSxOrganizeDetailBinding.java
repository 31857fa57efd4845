/*
 * Wraps the fragment_sx_organize_detail layout, whose root is a LinearLayout. inflate builds the
 * tree and passes it to bind. bind walks sixteen child ids in alphabetical order and keeps each
 * view in a public final field. Only when every lookup succeeds does the private constructor run.
 * The first absent id ends the walk with a NullPointerException naming it. The binding holds no
 * other state, so calling bind twice on one root gives two bindings that share the same views.
 */
package com.valbetor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.common.R;
import com.valbetor.core.widget.TitleBar;

public final class FragmentSxOrganizeDetailBinding implements ViewBinding {
  /**
   * Private; getRoot returns this same view on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only ImageView bound here, so the layout must declare an ImageView or a subclass at
   * fsod_cover.
   */
  @NonNull
  public final ImageView fsodCover;

  @NonNull
  public final TextView fsodFollow;

  @NonNull
  public final TextView fsodFollowers;

  @NonNull
  public final TextView fsodJoin;

  @NonNull
  public final TextView fsodLeave;

  @NonNull
  public final TextView fsodMemberCount;

  /**
   * Bound as a LinearLayout container, separate from the fsodMemberCount text view. Both ids must
   * be present.
   */
  @NonNull
  public final LinearLayout fsodMembers;

  @NonNull
  public final TextView fsodName;

  @NonNull
  public final TextView fsodPrice;

  @NonNull
  public final TextView fsodShare;

  /**
   * A LinearLayout distinct from the fsodShopName and fsodShopAddress text views; all three are
   * looked up separately.
   */
  @NonNull
  public final LinearLayout fsodShop;

  @NonNull
  public final TextView fsodShopAddress;

  @NonNull
  public final TextView fsodShopName;

  @NonNull
  public final TextView fsodTime;

  /**
   * Typed as the core module's TitleBar, so the view at fsod_title must be that class or a
   * subclass.
   */
  @NonNull
  public final TitleBar fsodTitle;

  @NonNull
  public final TextView fsodVote;

  /**
   * Arguments are taken in the same alphabetical order as the lookups in bind. Most of them are
   * TextViews, so two swapped arguments would still compile and silently cross fields.
   */
  private FragmentSxOrganizeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fsodCover, @NonNull TextView fsodFollow, @NonNull TextView fsodFollowers,
      @NonNull TextView fsodJoin, @NonNull TextView fsodLeave, @NonNull TextView fsodMemberCount,
      @NonNull LinearLayout fsodMembers, @NonNull TextView fsodName, @NonNull TextView fsodPrice,
      @NonNull TextView fsodShare, @NonNull LinearLayout fsodShop,
      @NonNull TextView fsodShopAddress, @NonNull TextView fsodShopName, @NonNull TextView fsodTime,
      @NonNull TitleBar fsodTitle, @NonNull TextView fsodVote) {
    this.rootView = rootView;
    this.fsodCover = fsodCover;
    this.fsodFollow = fsodFollow;
    this.fsodFollowers = fsodFollowers;
    this.fsodJoin = fsodJoin;
    this.fsodLeave = fsodLeave;
    this.fsodMemberCount = fsodMemberCount;
    this.fsodMembers = fsodMembers;
    this.fsodName = fsodName;
    this.fsodPrice = fsodPrice;
    this.fsodShare = fsodShare;
    this.fsodShop = fsodShop;
    this.fsodShopAddress = fsodShopAddress;
    this.fsodShopName = fsodShopName;
    this.fsodTime = fsodTime;
    this.fsodTitle = fsodTitle;
    this.fsodVote = fsodVote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSxOrganizeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSxOrganizeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment happens via addView, so the returned
    // root is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_sx_organize_detail, parent, false);
    // Requires a non-null parent whenever true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSxOrganizeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup stores its id in id first. If fsod_cover is found but fsod_follow is missing,
      // for example, the break leaves id naming fsod_follow.
      id = R.id.fsod_cover;
      // findChildViewById searches beneath rootView, and the assignment depends on the found view
      // matching the declared type.
      ImageView fsodCover = ViewBindings.findChildViewById(rootView, id);
      if (fsodCover == null) {
        break missingId;
      }

      id = R.id.fsod_follow;
      TextView fsodFollow = ViewBindings.findChildViewById(rootView, id);
      if (fsodFollow == null) {
        break missingId;
      }

      id = R.id.fsod_followers;
      TextView fsodFollowers = ViewBindings.findChildViewById(rootView, id);
      if (fsodFollowers == null) {
        break missingId;
      }

      id = R.id.fsod_join;
      TextView fsodJoin = ViewBindings.findChildViewById(rootView, id);
      if (fsodJoin == null) {
        break missingId;
      }

      id = R.id.fsod_leave;
      TextView fsodLeave = ViewBindings.findChildViewById(rootView, id);
      if (fsodLeave == null) {
        break missingId;
      }

      id = R.id.fsod_member_count;
      TextView fsodMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (fsodMemberCount == null) {
        break missingId;
      }

      // Looked up after fsod_member_count, matching the alphabetical order used throughout this
      // method.
      id = R.id.fsod_members;
      LinearLayout fsodMembers = ViewBindings.findChildViewById(rootView, id);
      if (fsodMembers == null) {
        break missingId;
      }

      id = R.id.fsod_name;
      TextView fsodName = ViewBindings.findChildViewById(rootView, id);
      if (fsodName == null) {
        break missingId;
      }

      id = R.id.fsod_price;
      TextView fsodPrice = ViewBindings.findChildViewById(rootView, id);
      if (fsodPrice == null) {
        break missingId;
      }

      id = R.id.fsod_share;
      TextView fsodShare = ViewBindings.findChildViewById(rootView, id);
      if (fsodShare == null) {
        break missingId;
      }

      id = R.id.fsod_shop;
      LinearLayout fsodShop = ViewBindings.findChildViewById(rootView, id);
      if (fsodShop == null) {
        break missingId;
      }

      id = R.id.fsod_shop_address;
      TextView fsodShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (fsodShopAddress == null) {
        break missingId;
      }

      id = R.id.fsod_shop_name;
      TextView fsodShopName = ViewBindings.findChildViewById(rootView, id);
      if (fsodShopName == null) {
        break missingId;
      }

      id = R.id.fsod_time;
      TextView fsodTime = ViewBindings.findChildViewById(rootView, id);
      if (fsodTime == null) {
        break missingId;
      }

      id = R.id.fsod_title;
      TitleBar fsodTitle = ViewBindings.findChildViewById(rootView, id);
      if (fsodTitle == null) {
        break missingId;
      }

      id = R.id.fsod_vote;
      // Last of the sixteen lookups. Passing it is the only way to reach the constructor.
      TextView fsodVote = ViewBindings.findChildViewById(rootView, id);
      if (fsodVote == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another type throws ClassCastException after all
      // lookups have succeeded.
      return new FragmentSxOrganizeDetailBinding((LinearLayout) rootView, fsodCover, fsodFollow,
          fsodFollowers, fsodJoin, fsodLeave, fsodMemberCount, fsodMembers, fsodName, fsodPrice,
          fsodShare, fsodShop, fsodShopAddress, fsodShopName, fsodTime, fsodTitle, fsodVote);
    }
    // The full resource name goes into the message, so a missing fsod_vote is reported as its
    // package-qualified id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
