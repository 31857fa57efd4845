/*
 * Binds the fragment_label layout, a LinearLayout root, to five typed children: a ChipGroup, a
 * TextView, a TabLayout, a TitleBar and a ViewPager2. Either inflate overload produces the tree
 * and calls bind, which resolves all five before building the immutable binding or throws naming
 * the first id not found.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class FragmentLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup flLabelSelected;

  @NonNull
  public final TextView flNext;

  @NonNull
  public final TabLayout flTab;

  @NonNull
  public final TitleBar flTitle;

  @NonNull
  public final ViewPager2 flVp;

  private FragmentLabelBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup flLabelSelected, @NonNull TextView flNext, @NonNull TabLayout flTab,
      @NonNull TitleBar flTitle, @NonNull ViewPager2 flVp) {
    this.rootView = rootView;
    this.flLabelSelected = flLabelSelected;
    this.flNext = flNext;
    this.flTab = flTab;
    this.flTitle = flTitle;
    this.flVp = flVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false; the caller attaches
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_label, parent, false);
    // Attachment happens after inflation so inflate returns the layout root; a true flag requires
    // a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLabelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // fl_label_selected is checked first and fl_vp last, so a tree missing both reports
    // fl_label_selected.
    missingId: {
      id = R.id.fl_label_selected;
      ChipGroup flLabelSelected = ViewBindings.findChildViewById(rootView, id);
      if (flLabelSelected == null) {
        break missingId;
      }

      id = R.id.fl_next;
      TextView flNext = ViewBindings.findChildViewById(rootView, id);
      if (flNext == null) {
        break missingId;
      }

      id = R.id.fl_tab;
      TabLayout flTab = ViewBindings.findChildViewById(rootView, id);
      if (flTab == null) {
        break missingId;
      }

      id = R.id.fl_title;
      TitleBar flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.fl_vp;
      ViewPager2 flVp = ViewBindings.findChildViewById(rootView, id);
      if (flVp == null) {
        break missingId;
      }

      // Construction happens only inside the block, after every lookup succeeded; any break skips
      // it and reaches the throw below.
      return new FragmentLabelBinding((LinearLayout) rootView, flLabelSelected, flNext, flTab,
          flTitle, flVp);
    }
    // The message combines the fixed prefix with the resource name of whichever id broke out, for
    // example the name of fl_tab if only that view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
