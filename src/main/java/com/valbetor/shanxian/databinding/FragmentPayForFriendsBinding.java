/*
 * Binds the three child views of fragment_pay_for_friends, two TextViews and a RecyclerView, under
 * a ConstraintLayout root. The inflate methods route to bind, which checks each id in turn and
 * throws naming the first absent one. Otherwise bind returns a holder whose final fields never
 * change.
 */
package com.valbetor.shanxian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valbetor.shanxian.R;

public final class FragmentPayForFriendsBinding implements ViewBinding {
    /**
     * This is the view handed to bind, so bind must receive a ConstraintLayout or its final cast
     * fails.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView fpfConfirm;

    @NonNull
    public final RecyclerView fpfRv;

    @NonNull
    public final TextView fpfTitle;

    private FragmentPayForFriendsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView fpfConfirm, @NonNull RecyclerView fpfRv, @NonNull TextView fpfTitle) {
        this.rootView = rootView;
        this.fpfConfirm = fpfConfirm;
        this.fpfRv = fpfRv;
        this.fpfTitle = fpfTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPayForFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPayForFriendsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root rather than parent, which is
        // what bind needs.
        View root = inflater.inflate(R.layout.fragment_pay_for_friends, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPayForFriendsBinding bind(@NonNull View rootView) {
        // Breaks out with id set to the first view that could not be found.
        int id;
        // For example, if fpf_rv is missing, fpf_confirm is found and the second check breaks out
        // with id equal to R.id.fpf_rv. fpf_title is never searched.
        missingId: {
            id = R.id.fpf_confirm;
            TextView fpfConfirm = ViewBindings.findChildViewById(rootView, id);
            if (fpfConfirm == null) {
                break missingId;
            }

            id = R.id.fpf_rv;
            RecyclerView fpfRv = ViewBindings.findChildViewById(rootView, id);
            if (fpfRv == null) {
                break missingId;
            }

            id = R.id.fpf_title;
            TextView fpfTitle = ViewBindings.findChildViewById(rootView, id);
            if (fpfTitle == null) {
                break missingId;
            }

            // Reached only after all three views were found. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new FragmentPayForFriendsBinding((ConstraintLayout) rootView, fpfConfirm, fpfRv,
                    fpfTitle);
        }
        // Builds a readable package:id/entry name from the failing id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
