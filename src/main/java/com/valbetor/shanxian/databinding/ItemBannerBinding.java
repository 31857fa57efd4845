/*
 * Holds the two ImageViews of item_banner under a FrameLayout root. inflate creates the root and
 * hands it to bind, which looks up bii_image and then bii_play before building the immutable
 * binding. A missing child stops binding with a NullPointerException that names the first absent
 * id.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView biiImage;

  @NonNull
  public final ImageView biiPlay;

  private ItemBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView biiImage,
      @NonNull ImageView biiPlay) {
    this.rootView = rootView;
    this.biiImage = biiImage;
    this.biiPlay = biiPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params, and the inflated FrameLayout
    // stays the bound root.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    // With attachToParent true, parent must be non-null despite @Nullable, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out with id holding the missing resource; success returns inside the
    // block.
    missingId: {
      id = R.id.bii_image;
      ImageView biiImage = ViewBindings.findChildViewById(rootView, id);
      if (biiImage == null) {
        break missingId;
      }

      id = R.id.bii_play;
      ImageView biiPlay = ViewBindings.findChildViewById(rootView, id);
      if (biiPlay == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups, so a missing child is reported before a
      // wrong root type could raise ClassCastException.
      return new ItemBannerBinding((FrameLayout) rootView, biiImage, biiPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
