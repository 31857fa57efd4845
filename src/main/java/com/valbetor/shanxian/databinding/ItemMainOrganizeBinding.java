/*
 * Turns the item_main_organize layout into a typed handle holding its ShadowLayout root and
 * eighteen descendants: text and image views, two RecyclerViews, a LinearLayout and a Guideline.
 * inflate creates the tree and hands the root to bind, which looks the ids up one by one in a
 * fixed order. It builds the instance only when all eighteen are present. The binding only stores
 * references and sets no text, images, adapters or layout managers, so callers fill the views
 * after binding.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;
import com.valbetor.shanxian.widget.shadow.ShadowLayout;

public final class ItemMainOrganizeBinding implements ViewBinding {
  /**
   * Typed as ShadowLayout so getRoot returns that container directly; bind casts the root to this
   * class.
   */
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Stored without an adapter or layout manager; both must be set on it before it can show items.
   */
  @NonNull
  public final RecyclerView imoAvatars;

  @NonNull
  public final DrawableTextView imoCount;

  @NonNull
  public final ImageView imoCover;

  @NonNull
  public final DrawableTextView imoDuration;

  @NonNull
  public final TextView imoName;

  /**
   * imoPrice is a LinearLayout, while imoPriceHalf and imoPriceTotal are separate TextView fields.
   * bind resolves each of them independently from the root, whatever their nesting.
   */
  @NonNull
  public final LinearLayout imoPrice;

  @NonNull
  public final TextView imoPriceHalf;

  @NonNull
  public final TextView imoPriceTotal;

  @NonNull
  public final TextView imoScore;

  @NonNull
  public final DrawableTextView imoShopAddress;

  @NonNull
  public final TextView imoShopDistance;

  @NonNull
  public final TextView imoShopName;

  @NonNull
  public final ImageView imoShopPic;

  /**
   * Like imoAvatars, holds a RecyclerView with nothing attached to it yet.
   */
  @NonNull
  public final RecyclerView imoTabs;

  @NonNull
  public final TextView imoTag;

  @NonNull
  public final TextView imoTagHalf;

  @NonNull
  public final TextView imoTime;

  /**
   * A Guideline is a view inside the layout, so bind requires it like any other id even though it
   * draws nothing.
   */
  @NonNull
  public final Guideline rightGuide;

  /**
   * Private; the nineteen arguments arrive from bind in the same order as the lookups, root first.
   */
  private ItemMainOrganizeBinding(@NonNull ShadowLayout rootView,
      @NonNull RecyclerView imoAvatars, @NonNull DrawableTextView imoCount,
      @NonNull ImageView imoCover, @NonNull DrawableTextView imoDuration,
      @NonNull TextView imoName, @NonNull LinearLayout imoPrice, @NonNull TextView imoPriceHalf,
      @NonNull TextView imoPriceTotal, @NonNull TextView imoScore,
      @NonNull DrawableTextView imoShopAddress, @NonNull TextView imoShopDistance,
      @NonNull TextView imoShopName, @NonNull ImageView imoShopPic,
      @NonNull RecyclerView imoTabs, @NonNull TextView imoTag, @NonNull TextView imoTagHalf,
      @NonNull TextView imoTime, @NonNull Guideline rightGuide) {
    this.rootView = rootView;
    this.imoAvatars = imoAvatars;
    this.imoCount = imoCount;
    this.imoCover = imoCover;
    this.imoDuration = imoDuration;
    this.imoName = imoName;
    this.imoPrice = imoPrice;
    this.imoPriceHalf = imoPriceHalf;
    this.imoPriceTotal = imoPriceTotal;
    this.imoScore = imoScore;
    this.imoShopAddress = imoShopAddress;
    this.imoShopDistance = imoShopDistance;
    this.imoShopName = imoShopName;
    this.imoShopPic = imoShopPic;
    this.imoTabs = imoTabs;
    this.imoTag = imoTag;
    this.imoTagHalf = imoTagHalf;
    this.imoTime = imoTime;
    this.rightGuide = rightGuide;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainOrganizeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and lacks layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainOrganizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds only the layout params of the root. Adding the root by hand afterwards keeps it
    // as the returned view, and a true attachToParent with a null parent fails inside addView.
    View root = inflater.inflate(R.layout.item_main_organize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainOrganizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, so when several views are absent only the earliest one,
    // starting from imo_avatars, is reported.
    missingId: {
      id = R.id.imo_avatars;
      // Only descendants of the root are searched. If the root is not a ViewGroup, every lookup
      // returns null and imo_avatars is the id reported.
      RecyclerView imoAvatars = ViewBindings.findChildViewById(rootView, id);
      if (imoAvatars == null) {
        break missingId;
      }

      id = R.id.imo_count;
      DrawableTextView imoCount = ViewBindings.findChildViewById(rootView, id);
      if (imoCount == null) {
        break missingId;
      }

      id = R.id.imo_cover;
      ImageView imoCover = ViewBindings.findChildViewById(rootView, id);
      if (imoCover == null) {
        break missingId;
      }

      id = R.id.imo_duration;
      DrawableTextView imoDuration = ViewBindings.findChildViewById(rootView, id);
      if (imoDuration == null) {
        break missingId;
      }

      id = R.id.imo_name;
      TextView imoName = ViewBindings.findChildViewById(rootView, id);
      if (imoName == null) {
        break missingId;
      }

      id = R.id.imo_price;
      LinearLayout imoPrice = ViewBindings.findChildViewById(rootView, id);
      if (imoPrice == null) {
        break missingId;
      }

      id = R.id.imo_price_half;
      TextView imoPriceHalf = ViewBindings.findChildViewById(rootView, id);
      if (imoPriceHalf == null) {
        break missingId;
      }

      id = R.id.imo_price_total;
      TextView imoPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (imoPriceTotal == null) {
        break missingId;
      }

      id = R.id.imo_score;
      TextView imoScore = ViewBindings.findChildViewById(rootView, id);
      if (imoScore == null) {
        break missingId;
      }

      id = R.id.imo_shop_address;
      DrawableTextView imoShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (imoShopAddress == null) {
        break missingId;
      }

      id = R.id.imo_shop_distance;
      TextView imoShopDistance = ViewBindings.findChildViewById(rootView, id);
      if (imoShopDistance == null) {
        break missingId;
      }

      id = R.id.imo_shop_name;
      TextView imoShopName = ViewBindings.findChildViewById(rootView, id);
      if (imoShopName == null) {
        break missingId;
      }

      id = R.id.imo_shop_pic;
      ImageView imoShopPic = ViewBindings.findChildViewById(rootView, id);
      if (imoShopPic == null) {
        break missingId;
      }

      id = R.id.imo_tabs;
      RecyclerView imoTabs = ViewBindings.findChildViewById(rootView, id);
      if (imoTabs == null) {
        break missingId;
      }

      id = R.id.imo_tag;
      TextView imoTag = ViewBindings.findChildViewById(rootView, id);
      if (imoTag == null) {
        break missingId;
      }

      id = R.id.imo_tag_half;
      TextView imoTagHalf = ViewBindings.findChildViewById(rootView, id);
      if (imoTagHalf == null) {
        break missingId;
      }

      id = R.id.imo_time;
      TextView imoTime = ViewBindings.findChildViewById(rootView, id);
      if (imoTime == null) {
        break missingId;
      }

      id = R.id.right_guide;
      // rightGuide is checked last, so its absence is reported only after all seventeen imo_ views
      // have been found.
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      // If all eighteen children exist but the root is not a ShadowLayout, this cast throws
      // ClassCastException rather than the missing-view error.
      return new ItemMainOrganizeBinding((ShadowLayout) rootView, imoAvatars, imoCount, imoCover,
          imoDuration, imoName, imoPrice, imoPriceHalf, imoPriceTotal, imoScore, imoShopAddress,
          imoShopDistance, imoShopName, imoShopPic, imoTabs, imoTag, imoTagHalf, imoTime,
          rightGuide);
    }
    // Example: with imo_avatars through imo_price found and imo_price_half absent, the seventh
    // lookup breaks out, and id holds R.id.imo_price_half for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
