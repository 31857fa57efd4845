/*
 * Binds the item_store_detail_score layout to sixteen typed fields: text views, two guidelines, a
 * rating bar, four progress bars with four text views beside them, a container and a plain view.
 * inflate either creates the tree or adds it to a parent, and then it always calls bind. bind
 * checks each id in turn and throws with the name of the first one that is absent, so a holder
 * exists only when the whole layout matches. No values are written here, so callers have to fill
 * every bar and label themselves.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.rating.AndRatingBar;

public final class ItemStoreDetailScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView issAllEvaluation;

  @NonNull
  public final TextView issEvaluation;

  /**
   * The guidelines are required as well: if the layout drops either one, bind throws, even though
   * a guideline draws nothing.
   */
  @NonNull
  public final Guideline issGuideLeft;

  @NonNull
  public final Guideline issGuideRight;

  /**
   * It is typed as plain View, so any view class at this id binds without a cast failure.
   */
  @NonNull
  public final View issLine;

  /**
   * Like the other typed fields, a view of another class at iss_rating makes bind throw
   * ClassCastException when the result is assigned.
   */
  @NonNull
  public final AndRatingBar issRating;

  @NonNull
  public final TextView issScore;

  /**
   * Each ProgressBar and its value TextView are separate fields, and nothing here ties them
   * together, so updating a bar does not change its text and callers must set both.
   */
  @NonNull
  public final ProgressBar issScoreDm;

  @NonNull
  public final TextView issScoreDmValue;

  @NonNull
  public final ProgressBar issScoreEnv;

  @NonNull
  public final TextView issScoreEnvValue;

  /**
   * Only the container is bound; any children that callers add to it at runtime are not held by
   * this binding.
   */
  @NonNull
  public final LinearLayout issScoreLayout;

  @NonNull
  public final ProgressBar issScoreScript;

  @NonNull
  public final TextView issScoreScriptValue;

  @NonNull
  public final ProgressBar issScoreService;

  @NonNull
  public final TextView issScoreServiceValue;

  /**
   * The constructor is private and receives only views that bind has already checked for null.
   */
  private ItemStoreDetailScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView issAllEvaluation, @NonNull TextView issEvaluation,
      @NonNull Guideline issGuideLeft, @NonNull Guideline issGuideRight, @NonNull View issLine,
      @NonNull AndRatingBar issRating, @NonNull TextView issScore, @NonNull ProgressBar issScoreDm,
      @NonNull TextView issScoreDmValue, @NonNull ProgressBar issScoreEnv,
      @NonNull TextView issScoreEnvValue, @NonNull LinearLayout issScoreLayout,
      @NonNull ProgressBar issScoreScript, @NonNull TextView issScoreScriptValue,
      @NonNull ProgressBar issScoreService, @NonNull TextView issScoreServiceValue) {
    this.rootView = rootView;
    this.issAllEvaluation = issAllEvaluation;
    this.issEvaluation = issEvaluation;
    this.issGuideLeft = issGuideLeft;
    this.issGuideRight = issGuideRight;
    this.issLine = issLine;
    this.issRating = issRating;
    this.issScore = issScore;
    this.issScoreDm = issScoreDm;
    this.issScoreDmValue = issScoreDmValue;
    this.issScoreEnv = issScoreEnv;
    this.issScoreEnvValue = issScoreEnvValue;
    this.issScoreLayout = issScoreLayout;
    this.issScoreScript = issScoreScript;
    this.issScoreScriptValue = issScoreScriptValue;
    this.issScoreService = issScoreService;
    this.issScoreServiceValue = issScoreServiceValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreDetailScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout_ attributes are not turned into
    // LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreDetailScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the root is added by hand below.
    // A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_store_detail_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the new item root, never the parent.
    return bind(root);
  }

  @NonNull
  public static ItemStoreDetailScoreBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The ids are checked in declaration order and id is overwritten before each one. If
      // iss_guide_left is missing, the message names it even if later ids are missing too.
      id = R.id.iss_all_evaluation;
      TextView issAllEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (issAllEvaluation == null) {
        break missingId;
      }

      id = R.id.iss_evaluation;
      TextView issEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (issEvaluation == null) {
        break missingId;
      }

      id = R.id.iss_guide_left;
      Guideline issGuideLeft = ViewBindings.findChildViewById(rootView, id);
      if (issGuideLeft == null) {
        break missingId;
      }

      id = R.id.iss_guide_right;
      Guideline issGuideRight = ViewBindings.findChildViewById(rootView, id);
      if (issGuideRight == null) {
        break missingId;
      }

      id = R.id.iss_line;
      View issLine = ViewBindings.findChildViewById(rootView, id);
      if (issLine == null) {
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

      id = R.id.iss_score_dm;
      // Assigning the result to ProgressBar throws ClassCastException if the layout has a
      // different class at iss_score_dm, not a null failure.
      ProgressBar issScoreDm = ViewBindings.findChildViewById(rootView, id);
      if (issScoreDm == null) {
        break missingId;
      }

      id = R.id.iss_score_dm_value;
      TextView issScoreDmValue = ViewBindings.findChildViewById(rootView, id);
      if (issScoreDmValue == null) {
        break missingId;
      }

      id = R.id.iss_score_env;
      ProgressBar issScoreEnv = ViewBindings.findChildViewById(rootView, id);
      if (issScoreEnv == null) {
        break missingId;
      }

      id = R.id.iss_score_env_value;
      TextView issScoreEnvValue = ViewBindings.findChildViewById(rootView, id);
      if (issScoreEnvValue == null) {
        break missingId;
      }

      id = R.id.iss_score_layout;
      LinearLayout issScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (issScoreLayout == null) {
        break missingId;
      }

      id = R.id.iss_score_script;
      ProgressBar issScoreScript = ViewBindings.findChildViewById(rootView, id);
      if (issScoreScript == null) {
        break missingId;
      }

      id = R.id.iss_score_script_value;
      TextView issScoreScriptValue = ViewBindings.findChildViewById(rootView, id);
      if (issScoreScriptValue == null) {
        break missingId;
      }

      id = R.id.iss_score_service;
      ProgressBar issScoreService = ViewBindings.findChildViewById(rootView, id);
      if (issScoreService == null) {
        break missingId;
      }

      id = R.id.iss_score_service_value;
      TextView issScoreServiceValue = ViewBindings.findChildViewById(rootView, id);
      if (issScoreServiceValue == null) {
        break missingId;
      }

      // All sixteen views are non-null at this point. The ConstraintLayout cast is checked last,
      // so a wrong root type fails only after the children were found.
      return new ItemStoreDetailScoreBinding((ConstraintLayout) rootView, issAllEvaluation,
          issEvaluation, issGuideLeft, issGuideRight, issLine, issRating, issScore, issScoreDm,
          issScoreDmValue, issScoreEnv, issScoreEnvValue, issScoreLayout, issScoreScript,
          issScoreScriptValue, issScoreService, issScoreServiceValue);
    }
    // The failure path converts the last id tried into its resource name for the exception
    // message, and it throws Resources.NotFoundException instead if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
