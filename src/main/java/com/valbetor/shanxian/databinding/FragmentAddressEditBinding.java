/*
 * Binds the eleven required child views of the fragment_address_edit layout to final fields under
 * a ConstraintLayout root: mostly TextViews, plus a LinearLayout, a RadioGroup, a plain View, a
 * ShadowLayout and a TitleBar. Instances are made only through bind, which inflate calls after
 * building the layout. bind checks the ids one by one in a fixed order and stops at the first one
 * it cannot find. Once an instance exists, every field refers to a found view, so callers can use
 * the fields without null checks.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;
import com.valbetor.shanxian.widget.shadow.ShadowLayout;

public final class FragmentAddressEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView faeAddress;

  @NonNull
  public final TextView faeAddressDel;

  @NonNull
  public final TextView faeAddressSave;

  @NonNull
  public final TextView faeAddressText;

  @NonNull
  public final LinearLayout faeBtnEdit;

  @NonNull
  public final TextView faeBtnSave;

  @NonNull
  public final RadioGroup faeChipGroup;

  @NonNull
  public final View faeLine;

  @NonNull
  public final ShadowLayout faeShadow;

  @NonNull
  public final TextView faeTagText;

  @NonNull
  public final TitleBar faeTitle;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private FragmentAddressEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView faeAddress, @NonNull TextView faeAddressDel,
      @NonNull TextView faeAddressSave, @NonNull TextView faeAddressText,
      @NonNull LinearLayout faeBtnEdit, @NonNull TextView faeBtnSave,
      @NonNull RadioGroup faeChipGroup, @NonNull View faeLine, @NonNull ShadowLayout faeShadow,
      @NonNull TextView faeTagText, @NonNull TitleBar faeTitle) {
    this.rootView = rootView;
    this.faeAddress = faeAddress;
    this.faeAddressDel = faeAddressDel;
    this.faeAddressSave = faeAddressSave;
    this.faeAddressText = faeAddressText;
    this.faeBtnEdit = faeBtnEdit;
    this.faeBtnSave = faeBtnSave;
    this.faeChipGroup = faeChipGroup;
    this.faeLine = faeLine;
    this.faeShadow = faeShadow;
    this.faeTagText = faeTagText;
    this.faeTitle = faeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent, so the root gets no layout params from a container
   * and stays unattached.
   */
  @NonNull
  public static FragmentAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root can be added explicitly below; with attachToParent true, a
    // null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.fragment_address_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressEditBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and can be named in the exception.
    int id;
    // Each lookup below either yields a view or breaks out of this block, so reaching the return
    // means all eleven views were found.
    missingId: {
      id = R.id.fae_address;
      TextView faeAddress = ViewBindings.findChildViewById(rootView, id);
      if (faeAddress == null) {
        break missingId;
      }

      id = R.id.fae_address_del;
      TextView faeAddressDel = ViewBindings.findChildViewById(rootView, id);
      if (faeAddressDel == null) {
        break missingId;
      }

      id = R.id.fae_address_save;
      TextView faeAddressSave = ViewBindings.findChildViewById(rootView, id);
      if (faeAddressSave == null) {
        break missingId;
      }

      id = R.id.fae_address_text;
      TextView faeAddressText = ViewBindings.findChildViewById(rootView, id);
      if (faeAddressText == null) {
        break missingId;
      }

      id = R.id.fae_btn_edit;
      LinearLayout faeBtnEdit = ViewBindings.findChildViewById(rootView, id);
      if (faeBtnEdit == null) {
        break missingId;
      }

      id = R.id.fae_btn_save;
      TextView faeBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (faeBtnSave == null) {
        break missingId;
      }

      id = R.id.fae_chip_group;
      RadioGroup faeChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (faeChipGroup == null) {
        break missingId;
      }

      id = R.id.fae_line;
      View faeLine = ViewBindings.findChildViewById(rootView, id);
      if (faeLine == null) {
        break missingId;
      }

      id = R.id.fae_shadow;
      ShadowLayout faeShadow = ViewBindings.findChildViewById(rootView, id);
      if (faeShadow == null) {
        break missingId;
      }

      id = R.id.fae_tag_text;
      TextView faeTagText = ViewBindings.findChildViewById(rootView, id);
      if (faeTagText == null) {
        break missingId;
      }

      id = R.id.fae_title;
      TitleBar faeTitle = ViewBindings.findChildViewById(rootView, id);
      if (faeTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; calling bind on any other
      // type of root throws ClassCastException, even if every id is present.
      return new FragmentAddressEditBinding((ConstraintLayout) rootView, faeAddress, faeAddressDel,
          faeAddressSave, faeAddressText, faeBtnEdit, faeBtnSave, faeChipGroup, faeLine, faeShadow,
          faeTagText, faeTitle);
    }
    // Example: if fae_address and fae_address_del are found but fae_address_save is not, id still
    // equals R.id.fae_address_save and the message names that resource, so the error reports the
    // first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
