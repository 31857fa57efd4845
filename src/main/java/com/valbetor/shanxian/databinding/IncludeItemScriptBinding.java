/*
 * Holds typed references to the eleven views of a script item layout that is merged into a parent
 * rather than given its own root. Callers use inflate to add the layout's children to a parent and
 * get back a binding rooted at that parent, or call bind on a view that already holds them. The
 * same is_ ids appear in IncludeScriptInfoBinding, but there is_tabs is bound as a
 * HorizontalScrollView, not a RecyclerView, so each binding only fits its own layout.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

import java.util.Objects;

public final class IncludeItemScriptBinding implements ViewBinding {
  /**
   * The parent the layout was merged into; the child search in bind looks below it, so it never
   * matches any of the fields below itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DrawableTextView isCount;

  @NonNull
  public final ImageView isCover;

  @NonNull
  public final TextView isDfp;

  @NonNull
  public final DrawableTextView isDiff;

  @NonNull
  public final DrawableTextView isDuration;

  @NonNull
  public final View isFg;

  @NonNull
  public final View isFg1;

  @NonNull
  public final TextView isName;

  @NonNull
  public final AppCompatRatingBar isRating;

  @NonNull
  public final TextView isScore;

  /**
   * Looked up as a RecyclerView; if the view carrying is_tabs is of another type, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView isTabs;

  private IncludeItemScriptBinding(@NonNull View rootView, @NonNull DrawableTextView isCount,
      @NonNull ImageView isCover, @NonNull TextView isDfp, @NonNull DrawableTextView isDiff,
      @NonNull DrawableTextView isDuration, @NonNull View isFg, @NonNull View isFg1,
      @NonNull TextView isName, @NonNull AppCompatRatingBar isRating, @NonNull TextView isScore,
      @NonNull RecyclerView isTabs) {
    this.rootView = rootView;
    this.isCount = isCount;
    this.isCover = isCover;
    this.isDfp = isDfp;
    this.isDiff = isDiff;
    this.isDuration = isDuration;
    this.isFg = isFg;
    this.isFg1 = isFg1;
    this.isName = isName;
    this.isRating = isRating;
    this.isScore = isScore;
    this.isTabs = isTabs;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemScriptBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" on null, since the two-argument inflate attaches the
    // layout's children to parent and bind then searches that same parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.include_item_script, parent);
    return IncludeItemScriptBinding.bind(parent);
  }

  @NonNull
  public static IncludeItemScriptBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first absent view; because id is assigned before
    // each search, the exception names exactly that view, e.g. if is_dfp is missing the message
    // ends with its resource name and is_diff onward is never searched.
    int id;
    missingId: {
      id = R.id.is_count;
      DrawableTextView isCount = ViewBindings.findChildViewById(rootView, id);
      if (isCount == null) {
        break missingId;
      }

      id = R.id.is_cover;
      ImageView isCover = ViewBindings.findChildViewById(rootView, id);
      if (isCover == null) {
        break missingId;
      }

      id = R.id.is_dfp;
      TextView isDfp = ViewBindings.findChildViewById(rootView, id);
      if (isDfp == null) {
        break missingId;
      }

      id = R.id.is_diff;
      DrawableTextView isDiff = ViewBindings.findChildViewById(rootView, id);
      if (isDiff == null) {
        break missingId;
      }

      id = R.id.is_duration;
      DrawableTextView isDuration = ViewBindings.findChildViewById(rootView, id);
      if (isDuration == null) {
        break missingId;
      }

      id = R.id.is_fg;
      View isFg = ViewBindings.findChildViewById(rootView, id);
      if (isFg == null) {
        break missingId;
      }

      id = R.id.is_fg1;
      View isFg1 = ViewBindings.findChildViewById(rootView, id);
      if (isFg1 == null) {
        break missingId;
      }

      id = R.id.is_name;
      TextView isName = ViewBindings.findChildViewById(rootView, id);
      if (isName == null) {
        break missingId;
      }

      id = R.id.is_rating;
      AppCompatRatingBar isRating = ViewBindings.findChildViewById(rootView, id);
      if (isRating == null) {
        break missingId;
      }

      id = R.id.is_score;
      TextView isScore = ViewBindings.findChildViewById(rootView, id);
      if (isScore == null) {
        break missingId;
      }

      id = R.id.is_tabs;
      RecyclerView isTabs = ViewBindings.findChildViewById(rootView, id);
      if (isTabs == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view, so every field of the binding is
      // non-null.
      return new IncludeItemScriptBinding(rootView, isCount, isCover, isDfp, isDiff, isDuration,
          isFg, isFg1, isName, isRating, isScore, isTabs);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
