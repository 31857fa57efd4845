/*
 * Binds the layout_store_filter layout to typed final fields: a FrameLayout root holding a filter
 * container and two TextView buttons. inflate creates the view tree and delegates to bind, which
 * finds each child by ID and throws if one is missing.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

/**
 * 店铺筛选菜单容器
 */
public final class LayoutStoreFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * 筛选项容器（分布、分类、排序）
   */
  @NonNull
  public final LinearLayout lsfFilter;

  /**
   * 确认按钮
   */
  @NonNull
  public final TextView lsfOk;

  /**
   * 重置按钮
   */
  @NonNull
  public final TextView lsfReset;

  private LayoutStoreFilterBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout lsfFilter, @NonNull TextView lsfOk, @NonNull TextView lsfReset) {
    this.rootView = rootView;
    this.lsfFilter = lsfFilter;
    this.lsfOk = lsfOk;
    this.lsfReset = lsfReset;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the parent only supplies layout params. A true
    // attachToParent then adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_store_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreFilterBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order lsf_filter, lsf_ok, lsf_reset, and the first null breaks out
    // with id still set. For example, a layout lacking both buttons reports only lsf_ok.
    missingId: {
      id = R.id.lsf_filter;
      LinearLayout lsfFilter = ViewBindings.findChildViewById(rootView, id);
      if (lsfFilter == null) {
        break missingId;
      }

      id = R.id.lsf_ok;
      TextView lsfOk = ViewBindings.findChildViewById(rootView, id);
      if (lsfOk == null) {
        break missingId;
      }

      id = R.id.lsf_reset;
      TextView lsfReset = ViewBindings.findChildViewById(rootView, id);
      if (lsfReset == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if bind is given a view of
      // another type.
      return new LayoutStoreFilterBinding((FrameLayout) rootView, lsfFilter, lsfOk, lsfReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
