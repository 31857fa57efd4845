/*
 * Binds the dialog_publish_prompt layout, whose root LinearLayout must contain three TextViews
 * found by id. inflate delegates to bind, and bind builds the binding only after all three lookups
 * succeed; otherwise it throws with the first missing id.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

public final class DialogPublishPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dppBtn;

  @NonNull
  public final TextView dppContent;

  @NonNull
  public final TextView dppContent2;

  private DialogPublishPromptBinding(@NonNull LinearLayout rootView, @NonNull TextView dppBtn,
      @NonNull TextView dppContent, @NonNull TextView dppContent2) {
    this.rootView = rootView;
    this.dppBtn = dppBtn;
    this.dppContent = dppContent;
    this.dppContent2 = dppContent2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublishPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublishPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root. With attachToParent true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_publish_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishPromptBinding bind(@NonNull View rootView) {
    // Finds each required child view in turn; breaks out on the first one missing.
    int id;
    // Checks run dpp_btn, dpp_content, dpp_content_2 in that order. If dpp_content and
    // dpp_content_2 are both missing, the exception names dpp_content.
    missingId: {
      id = R.id.dpp_btn;
      TextView dppBtn = ViewBindings.findChildViewById(rootView, id);
      if (dppBtn == null) {
        break missingId;
      }

      id = R.id.dpp_content;
      TextView dppContent = ViewBindings.findChildViewById(rootView, id);
      if (dppContent == null) {
        break missingId;
      }

      id = R.id.dpp_content_2;
      TextView dppContent2 = ViewBindings.findChildViewById(rootView, id);
      if (dppContent2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogPublishPromptBinding((LinearLayout) rootView, dppBtn, dppContent,
          dppContent2);
    }
    // Resolves the id left from the failed lookup into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
