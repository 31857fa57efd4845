/*
 * Holds the twelve views of a script info block that is merged into a parent, among them a tag
 * view, a horizontal tab scroller and the cover, name, rating and score views. inflate adds the
 * layout's children directly to the parent and binds to the parent, so getRoot is that parent.
 * bind can also be called on any view whose children include these ids. Many ids match
 * IncludeItemScriptBinding's, but is_tabs is typed differently there and this binding looks up no
 * is_fg views.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;
import com.valbetor.shanxian.resource.TagView;

import java.util.Objects;

public final class IncludeScriptInfoBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view was handed to bind; it need not be of any
   * particular ViewGroup type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView isCityLimit;

  @NonNull
  public final TextView isClothing;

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
  public final TextView isName;

  @NonNull
  public final AppCompatRatingBar isRating;

  @NonNull
  public final TextView isScore;

  /**
   * A HorizontalScrollView here, while the same id is bound as a RecyclerView in
   * IncludeItemScriptBinding.
   */
  @NonNull
  public final HorizontalScrollView isTabs;

  @NonNull
  public final TagView isTagview;

  private IncludeScriptInfoBinding(@NonNull View rootView, @NonNull TextView isCityLimit,
      @NonNull TextView isClothing, @NonNull DrawableTextView isCount, @NonNull ImageView isCover,
      @NonNull TextView isDfp, @NonNull DrawableTextView isDiff,
      @NonNull DrawableTextView isDuration, @NonNull TextView isName,
      @NonNull AppCompatRatingBar isRating, @NonNull TextView isScore,
      @NonNull HorizontalScrollView isTabs, @NonNull TagView isTagview) {
    this.rootView = rootView;
    this.isCityLimit = isCityLimit;
    this.isClothing = isClothing;
    this.isCount = isCount;
    this.isCover = isCover;
    this.isDfp = isDfp;
    this.isDiff = isDiff;
    this.isDuration = isDuration;
    this.isName = isName;
    this.isRating = isRating;
    this.isScore = isScore;
    this.isTabs = isTabs;
    this.isTagview = isTagview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeScriptInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the layout's children are always attached to parent; a null parent fails
    // here with the message "parent" before any inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.include_script_info, parent);
    // Binding to parent means the lookups search everything already inside it, so another view
    // with one of these ids placed earlier in the parent could be returned instead.
    return IncludeScriptInfoBinding.bind(parent);
  }

  @NonNull
  public static IncludeScriptInfoBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in field order and id is updated before each, so a break reports the
    // first missing one; e.g. a parent lacking only is_tagview passes the first eleven checks and
    // then fails naming is_tagview.
    missingId: {
      id = R.id.is_city_limit;
      TextView isCityLimit = ViewBindings.findChildViewById(rootView, id);
      if (isCityLimit == null) {
        break missingId;
      }

      id = R.id.is_clothing;
      TextView isClothing = ViewBindings.findChildViewById(rootView, id);
      if (isClothing == null) {
        break missingId;
      }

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
      HorizontalScrollView isTabs = ViewBindings.findChildViewById(rootView, id);
      if (isTabs == null) {
        break missingId;
      }

      id = R.id.is_tagview;
      TagView isTagview = ViewBindings.findChildViewById(rootView, id);
      if (isTagview == null) {
        break missingId;
      }

      // Only reachable when every lookup succeeded, so no field of the binding is null.
      return new IncludeScriptInfoBinding(rootView, isCityLimit, isClothing, isCount, isCover,
          isDfp, isDiff, isDuration, isName, isRating, isScore, isTabs, isTagview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
