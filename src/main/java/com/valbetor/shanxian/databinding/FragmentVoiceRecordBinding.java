/*
 * Collects typed references to the ten required children of the voice record layout under a
 * LinearLayout root. inflate creates the tree from R.layout.fragment_voice_record and passes it to
 * bind. bind checks each id in a fixed order and either builds the binding or throws a
 * NullPointerException carrying the first missing id's resource name. Fields are final and set
 * once in the private constructor.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;
import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class FragmentVoiceRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView fvrAvi;

  @NonNull
  public final ImageView fvrDelete;

  @NonNull
  public final ImageView fvrIcDefault;

  @NonNull
  public final ImageView fvrIcPlaying;

  @NonNull
  public final ImageView fvrOk;

  /**
   * fvrRecordBtn and fvrRecording are typed only as View, so bind accepts any view class under
   * those two ids. Only View methods are available on them without a cast.
   */
  @NonNull
  public final View fvrRecordBtn;

  @NonNull
  public final View fvrRecording;

  @NonNull
  public final TextView fvrTime;

  @NonNull
  public final TextView fvrTip;

  @NonNull
  public final TitleBar fvrTitle;

  /**
   * The constructor is private, so it only receives references that bind has already found
   * non-null.
   */
  private FragmentVoiceRecordBinding(@NonNull LinearLayout rootView,
      @NonNull AVLoadingIndicatorView fvrAvi, @NonNull ImageView fvrDelete,
      @NonNull ImageView fvrIcDefault, @NonNull ImageView fvrIcPlaying, @NonNull ImageView fvrOk,
      @NonNull View fvrRecordBtn, @NonNull View fvrRecording, @NonNull TextView fvrTime,
      @NonNull TextView fvrTip, @NonNull TitleBar fvrTitle) {
    this.rootView = rootView;
    this.fvrAvi = fvrAvi;
    this.fvrDelete = fvrDelete;
    this.fvrIcDefault = fvrIcDefault;
    this.fvrIcPlaying = fvrIcPlaying;
    this.fvrOk = fvrOk;
    this.fvrRecordBtn = fvrRecordBtn;
    this.fvrRecording = fvrRecording;
    this.fvrTime = fvrTime;
    this.fvrTip = fvrTip;
    this.fvrTitle = fvrTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout attributes are not resolved against a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here; attaching is left to addView. attachToParent true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_voice_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceRecordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A successful pass returns inside this block. Falling out of it always means a break happened
    // and id names the absent view.
    missingId: {
      id = R.id.fvr_avi;
      AVLoadingIndicatorView fvrAvi = ViewBindings.findChildViewById(rootView, id);
      if (fvrAvi == null) {
        break missingId;
      }

      id = R.id.fvr_delete;
      ImageView fvrDelete = ViewBindings.findChildViewById(rootView, id);
      if (fvrDelete == null) {
        break missingId;
      }

      id = R.id.fvr_ic_default;
      ImageView fvrIcDefault = ViewBindings.findChildViewById(rootView, id);
      if (fvrIcDefault == null) {
        break missingId;
      }

      id = R.id.fvr_ic_playing;
      ImageView fvrIcPlaying = ViewBindings.findChildViewById(rootView, id);
      if (fvrIcPlaying == null) {
        break missingId;
      }

      id = R.id.fvr_ok;
      ImageView fvrOk = ViewBindings.findChildViewById(rootView, id);
      if (fvrOk == null) {
        break missingId;
      }

      id = R.id.fvr_record_btn;
      View fvrRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (fvrRecordBtn == null) {
        break missingId;
      }

      id = R.id.fvr_recording;
      View fvrRecording = ViewBindings.findChildViewById(rootView, id);
      if (fvrRecording == null) {
        break missingId;
      }

      id = R.id.fvr_time;
      TextView fvrTime = ViewBindings.findChildViewById(rootView, id);
      if (fvrTime == null) {
        break missingId;
      }

      id = R.id.fvr_tip;
      TextView fvrTip = ViewBindings.findChildViewById(rootView, id);
      if (fvrTip == null) {
        break missingId;
      }

      id = R.id.fvr_title;
      TitleBar fvrTitle = ViewBindings.findChildViewById(rootView, id);
      if (fvrTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all ten lookups succeed. A different root type then
      // fails with ClassCastException instead.
      return new FragmentVoiceRecordBinding((LinearLayout) rootView, fvrAvi, fvrDelete, fvrIcDefault,
          fvrIcPlaying, fvrOk, fvrRecordBtn, fvrRecording, fvrTime, fvrTip, fvrTitle);
    }
    // Example: if every view exists except fvr_title, the nine earlier checks pass and the last
    // one breaks with id equal to R.id.fvr_title. The message then ends with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
