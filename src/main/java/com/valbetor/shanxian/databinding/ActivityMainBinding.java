/*
 * Binds the activity_main layout, exposing its FrameLayout root and the HomeBottomTabWidget found
 * under id homeView. The inflate overloads create the layout and defer to bind, which throws with
 * that id's resource name if the widget is absent.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;
import com.valbetor.shanxian.widget.navigation.HomeBottomTabWidget;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HomeBottomTabWidget homeView;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull HomeBottomTabWidget homeView) {
    this.rootView = rootView;
    this.homeView = homeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps one path for both cases. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.homeView;
      // findChildViewById is generic, so the type is checked at this assignment; a view with this
      // id but another class fails with ClassCastException.
      HomeBottomTabWidget homeView = ViewBindings.findChildViewById(rootView, id);
      if (homeView == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, homeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
