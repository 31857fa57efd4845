/*
 * Binds the fragment_invitation_recorde layout, a ConstraintLayout root, to four typed children:
 * an ImageView, a TitleBar, an EditText and a RecyclerView. Inflation goes through inflate, which
 * passes the new root to bind, and bind either returns a fully populated instance or throws naming
 * the first missing child.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.core.widget.TitleBar;
import com.valbetor.shanxian.R;

public final class FragmentInvitationRecordeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firBg;

  @NonNull
  public final TitleBar firTitle;

  @NonNull
  public final EditText friSearch;

  @NonNull
  public final RecyclerView rv;

  private FragmentInvitationRecordeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firBg, @NonNull TitleBar firTitle, @NonNull EditText friSearch,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.firBg = firBg;
    this.firTitle = firTitle;
    this.friSearch = friSearch;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitationRecordeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitationRecordeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent, not the layout root that bind
    // expects, so attaching is done separately with addView.
    View root = inflater.inflate(R.layout.fragment_invitation_recorde, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitationRecordeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookup order is fir_bg, fir_title, fri_search, rv; if fri_search and rv were both absent the
    // exception would name fri_search.
    missingId: {
      id = R.id.fir_bg;
      ImageView firBg = ViewBindings.findChildViewById(rootView, id);
      if (firBg == null) {
        break missingId;
      }

      id = R.id.fir_title;
      TitleBar firTitle = ViewBindings.findChildViewById(rootView, id);
      if (firTitle == null) {
        break missingId;
      }

      id = R.id.fri_search;
      EditText friSearch = ViewBindings.findChildViewById(rootView, id);
      if (friSearch == null) {
        break missingId;
      }

      id = R.id.rv;
      // A view found under rv that is not a RecyclerView fails the cast at this assignment rather
      // than reaching the null check.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; any other root type throws ClassCastException
      // before construction.
      return new FragmentInvitationRecordeBinding((ConstraintLayout) rootView, firBg, firTitle,
          friSearch, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
