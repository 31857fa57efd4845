/*
 * Wraps the dialog_user_protocol layout. The inflate overloads build the view tree and pass its
 * root to bind, which looks up the two buttons and the text view by id and keeps them in final
 * fields. Instances come only from bind, so every field is non-null once a binding exists; if any
 * id is absent, bind throws instead.
 */
package com.valbetor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.common.R;

public final class DialogUserProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dupAgree;

  @NonNull
  public final TextView dupContent;

  @NonNull
  public final Button dupDisagree;

  private DialogUserProtocolBinding(@NonNull LinearLayout rootView, @NonNull Button dupAgree,
      @NonNull TextView dupContent, @NonNull Button dupDisagree) {
    this.rootView = rootView;
    this.dupAgree = dupAgree;
    this.dupContent = dupContent;
    this.dupDisagree = dupDisagree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params suited
    // to parent. Attaching is done separately below, so root stays the layout's own root view and
    // not parent.
    View root = inflater.inflate(R.layout.dialog_user_protocol, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserProtocolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at a break it still holds the id that was not
      // found. For example, if dup_agree is found but dup_content is not, the exception names
      // dup_content.
      id = R.id.dup_agree;
      Button dupAgree = ViewBindings.findChildViewById(rootView, id);
      if (dupAgree == null) {
        break missingId;
      }

      id = R.id.dup_content;
      TextView dupContent = ViewBindings.findChildViewById(rootView, id);
      if (dupContent == null) {
        break missingId;
      }

      id = R.id.dup_disagree;
      Button dupDisagree = ViewBindings.findChildViewById(rootView, id);
      if (dupDisagree == null) {
        break missingId;
      }

      return new DialogUserProtocolBinding((LinearLayout) rootView, dupAgree, dupContent,
          dupDisagree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
