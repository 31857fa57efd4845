/*
 * Binds the fragment_login_verify layout, a LinearLayout root with a title bar, a button, a
 * VerificationCodeView and a text view, to typed fields. inflate builds the tree and passes its
 * root to bind. bind resolves the four ids in order and throws a NullPointerException naming the
 * first absent one. Otherwise it passes every view to the private constructor.
 */
package com.valbetor.shanxian.databinding;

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

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.widget.verify.VerificationCodeView;

public final class FragmentLoginVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the flb_title id, the same id name FragmentLoginBindBinding uses. Each bind
   * searches only the root it is given, so the two do not clash.
   */
  @NonNull
  public final TitleBar flbTitle;

  @NonNull
  public final Button flvBtn;

  @NonNull
  public final VerificationCodeView flvInput;

  @NonNull
  public final TextView flvTag;

  private FragmentLoginVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar flbTitle, @NonNull Button flvBtn,
      @NonNull VerificationCodeView flvInput, @NonNull TextView flvTag) {
    this.rootView = rootView;
    this.flbTitle = flbTitle;
    this.flvBtn = flvBtn;
    this.flvInput = flvInput;
    this.flvTag = flvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginVerifyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // For example, if flb_title resolves but flv_btn is missing, the break leaves id on flv_btn,
    // and flv_input and flv_tag are never checked.
    missingId: {
      id = R.id.flb_title;
      TitleBar flbTitle = ViewBindings.findChildViewById(rootView, id);
      if (flbTitle == null) {
        break missingId;
      }

      id = R.id.flv_btn;
      Button flvBtn = ViewBindings.findChildViewById(rootView, id);
      if (flvBtn == null) {
        break missingId;
      }

      id = R.id.flv_input;
      // A view of another class at flv_input fails on this assignment with ClassCastException, not
      // with the missing-id error.
      VerificationCodeView flvInput = ViewBindings.findChildViewById(rootView, id);
      if (flvInput == null) {
        break missingId;
      }

      id = R.id.flv_tag;
      TextView flvTag = ViewBindings.findChildViewById(rootView, id);
      if (flvTag == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentLoginVerifyBinding((LinearLayout) rootView, flbTitle, flvBtn, flvInput,
          flvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
