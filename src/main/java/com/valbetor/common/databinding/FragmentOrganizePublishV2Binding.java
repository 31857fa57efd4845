/*
 * Wraps the fragment_organize_publish_v2 layout, whose root is a LinearLayout. inflate creates the
 * tree and calls bind. bind looks up fourteen child ids one after another and stores each view in
 * a public final field. Reaching the private constructor requires every lookup to succeed. The
 * first absent id stops the walk, and its resource name goes into a NullPointerException. Callers
 * read and write the child views only through these fields and getRoot.
 */
package com.valbetor.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.common.R;
import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.resource.DrawableTextView;

public final class FragmentOrganizePublishV2Binding implements ViewBinding {
  /**
   * Private; exposed only through getRoot, which returns the same instance on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of three SwitchCompat toggles bound here, next to fopNotify and fopPublic.
   */
  @NonNull
  public final SwitchCompat fopBoarding;

  /**
   * A separate container from the fopBoarding switch. Both ids must exist, and each is looked up
   * on its own.
   */
  @NonNull
  public final FrameLayout fopBoardingLayout;

  /**
   * Typed as the resource module's DrawableTextView, so the layout must declare that class or a
   * subclass at fop_check_script.
   */
  @NonNull
  public final DrawableTextView fopCheckScript;

  @NonNull
  public final DrawableTextView fopCheckStore;

  @NonNull
  public final TextView fopCheckTime;

  /**
   * Bound as a LinearLayout, distinct from the fopCheckTime text view. The layout must use that
   * type at fop_check_time_btn.
   */
  @NonNull
  public final LinearLayout fopCheckTimeBtn;

  @NonNull
  public final LinearLayout fopContent;

  @NonNull
  public final Button fopCreate;

  @NonNull
  public final TextView fopCredit;

  @NonNull
  public final LinearLayout fopCreditPoints;

  @NonNull
  public final SwitchCompat fopNotify;

  @NonNull
  public final TextView fopPrice;

  @NonNull
  public final SwitchCompat fopPublic;

  /**
   * Typed as the core module's TitleBar, so the view at fop_title must be that class or a
   * subclass.
   */
  @NonNull
  public final TitleBar fopTitle;

  /**
   * Parameters follow the alphabetical order of the ids, the same order bind uses. Several
   * neighbouring parameters share a type, such as the TextViews and SwitchCompats, so a swapped
   * argument would still compile.
   */
  private FragmentOrganizePublishV2Binding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat fopBoarding, @NonNull FrameLayout fopBoardingLayout,
      @NonNull DrawableTextView fopCheckScript, @NonNull DrawableTextView fopCheckStore,
      @NonNull TextView fopCheckTime, @NonNull LinearLayout fopCheckTimeBtn,
      @NonNull LinearLayout fopContent, @NonNull Button fopCreate, @NonNull TextView fopCredit,
      @NonNull LinearLayout fopCreditPoints, @NonNull SwitchCompat fopNotify,
      @NonNull TextView fopPrice, @NonNull SwitchCompat fopPublic, @NonNull TitleBar fopTitle) {
    this.rootView = rootView;
    this.fopBoarding = fopBoarding;
    this.fopBoardingLayout = fopBoardingLayout;
    this.fopCheckScript = fopCheckScript;
    this.fopCheckStore = fopCheckStore;
    this.fopCheckTime = fopCheckTime;
    this.fopCheckTimeBtn = fopCheckTimeBtn;
    this.fopContent = fopContent;
    this.fopCreate = fopCreate;
    this.fopCredit = fopCredit;
    this.fopCreditPoints = fopCreditPoints;
    this.fopNotify = fopNotify;
    this.fopPrice = fopPrice;
    this.fopPublic = fopPublic;
    this.fopTitle = fopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrganizePublishV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrganizePublishV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then calling addView, keeps root as the layout's own
    // root while still using parent for layout params.
    View root = inflater.inflate(R.layout.fragment_organize_publish_v2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrganizePublishV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. The id variable always tracks the one being
      // searched, so a break reports exactly that id.
      id = R.id.fop_boarding;
      // findChildViewById searches below rootView, and the assignment relies on the stored view
      // matching the declared type.
      SwitchCompat fopBoarding = ViewBindings.findChildViewById(rootView, id);
      if (fopBoarding == null) {
        break missingId;
      }

      id = R.id.fop_boarding_layout;
      FrameLayout fopBoardingLayout = ViewBindings.findChildViewById(rootView, id);
      if (fopBoardingLayout == null) {
        break missingId;
      }

      id = R.id.fop_check_script;
      DrawableTextView fopCheckScript = ViewBindings.findChildViewById(rootView, id);
      if (fopCheckScript == null) {
        break missingId;
      }

      id = R.id.fop_check_store;
      DrawableTextView fopCheckStore = ViewBindings.findChildViewById(rootView, id);
      if (fopCheckStore == null) {
        break missingId;
      }

      id = R.id.fop_check_time;
      TextView fopCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (fopCheckTime == null) {
        break missingId;
      }

      id = R.id.fop_check_time_btn;
      LinearLayout fopCheckTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (fopCheckTimeBtn == null) {
        break missingId;
      }

      id = R.id.fop_content;
      LinearLayout fopContent = ViewBindings.findChildViewById(rootView, id);
      if (fopContent == null) {
        break missingId;
      }

      id = R.id.fop_create;
      Button fopCreate = ViewBindings.findChildViewById(rootView, id);
      if (fopCreate == null) {
        break missingId;
      }

      id = R.id.fop_credit;
      TextView fopCredit = ViewBindings.findChildViewById(rootView, id);
      if (fopCredit == null) {
        break missingId;
      }

      id = R.id.fop_credit_points;
      LinearLayout fopCreditPoints = ViewBindings.findChildViewById(rootView, id);
      if (fopCreditPoints == null) {
        break missingId;
      }

      id = R.id.fop_notify;
      SwitchCompat fopNotify = ViewBindings.findChildViewById(rootView, id);
      if (fopNotify == null) {
        break missingId;
      }

      id = R.id.fop_price;
      TextView fopPrice = ViewBindings.findChildViewById(rootView, id);
      if (fopPrice == null) {
        break missingId;
      }

      id = R.id.fop_public;
      SwitchCompat fopPublic = ViewBindings.findChildViewById(rootView, id);
      if (fopPublic == null) {
        break missingId;
      }

      id = R.id.fop_title;
      // Last lookup. Only when all fourteen views are found does control reach the constructor
      // below.
      TitleBar fopTitle = ViewBindings.findChildViewById(rootView, id);
      if (fopTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentOrganizePublishV2Binding((LinearLayout) rootView, fopBoarding,
          fopBoardingLayout, fopCheckScript, fopCheckStore, fopCheckTime, fopCheckTimeBtn,
          fopContent, fopCreate, fopCredit, fopCreditPoints, fopNotify, fopPrice, fopPublic,
          fopTitle);
    }
    // getResourceName returns the full package:id/name form. For example, a missing fop_price
    // produces a message that ends in id/fop_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
