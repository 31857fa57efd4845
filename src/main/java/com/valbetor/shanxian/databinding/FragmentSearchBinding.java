/*
 * Binds the search layout's three children, a TextView, an ImageView and an EditText, under a
 * ConstraintLayout root. Both inflate overloads go through bind, which throws on the first absent
 * id, so a returned binding has all three fields set.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fsCancel;

  @NonNull
  public final ImageView fsClear;

  @NonNull
  public final EditText fsSearch;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fsCancel,
      @NonNull ImageView fsClear, @NonNull EditText fsSearch) {
    this.rootView = rootView;
    this.fsCancel = fsCancel;
    this.fsClear = fsClear;
    this.fsSearch = fsSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and parent is used only for layout params. If attachToParent is
    // true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search. If fs_cancel is found and fs_clear is not, the break
    // leaves id at R.id.fs_clear, and that name goes into the message.
    missingId: {
      id = R.id.fs_cancel;
      TextView fsCancel = ViewBindings.findChildViewById(rootView, id);
      if (fsCancel == null) {
        break missingId;
      }

      id = R.id.fs_clear;
      ImageView fsClear = ViewBindings.findChildViewById(rootView, id);
      if (fsClear == null) {
        break missingId;
      }

      id = R.id.fs_search;
      EditText fsSearch = ViewBindings.findChildViewById(rootView, id);
      if (fsSearch == null) {
        break missingId;
      }

      // All three lookups passed; the cast requires the root to be a ConstraintLayout.
      return new FragmentSearchBinding((ConstraintLayout) rootView, fsCancel, fsClear, fsSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
