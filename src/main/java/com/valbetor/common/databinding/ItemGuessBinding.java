/*
 * Wraps the item_guess layout. inflate creates the tree and bind finds the recycler view, the
 * separator and the title under the LinearLayout root, keeping them in final fields. A binding
 * only exists when all three ids resolve; otherwise bind throws.
 */
package com.valbetor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.common.R;

public final class ItemGuessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found and stored as is; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView igRv;

  /**
   * Typed as a plain View, so any view class is accepted at ig_separator.
   */
  @NonNull
  public final View igSeparator;

  @NonNull
  public final TextView igTitle;

  private ItemGuessBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView igRv,
      @NonNull View igSeparator, @NonNull TextView igTitle) {
    this.rootView = rootView;
    this.igRv = igRv;
    this.igSeparator = igSeparator;
    this.igTitle = igTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attachment happens separately, so root is the layout's
    // own root.
    View root = inflater.inflate(R.layout.item_guess, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before each lookup, so the first missing id, such as ig_rv, is the one named
      // in the exception.
      id = R.id.ig_rv;
      RecyclerView igRv = ViewBindings.findChildViewById(rootView, id);
      if (igRv == null) {
        break missingId;
      }

      id = R.id.ig_separator;
      View igSeparator = ViewBindings.findChildViewById(rootView, id);
      if (igSeparator == null) {
        break missingId;
      }

      id = R.id.ig_title;
      TextView igTitle = ViewBindings.findChildViewById(rootView, id);
      if (igTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ItemGuessBinding((LinearLayout) rootView, igRv, igSeparator, igTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
