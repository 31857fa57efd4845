/*
 * Binds the fragment_bill layout, which has a CoordinatorLayout root and exposes an AppBarLayout,
 * a TextView, a DrawableTextView and a TitleBar, plus one included section wrapped as a nested
 * LayoutRefreshRvBinding. inflate builds the view tree and passes it to bind. bind resolves the
 * ids in a fixed order and throws on the first one that is missing, naming it.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.valbetor.core.databinding.LayoutRefreshRvBinding;
import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class FragmentBillBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutRefreshRvBinding fbLv;

  @NonNull
  public final AppBarLayout fbdAppBar;

  @NonNull
  public final TextView fbdDate;

  @NonNull
  public final DrawableTextView fbdTaType;

  @NonNull
  public final TitleBar fbdTitle;

  private FragmentBillBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutRefreshRvBinding fbLv, @NonNull AppBarLayout fbdAppBar,
      @NonNull TextView fbdDate, @NonNull DrawableTextView fbdTaType, @NonNull TitleBar fbdTitle) {
    this.rootView = rootView;
    this.fbLv = fbLv;
    this.fbdAppBar = fbdAppBar;
    this.fbdDate = fbdDate;
    this.fbdTaType = fbdTaType;
    this.fbdTitle = fbdTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the optional addView below does that, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fb_lv;
      // The included section is fetched only as a plain View, because its contents are reached
      // through the nested binding built next rather than through a typed view here.
      View fbLv = ViewBindings.findChildViewById(rootView, id);
      if (fbLv == null) {
        break missingId;
      }
      // The wrap happens only after the null check, so the nested bind never receives null; the
      // outer binding stores the nested binding object as fbLv instead of the raw view.
      LayoutRefreshRvBinding binding_fbLv = LayoutRefreshRvBinding.bind(fbLv);

      id = R.id.fbd_app_bar;
      AppBarLayout fbdAppBar = ViewBindings.findChildViewById(rootView, id);
      if (fbdAppBar == null) {
        break missingId;
      }

      id = R.id.fbd_date;
      TextView fbdDate = ViewBindings.findChildViewById(rootView, id);
      if (fbdDate == null) {
        break missingId;
      }

      id = R.id.fbd_ta_type;
      DrawableTextView fbdTaType = ViewBindings.findChildViewById(rootView, id);
      if (fbdTaType == null) {
        break missingId;
      }

      id = R.id.fbd_title;
      TitleBar fbdTitle = ViewBindings.findChildViewById(rootView, id);
      if (fbdTitle == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order, and the root must be a CoordinatorLayout or
      // the cast throws.
      return new FragmentBillBinding((CoordinatorLayout) rootView, binding_fbLv, fbdAppBar,
          fbdDate, fbdTaType, fbdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
