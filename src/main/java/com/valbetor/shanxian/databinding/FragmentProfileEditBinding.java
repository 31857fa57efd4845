/*
 * Holds the three views of the profile edit layout, an EditText, a TextView and a TitleBar, under
 * a LinearLayout root. Both inflate overloads end in bind, which can also be called on a root
 * inflated elsewhere. bind finds each child by id and throws on the first one that is absent, so a
 * returned binding has no null field.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class FragmentProfileEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText fpeEdit;

  @NonNull
  public final TextView fpeTip;

  @NonNull
  public final TitleBar fpeTitle;

  private FragmentProfileEditBinding(@NonNull LinearLayout rootView, @NonNull EditText fpeEdit,
      @NonNull TextView fpeTip, @NonNull TitleBar fpeTitle) {
    this.rootView = rootView;
    this.fpeEdit = fpeEdit;
    this.fpeTip = fpeTip;
    this.fpeTitle = fpeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout params during inflation. Attaching happens
    // by hand on the next line, and that needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEditBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break out of this block leaves id on the
    // view that was missing, and the message below can name it.
    missingId: {
      id = R.id.fpe_edit;
      EditText fpeEdit = ViewBindings.findChildViewById(rootView, id);
      if (fpeEdit == null) {
        break missingId;
      }

      id = R.id.fpe_tip;
      TextView fpeTip = ViewBindings.findChildViewById(rootView, id);
      if (fpeTip == null) {
        break missingId;
      }

      id = R.id.fpe_title;
      TitleBar fpeTitle = ViewBindings.findChildViewById(rootView, id);
      if (fpeTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new FragmentProfileEditBinding((LinearLayout) rootView, fpeEdit, fpeTip, fpeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
