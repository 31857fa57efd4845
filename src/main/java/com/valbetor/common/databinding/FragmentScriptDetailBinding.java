/*
 * Wraps the fragment_script_detail layout, whose root is a RelativeLayout. The inflate overloads
 * inflate the layout and hand its root to bind. bind finds two text views and the title bar, and
 * wraps the fsd_lv subtree in a nested LayoutRefreshRvBinding. Lookups run in a fixed order, and
 * the first missing id aborts with a NullPointerException naming it.
 */
package com.valbetor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.common.R;
import com.valbetor.core.databinding.LayoutRefreshRvBinding;
import com.valbetor.core.widget.TitleBar;

public final class FragmentScriptDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView fsdEvaluation;

  /**
   * Nested binding around the include at fsd_lv. Children of that layout are reached through it,
   * not through fields here.
   */
  @NonNull
  public final LayoutRefreshRvBinding fsdLv;

  @NonNull
  public final TextView fsdOrganize;

  @NonNull
  public final TitleBar fsdTitle;

  /**
   * Private, so only bind builds instances, and only after all four lookups have succeeded.
   */
  private FragmentScriptDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView fsdEvaluation, @NonNull LayoutRefreshRvBinding fsdLv,
      @NonNull TextView fsdOrganize, @NonNull TitleBar fsdTitle) {
    this.rootView = rootView;
    this.fsdEvaluation = fsdEvaluation;
    this.fsdLv = fsdLv;
    this.fsdOrganize = fsdOrganize;
    this.fsdTitle = fsdTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScriptDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScriptDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, so root is always the inflated layout and not
    // parent.
    View root = inflater.inflate(R.layout.fragment_script_detail, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScriptDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fsd_evaluation;
      TextView fsdEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (fsdEvaluation == null) {
        break missingId;
      }

      id = R.id.fsd_lv;
      // Fetched untyped because it is only used as the root passed to the nested binding.
      View fsdLv = ViewBindings.findChildViewById(rootView, id);
      if (fsdLv == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind never sees null. fsd_organize and fsd_title
      // are still checked afterwards.
      LayoutRefreshRvBinding binding_fsdLv = LayoutRefreshRvBinding.bind(fsdLv);

      id = R.id.fsd_organize;
      TextView fsdOrganize = ViewBindings.findChildViewById(rootView, id);
      if (fsdOrganize == null) {
        break missingId;
      }

      id = R.id.fsd_title;
      TitleBar fsdTitle = ViewBindings.findChildViewById(rootView, id);
      if (fsdTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new FragmentScriptDetailBinding((RelativeLayout) rootView, fsdEvaluation,
          binding_fsdLv, fsdOrganize, fsdTitle);
    }
    // id holds the lookup that failed. For example, if fsd_evaluation is found but fsd_lv is not,
    // fsd_lv is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
