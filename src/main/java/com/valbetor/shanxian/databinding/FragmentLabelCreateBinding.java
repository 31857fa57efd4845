/*
 * Binds the views of the fragment_label_create layout to typed fields, so callers reach them
 * without findViewById. Either inflate overload builds the layout and hands its root to bind. bind
 * looks up seven child ids in a fixed order and builds the binding only when every one is found.
 * Otherwise it throws a NullPointerException naming the first missing id. The views sit in final
 * fields set once by the private constructor, so inflate and bind are the only ways to get an
 * instance.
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

import com.google.android.material.chip.ChipGroup;
import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class FragmentLabelCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView flcClear;

  @NonNull
  public final TextView flcGuessText;

  @NonNull
  public final TextView flcInptLength;

  @NonNull
  public final EditText flcInput;

  @NonNull
  public final ChipGroup flcLabels;

  @NonNull
  public final View flcLine;

  @NonNull
  public final TitleBar flcTitle;

  private FragmentLabelCreateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView flcClear,
      @NonNull TextView flcGuessText, @NonNull TextView flcInptLength, @NonNull EditText flcInput,
      @NonNull ChipGroup flcLabels, @NonNull View flcLine, @NonNull TitleBar flcTitle) {
    this.rootView = rootView;
    this.flcClear = flcClear;
    this.flcGuessText = flcGuessText;
    this.flcInptLength = flcInptLength;
    this.flcInput = flcInput;
    this.flcLabels = flcLabels;
    this.flcLine = flcLine;
    this.flcTitle = flcTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLabelCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLabelCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent, which
    // bind needs. parent still supplies layout params. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_label_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLabelCreateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null lookup breaks out of this labeled block with id left on the failed view. For
    // example, if flc_clear and flc_guess_text resolve but flc_inpt_length does not, the error
    // names flc_inpt_length and the later ids are never checked.
    missingId: {
      id = R.id.flc_clear;
      ImageView flcClear = ViewBindings.findChildViewById(rootView, id);
      if (flcClear == null) {
        break missingId;
      }

      id = R.id.flc_guess_text;
      TextView flcGuessText = ViewBindings.findChildViewById(rootView, id);
      if (flcGuessText == null) {
        break missingId;
      }

      id = R.id.flc_inpt_length;
      TextView flcInptLength = ViewBindings.findChildViewById(rootView, id);
      if (flcInptLength == null) {
        break missingId;
      }

      id = R.id.flc_input;
      EditText flcInput = ViewBindings.findChildViewById(rootView, id);
      if (flcInput == null) {
        break missingId;
      }

      id = R.id.flc_labels;
      ChipGroup flcLabels = ViewBindings.findChildViewById(rootView, id);
      if (flcLabels == null) {
        break missingId;
      }

      id = R.id.flc_line;
      View flcLine = ViewBindings.findChildViewById(rootView, id);
      if (flcLine == null) {
        break missingId;
      }

      id = R.id.flc_title;
      TitleBar flcTitle = ViewBindings.findChildViewById(rootView, id);
      if (flcTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentLabelCreateBinding((ConstraintLayout) rootView, flcClear, flcGuessText,
          flcInptLength, flcInput, flcLabels, flcLine, flcTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
