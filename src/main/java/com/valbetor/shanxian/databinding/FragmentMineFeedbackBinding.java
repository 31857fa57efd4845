/*
 * Binds the five required views of the fragment_mine_feedback layout under a LinearLayout root: an
 * EditText for input, two TextViews, a RecyclerView and a title bar. inflate always inflates
 * without attaching and passes the root to bind. bind checks each id in turn and builds the
 * binding only if all five are present; otherwise it throws, naming the missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class FragmentMineFeedbackBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; a layout whose top element is any
   * other class fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as EditText, so the view with this id must be an EditText or a subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final EditText fmfContent;

  @NonNull
  public final TextView fmfContentTxt;

  @NonNull
  public final RecyclerView fmfPics;

  @NonNull
  public final TextView fmfSubmit;

  @NonNull
  public final TitleBar fmfTitle;

  private FragmentMineFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText fmfContent,
      @NonNull TextView fmfContentTxt, @NonNull RecyclerView fmfPics, @NonNull TextView fmfSubmit,
      @NonNull TitleBar fmfTitle) {
    this.rootView = rootView;
    this.fmfContent = fmfContent;
    this.fmfContentTxt = fmfContentTxt;
    this.fmfPics = fmfPics;
    this.fmfSubmit = fmfSubmit;
    this.fmfTitle = fmfTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, which bind requires; the parent
    // only shapes its layout params until addView below.
    View root = inflater.inflate(R.layout.fragment_mine_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still naming that view; for example, if fmf_pics is
    // missing, fmf_submit and fmf_title are never searched.
    missingId: {
      id = R.id.fmf_content;
      EditText fmfContent = ViewBindings.findChildViewById(rootView, id);
      if (fmfContent == null) {
        break missingId;
      }

      id = R.id.fmf_content_txt;
      TextView fmfContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (fmfContentTxt == null) {
        break missingId;
      }

      id = R.id.fmf_pics;
      RecyclerView fmfPics = ViewBindings.findChildViewById(rootView, id);
      if (fmfPics == null) {
        break missingId;
      }

      id = R.id.fmf_submit;
      TextView fmfSubmit = ViewBindings.findChildViewById(rootView, id);
      if (fmfSubmit == null) {
        break missingId;
      }

      id = R.id.fmf_title;
      TitleBar fmfTitle = ViewBindings.findChildViewById(rootView, id);
      if (fmfTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so no field of the binding is null.
      return new FragmentMineFeedbackBinding((LinearLayout) rootView, fmfContent, fmfContentTxt,
          fmfPics, fmfSubmit, fmfTitle);
    }
    // The numeric id is converted to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
