/*
 * Gives typed access to the sixteen required children of the fragment_match_filter layout, whose
 * root is a LinearLayout. inflate turns the layout into a view tree and passes its root to bind.
 * bind resolves each child id in the order the fields are listed and stops at the first one that
 * is absent. Only when all sixteen are found does it build the object. The fields are final and
 * set once in the private constructor, so callers read them directly and never see null.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;
import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class FragmentMatchFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RangeSlider fmfAgeRange;

  @NonNull
  public final TextView fmfAgeText;

  @NonNull
  public final Guideline fmfGuideLeft;

  @NonNull
  public final Guideline fmfGuideRight;

  @NonNull
  public final View fmfHlfBg;

  @NonNull
  public final View fmfMfBg;

  @NonNull
  public final TextView fmfMfText;

  @NonNull
  public final RadioButton fmfMkFriends;

  @NonNull
  public final TextView fmfMlAddress;

  @NonNull
  public final TextView fmfMlText;

  @NonNull
  public final TextView fmfModify;

  @NonNull
  public final RadioButton fmfNotSingle;

  @NonNull
  public final RadioGroup fmfRadioGroup;

  @NonNull
  public final TitleBar fmfTitle;

  @NonNull
  public final SwitchCompat fmfVipSwitch;

  @NonNull
  public final TextView highLevelFilter;

  /**
   * Only bind calls this, after all sixteen lookups have returned non-null.
   */
  private FragmentMatchFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RangeSlider fmfAgeRange, @NonNull TextView fmfAgeText,
      @NonNull Guideline fmfGuideLeft, @NonNull Guideline fmfGuideRight, @NonNull View fmfHlfBg,
      @NonNull View fmfMfBg, @NonNull TextView fmfMfText, @NonNull RadioButton fmfMkFriends,
      @NonNull TextView fmfMlAddress, @NonNull TextView fmfMlText, @NonNull TextView fmfModify,
      @NonNull RadioButton fmfNotSingle, @NonNull RadioGroup fmfRadioGroup,
      @NonNull TitleBar fmfTitle, @NonNull SwitchCompat fmfVipSwitch,
      @NonNull TextView highLevelFilter) {
    this.rootView = rootView;
    this.fmfAgeRange = fmfAgeRange;
    this.fmfAgeText = fmfAgeText;
    this.fmfGuideLeft = fmfGuideLeft;
    this.fmfGuideRight = fmfGuideRight;
    this.fmfHlfBg = fmfHlfBg;
    this.fmfMfBg = fmfMfBg;
    this.fmfMfText = fmfMfText;
    this.fmfMkFriends = fmfMkFriends;
    this.fmfMlAddress = fmfMlAddress;
    this.fmfMlText = fmfMlText;
    this.fmfModify = fmfModify;
    this.fmfNotSingle = fmfNotSingle;
    this.fmfRadioGroup = fmfRadioGroup;
    this.fmfTitle = fmfTitle;
    this.fmfVipSwitch = fmfVipSwitch;
    this.highLevelFilter = highLevelFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so no container's layout
    // params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that it returns the layout root itself. When
    // attachToParent is true, the root is added to parent afterwards, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_match_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchFilterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the single error path below. id is
    // updated before each lookup, so it identifies the view that was missing.
    missingId: {
      id = R.id.fmf_age_range;
      // findChildViewById is generic, so its result is cast to the local's type on assignment. A
      // view with this id but another class fails with ClassCastException rather than reaching the
      // break.
      RangeSlider fmfAgeRange = ViewBindings.findChildViewById(rootView, id);
      if (fmfAgeRange == null) {
        break missingId;
      }

      id = R.id.fmf_age_text;
      TextView fmfAgeText = ViewBindings.findChildViewById(rootView, id);
      if (fmfAgeText == null) {
        break missingId;
      }

      // Guidelines are looked up like any other view, so removing one from the layout also fails
      // binding.
      id = R.id.fmf_guide_left;
      Guideline fmfGuideLeft = ViewBindings.findChildViewById(rootView, id);
      if (fmfGuideLeft == null) {
        break missingId;
      }

      id = R.id.fmf_guide_right;
      Guideline fmfGuideRight = ViewBindings.findChildViewById(rootView, id);
      if (fmfGuideRight == null) {
        break missingId;
      }

      id = R.id.fmf_hlf_bg;
      // Typed as plain View, so any view class with this id satisfies the lookup; only its absence
      // fails.
      View fmfHlfBg = ViewBindings.findChildViewById(rootView, id);
      if (fmfHlfBg == null) {
        break missingId;
      }

      id = R.id.fmf_mf_bg;
      View fmfMfBg = ViewBindings.findChildViewById(rootView, id);
      if (fmfMfBg == null) {
        break missingId;
      }

      id = R.id.fmf_mf_text;
      TextView fmfMfText = ViewBindings.findChildViewById(rootView, id);
      if (fmfMfText == null) {
        break missingId;
      }

      id = R.id.fmf_mk_friends;
      RadioButton fmfMkFriends = ViewBindings.findChildViewById(rootView, id);
      if (fmfMkFriends == null) {
        break missingId;
      }

      id = R.id.fmf_ml_address;
      TextView fmfMlAddress = ViewBindings.findChildViewById(rootView, id);
      if (fmfMlAddress == null) {
        break missingId;
      }

      id = R.id.fmf_ml_text;
      TextView fmfMlText = ViewBindings.findChildViewById(rootView, id);
      if (fmfMlText == null) {
        break missingId;
      }

      id = R.id.fmf_modify;
      TextView fmfModify = ViewBindings.findChildViewById(rootView, id);
      if (fmfModify == null) {
        break missingId;
      }

      id = R.id.fmf_not_single;
      RadioButton fmfNotSingle = ViewBindings.findChildViewById(rootView, id);
      if (fmfNotSingle == null) {
        break missingId;
      }

      id = R.id.fmf_radio_group;
      RadioGroup fmfRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (fmfRadioGroup == null) {
        break missingId;
      }

      id = R.id.fmf_title;
      // TitleBar comes from the core widget package, and the lookup and null check treat it like
      // the platform widgets.
      TitleBar fmfTitle = ViewBindings.findChildViewById(rootView, id);
      if (fmfTitle == null) {
        break missingId;
      }

      id = R.id.fmf_vip_switch;
      SwitchCompat fmfVipSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fmfVipSwitch == null) {
        break missingId;
      }

      id = R.id.high_level_filter;
      TextView highLevelFilter = ViewBindings.findChildViewById(rootView, id);
      if (highLevelFilter == null) {
        break missingId;
      }

      // The root must be a LinearLayout, since the cast throws ClassCastException for any other
      // root type.
      return new FragmentMatchFilterBinding((LinearLayout) rootView, fmfAgeRange, fmfAgeText,
          fmfGuideLeft, fmfGuideRight, fmfHlfBg, fmfMfBg, fmfMfText, fmfMkFriends, fmfMlAddress,
          fmfMlText, fmfModify, fmfNotSingle, fmfRadioGroup, fmfTitle, fmfVipSwitch,
          highLevelFilter);
    }
    // getResourceName gives the package-qualified name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
