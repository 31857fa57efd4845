/*
 * Binds the eleven child views of the publish layout under a LinearLayout root: two EditTexts,
 * three RecyclerViews, three DrawableTextViews, two TextViews and a TitleBar. Both inflate
 * overloads lead to bind, which looks the children up one by one in a fixed order and throws at
 * the first absent id. Callers therefore get either every field filled or no binding at all. The
 * fields are final and set once in the private constructor, so a binding keeps pointing at the
 * same views for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class FragmentPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrawableTextView fpAddressBtn;

  @NonNull
  public final RecyclerView fpAddressRv;

  @NonNull
  public final EditText fpContent;

  @NonNull
  public final RecyclerView fpImgRv;

  @NonNull
  public final EditText fpInputTitle;

  @NonNull
  public final DrawableTextView fpPermissionBtn;

  @NonNull
  public final TextView fpPublishBtn;

  @NonNull
  public final TitleBar fpTitle;

  @NonNull
  public final DrawableTextView fpTopBtn;

  @NonNull
  public final RecyclerView fpTopicRv;

  @NonNull
  public final TextView fpWordsSurplus;

  private FragmentPublishBinding(@NonNull LinearLayout rootView,
      @NonNull DrawableTextView fpAddressBtn, @NonNull RecyclerView fpAddressRv,
      @NonNull EditText fpContent, @NonNull RecyclerView fpImgRv, @NonNull EditText fpInputTitle,
      @NonNull DrawableTextView fpPermissionBtn, @NonNull TextView fpPublishBtn,
      @NonNull TitleBar fpTitle, @NonNull DrawableTextView fpTopBtn,
      @NonNull RecyclerView fpTopicRv, @NonNull TextView fpWordsSurplus) {
    this.rootView = rootView;
    this.fpAddressBtn = fpAddressBtn;
    this.fpAddressRv = fpAddressRv;
    this.fpContent = fpContent;
    this.fpImgRv = fpImgRv;
    this.fpInputTitle = fpInputTitle;
    this.fpPermissionBtn = fpPermissionBtn;
    this.fpPublishBtn = fpPublishBtn;
    this.fpTitle = fpTitle;
    this.fpTopBtn = fpTopBtn;
    this.fpTopicRv = fpTopicRv;
    this.fpWordsSurplus = fpWordsSurplus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, and parent is used only for layout params. The
    // manual addView below throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null. If fp_address_btn and fp_address_rv
    // are found but fp_content is not, id still equals R.id.fp_content when the break jumps past
    // the return.
    missingId: {
      id = R.id.fp_address_btn;
      DrawableTextView fpAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (fpAddressBtn == null) {
        break missingId;
      }

      id = R.id.fp_address_rv;
      RecyclerView fpAddressRv = ViewBindings.findChildViewById(rootView, id);
      if (fpAddressRv == null) {
        break missingId;
      }

      id = R.id.fp_content;
      EditText fpContent = ViewBindings.findChildViewById(rootView, id);
      if (fpContent == null) {
        break missingId;
      }

      id = R.id.fp_img_rv;
      RecyclerView fpImgRv = ViewBindings.findChildViewById(rootView, id);
      if (fpImgRv == null) {
        break missingId;
      }

      id = R.id.fp_input_title;
      EditText fpInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (fpInputTitle == null) {
        break missingId;
      }

      id = R.id.fp_permission_btn;
      DrawableTextView fpPermissionBtn = ViewBindings.findChildViewById(rootView, id);
      if (fpPermissionBtn == null) {
        break missingId;
      }

      id = R.id.fp_publish_btn;
      TextView fpPublishBtn = ViewBindings.findChildViewById(rootView, id);
      if (fpPublishBtn == null) {
        break missingId;
      }

      id = R.id.fp_title;
      TitleBar fpTitle = ViewBindings.findChildViewById(rootView, id);
      if (fpTitle == null) {
        break missingId;
      }

      id = R.id.fp_top_btn;
      DrawableTextView fpTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (fpTopBtn == null) {
        break missingId;
      }

      id = R.id.fp_topic_rv;
      RecyclerView fpTopicRv = ViewBindings.findChildViewById(rootView, id);
      if (fpTopicRv == null) {
        break missingId;
      }

      id = R.id.fp_words_surplus;
      TextView fpWordsSurplus = ViewBindings.findChildViewById(rootView, id);
      if (fpWordsSurplus == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new FragmentPublishBinding((LinearLayout) rootView, fpAddressBtn, fpAddressRv,
          fpContent, fpImgRv, fpInputTitle, fpPermissionBtn, fpPublishBtn, fpTitle, fpTopBtn,
          fpTopicRv, fpWordsSurplus);
    }
    // getResourceName gives the package:type/entry form, so in the example above the message ends
    // in a name of the form package:id/fp_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
