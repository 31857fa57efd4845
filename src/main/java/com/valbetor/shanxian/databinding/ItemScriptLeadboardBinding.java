/*
 * Binds the item_script_leadboard layout: a LinearLayout root with one required TextView child,
 * found by bind after either inflate overload builds the tree.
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

import com.valbetor.shanxian.R;

public final class ItemScriptLeadboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView islTag;

  private ItemScriptLeadboardBinding(@NonNull LinearLayout rootView, @NonNull TextView islTag) {
    this.rootView = rootView;
    this.islTag = islTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScriptLeadboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScriptLeadboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; addView below attaches the root when the
    // flag is set.
    View root = inflater.inflate(R.layout.item_script_leadboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScriptLeadboardBinding bind(@NonNull View rootView) {
    // Returns null when no child of rootView has this ID, while a view of another class at that ID
    // throws ClassCastException instead.
    TextView islTag = ViewBindings.findChildViewById(rootView, R.id.isl_tag);
    if (islTag == null) {
      String missingId = rootView.getResources().getResourceName(R.id.isl_tag);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of any type other than LinearLayout fails this cast.
    return new ItemScriptLeadboardBinding((LinearLayout) rootView, islTag);
  }
}
