/*
 * Binds the layout_report layout to typed final fields: a LinearLayout root with a description
 * EditText, an upload ImageView and their two label TextViews. Both inflate overloads inflate the
 * layout and then delegate to bind. bind resolves each child by ID in a fixed order and fails on
 * the first one missing.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

public final class LayoutReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText frDes;

  @NonNull
  public final TextView frDesText;

  @NonNull
  public final ImageView frUpload;

  @NonNull
  public final TextView frUploadText;

  private LayoutReportBinding(@NonNull LinearLayout rootView, @NonNull EditText frDes,
      @NonNull TextView frDesText, @NonNull ImageView frUpload, @NonNull TextView frUploadText) {
    this.rootView = rootView;
    this.frDes = frDes;
    this.frDesText = frDesText;
    this.frUpload = frUpload;
    this.frUploadText = frUploadText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params here. The view is attached by addView
    // when attachToParent is true, and that call requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id holding the missing view's ID, which is turned into its
    // resource name for the exception. For example, with fr_des present but fr_des_text absent,
    // the message names fr_des_text and fr_upload is never looked up.
    missingId: {
      id = R.id.fr_des;
      EditText frDes = ViewBindings.findChildViewById(rootView, id);
      if (frDes == null) {
        break missingId;
      }

      id = R.id.fr_des_text;
      TextView frDesText = ViewBindings.findChildViewById(rootView, id);
      if (frDesText == null) {
        break missingId;
      }

      id = R.id.fr_upload;
      ImageView frUpload = ViewBindings.findChildViewById(rootView, id);
      if (frUpload == null) {
        break missingId;
      }

      id = R.id.fr_upload_text;
      TextView frUploadText = ViewBindings.findChildViewById(rootView, id);
      if (frUploadText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root has another type throws
      // ClassCastException.
      return new LayoutReportBinding((LinearLayout) rootView, frDes, frDesText, frUpload,
          frUploadText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
