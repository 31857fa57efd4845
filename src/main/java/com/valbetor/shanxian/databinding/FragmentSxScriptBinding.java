/*
 * Binds the fragment_sx_script layout to typed fields so callers reach its views without searching
 * by id. inflate builds the view tree from that layout and passes its root to bind. bind looks up
 * each required child by id and wraps the fsc_st and home_lv subtrees in their own binding
 * classes. bind either returns a fully filled instance or throws on the first id it cannot find,
 * so a caller never gets a partial binding.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.valbetor.common.databinding.ItemMainSxStBinding;
import com.valbetor.core.databinding.LayoutRefreshRvBinding;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.NestedScrollCoordinatorLayout;

public final class FragmentSxScriptBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to this type, so a layout whose top
   * element is anything else fails with a ClassCastException before any field is set.
   */
  @NonNull
  private final NestedScrollCoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout fscAppBar;

  @NonNull
  public final RecyclerView fscHot;

  /**
   * Nested binding over the view with id fsc_st. That view's own children are read through this
   * object rather than through this class.
   */
  @NonNull
  public final ItemMainSxStBinding fscSt;

  @NonNull
  public final LayoutRefreshRvBinding homeLv;

  private FragmentSxScriptBinding(@NonNull NestedScrollCoordinatorLayout rootView,
      @NonNull AppBarLayout fscAppBar, @NonNull RecyclerView fscHot,
      @NonNull ItemMainSxStBinding fscSt, @NonNull LayoutRefreshRvBinding homeLv) {
    this.rootView = rootView;
    this.fscAppBar = fscAppBar;
    this.fscHot = fscHot;
    this.fscSt = fscSt;
    this.homeLv = homeLv;
  }

  @Override
  @NonNull
  public NestedScrollCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSxScriptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached. The
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSxScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root and not the parent. A
    // given parent still supplies layout params for that root. Attaching is done just below, and
    // it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sx_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSxScriptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fsc_app_bar;
      AppBarLayout fscAppBar = ViewBindings.findChildViewById(rootView, id);
      if (fscAppBar == null) {
        break missingId;
      }

      id = R.id.fsc_hot;
      RecyclerView fscHot = ViewBindings.findChildViewById(rootView, id);
      if (fscHot == null) {
        break missingId;
      }

      id = R.id.fsc_st;
      View fscSt = ViewBindings.findChildViewById(rootView, id);
      if (fscSt == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so a missing fsc_st is reported
      // under its own id rather than failing inside ItemMainSxStBinding.
      ItemMainSxStBinding binding_fscSt = ItemMainSxStBinding.bind(fscSt);

      id = R.id.home_lv;
      View homeLv = ViewBindings.findChildViewById(rootView, id);
      if (homeLv == null) {
        break missingId;
      }
      LayoutRefreshRvBinding binding_homeLv = LayoutRefreshRvBinding.bind(homeLv);

      return new FragmentSxScriptBinding((NestedScrollCoordinatorLayout) rootView, fscAppBar,
          fscHot, binding_fscSt, binding_homeLv);
    }
    // Reached only by a break. id still holds the lookup that failed: if fsc_app_bar is found but
    // fsc_hot is not, it is R.id.fsc_hot, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
