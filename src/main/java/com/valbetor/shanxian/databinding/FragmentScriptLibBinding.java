/*
 * Binds the script library layout under a LinearLayout root, including two included sub-layouts
 * that get their own binding objects. bind walks six ids in order. For fsl_lv and fsl_st it finds
 * the included root view and hands it to that layout's bind, so those fields hold
 * LayoutRefreshRvBinding and ItemMainSxStBinding rather than plain views. A missing id at this
 * level ends in a NullPointerException naming it.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.common.databinding.ItemMainSxStBinding;
import com.valbetor.core.databinding.LayoutRefreshRvBinding;
import com.valbetor.shanxian.R;

public final class FragmentScriptLibBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LayoutRefreshRvBinding fslLv;

  @NonNull
  public final EditText fslSearch;

  @NonNull
  public final ItemMainSxStBinding fslSt;

  @NonNull
  public final RelativeLayout fslTitle;

  @NonNull
  public final TextView title;

  private FragmentScriptLibBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LayoutRefreshRvBinding fslLv, @NonNull EditText fslSearch,
      @NonNull ItemMainSxStBinding fslSt, @NonNull RelativeLayout fslTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.fslLv = fslLv;
    this.fslSearch = fslSearch;
    this.fslSt = fslSt;
    this.fslTitle = fslTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScriptLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScriptLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching is done below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_script_lib, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScriptLibBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fsl_lv;
      // Looked up as a plain View because only its root is needed here; the typed children come
      // from the nested bind on the next step.
      View fslLv = ViewBindings.findChildViewById(rootView, id);
      if (fslLv == null) {
        break missingId;
      }
      // The nested bind runs straight away, before the remaining outer ids are checked. A problem
      // inside the included layout therefore surfaces before a later outer id such as fsl_search
      // is looked at.
      LayoutRefreshRvBinding binding_fslLv = LayoutRefreshRvBinding.bind(fslLv);

      id = R.id.fsl_search;
      EditText fslSearch = ViewBindings.findChildViewById(rootView, id);
      if (fslSearch == null) {
        break missingId;
      }

      id = R.id.fsl_st;
      View fslSt = ViewBindings.findChildViewById(rootView, id);
      if (fslSt == null) {
        break missingId;
      }
      // Same pattern as fsl_lv: the included root becomes an ItemMainSxStBinding, whose own fields
      // give access to its children.
      ItemMainSxStBinding binding_fslSt = ItemMainSxStBinding.bind(fslSt);

      id = R.id.fsl_title;
      RelativeLayout fslTitle = ViewBindings.findChildViewById(rootView, id);
      if (fslTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six lookups and both nested binds succeed; the root must be a
      // LinearLayout for the cast.
      return new FragmentScriptLibBinding((LinearLayout) rootView, back, binding_fslLv, fslSearch,
          binding_fslSt, fslTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
