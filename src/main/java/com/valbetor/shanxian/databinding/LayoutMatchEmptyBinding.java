/*
 * Binds the layout_match_empty layout, whose root is a ScrollView, to four typed child references.
 * inflate builds the tree and passes it to bind. bind looks up the four ids in order and returns
 * the binding only when every one is found, otherwise throwing a NullPointerException with the
 * resource name.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DMSTextView;

public final class LayoutMatchEmptyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView lmeAvatar;

  @NonNull
  public final TextView lmeBnrBg;

  @NonNull
  public final TextView lmeBtnSee;

  /**
   * The lookup's generic return takes the type of the variable it is assigned to. A view of some
   * other class under lme_remain therefore fails with a ClassCastException at that assignment, not
   * with the missing-view exception.
   */
  @NonNull
  public final DMSTextView lmeRemain;

  private LayoutMatchEmptyBinding(@NonNull ScrollView rootView, @NonNull ImageView lmeAvatar,
      @NonNull TextView lmeBnrBg, @NonNull TextView lmeBtnSee, @NonNull DMSTextView lmeRemain) {
    this.rootView = rootView;
    this.lmeAvatar = lmeAvatar;
    this.lmeBnrBg = lmeBnrBg;
    this.lmeBtnSee = lmeBtnSee;
    this.lmeRemain = lmeRemain;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null. With attach false, parent still shapes
   * the root's LayoutParams during inflation.
   */
  @NonNull
  public static LayoutMatchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_match_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMatchEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives one shared exit for every missing view; after a break, id still
    // holds the id that failed.
    missingId: {
      id = R.id.lme_avatar;
      ImageView lmeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (lmeAvatar == null) {
        break missingId;
      }

      id = R.id.lme_bnr_bg;
      TextView lmeBnrBg = ViewBindings.findChildViewById(rootView, id);
      if (lmeBnrBg == null) {
        break missingId;
      }

      id = R.id.lme_btn_see;
      TextView lmeBtnSee = ViewBindings.findChildViewById(rootView, id);
      if (lmeBtnSee == null) {
        break missingId;
      }

      id = R.id.lme_remain;
      DMSTextView lmeRemain = ViewBindings.findChildViewById(rootView, id);
      if (lmeRemain == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws a ClassCastException here, after all four children
      // were found.
      return new LayoutMatchEmptyBinding((ScrollView) rootView, lmeAvatar, lmeBnrBg, lmeBtnSee,
          lmeRemain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
