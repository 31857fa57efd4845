/*
 * Wraps the item_script_detail_score layout. inflate creates the tree, and bind resolves nine
 * children of the LinearLayout root: a rating bar, two text views, a divider and five progress
 * bars. They are kept in final fields. The lookups and constructor arguments go in alphabetical
 * order of the id names, so the five bars are ordered five, four, one, three, two, not
 * numerically. Any missing id makes bind throw.
 */
package com.valbetor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.common.R;
import com.valbetor.shanxian.resource.rating.AndRatingBar;

public final class ItemScriptDetailScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView issEvaluation;

  /**
   * A plain View bound at iss_line_0; any view class is accepted there.
   */
  @NonNull
  public final View issLine0;

  /**
   * Typed as the resource module's AndRatingBar, so the layout must declare that class or a
   * subclass at iss_rating.
   */
  @NonNull
  public final AndRatingBar issRating;

  @NonNull
  public final TextView issScore;

  /**
   * One of five ProgressBar fields, one per score word, each bound to its own id, such as
   * iss_score_five here.
   */
  @NonNull
  public final ProgressBar issScoreFive;

  @NonNull
  public final ProgressBar issScoreFour;

  @NonNull
  public final ProgressBar issScoreOne;

  @NonNull
  public final ProgressBar issScoreThree;

  @NonNull
  public final ProgressBar issScoreTwo;

  /**
   * Progress bar parameters arrive in alphabetical order (five, four, one, three, two). All five
   * share the ProgressBar type, so a swapped argument would compile and show a count on the wrong
   * bar.
   */
  private ItemScriptDetailScoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView issEvaluation, @NonNull View issLine0, @NonNull AndRatingBar issRating,
      @NonNull TextView issScore, @NonNull ProgressBar issScoreFive,
      @NonNull ProgressBar issScoreFour, @NonNull ProgressBar issScoreOne,
      @NonNull ProgressBar issScoreThree, @NonNull ProgressBar issScoreTwo) {
    this.rootView = rootView;
    this.issEvaluation = issEvaluation;
    this.issLine0 = issLine0;
    this.issRating = issRating;
    this.issScore = issScore;
    this.issScoreFive = issScoreFive;
    this.issScoreFour = issScoreFour;
    this.issScoreOne = issScoreOne;
    this.issScoreThree = issScoreThree;
    this.issScoreTwo = issScoreTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScriptDetailScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScriptDetailScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachment is handled by addView below.
    View root = inflater.inflate(R.layout.item_script_detail_score, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScriptDetailScoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iss_evaluation;
      TextView issEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (issEvaluation == null) {
        break missingId;
      }

      id = R.id.iss_line_0;
      View issLine0 = ViewBindings.findChildViewById(rootView, id);
      if (issLine0 == null) {
        break missingId;
      }

      id = R.id.iss_rating;
      AndRatingBar issRating = ViewBindings.findChildViewById(rootView, id);
      if (issRating == null) {
        break missingId;
      }

      id = R.id.iss_score;
      TextView issScore = ViewBindings.findChildViewById(rootView, id);
      if (issScore == null) {
        break missingId;
      }

      // The score bars are searched in alphabetical order too, so if two are missing, the one
      // earlier in that order is reported. For example, iss_score_four is reported before
      // iss_score_one.
      id = R.id.iss_score_five;
      ProgressBar issScoreFive = ViewBindings.findChildViewById(rootView, id);
      if (issScoreFive == null) {
        break missingId;
      }

      id = R.id.iss_score_four;
      ProgressBar issScoreFour = ViewBindings.findChildViewById(rootView, id);
      if (issScoreFour == null) {
        break missingId;
      }

      id = R.id.iss_score_one;
      ProgressBar issScoreOne = ViewBindings.findChildViewById(rootView, id);
      if (issScoreOne == null) {
        break missingId;
      }

      id = R.id.iss_score_three;
      ProgressBar issScoreThree = ViewBindings.findChildViewById(rootView, id);
      if (issScoreThree == null) {
        break missingId;
      }

      // Last lookup. Only when all nine views are found does control reach the constructor.
      id = R.id.iss_score_two;
      ProgressBar issScoreTwo = ViewBindings.findChildViewById(rootView, id);
      if (issScoreTwo == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another type throws ClassCastException.
      return new ItemScriptDetailScoreBinding((LinearLayout) rootView, issEvaluation, issLine0,
          issRating, issScore, issScoreFive, issScoreFour, issScoreOne, issScoreThree, issScoreTwo);
    }
    // id still holds the failed lookup. For example, a missing iss_rating is reported under its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
