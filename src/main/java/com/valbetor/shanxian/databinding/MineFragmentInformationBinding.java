/*
 * Binds the mine_fragment_information layout to typed final fields: a ConstraintLayout root with
 * one DrawableTextView and one LinearLayout. Both inflate overloads build the view and hand it to
 * bind. bind looks up the two children by ID and rejects a tree that lacks either.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

/**
 * 个人中心导航页头部信息栏
 */
public final class MineFragmentInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 积分
   */
  @NonNull
  public final DrawableTextView fmiScore;

  /**
   * 关注、粉丝、获赞
   */
  @NonNull
  public final LinearLayout fmiStatistics;

  private MineFragmentInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView fmiScore, @NonNull LinearLayout fmiStatistics) {
    this.rootView = rootView;
    this.fmiScore = fmiScore;
    this.fmiStatistics = fmiStatistics;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the parent contributes only layout params. It is added
    // afterwards when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.mine_fragment_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentInformationBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID of the lookup in progress, so a break reports that view. For example, if
    // fmi_score is present but fmi_statistics is absent, the message names fmi_statistics.
    missingId: {
      id = R.id.fmi_score;
      DrawableTextView fmiScore = ViewBindings.findChildViewById(rootView, id);
      if (fmiScore == null) {
        break missingId;
      }

      id = R.id.fmi_statistics;
      LinearLayout fmiStatistics = ViewBindings.findChildViewById(rootView, id);
      if (fmiStatistics == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new MineFragmentInformationBinding((ConstraintLayout) rootView, fmiScore,
          fmiStatistics);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
