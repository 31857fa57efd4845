/*
 * Holds typed references to the views of the activity_credit layout. Both inflate overloads
 * inflate that layout and pass its root to bind. bind looks up five children by id in a fixed
 * order and builds the binding only if every one is found; otherwise it throws with the resource
 * name of the first absent id.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.widget.ArcView;

/**
 * 信用
 */
public final class ActivityCreditBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acContent;

  @NonNull
  public final LinearLayout acLayout;

  @NonNull
  public final TextView acLevel;

  @NonNull
  public final ArcView acProgress;

  @NonNull
  public final TitleBar acTitle;

  private ActivityCreditBinding(@NonNull LinearLayout rootView, @NonNull TextView acContent,
      @NonNull LinearLayout acLayout, @NonNull TextView acLevel, @NonNull ArcView acProgress,
      @NonNull TitleBar acTitle) {
    this.rootView = rootView;
    this.acContent = acContent;
    this.acLayout = acLayout;
    this.acLevel = acLevel;
    this.acProgress = acProgress;
    this.acTitle = acTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params. Attachment is false here and is done by
    // addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break leaves id holding the last id tried. For example, if ac_content and ac_layout exist
    // but ac_level does not, the throw below names ac_level, and ac_progress and ac_title are
    // never checked.
    missingId: {
      id = R.id.ac_content;
      TextView acContent = ViewBindings.findChildViewById(rootView, id);
      if (acContent == null) {
        break missingId;
      }

      id = R.id.ac_layout;
      LinearLayout acLayout = ViewBindings.findChildViewById(rootView, id);
      if (acLayout == null) {
        break missingId;
      }

      id = R.id.ac_level;
      TextView acLevel = ViewBindings.findChildViewById(rootView, id);
      if (acLevel == null) {
        break missingId;
      }

      id = R.id.ac_progress;
      ArcView acProgress = ViewBindings.findChildViewById(rootView, id);
      if (acProgress == null) {
        break missingId;
      }

      id = R.id.ac_title;
      TitleBar acTitle = ViewBindings.findChildViewById(rootView, id);
      if (acTitle == null) {
        break missingId;
      }

      return new ActivityCreditBinding((LinearLayout) rootView, acContent, acLayout, acLevel,
          acProgress, acTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
