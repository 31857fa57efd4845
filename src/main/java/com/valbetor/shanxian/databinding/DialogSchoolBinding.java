/*
 * Binds the dialog_school layout: a RecyclerView and an EditText are looked up by id in the
 * inflated tree and kept with the root LinearLayout. bind throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

public final class DialogSchoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dsRv;

  @NonNull
  public final EditText dsSearch;

  private DialogSchoolBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView dsRv,
      @NonNull EditText dsSearch) {
    this.rootView = rootView;
    this.dsRv = dsRv;
    this.dsSearch = dsSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the method returns the layout root for bind. parent, when
    // given, still supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSchoolBinding bind(@NonNull View rootView) {
    // Finds each required child view in turn; breaks out on the first one missing.
    int id;
    // ds_rv is checked before ds_search, so when both are absent the error names ds_rv.
    missingId: {
      id = R.id.ds_rv;
      RecyclerView dsRv = ViewBindings.findChildViewById(rootView, id);
      if (dsRv == null) {
        break missingId;
      }

      id = R.id.ds_search;
      EditText dsSearch = ViewBindings.findChildViewById(rootView, id);
      if (dsSearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new DialogSchoolBinding((LinearLayout) rootView, dsRv, dsSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
