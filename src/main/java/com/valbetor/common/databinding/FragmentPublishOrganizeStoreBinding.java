/*
 * Wraps the fragment_publish_organize_store layout. inflate builds the tree, and bind resolves
 * three children under the LinearLayout root. The pos_lv child is wrapped in a nested
 * LayoutRefreshRvBinding rather than stored as a raw view, so its own children are reached through
 * posLv. Any absent id makes bind throw and no binding is created.
 */
package com.valbetor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.common.R;
import com.valbetor.core.databinding.LayoutRefreshRvBinding;
import com.valbetor.core.widget.TitleBar;

public final class FragmentPublishOrganizeStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the include at pos_lv; the included view itself is not stored.
   */
  @NonNull
  public final LayoutRefreshRvBinding posLv;

  @NonNull
  public final EditText posSearch;

  @NonNull
  public final TitleBar posTitle;

  private FragmentPublishOrganizeStoreBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutRefreshRvBinding posLv, @NonNull EditText posSearch,
      @NonNull TitleBar posTitle) {
    this.rootView = rootView;
    this.posLv = posLv;
    this.posSearch = posSearch;
    this.posTitle = posTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishOrganizeStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishOrganizeStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is done below, so root stays the layout's
    // own root.
    View root = inflater.inflate(R.layout.fragment_publish_organize_store, parent, false);
    // A true flag with a null parent cannot succeed, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishOrganizeStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.pos_lv;
      // Fetched as a plain View because it only feeds the nested bind call.
      View posLv = ViewBindings.findChildViewById(rootView, id);
      if (posLv == null) {
        break missingId;
      }
      // Runs after the null check, so the nested bind never receives null. The search and title
      // lookups come after it.
      LayoutRefreshRvBinding binding_posLv = LayoutRefreshRvBinding.bind(posLv);

      id = R.id.pos_search;
      EditText posSearch = ViewBindings.findChildViewById(rootView, id);
      if (posSearch == null) {
        break missingId;
      }

      id = R.id.pos_title;
      TitleBar posTitle = ViewBindings.findChildViewById(rootView, id);
      if (posTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new FragmentPublishOrganizeStoreBinding((LinearLayout) rootView, binding_posLv,
          posSearch, posTitle);
    }
    // id still names the lookup that failed. For example, a missing pos_search is reported by its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
