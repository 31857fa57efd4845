/*
 * Collects the eleven views of the fragment_evaluation_publish layout under a LinearLayout root: a
 * LinearLayout, a SwitchCompat, three RecyclerViews, a LimitEditText, a plain EditText, two
 * DrawableTextViews, a TextView and a TitleBar. Instances come only from bind, called either
 * directly or through inflate. bind refuses to build an instance unless every id resolves, so all
 * public fields are non-null afterwards.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;
import com.valbetor.shanxian.resource.LimitEditText;

public final class FragmentEvaluationPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fepStars;

  @NonNull
  public final SwitchCompat fsnFollow;

  @NonNull
  public final RecyclerView iepAddressRv;

  @NonNull
  public final LimitEditText iepContent;

  @NonNull
  public final RecyclerView iepImg;

  @NonNull
  public final DrawableTextView iepLocation;

  @NonNull
  public final TextView iepPublish;

  /**
   * iepTitle holds an EditText while iepTitleBar holds the TitleBar; the names differ only by a
   * suffix, so check the type when choosing between them.
   */
  @NonNull
  public final EditText iepTitle;

  @NonNull
  public final TitleBar iepTitleBar;

  @NonNull
  public final DrawableTextView iepTopic;

  @NonNull
  public final RecyclerView iepTopicRv;

  /**
   * Private; the arguments arrive already checked by bind, in the same order as its lookups.
   */
  private FragmentEvaluationPublishBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fepStars, @NonNull SwitchCompat fsnFollow,
      @NonNull RecyclerView iepAddressRv, @NonNull LimitEditText iepContent,
      @NonNull RecyclerView iepImg, @NonNull DrawableTextView iepLocation,
      @NonNull TextView iepPublish, @NonNull EditText iepTitle, @NonNull TitleBar iepTitleBar,
      @NonNull DrawableTextView iepTopic, @NonNull RecyclerView iepTopicRv) {
    this.rootView = rootView;
    this.fepStars = fepStars;
    this.fsnFollow = fsnFollow;
    this.iepAddressRv = iepAddressRv;
    this.iepContent = iepContent;
    this.iepImg = iepImg;
    this.iepLocation = iepLocation;
    this.iepPublish = iepPublish;
    this.iepTitle = iepTitle;
    this.iepTitleBar = iepTitleBar;
    this.iepTopic = iepTopic;
    this.iepTopicRv = iepTopicRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvaluationPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root is neither attached nor given layout params by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluationPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the root take layout params from parent without being added; the addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_evaluation_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluationPublishBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in id order from fep_stars to iep_topic_rv; id is reassigned before each
    // one, so a break leaves it naming the view that failed.
    missingId: {
      id = R.id.fep_stars;
      LinearLayout fepStars = ViewBindings.findChildViewById(rootView, id);
      if (fepStars == null) {
        break missingId;
      }

      id = R.id.fsn_follow;
      SwitchCompat fsnFollow = ViewBindings.findChildViewById(rootView, id);
      if (fsnFollow == null) {
        break missingId;
      }

      id = R.id.iep_address_rv;
      RecyclerView iepAddressRv = ViewBindings.findChildViewById(rootView, id);
      if (iepAddressRv == null) {
        break missingId;
      }

      id = R.id.iep_content;
      // The lookup's result type is inferred from the variable, so a view of another class stored
      // under this id throws ClassCastException at this assignment instead of returning null.
      LimitEditText iepContent = ViewBindings.findChildViewById(rootView, id);
      if (iepContent == null) {
        break missingId;
      }

      id = R.id.iep_img;
      RecyclerView iepImg = ViewBindings.findChildViewById(rootView, id);
      if (iepImg == null) {
        break missingId;
      }

      id = R.id.iep_location;
      DrawableTextView iepLocation = ViewBindings.findChildViewById(rootView, id);
      if (iepLocation == null) {
        break missingId;
      }

      id = R.id.iep_publish;
      TextView iepPublish = ViewBindings.findChildViewById(rootView, id);
      if (iepPublish == null) {
        break missingId;
      }

      id = R.id.iep_title;
      EditText iepTitle = ViewBindings.findChildViewById(rootView, id);
      if (iepTitle == null) {
        break missingId;
      }

      id = R.id.iep_title_bar;
      TitleBar iepTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (iepTitleBar == null) {
        break missingId;
      }

      id = R.id.iep_topic;
      DrawableTextView iepTopic = ViewBindings.findChildViewById(rootView, id);
      if (iepTopic == null) {
        break missingId;
      }

      id = R.id.iep_topic_rv;
      RecyclerView iepTopicRv = ViewBindings.findChildViewById(rootView, id);
      if (iepTopicRv == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout, or ClassCastException is thrown even though every
      // child was found.
      return new FragmentEvaluationPublishBinding((LinearLayout) rootView, fepStars, fsnFollow,
          iepAddressRv, iepContent, iepImg, iepLocation, iepPublish, iepTitle, iepTitleBar,
          iepTopic, iepTopicRv);
    }
    // Example: if every view except iep_title is present, the checks break with id equal to
    // R.id.iep_title, and the message ends with that resource's full name as returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
