/*
 * Wraps the item_main_sx_st layout. inflate builds the tree and bind resolves four text views and
 * a recycler view under the LinearLayout root. The results go into final fields that callers use
 * directly. Any missing id stops bind with a NullPointerException naming it.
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

public final class ItemMainSxStBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imsDiff;

  @NonNull
  public final TextView imsGuess;

  @NonNull
  public final TextView imsLimit;

  @NonNull
  public final TextView imsNumber;

  /**
   * Its id, item_tab_rv, does not share the ims prefix of the other ids, so it must be declared
   * under exactly that name in the layout.
   */
  @NonNull
  public final RecyclerView itemTabRv;

  /**
   * Private, so only bind builds instances; arguments follow the lookup order in bind.
   */
  private ItemMainSxStBinding(@NonNull LinearLayout rootView, @NonNull TextView imsDiff,
      @NonNull TextView imsGuess, @NonNull TextView imsLimit, @NonNull TextView imsNumber,
      @NonNull RecyclerView itemTabRv) {
    this.rootView = rootView;
    this.imsDiff = imsDiff;
    this.imsGuess = imsGuess;
    this.imsLimit = imsLimit;
    this.imsNumber = imsNumber;
    this.itemTabRv = itemTabRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainSxStBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainSxStBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps parent's layout params without attaching. addView
    // below attaches only when asked, and root stays the item's root.
    View root = inflater.inflate(R.layout.item_main_sx_st, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainSxStBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each step records its id before searching, so a break reports that exact id. For example,
      // if ims_guess is missing, ims_diff is found and ims_guess is named.
      id = R.id.ims_diff;
      TextView imsDiff = ViewBindings.findChildViewById(rootView, id);
      if (imsDiff == null) {
        break missingId;
      }

      id = R.id.ims_guess;
      TextView imsGuess = ViewBindings.findChildViewById(rootView, id);
      if (imsGuess == null) {
        break missingId;
      }

      id = R.id.ims_limit;
      TextView imsLimit = ViewBindings.findChildViewById(rootView, id);
      if (imsLimit == null) {
        break missingId;
      }

      id = R.id.ims_number;
      TextView imsNumber = ViewBindings.findChildViewById(rootView, id);
      if (imsNumber == null) {
        break missingId;
      }

      // Last lookup. It must succeed for the constructor to run.
      id = R.id.item_tab_rv;
      RecyclerView itemTabRv = ViewBindings.findChildViewById(rootView, id);
      if (itemTabRv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another type throws ClassCastException here.
      return new ItemMainSxStBinding((LinearLayout) rootView, imsDiff, imsGuess, imsLimit,
          imsNumber, itemTabRv);
    }
    // getResourceName expands the failing id to its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
