/*
 * Binds the item_moment_topic layout. Inflate builds the tree from that layout, and bind looks up
 * a DrawableTextView and a ChipGroup under a LinearLayout root before creating the holder. A
 * missing child raises a NullPointerException that carries that child's resource name.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class ItemMomentTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView imtTitle;

  @NonNull
  public final ChipGroup imtTopics;

  private ItemMomentTopicBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView imtTitle, @NonNull ChipGroup imtTopics) {
    this.rootView = rootView;
    this.imtTitle = imtTitle;
    this.imtTopics = imtTopics;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params that fit that
    // parent, while the flag alone decides attachment.
    View root = inflater.inflate(R.layout.item_moment_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentTopicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and imt_title is checked first. So when only imt_topics is
    // absent, id still names imt_topics at the break and the message reports it.
    missingId: {
      id = R.id.imt_title;
      DrawableTextView imtTitle = ViewBindings.findChildViewById(rootView, id);
      if (imtTitle == null) {
        break missingId;
      }

      id = R.id.imt_topics;
      ChipGroup imtTopics = ViewBindings.findChildViewById(rootView, id);
      if (imtTopics == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemMomentTopicBinding((LinearLayout) rootView, imtTitle, imtTopics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
