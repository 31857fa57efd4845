/*
 * Binds the fragment_evaluation layout, which has a LinearLayout root and exposes a
 * CoordinatorLayout, a FrameLayout, a TabLayout and an included section wrapped as a nested
 * LayoutRefreshRvBinding. inflate creates the view tree and defers to bind. bind resolves each id
 * in order and builds the object only when all four are present; otherwise it throws, naming the
 * first missing id.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.valbetor.core.databinding.LayoutRefreshRvBinding;
import com.valbetor.shanxian.R;

public final class FragmentEvaluationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container separate from the root; the root is the LinearLayout kept privately and returned
   * by getRoot.
   */
  @NonNull
  public final CoordinatorLayout feContentRoot;

  @NonNull
  public final LayoutRefreshRvBinding feLv;

  @NonNull
  public final FrameLayout feScoreLayout;

  @NonNull
  public final TabLayout feTab;

  private FragmentEvaluationBinding(@NonNull LinearLayout rootView,
      @NonNull CoordinatorLayout feContentRoot, @NonNull LayoutRefreshRvBinding feLv,
      @NonNull FrameLayout feScoreLayout, @NonNull TabLayout feTab) {
    this.rootView = rootView;
    this.feContentRoot = feContentRoot;
    this.feLv = feLv;
    this.feScoreLayout = feScoreLayout;
    this.feTab = feTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand only when asked; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fe_content_root;
      CoordinatorLayout feContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (feContentRoot == null) {
        break missingId;
      }

      id = R.id.fe_lv;
      // Fetched as a plain View and turned into a nested binding only after the null check, so a
      // missing include is reported here under the fe_lv id.
      View feLv = ViewBindings.findChildViewById(rootView, id);
      if (feLv == null) {
        break missingId;
      }
      LayoutRefreshRvBinding binding_feLv = LayoutRefreshRvBinding.bind(feLv);

      id = R.id.fe_score_layout;
      FrameLayout feScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (feScoreLayout == null) {
        break missingId;
      }

      id = R.id.fe_tab;
      TabLayout feTab = ViewBindings.findChildViewById(rootView, id);
      if (feTab == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; any other type of root throws ClassCastException.
      return new FragmentEvaluationBinding((LinearLayout) rootView, feContentRoot, binding_feLv,
          feScoreLayout, feTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
