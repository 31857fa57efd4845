/*
 * Wraps the user profile info layout in typed references to its views. Both inflate overloads
 * build the tree from R.layout.fragment_user_profile_info and hand it to bind. bind looks up every
 * required child by id, wraps three included sub-layouts in their own binding objects, and passes
 * everything to the private constructor. Whether a caller inflates a fresh tree or binds an
 * existing one, both paths end in bind, so a layout lacking any expected id fails there with a
 * NullPointerException naming that id. After construction every field is final and keeps pointing
 * at the same views.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.common.databinding.ItemGuessBinding;
import com.valbetor.core.widget.voice.VoiceView;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;
import com.valbetor.shanxian.resource.TagView;

public final class FragmentUserProfileInfoBinding implements ViewBinding {
  /**
   * bind casts the root to NestedScrollView only after all lookups succeed. Binding a complete
   * tree whose root is another type therefore throws ClassCastException, not the missing-view
   * exception.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DrawableTextView fuiConstellation;

  @NonNull
  public final DrawableTextView fuiHeight;

  @NonNull
  public final DrawableTextView fuiHometown;

  /**
   * Holds the binding for the included information sub-layout, which
   * MineFragmentInformationBinding.bind builds from the view found at fui_organize_info. It does
   * not hold that raw view.
   */
  @NonNull
  public final MineFragmentInformationBinding fuiOrganizeInfo;

  @NonNull
  public final TagView fuiOtherImpression;

  @NonNull
  public final TextView fuiOtherImpressionText;

  @NonNull
  public final TagView fuiPersonalTag;

  @NonNull
  public final TextView fuiPersonalTagText;

  /**
   * fuiPlayRecord and fuiPlayWant are two separate ItemGuessBinding instances, one per included
   * container id, so they never share view references.
   */
  @NonNull
  public final ItemGuessBinding fuiPlayRecord;

  @NonNull
  public final ItemGuessBinding fuiPlayWant;

  @NonNull
  public final DrawableTextView fuiProfessional;

  @NonNull
  public final DrawableTextView fuiRegistration;

  @NonNull
  public final TextView fuiReport;

  @NonNull
  public final DrawableTextView fuiSchool;

  @NonNull
  public final TextView fuiSign;

  @NonNull
  public final LinearLayout fuiVoice;

  @NonNull
  public final VoiceView fuiVoiceView;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument.
   */
  private FragmentUserProfileInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull DrawableTextView fuiConstellation, @NonNull DrawableTextView fuiHeight,
      @NonNull DrawableTextView fuiHometown,
      @NonNull MineFragmentInformationBinding fuiOrganizeInfo,
      @NonNull TagView fuiOtherImpression, @NonNull TextView fuiOtherImpressionText,
      @NonNull TagView fuiPersonalTag, @NonNull TextView fuiPersonalTagText,
      @NonNull ItemGuessBinding fuiPlayRecord, @NonNull ItemGuessBinding fuiPlayWant,
      @NonNull DrawableTextView fuiProfessional, @NonNull DrawableTextView fuiRegistration,
      @NonNull TextView fuiReport, @NonNull DrawableTextView fuiSchool, @NonNull TextView fuiSign,
      @NonNull LinearLayout fuiVoice, @NonNull VoiceView fuiVoiceView) {
    this.rootView = rootView;
    this.fuiConstellation = fuiConstellation;
    this.fuiHeight = fuiHeight;
    this.fuiHometown = fuiHometown;
    this.fuiOrganizeInfo = fuiOrganizeInfo;
    this.fuiOtherImpression = fuiOtherImpression;
    this.fuiOtherImpressionText = fuiOtherImpressionText;
    this.fuiPersonalTag = fuiPersonalTag;
    this.fuiPersonalTagText = fuiPersonalTagText;
    this.fuiPlayRecord = fuiPlayRecord;
    this.fuiPlayWant = fuiPlayWant;
    this.fuiProfessional = fuiProfessional;
    this.fuiRegistration = fuiRegistration;
    this.fuiReport = fuiReport;
    this.fuiSchool = fuiSchool;
    this.fuiSign = fuiSign;
    this.fuiVoice = fuiVoice;
    this.fuiVoiceView = fuiVoiceView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against any container, and
    // the returned root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and attaching
    // happens through addView below. Passing attachToParent as true therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_user_profile_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A successful pass returns from inside this labeled block, so execution reaches the lines
    // after it only through a break, with id holding the lookup that failed. Lookups run in a
    // fixed order, so only the first absent view is reported even when several are missing.
    missingId: {
      id = R.id.fui_constellation;
      DrawableTextView fuiConstellation = ViewBindings.findChildViewById(rootView, id);
      if (fuiConstellation == null) {
        break missingId;
      }

      id = R.id.fui_height;
      DrawableTextView fuiHeight = ViewBindings.findChildViewById(rootView, id);
      if (fuiHeight == null) {
        break missingId;
      }

      id = R.id.fui_hometown;
      DrawableTextView fuiHometown = ViewBindings.findChildViewById(rootView, id);
      if (fuiHometown == null) {
        break missingId;
      }

      id = R.id.fui_organize_info;
      View fuiOrganizeInfo = ViewBindings.findChildViewById(rootView, id);
      if (fuiOrganizeInfo == null) {
        break missingId;
      }
      // The nested binding is created as soon as its container is found, before later lookups run.
      // If a later id turns out missing, that nested object is simply discarded.
      MineFragmentInformationBinding binding_fuiOrganizeInfo = MineFragmentInformationBinding.bind(fuiOrganizeInfo);

      id = R.id.fui_other_impression;
      TagView fuiOtherImpression = ViewBindings.findChildViewById(rootView, id);
      if (fuiOtherImpression == null) {
        break missingId;
      }

      id = R.id.fui_other_impression_text;
      TextView fuiOtherImpressionText = ViewBindings.findChildViewById(rootView, id);
      if (fuiOtherImpressionText == null) {
        break missingId;
      }

      id = R.id.fui_personal_tag;
      TagView fuiPersonalTag = ViewBindings.findChildViewById(rootView, id);
      if (fuiPersonalTag == null) {
        break missingId;
      }

      id = R.id.fui_personal_tag_text;
      TextView fuiPersonalTagText = ViewBindings.findChildViewById(rootView, id);
      if (fuiPersonalTagText == null) {
        break missingId;
      }

      id = R.id.fui_play_record;
      View fuiPlayRecord = ViewBindings.findChildViewById(rootView, id);
      if (fuiPlayRecord == null) {
        break missingId;
      }
      ItemGuessBinding binding_fuiPlayRecord = ItemGuessBinding.bind(fuiPlayRecord);

      id = R.id.fui_play_want;
      View fuiPlayWant = ViewBindings.findChildViewById(rootView, id);
      if (fuiPlayWant == null) {
        break missingId;
      }
      ItemGuessBinding binding_fuiPlayWant = ItemGuessBinding.bind(fuiPlayWant);

      id = R.id.fui_professional;
      DrawableTextView fuiProfessional = ViewBindings.findChildViewById(rootView, id);
      if (fuiProfessional == null) {
        break missingId;
      }

      id = R.id.fui_registration;
      DrawableTextView fuiRegistration = ViewBindings.findChildViewById(rootView, id);
      if (fuiRegistration == null) {
        break missingId;
      }

      id = R.id.fui_report;
      TextView fuiReport = ViewBindings.findChildViewById(rootView, id);
      if (fuiReport == null) {
        break missingId;
      }

      id = R.id.fui_school;
      DrawableTextView fuiSchool = ViewBindings.findChildViewById(rootView, id);
      if (fuiSchool == null) {
        break missingId;
      }

      id = R.id.fui_sign;
      TextView fuiSign = ViewBindings.findChildViewById(rootView, id);
      if (fuiSign == null) {
        break missingId;
      }

      id = R.id.fui_voice;
      LinearLayout fuiVoice = ViewBindings.findChildViewById(rootView, id);
      if (fuiVoice == null) {
        break missingId;
      }

      id = R.id.fui_voice_view;
      VoiceView fuiVoiceView = ViewBindings.findChildViewById(rootView, id);
      if (fuiVoiceView == null) {
        break missingId;
      }

      return new FragmentUserProfileInfoBinding((NestedScrollView) rootView, fuiConstellation,
          fuiHeight, fuiHometown, binding_fuiOrganizeInfo, fuiOtherImpression,
          fuiOtherImpressionText, fuiPersonalTag, fuiPersonalTagText, binding_fuiPlayRecord,
          binding_fuiPlayWant, fuiProfessional, fuiRegistration, fuiReport, fuiSchool, fuiSign,
          fuiVoice, fuiVoiceView);
    }
    // Example: if fui_hometown is the first absent view, the break leaves id equal to
    // R.id.fui_hometown. getResourceName turns it into its package:type/entry name ending in
    // id/fui_hometown, and the exception message is that name after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
