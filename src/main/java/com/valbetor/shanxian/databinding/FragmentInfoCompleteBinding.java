/*
 * Binds the fragment_info_complete layout, a LinearLayout root, to nine typed children: an avatar
 * ImageView, TextViews, two FrameLayouts, an EditText and a LinearLayout. Callers get an instance
 * either by inflating through one of the inflate methods or by handing an existing tree to bind,
 * and every path ends in bind. bind checks all nine ids before building the object and throws on
 * the first absent one, so field access never needs a null check.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

public final class FragmentInfoCompleteBinding implements ViewBinding {
  /**
   * Stored as LinearLayout so getRoot can return that type; bind's cast is what guarantees it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ficAvatar;

  @NonNull
  public final TextView ficBirthday;

  @NonNull
  public final TextView ficBirthdaySelect;

  @NonNull
  public final FrameLayout ficBoy;

  @NonNull
  public final TextView ficComplete;

  @NonNull
  public final FrameLayout ficGirl;

  @NonNull
  public final EditText ficNickInput;

  @NonNull
  public final LinearLayout ficSex;

  @NonNull
  public final TextView ficSexText;

  private FragmentInfoCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ficAvatar, @NonNull TextView ficBirthday,
      @NonNull TextView ficBirthdaySelect, @NonNull FrameLayout ficBoy,
      @NonNull TextView ficComplete, @NonNull FrameLayout ficGirl,
      @NonNull EditText ficNickInput, @NonNull LinearLayout ficSex,
      @NonNull TextView ficSexText) {
    this.rootView = rootView;
    this.ficAvatar = ficAvatar;
    this.ficBirthday = ficBirthday;
    this.ficBirthdaySelect = ficBirthdaySelect;
    this.ficBoy = ficBoy;
    this.ficComplete = ficComplete;
    this.ficGirl = ficGirl;
    this.ficNickInput = ficNickInput;
    this.ficSex = ficSex;
    this.ficSexText = ficSexText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve the root's layout params; attachment, when requested,
    // happens on the next lines so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.fragment_info_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoCompleteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The nine ids are tested in the listed order; with fic_boy and fic_girl both missing, fic_boy
    // is reached first and becomes the reported id.
    missingId: {
      id = R.id.fic_avatar;
      ImageView ficAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ficAvatar == null) {
        break missingId;
      }

      id = R.id.fic_birthday;
      TextView ficBirthday = ViewBindings.findChildViewById(rootView, id);
      if (ficBirthday == null) {
        break missingId;
      }

      id = R.id.fic_birthday_select;
      TextView ficBirthdaySelect = ViewBindings.findChildViewById(rootView, id);
      if (ficBirthdaySelect == null) {
        break missingId;
      }

      id = R.id.fic_boy;
      FrameLayout ficBoy = ViewBindings.findChildViewById(rootView, id);
      if (ficBoy == null) {
        break missingId;
      }

      id = R.id.fic_complete;
      TextView ficComplete = ViewBindings.findChildViewById(rootView, id);
      if (ficComplete == null) {
        break missingId;
      }

      id = R.id.fic_girl;
      FrameLayout ficGirl = ViewBindings.findChildViewById(rootView, id);
      if (ficGirl == null) {
        break missingId;
      }

      id = R.id.fic_nick_input;
      // EditText is the declared type here, so a non-EditText view with this id throws
      // ClassCastException at the assignment.
      EditText ficNickInput = ViewBindings.findChildViewById(rootView, id);
      if (ficNickInput == null) {
        break missingId;
      }

      id = R.id.fic_sex;
      LinearLayout ficSex = ViewBindings.findChildViewById(rootView, id);
      if (ficSex == null) {
        break missingId;
      }

      id = R.id.fic_sex_text;
      TextView ficSexText = ViewBindings.findChildViewById(rootView, id);
      if (ficSexText == null) {
        break missingId;
      }

      // All nine locals are non-null at this point, and the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentInfoCompleteBinding((LinearLayout) rootView, ficAvatar, ficBirthday,
          ficBirthdaySelect, ficBoy, ficComplete, ficGirl, ficNickInput, ficSex, ficSexText);
    }
    // id still holds the identifier from the lookup that broke out, and getResourceName turns it
    // into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
