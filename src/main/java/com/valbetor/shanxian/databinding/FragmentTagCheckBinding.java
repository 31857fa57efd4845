/*
 * Binds the fragment_tag_check layout, whose root is a ConstraintLayout, to six typed child views.
 * inflate and bind follow one path: inflate creates the tree, then bind resolves each child id in
 * turn. bind returns a complete binding only when all six are present, and otherwise throws naming
 * the first absent id. The instance keeps no state beyond these view references.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class FragmentTagCheckBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout's top element to be a ConstraintLayout; any other root
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ftcCheckText;

  @NonNull
  public final TextView ftcConfirm;

  @NonNull
  public final RecyclerView ftcRv;

  /**
   * Typed as ProgressBar, so the view under ftc_seek must be a ProgressBar or subclass for the
   * typed lookup to hold.
   */
  @NonNull
  public final ProgressBar ftcSeek;

  /**
   * TitleBar from the core widget package, found by id ftc_title_bar like the other children.
   */
  @NonNull
  public final TitleBar ftcTitleBar;

  @NonNull
  public final TextView ftcWelcome;

  private FragmentTagCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ftcCheckText, @NonNull TextView ftcConfirm, @NonNull RecyclerView ftcRv,
      @NonNull ProgressBar ftcSeek, @NonNull TitleBar ftcTitleBar, @NonNull TextView ftcWelcome) {
    this.rootView = rootView;
    this.ftcCheckText = ftcCheckText;
    this.ftcConfirm = ftcConfirm;
    this.ftcRv = ftcRv;
    this.ftcSeek = ftcSeek;
    this.ftcTitleBar = ftcTitleBar;
    this.ftcWelcome = ftcWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument makes inflate return this layout's root even when a parent is
    // given. The parent then only shapes layout params, and the explicit addView below decides
    // attachment.
    View root = inflater.inflate(R.layout.fragment_tag_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // The labelled block acts as a single exit for all failures: each break skips the return and
    // lands on the throw after the block, with id already set.
    missingId: {
      id = R.id.ftc_check_text;
      TextView ftcCheckText = ViewBindings.findChildViewById(rootView, id);
      if (ftcCheckText == null) {
        break missingId;
      }

      id = R.id.ftc_confirm;
      TextView ftcConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ftcConfirm == null) {
        break missingId;
      }

      id = R.id.ftc_rv;
      RecyclerView ftcRv = ViewBindings.findChildViewById(rootView, id);
      if (ftcRv == null) {
        break missingId;
      }

      id = R.id.ftc_seek;
      // The generic findChildViewById return is assigned to ProgressBar with no check here, so a
      // view of an unrelated type under ftc_seek surfaces as a ClassCastException at this
      // assignment.
      ProgressBar ftcSeek = ViewBindings.findChildViewById(rootView, id);
      if (ftcSeek == null) {
        break missingId;
      }

      id = R.id.ftc_title_bar;
      TitleBar ftcTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (ftcTitleBar == null) {
        break missingId;
      }

      id = R.id.ftc_welcome;
      TextView ftcWelcome = ViewBindings.findChildViewById(rootView, id);
      if (ftcWelcome == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Three of them are TextView, so
      // swapping ftcCheckText, ftcConfirm and ftcWelcome would still compile but bind the wrong
      // views.
      return new FragmentTagCheckBinding((ConstraintLayout) rootView, ftcCheckText, ftcConfirm,
          ftcRv, ftcSeek, ftcTitleBar, ftcWelcome);
    }
    // Runs only after a break. With ftc_rv missing, id equals R.id.ftc_rv here, and that name is
    // put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
